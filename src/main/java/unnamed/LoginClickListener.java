/*
 * Handles the login button. It reads and trims the inputs into LoginManager's static username and
 * password, then checks them. On success it shows the loading dialog and starts a LoginTask that
 * reports to the manager's handler; otherwise it shows the error text in the login dialog.
 */
package unnamed;

import android.view.View;

import com.quadaria.sdk.callback.LoginCallback;
import com.quadaria.sdk.util.Utils;

import java.util.Locale;

final class LoginClickListener implements View.OnClickListener {
	final LoginManager manager;
	private final LoginCallback callback;

	LoginClickListener(LoginManager loginManager, LoginCallback loginCallback) {
		this.manager = loginManager;
		this.callback = loginCallback;
	}

	public final void onClick(View view) {
		LoginManager.username = manager.loginDialog.usernameInput.getText().toString().trim();
		// Only addresses containing this one suffix are lowercased, using the default locale; all
		// other usernames keep their case.
		if (LoginManager.username.contains("@gamepass.example")) {
			LoginManager.username = LoginManager.username.toLowerCase(Locale.getDefault());
		}
		LoginManager.password = this.manager.loginDialog.passwordInput.getText().toString().trim();
		String error = "";
		// The checks run in order and the first failure wins: an empty field, then a username that
		// is not an email, then no network.
		if (Utils.isEmpty(LoginManager.username) || Utils.isEmpty(LoginManager.password)) {
			error = Utils.getXmlString(LoginManager.context, "sdk37wanwan_input_null");
		} else if (!Utils.isEmail(LoginManager.username)) {
			error = Utils.getXmlString(LoginManager.context, "sdk37wanwan_username_error");
		} else if (!Utils.hasInternet(LoginManager.context)) {
			error = Utils.getXmlString(LoginManager.context, "sdk37wanwan_error_no_internet");
		}
		// An empty error string means every check passed.
		if ("".equals(error)) {
			this.manager.loadingDialog.show();
			new LoginTask(LoginManager.username, LoginManager.password, this.manager.handler).execute();
		} else {
			this.manager.loginDialog.showError(error);
		}
	}
}
