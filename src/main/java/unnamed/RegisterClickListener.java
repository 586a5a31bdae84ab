/*
 * Handles the register button: it clears the login error line and opens the register flow through
 * RegisterManager, passing a RegisterCallback built from this listener and the login callback.
 */
package unnamed;

import android.view.View;

import com.quadaria.sdk.callback.LoginCallback;

final class RegisterClickListener implements View.OnClickListener {
	final LoginManager manager;
	private final LoginCallback callback;

	RegisterClickListener(LoginManager loginManager, LoginCallback loginCallback) {
		this.manager = loginManager;
		this.callback = loginCallback;
	}

	public final void onClick(View view) {
		manager.loginDialog.showError("");
		RegisterManager.getInstance(LoginManager.context).showRegister(new RegisterCallback(this, callback));
	}
}
