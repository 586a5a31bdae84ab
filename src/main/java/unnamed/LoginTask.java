/*
 * First step of login. In the background it sends a GET to the passport login URL, reads the body,
 * strips the status wrapper and, on "success", saves the ppinf and pprdig cookies into
 * loginRequest. On the main thread, onPostExecute starts a TokenFetchTask for success; otherwise
 * it sends a what 0 message to the handler carrying null or a user-facing text.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class LoginTask extends AsyncTask<Void,Void,String> {
	/**
	 * Assigned in performLogin; TokenFetchTask reads its cookie fields afterwards.
	 */
	SohuLoginUrl loginRequest;
	Handler handler;
	private String userId;
	private String password;

	public LoginTask(String userId, String password, Handler handler) {
		this.userId = userId;
		this.password = password;
		this.handler = handler;
	}

	@Override
	protected final String doInBackground(Void... params) {
		return performLogin();
	}

	@Override
	protected final void onPostExecute(String result) {
		// A null result comes from an exception, and the handler then shows its fallback text.
		if (result == null) {
			handler.sendEmptyMessage(0);
		} else if (result.equals("success")) {
			new TokenFetchTask(this).execute();
		} else {
			// Codes not listed below reach the user as the raw status text.
			Message msg = new Message();
			msg.what = 0;
			// map the passport error codes to messages for the user
			if (result.equals("error1")) {
				result = "\u53c2\u6570\u9519\u8bef";
			} else if (result.equals("error2")) {
				result = "\u7528\u6237\u4e0d\u5b58\u5728";
			} else if (result.equals("error3")) {
				result = "\u5bc6\u7801\u9519\u8bef";
			} else if (result.equals("error5")) {
				result = "\u6682\u65f6\u4e0d\u767b\u5f55\uff0c\u7a0d\u540e\u91cd\u8bd5";
			} else if (result.equals("error11")) {
				result = "\u670d\u52a1\u5668\u6545\u969c\u7a0d\u540e\u91cd\u8bd5";
			} else if (result.equals("error13")) {
				result = "\u8d26\u53f7\u672a\u88ab\u6fc0\u6d3b";
			} else if (result.equals("nocookie")) {
				result = "\u9a8c\u8bc1\u5931\u8d25";
			}
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

	private String performLogin() {
		String ret = "";
		HttpURLConnection connection = null;
		try {
			loginRequest = new SohuLoginUrl(userId, password);

			URL url = new URL(loginRequest.loginUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; windows 2000)");
			connection.connect();
			InputStream inputStream = connection.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
			StringBuilder content = new StringBuilder();
			String temp = "";
			// Lines are trimmed, blank ones are dropped, and the rest are joined with no
			// separator.
			while ((temp = in.readLine()) != null) {
				temp = temp.trim();
				if (temp.length() > 0) {
					content.append(temp);
				}
			}
			ret = content.toString();
			// strip the surrounding login_status='...'; wrapper
			if (ret.startsWith("login_status='")) {
				// For "login_status='success';" this cuts the 14-character prefix and the trailing
				// "';", leaving "success".
				ret = ret.substring(14, ret.length() - 2);
			}
			if (ret.equals("success")) {
				// If there is no Set-Cookie header the lookup returns null, and the loop throws
				// into the catch. A cookie without ';' makes substring(…, -1) throw the same way.
				// For "ppinf=abc; path=/" it stores "abc".
				for (String cookie : connection.getHeaderFields().get("Set-Cookie")) {
					int semicolonPos = cookie.indexOf(";");
					if (cookie.startsWith("ppinf=")) {
						loginRequest.ppinf = cookie.substring(6, semicolonPos);
					} else if (cookie.startsWith("pprdig=")) {
						loginRequest.pprdig = cookie.substring(7, semicolonPos);
					}
				}
			} else {
				// The finally block still disconnects on this early return.
				return ret;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ret = null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return ret;
	}
}
