/*
 * Second step of login. It signs a "getToken" request with the ppinf and pprdig cookies that
 * LoginTask saved and sends it through NetManager. It then posts the LoginResult, or null on any
 * exception, as a what 1 message to LoginTask's handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Message;

import com.quadaria.sdk.bean.LoginResult;

import java.util.HashMap;

final class TokenFetchTask extends AsyncTask<Void,Void,LoginResult> {
	final LoginTask loginTask;

	TokenFetchTask(LoginTask loginTask) {
		super();
		this.loginTask = loginTask;
	}

	@Override
	protected final LoginResult doInBackground(Void... params) {
		return fetchToken();
	}

	@Override
	protected final void onPostExecute(LoginResult result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		loginTask.handler.sendMessage(msg);
		super.onPostExecute(result);
	}

	private LoginResult fetchToken() {
		LoginResult result;
		try {
			HashMap<String, String> reqHeaderMap = ApiRequest.buildHeaders("getToken",
					ApiRequest.buildCookieParams(loginTask.loginRequest.ppinf, loginTask.loginRequest.pprdig));
			result = NetManager.loginRequest(reqHeaderMap);
		} catch (Exception ex) {
			ex.printStackTrace();
			result = null;
		}
		return result;
	}
}
