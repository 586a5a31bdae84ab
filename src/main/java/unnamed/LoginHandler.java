/*
 * Receives the results of the login chain on the thread whose Looper existed when LoginManager was
 * built. what 0 comes from LoginTask with an error text or null. what 1 comes from TokenFetchTask
 * with a LoginResult or null. Every path dismisses the loading dialog; only a result with an empty
 * errcode stores the token, sets GameLib's login state and reports success. Other what values are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.bean.LoginResult;
import com.quadaria.sdk.util.Utils;

final class LoginHandler extends Handler {
	final LoginManager manager;

	LoginHandler(LoginManager loginManager) {
		super();
		this.manager = loginManager;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				manager.loadingDialog.dismiss();
				if (msg.obj != null) {
					String error = msg.obj.toString();
					manager.loginDialog.showError(error);
				} else {
					manager.loginDialog
							.showError(Utils.getXmlString(LoginManager.context, "sdk37wanwan_return_null"));
				}
				break;
			}
			case 1: {
				LoginResult result = (LoginResult) msg.obj;
				manager.loadingDialog.dismiss();
				// Reset first, so each failure path below leaves the login flag false.
				GameLib.isLogined = false;
				if (result == null) {
					// Only a null result reaches onError; a server errcode shows text but does not
					// call the callback.
					manager.callback.onError();
					manager.loginDialog
							.showError(Utils.getXmlString(LoginManager.context, "sdk37wanwan_return_null"));
				} else {
					// A non-empty errcode marks a server-side failure. Its message is shown, or
					// the fallback text if the message is null.
					if (!Utils.isEmpty(result.errcode)) {
						if (result.message != null) {
							manager.loginDialog.showError(result.message);
						} else {
							manager.loginDialog
									.showError(Utils.getXmlString(LoginManager.context, "sdk37wanwan_return_null"));
						}
					} else {
						if (manager.loginDialog.rememberCheckBox.isChecked()) {
							// The token is persisted only when the remember checkbox is ticked.
							Utils.saveUserInfo(LoginManager.context, LoginManager.username, result.token);
						}
						GameLib.isLogined = true;
						GameLib.token = result.token;
						manager.loginDialog.dismiss();
						manager.callback.onLoginSuccess(result.token);
						Utils.toast(LoginManager.context, Utils.getXmlString(LoginManager.context,
								"sdk37wanwan_login_success"));
					}
				}
				break;
			}
		}
	}
}
