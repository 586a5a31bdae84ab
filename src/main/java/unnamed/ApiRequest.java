/*
 * Builds the signed HTTP header maps and parameter strings for the game API, using settings stored
 * in static fields by init. init must run before buildHeaders, or the Accept, User-Agent, channel
 * and Authentication values hold null. A caller first builds a parameter string with a build*
 * method, which also stores a body in requestBody, and then passes the plain string to
 * buildHeaders to be signed. LogoutTask and TokenFetchTask both follow this order.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.quadaria.sdk.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ApiRequest {
	private static String appId;
	private static String appSecret;
	private static String authScheme;
	private static String apiVersion = "1.0";
	/**
	 * Holds the body from the most recent build* call of any kind and is read back through
	 * getRequestBody. A later call overwrites it.
	 */
	private static String requestBody;
	private static String channel;
	/**
	 * Rewritten by every buildHeaders call. The Date header and the signed string use this exact
	 * value.
	 */
	private static String requestDate;
	private static String acceptHeader;
	private static String userAgent;
	private static String TAG = "RequestHeader";

	public static void init(Context context, String appId, String appSecret, String authScheme, String channel) {
		ApiRequest.appId = appId;
		ApiRequest.appSecret = appSecret;
		ApiRequest.authScheme = authScheme;
		ApiRequest.channel = channel;
		// With apiVersion "1.0" this gives "application/json; version=1.0".
		acceptHeader = "application/json; version=" + apiVersion;

		String resolution = Utils.getResolution(context);
		// Gives a string of the form "systemName=Android
		// OS;model=<model>;version=<release>;resolution=<resolution>".
		userAgent = "systemName=Android OS;model=" + Build.MODEL + ";version=" + Build.VERSION.RELEASE
				+ ";resolution=" + resolution;
	}

	public static synchronized HashMap<String, String> buildHeaders(String actionName, String params) {
		HashMap<String, String> reqHeaderMap = new HashMap<String, String>();
		reqHeaderMap.put("Accept", acceptHeader);
		reqHeaderMap.put("User-Agent", userAgent);
		reqHeaderMap.put("Distribution-Channel", channel);

		// The pattern ends with a space so that the literal "GMT" can be appended after it.
		// Locale.US keeps day and month names in English whatever the device language is.
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		requestDate = format.format(new Date()) + "GMT";
		reqHeaderMap.put("Date", requestDate);

		// The signed input is date, action, params and secret joined by colons. For logout with
		// token abc it is "<date>:logout:token=abc:<secret>", using the plain params and not the
		// URL-encoded body.
		String signature = Utils.md5encode(requestDate + ":" + actionName + ":" + params + ":" + appSecret);
		// The header value has the form "<scheme> <appId>:<signature>".
		reqHeaderMap.put("Authentication", authScheme + " " + appId + ":" + signature);

		return reqHeaderMap;
	}

	/**
	 * Produces the same string as buildTokenQuery. The token is not URL-encoded, so the stored
	 * body and the return value are identical.
	 */
	public static String buildTokenQueryFromToken(String token) {
		requestBody = "token=" + token;
		return "token=" + token;
	}

	/**
	 * The return value is the plain form used for signing, while requestBody gets the URL-encoded
	 * form. For example, a ppinf of "a b" returns "ppinf=a b&pprdig=..." but stores
	 * "ppinf=a+b&pprdig=...".
	 */
	public static String buildCookieParams(String ppinf, String pprdig) {
		HashMap<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("ppinf", ppinf);
		queryParams.put("pprdig", pprdig);
		requestBody = encodeParamsUrlEncoded(queryParams);
		return encodeParams(queryParams);
	}

	/**
	 * The keys are sorted into the order auto_login, password, userid, and only the key names are
	 * logged.
	 */
	public static String buildRegisterParams(String username, String password) {
		HashMap<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("password", password);
		queryParams.put("userid", username);
		queryParams.put("auto_login", String.valueOf(false));
		Log.d(TAG, "register params = " + queryParams.keySet());
		requestBody = encodeParamsUrlEncoded(queryParams);
		return encodeParams(queryParams);
	}

	public static String buildTokenQuery(String token) {
		requestBody = "token="+token;
		return "token="+token;
	}
	/**
	 * The sorted output order is order_id, price, product_id, product_name, quantity, token.
	 */
	public static String buildPayParams(String productId, String productName, int price, int number, String orderId, String token) {
		HashMap<String,String> queryParams = new HashMap<String, String>();
		queryParams.put("token", token);
		queryParams.put("product_id", productId);
		queryParams.put("product_name", productName);
		queryParams.put("price", String.valueOf(price));
		queryParams.put("quantity", String.valueOf(number));
		queryParams.put("order_id", orderId);
		Log.d(TAG, "pay params = "+ queryParams.keySet());
		requestBody = encodeParamsUrlEncoded(queryParams);
		return encodeParams(queryParams);
	}
	public static synchronized String getRequestBody() {
		return requestBody;
	}

	/**
	 * Joins the sorted keys as k=v pairs separated by '&' and drops the trailing '&'. An empty map
	 * would make substring(0, -1) throw, and a null value is rendered as "null".
	 */
	private static String encodeParams(HashMap<String, String> params) {
		String encodedStr = "";
		List<String> key = new ArrayList<String>(params.keySet());
		Collections.sort(key);
		for (String k : key) {
			String encodedParam = params.get(k);
			encodedStr = encodedStr + k + "=" + encodedParam + "&";
		}
		return encodedStr.substring(0, encodedStr.length() - 1);
	}

	/**
	 * Same sorted join as encodeParams, but each value goes through URLEncoder with UTF-8. UTF-8
	 * is always available, so the catch only rethrows as an unchecked exception.
	 */
	private static String encodeParamsUrlEncoded(HashMap<String, String> params) {
		String encodedStr = "";
		try {
			List<String> key = new ArrayList<String>(params.keySet());
			Collections.sort(key);
			for (String k : key) {
				String encodedParam = URLEncoder.encode(params.get(k), "utf-8");
				encodedStr = encodedStr + k + "=" + encodedParam + "&";
			}
			return encodedStr.substring(0, encodedStr.length() - 1);
		} catch (UnsupportedEncodingException e) {
			throw ApiRequest.<RuntimeException>sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original exception object propagates unchanged. The
		// RuntimeException return type lets callers write "throw", so the compiler treats the
		// branch as ending there.
		throw (T) thrown;
	}
}
