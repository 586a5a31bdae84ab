/*
 * Typed wrappers over HttpUtil.post: each method posts the given header map to one ApiUrls
 * endpoint and parses the JSON reply into its bean with fastjson. All five share one shape. A
 * reply that Utils.isEmpty rejects yields null instead of an exception; this happens on a non-200
 * status, an empty request body or a swallowed EOF. Other I/O errors propagate as IOException. The
 * shown callers build the map with ApiRequest.buildHeaders and call these inside
 * AsyncTask.doInBackground.
 */
package unnamed;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.quadaria.sdk.bean.LoginResult;
import com.quadaria.sdk.bean.LogoutResult;
import com.quadaria.sdk.bean.PrepareOrder;
import com.quadaria.sdk.bean.RegisterResult;
import com.quadaria.sdk.bean.VerifyToken;
import com.quadaria.sdk.util.Utils;

import java.io.IOException;
import java.util.HashMap;

public final class NetManager {
	
	private static String TAG = "NetManager";

    public static LoginResult loginRequest(HashMap<String, String> params) throws IOException {
		LoginResult result = null;
		// This is a blocking network call, so it must not run on the main thread.
		String jsonString = HttpUtil.post(ApiUrls.login(), params);
		if (!Utils.isEmpty(jsonString))
		{
			// A reply that is not valid JSON makes fastjson throw a runtime exception, which is
			// not caught here.
			result = JSON.parseObject(jsonString, LoginResult.class);
			Log.d(TAG, "login result received");
		}
		else
		{
			Log.d(TAG, "result == null");
		}
		return result;
	}

	public static VerifyToken verifyTokenRequest(HashMap<String, String> params) throws IOException {
		VerifyToken result = null;
		String jsonString = HttpUtil.post(ApiUrls.verifyToken(), params);
		if (!Utils.isEmpty(jsonString))
		{
			result = JSON.parseObject(jsonString, VerifyToken.class);
			Log.d(TAG, "verifyToken result received");
		}
		else
		{
			Log.d(TAG, "result == null");
		}
		return result;
	}
	
	public static LogoutResult logoutRequest(HashMap<String, String> params) throws IOException {
		LogoutResult result = null;
		String jsonString = HttpUtil.post(ApiUrls.logout(), params);
		if (!Utils.isEmpty(jsonString))
		{
			result = JSON.parseObject(jsonString, LogoutResult.class);
			Log.d(TAG, "logout result received");
		}
		else
		{
			Log.d(TAG, "result == null");
		}
		return result;
	}
	
	public static RegisterResult registerRequest(HashMap<String, String> params) throws IOException {
		RegisterResult result = null;
		String jsonString = HttpUtil.post(ApiUrls.register(), params);
		if (!Utils.isEmpty(jsonString))
		{
			result = JSON.parseObject(jsonString, RegisterResult.class);
			Log.d(TAG, "register result received");
		}
		else
		{
			Log.d(TAG, "result == null");
		}
		return result;
	}
	
	/**
	 * PayOrderTask calls this; a null return makes it report onPayError.
	 */
	public static PrepareOrder prepareOrderRequest(HashMap<String, String> params) throws IOException {
		PrepareOrder result = null;
		String jsonString = HttpUtil.post(ApiUrls.prepareOrder(), params);
		if (!Utils.isEmpty(jsonString))
		{
			result = JSON.parseObject(jsonString, PrepareOrder.class);
			Log.d(TAG, "prepareOrder result received");
		}
		else
		{
			Log.d(TAG, "result == null");
		}
		return result;
	}
}
