package unnamed;

import com.quadaria.sdk.callback.LoginCallback;

/**
 * Result of the register dialog opened from the login dialog. A registered account closes the
 * login dialog and reaches the caller; cancelling returns to the login dialog, which stays open.
 */
final class RegisterCallback implements LoginCallback {
	final RegisterClickListener listener;
	private final LoginCallback callback;

	RegisterCallback(RegisterClickListener registerClickListener, LoginCallback loginCallback) {
		this.listener = registerClickListener;
		this.callback = loginCallback;
	}

	@Override
	public final void onLoginSuccess(String token) {
		listener.manager.loginDialog.dismiss();
		callback.onLoginSuccess(token);
	}

	@Override
	public final void onError() {
		callback.onError();
	}

	@Override
	public final void onCancel() {
		// the register dialog closes itself; the login dialog below it is still showing
	}
}
