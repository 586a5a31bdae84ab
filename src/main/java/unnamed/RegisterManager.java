/*
 * Opens the register dialog and holds the state one registration needs; RegisterHandler reports
 * the result through the stored callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.quadaria.sdk.callback.LoginCallback;

/**
 * Singleton whose shared state lives partly in static fields, which RegisterTask and RegisterHandler
 * read directly.
 */
public final class RegisterManager {

	private RegisterManager() {
	}
	private static RegisterManager instance;
    public static final synchronized RegisterManager getInstance(Context context) {
    	// The context is replaced on every call, even when the instance exists, so dialogs use the
    	// latest caller's context.
    	RegisterManager.context = context;
        if (instance == null) {
            instance = new RegisterManager();
        }
        return instance;
    }
	public Handler handler = new RegisterHandler(this);
	static String username;
	static String password;
	static Context context;
	RegisterDialog registerDialog;
	LoadingDialog loadingDialog;
	LoginCallback callback;

	public final void showRegister(LoginCallback callback) {
		this.callback = callback;
		// Each call builds fresh dialogs and overwrites the callback, so only the latest
		// registration is tracked.
		registerDialog = new RegisterDialog(context);
		loadingDialog = new LoadingDialog(context);
		registerDialog.show();
		registerDialog.registerButton.setOnClickListener(new RegisterSubmitListener(this));
		registerDialog.backButton.setOnClickListener(new CancelClickListener(this, callback));
	}

}
