/*
 * Sends one blocking, form-encoded POST. Each map entry becomes a request header, and the body
 * text comes from ApiRequest.getRequestBody(), not from the arguments. The response body is
 * returned as a string only for HTTP 200. The result is null for any other status, and also when
 * the body text is null or empty, in which case nothing is sent.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.quadaria.sdk.util.Utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts to SDK endpoints. The map goes out as request headers, and the body comes from
 * ApiRequest.getRequestBody().
 */
public final class HttpUtil {
	
	private static String TAG = "HttpUtil";
	
	/**
	 * SDK内部通信使用的post方法。
	 * 
	 * @param urlString
	 *            url
	 * @param params
	 *            请求头
	 * @return 返回的数据，失败时为null
	 */
	public static String post(String urlString, HashMap<String, String> params) throws IOException
	{
		String resultString = null;
		String contentString = null;
		HttpURLConnection conn = null;
		URL url = new URL(urlString);
		Log.d(TAG, "conn url===" + urlString);
		conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		
		// params must not be null. Headers are set before connect(), because request properties
		// cannot be changed once the connection is open.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			Log.d(TAG, "header-----------" + entry.getKey());
            conn.setRequestProperty(entry.getKey(), entry.getValue());
		}	

		// The body does not come from params; it is fetched from ApiRequest at call time.
		contentString = ApiRequest.getRequestBody();
		Log.d(TAG, "conn params length===" + (contentString == null ? 0 : contentString.length()));
		if (!TextUtils.isEmpty(contentString))
		{
			// getBytes() uses the platform default charset, so Content-Length counts encoded bytes
			// rather than characters.
			byte[] data = contentString.getBytes();
			if (data != null)
			{
				conn.setRequestProperty("Content-Length",
						String.valueOf(data.length));
				try
				{
					conn.connect();
					// 把字符串数据写到连接输出流
					OutputStream os = conn.getOutputStream();
					os.write(data);
					os.flush();
					os.close();

					Log.d(TAG, "connent success,ResponseCode=200 result=" + resultString);
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						resultString = Utils.inputStream2String(conn.getInputStream());
					}
				}
				catch (EOFException e)
				{
					// Only EOFException is swallowed here, leaving the result null. Other
					// IOExceptions reach the caller after disconnect() runs in finally.
					e.printStackTrace();
				}
				finally
				{
					conn.disconnect();
				}
			}
		}
		else
		{
			Log.d(TAG, "fail----RequestHeader.getEncodeParams()==null");
		}

		return resultString;
	}	
}
