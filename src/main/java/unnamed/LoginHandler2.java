package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.bean.LoginResult;
import com.quadaria.sdk.util.Utils;

/**
 * Handles login-step messages: what 0 carries error text, what 1 carries a LoginResult. Other
 * values are ignored.
 */
final class LoginHandler2 extends Handler {
	
	final LoginManager2 loginManager;
	
	@Override
	public final void handleMessage(Message msg) {
		String msgStr;
		switch (msg.what) {
		case 0:
			// Both branches dismiss the loading dialog that RegisterClickListener2 showed before
			// registering.
			loginManager.loadingDialog.dismiss();
			if (msg.obj != null) {
				msgStr = msg.obj.toString();
				loginManager.loginDialog.showError(msgStr);
			} else
				loginManager.loginDialog.showError(Utils.getXmlString(LoginManager2.context, "sdk37wanwan_return_null"));
			break;
		case 1:
			loginManager.loadingDialog.dismiss();
			LoginResult result = (LoginResult) msg.obj;
			// Only a null result notifies the callback. A non-empty errcode just shows the relogin
			// message.
			if (null == result) {
				loginManager.callback.onError();
				loginManager.loginDialog.showError(Utils.getXmlString(LoginManager2.context, "sdk37wanwan_register_relogin"));
			} else if (!Utils.isEmpty(result.errcode)) {
				loginManager.loginDialog.showError(Utils.getXmlString(LoginManager2.context, "sdk37wanwan_register_relogin"));
			} else {
				GameLib.isLogined = true;
				GameLib.token = result.token;
				// The username comes from the static field set when register was clicked.
				Utils.saveUserInfo(LoginManager2.context, LoginManager2.username, result.token);
				loginManager.callback.onLoginSuccess(result.token);
				loginManager.loginDialog.dismiss();
				Utils.toast(LoginManager2.context, Utils.getXmlString(LoginManager2.context, "sdk37wanwan_register_success"));
			}
			break;
		}
	}

	LoginHandler2(LoginManager2 loginManager) {
		this.loginManager = loginManager;
	}
}
