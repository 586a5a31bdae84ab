/*
 * Posts a registration built from RegisterManager's static username and password, then handles the
 * reply on the main thread. On error it dismisses the loading dialog and shows a message in the
 * register dialog. A result of "success" instead chains into a LoginTask through manager.handler,
 * using the username with a fixed suffix appended.
 */
package unnamed;

import android.os.AsyncTask;

import com.quadaria.sdk.bean.RegisterResult;
import com.quadaria.sdk.util.Utils;

import java.util.HashMap;

final class RegisterTask extends
		AsyncTask<Void, Void, RegisterResult> {
	
	final RegisterManager manager;
	@Override
	protected final RegisterResult doInBackground(Void... voids) {
		return requestRegister();
	}

	/**
	 * On success the loading dialog stays up for the login step, and RegisterHandler dismisses it.
	 */
	@Override
	protected final void onPostExecute(RegisterResult result) {
		// Null means requestRegister caught an exception or the reply was empty.
		if (null == result) {
			manager.loadingDialog.dismiss();
			manager.registerDialog.showError(Utils.getXmlString(RegisterManager.context, "sdk37wanwan_return_null"));
		} else if (Utils.isNotEmpty(result.errcode)) {
			manager.loadingDialog.dismiss();
			if (null != result.message) {
				manager.registerDialog.showError(result.message);
			} else
				manager.registerDialog.showError(Utils.getXmlString(RegisterManager.context, "sdk37wanwan_return_null"));
		} else if ("success".equals(result.result)) {
			(new LoginTask(RegisterManager.username + "@account.example",
					RegisterManager.password, manager.handler)).execute();
		} else {
			// Reached when there is no errcode but the result is not "success".
			manager.registerDialog.showError(Utils.getXmlString(RegisterManager.context, "sdk37wanwan_register_fail"));
			manager.loadingDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	/**
	 * Static because it reads only static state; any exception becomes a null result.
	 */
	private static RegisterResult requestRegister() {
		RegisterResult result = null;
		try {
			HashMap<String, String> map = ApiRequest.buildHeaders("register",
					ApiRequest.buildRegisterParams(RegisterManager.username,
							RegisterManager.password));
			result = NetManager.registerRequest(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	RegisterTask(RegisterManager registerManager) {
		manager = registerManager;
	}

}
