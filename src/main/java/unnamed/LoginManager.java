/*
 * Singleton that ties the login flow together. Its instance fields hold the dialogs, callback and
 * handler, and its static fields hold the context and the last entered credentials, which
 * LoginClickListener writes and LoginHandler reads. loadingDialog, loginDialog and callback are
 * dereferenced by the listeners and handler, so they must be assigned before clicks arrive.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.quadaria.sdk.callback.LoginCallback;

public final class LoginManager {
	public static Context context;
	public LoadingDialog loadingDialog;
	public LoginDialog loginDialog;
	public LoginCallback callback;
	public Handler handler;
	private static LoginManager instance;
	static String username;
	static String password;

	private LoginManager() {
		// The handler is created once, on the thread that first calls getInstance.
		this.handler = new LoginHandler(this);
	}

	public static final synchronized LoginManager getInstance(Context c) {
		// The context is replaced on every call, even when the instance already exists.
		context = c;
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/**
	 * LoginHandler reads the manager's callback field, not the callback passed here.
	 */
	public final void setupListeners(LoginCallback loginCallback) {
		loginDialog.loginButton.setOnClickListener(new LoginClickListener(this, loginCallback));
		loginDialog.registerButton.setOnClickListener(new RegisterClickListener(this, loginCallback));
		loginDialog.setCloseListener(new LoginBackListener(this, loginCallback));
	}
}
