package unnamed;

import com.quadaria.sdk.callback.LoginCallback;
import com.quadaria.sdk.util.Utils;

/**
 * Receives the check of the saved token at login: a confirmed token logs in without a dialog,
 * otherwise the login dialog opens.
 */
public final class AutoLoginTask implements TokenCallback {
	final LoginManager manager;
	private final LoginCallback callback;

	public AutoLoginTask(LoginManager loginManager, LoginCallback loginCallback) {
		this.manager = loginManager;
		this.callback = loginCallback;
	}

	@Override
	public final void onTokenValid(String token) {
		callback.onLoginSuccess(token);
		Utils.toast(LoginManager.context, Utils.getXmlString(LoginManager.context, "sdk37wanwan_login_success"));
	}

	@Override
	public final void onTokenInvalid() {
		manager.loginDialog.show();
		manager.setupListeners(callback);
	}
}
