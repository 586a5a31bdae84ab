package unnamed;

import android.view.View;

import com.quadaria.sdk.callback.LoginCallback;

/**
 * Tells the caller the login was cancelled, then closes the dialog.
 */
final class CancelClickListener implements View.OnClickListener {
	
	final LoginManager2 manager;
	private final LoginCallback callback;
	@Override
	public final void onClick(View v) {
		callback.onCancel();
		manager.loginDialog.dismiss();
	}

	CancelClickListener(LoginManager2 loginManager, LoginCallback callback) {
		manager = loginManager;
		this.callback = callback;
	}
}
