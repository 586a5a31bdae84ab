/*
 * On click, validates the register dialog's input; if it passes, shows the loading dialog and
 * starts a RegisterTask. Username and password are first copied into RegisterManager's static
 * fields. Each failed check shows a single error in the dialog instead of sending a request.
 */
package unnamed;

import android.view.View;

import com.quadaria.sdk.util.Utils;

final class RegisterSubmitListener implements View.OnClickListener {

	final RegisterManager manager;
	
	@Override
	public final void onClick(View v) {
		if (Utils.hasInternet(RegisterManager.context)) {
			String checkResultString;
			// These statics are the only path by which the input reaches RegisterTask and
			// RegisterHandler.
			RegisterManager.username = manager.registerDialog.getUsername();
			RegisterManager.password = manager.registerDialog.getPassword();
			String username = RegisterManager.username;
			String password = RegisterManager.password;
			// Checks run in order and stop at the first failure: empty input, username equal to
			// password, username length 3–20, password length 6–20, then no spaces in the
			// password. For example, "ab" with "secret1" fails on username length.
			if(!Utils.isEmpty(username) && !Utils.isEmpty(password)) {
				if(username.equals(password)) {
					checkResultString = Utils.getXmlString(RegisterManager.context, "sdk37wanwan_same_input");
				}else {
					//检测用户名长度：在3到20个字符之间
					int usernameLength = username.length();
					if (usernameLength < 3 || usernameLength > 20) {
						checkResultString = Utils.getXmlString(RegisterManager.context, "sdk37wanwan_register_username_format_error");
					} else {
						//检测密码格式：必须在6到20个字符之间 且与用户名不同 且不包含空格
						int passwordLength = password.length();
						if ((passwordLength < 6 || passwordLength > 20)) {
							checkResultString = Utils.getXmlString(RegisterManager.context, "sdk37wanwan_register_password_format_error");
						}else if (username.equals(password) || Utils.containsSpace(password)) {
							checkResultString = Utils.getXmlString(RegisterManager.context, "sdk37wanwan_register_password_format_error");
						} else {
							// An empty string marks success, and the branch below relies on this.
							checkResultString = "";
						}
					}
				}
			} else {
				checkResultString = Utils.getXmlString(RegisterManager.context, "sdk37wanwan_input_null");
			}
			
			if("".equals(checkResultString)) {
				manager.loadingDialog.show();
				new RegisterTask(manager).execute();
			} else {
				manager.registerDialog.showError(checkResultString);
			}
		} else {
			manager.registerDialog.showError(Utils.getXmlString(RegisterManager.context, "sdk37wanwan_error_no_internet"));
		}
	}

	RegisterSubmitListener(RegisterManager registerManager) {
		manager = registerManager;
	}
}
