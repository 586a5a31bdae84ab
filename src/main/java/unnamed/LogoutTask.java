/*
 * Logs out in the background with a request signed through ApiRequest and sent by NetManager. The
 * result is never inspected. onPostExecute clears the login flag and stored user info and calls
 * onLogoutSuccess for any result, including null after an exception.
 */
package unnamed;

import android.os.AsyncTask;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.bean.LogoutResult;
import com.quadaria.sdk.callback.LogoutCallback;
import com.quadaria.sdk.util.Utils;

import java.util.HashMap;

public final class LogoutTask extends AsyncTask<Void,Void,LogoutResult> {
	final UserSession session;
	private LogoutCallback callback;

	public LogoutTask(UserSession session, LogoutCallback callback) {
		super();
		this.session = session;
		this.callback = callback;
	}

	protected final LogoutResult doInBackground(Void... params) {
		return doLogout();
	}

	protected final void onPostExecute(LogoutResult result) {
		GameLib.isLogined = false;
		Utils.clearUserInfo(UserSession.context);
		this.callback.onLogoutSuccess();
		super.onPostExecute(result);
	}

	/**
	 * UserSession.userInfo must be set, because this access sits outside the try block.
	 */
	private static LogoutResult doLogout() {
		HashMap<String, String> reqHeaderMap = ApiRequest.buildHeaders("logout",
				ApiRequest.buildTokenQuery(UserSession.userInfo.token));
		LogoutResult logoutResult;
		try {
			logoutResult = NetManager.logoutRequest(reqHeaderMap);
		} catch (Exception ex) {
			ex.printStackTrace();
			logoutResult = null;
		}
		return logoutResult;
	}
}
