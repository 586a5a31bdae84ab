/*
 * Click handler for a cancel control: it reports the cancellation to the login callback first,
 * then dismisses the manager's register dialog.
 */
package unnamed;

import android.view.View;

import com.quadaria.sdk.callback.LoginCallback;

final class CancelClickListener implements View.OnClickListener {
	
	final RegisterManager manager;
	private final LoginCallback callback;
	@Override
	public final void onClick(View v) {
		callback.onCancel();
		manager.registerDialog.dismiss();
	}

	CancelClickListener(RegisterManager registerManager, LoginCallback callback) {
		manager = registerManager;
		this.callback = callback;
	}
}
