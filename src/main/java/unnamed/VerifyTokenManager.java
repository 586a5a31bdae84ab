/*
 * Singleton that finds the current login token. It prefers GameLib's in-memory token when logged
 * in and falls back to the locally stored UserInfo. fetchToken reports that token to the callback
 * at once, without contacting the server. verifyToken starts a VerifyTokenTask to check the token
 * remotely, and reports invalid immediately when no token is found.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.bean.UserInfo;
import com.quadaria.sdk.util.Utils;

public final class VerifyTokenManager {
	
	private VerifyTokenManager() { 
	}
	private static VerifyTokenManager instance;
    /**
     * Each call replaces the shared static context, even when the instance already exists.
     */
    public static final synchronized VerifyTokenManager getInstance(Context context) {
    	VerifyTokenManager.context = context;
        if (instance == null) {
            instance = new VerifyTokenManager();
        }
        return instance;
    }
	static String TAG = "VerifyTokenManager";
	static Context context;
	private String token;
	
	public final void fetchToken(TokenCallback callback) {
		UserInfo userInfo = Utils.getLocalUserInfo(context);
		if (GameLib.isLogined && !Utils.isEmpty(GameLib.token)) {
			token = GameLib.token;
			callback.onTokenValid(token);
		} else {
			if(userInfo != null && !Utils.isEmpty(userInfo.token)) {
				token = userInfo.token;
				callback.onTokenValid(token);
			} else {
				token = "";
				callback.onTokenInvalid();
			}
		}
	}
	
	public final void verifyToken(TokenCallback callback) {
		UserInfo userInfo = Utils.getLocalUserInfo(context);
		Log.d(TAG, "-----------verifyToken-------------------");
		if (GameLib.isLogined && !Utils.isEmpty(GameLib.token)) {
			token = GameLib.token;
			Log.d(TAG, "-----------cacheToken--------------------");
		} else {
			if(userInfo != null) {
				token = userInfo.token;
			} else {
				token = "";
			}
			Log.d(TAG, "-----------localToken--------------------");
		}
		
		// An empty token never reaches the network.
		if(!Utils.isEmpty(token)) {
			new VerifyTokenTask(this, token, callback).execute();
		} else {
			callback.onTokenInvalid();
			Log.d(TAG, "-----------token valid--fail--------------------");
		}
		
	}
}
