/*
 * Turns a register request's outcome, posted as a Message, into dialog and game state. What 0
 * carries error text for the register dialog. What 1 carries a LoginResult, and only one with an
 * empty errcode logs the game in, saves the account and reports success through RegisterManager's
 * callback. Any other what is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.bean.LoginResult;
import com.quadaria.sdk.util.Utils;

final class RegisterHandler extends Handler {
	
	final RegisterManager registerManager;
	
	@Override
	public final void handleMessage(Message msg) {
		String msgStr;
		switch (msg.what) {
		case 0:
			// Both branches dismiss the loading dialog that RegisterSubmitListener showed before
			// registering.
			registerManager.loadingDialog.dismiss();
			if (msg.obj != null) {
				msgStr = msg.obj.toString();
				registerManager.registerDialog.showError(msgStr);
			} else
				registerManager.registerDialog.showError(Utils.getXmlString(RegisterManager.context, "sdk37wanwan_return_null"));
			break;
		case 1:
			registerManager.loadingDialog.dismiss();
			LoginResult result = (LoginResult) msg.obj;
			// Only a null result also reports onError; a result with an errcode shows the message
			// and leaves the dialog open for another try.
			if (null == result) {
				registerManager.callback.onError();
				registerManager.registerDialog.showError(Utils.getXmlString(RegisterManager.context, "sdk37wanwan_register_relogin"));
			} else if (!Utils.isEmpty(result.errcode)) {
				registerManager.registerDialog.showError(Utils.getXmlString(RegisterManager.context, "sdk37wanwan_register_relogin"));
			} else {
				GameLib.isLogined = true;
				GameLib.token = result.token;
				Utils.saveUserInfo(RegisterManager.context, RegisterManager.username, result.token);
				registerManager.callback.onLoginSuccess(result.token);
				registerManager.registerDialog.dismiss();
				Utils.toast(RegisterManager.context, Utils.getXmlString(RegisterManager.context, "sdk37wanwan_register_success"));
			}
			break;
		}
	}

	RegisterHandler(RegisterManager registerManager) {
		this.registerManager = registerManager;
	}
}
