/*
 * Checks a token with the server in the background, then updates GameLib's shared login state on
 * the main thread. A valid reply stores the token in GameLib and marks the user logged in. An
 * invalid reply also clears the stored user info, while a failed request only marks the user
 * logged out. The callback is optional and is skipped when null.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.bean.VerifyToken;
import com.quadaria.sdk.util.Utils;

import java.io.IOException;
import java.util.HashMap;

final class VerifyTokenTask extends
		AsyncTask<Void, Void, VerifyToken> {
	
	private String token;
	final VerifyTokenManager manager;
	private TokenCallback callback;
	
	@Override
	protected final VerifyToken doInBackground(Void... voids) {
		return requestVerify();
	}

	@Override
	protected final void onPostExecute(VerifyToken verifyToken) {		
		// Null comes from an exception caught in requestVerify or from an empty reply. Stored user
		// info is kept in this case.
		if (verifyToken == null) {
			//token verify error, should return login fail
			GameLib.isLogined = false;
			Log.d(VerifyTokenManager.TAG, "-----------token valid--fail------------------");
			if(callback != null) {
				callback.onTokenInvalid();
			}
		} else {
			if(!verifyToken.valid) {
				Utils.clearUserInfo(VerifyTokenManager.context);
				GameLib.isLogined = false;
				if(callback != null) {
					callback.onTokenInvalid();
					Log.d(VerifyTokenManager.TAG, "-----------token valid--fail------------------");
				}
			} else {
				// The verified token becomes the in-memory token that VerifyTokenManager checks
				// first on later calls.
				GameLib.token = token;
				GameLib.isLogined = true;
				if(callback != null) {
					callback.onTokenValid(token);
					Log.d(VerifyTokenManager.TAG, "-----------token valid--true------------------");
				}
			}
		}
		super.onPostExecute(verifyToken);
	}

	private VerifyToken requestVerify() {
		Log.d(VerifyTokenManager.TAG, "--------VerifyToken--run task--------------------");
		String params = ApiRequest.buildTokenQuery(token);
		HashMap<String, String> map = ApiRequest.buildHeaders("verifyToken", params);
		try {
			return NetManager.verifyTokenRequest(map);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public VerifyTokenTask(VerifyTokenManager verifyTokenManager,
			String token, TokenCallback callback) {
		manager = verifyTokenManager;
		this.token = token;
		if(callback != null) {
			this.callback = callback;
		}
	}
}
