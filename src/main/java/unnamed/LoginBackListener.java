package unnamed;

import com.quadaria.sdk.callback.LoginCallback;

/**
 * The login dialog's back button: the login was cancelled.
 */
final class LoginBackListener implements DialogCloseListener {
	final LoginManager manager;
	private final LoginCallback callback;

	LoginBackListener(LoginManager loginManager, LoginCallback loginCallback) {
		this.manager = loginManager;
		this.callback = loginCallback;
	}

	@Override
	public final void onClose() {
		callback.onCancel();
	}
}
