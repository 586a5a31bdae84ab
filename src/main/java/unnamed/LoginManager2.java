package unnamed;

import android.content.Context;
import android.os.Handler;

import com.quadaria.sdk.callback.LoginCallback;

/**
 * Singleton whose shared state lives partly in static fields, which RegisterTask and LoginHandler2
 * read directly.
 */
public final class LoginManager2 {

	private LoginManager2() {
	}
	private static LoginManager2 instance;
    public static final synchronized LoginManager2 getInstance(Context context) {
    	// The context is replaced on every call, even when the instance already exists.
    	LoginManager2.context = context;
        if (instance == null) {
            instance = new LoginManager2();
        }
        return instance;
    }
	public Handler handler = new LoginHandler2(this);
	static String username;
	static String password;
	static Context context;
	RegisterDialog loginDialog;
	LoadingDialog loadingDialog;
	LoginCallback callback;

	/**
	 * Each call builds new dialogs and overwrites callback, which the handler later uses.
	 */
	public final void showLogin(LoginCallback callback) {
		this.callback = callback;
		loginDialog = new RegisterDialog(context);
		loadingDialog = new LoadingDialog(context);
		loginDialog.show();
		loginDialog.registerButton.setOnClickListener(new RegisterClickListener2(this));
		loginDialog.backButton.setOnClickListener(new CancelClickListener(this, callback));
	}

}
