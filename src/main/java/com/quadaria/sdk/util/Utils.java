/*
 * Static helpers that the SDK's dialogs and tasks share: resource ids looked up by name in the
 * host app's package, input checks for the login and register forms, a saved username and token in
 * one private preferences file, network state, MD5 hex, stream reading and screen size. The three
 * user-info methods work as a unit: saveUserInfo writes both keys, getLocalUserInfo treats a
 * missing or empty token as no user, and clearUserInfo wipes the whole file.
 */
package com.quadaria.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.quadaria.sdk.bean.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * SDK内部使用的工具方法：资源查找、输入检查、本地用户信息、网络状态
 */
public final class Utils {

	private static final String PREFS_NAME = "sdk37wanwan_user";
	private static final String KEY_USERNAME = "username";
	private static final String KEY_TOKEN = "token";
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	private Utils() {
	}

	/**
	 * getIdentifier returns 0 when no resource matches, so a misspelled name yields id 0, and
	 * getXmlString then throws Resources.NotFoundException.
	 */
	private static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String getXmlString(Context context, String name) {
		return context.getString(getResourceId(context, name, "string"));
	}

	public static int getId(Context context, String name) {
		return getResourceId(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, name, "layout");
	}

	public static int getStyleId(Context context, String name) {
		return getResourceId(context, name, "style");
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean containsSpace(String str) {
		// The argument must be non-null, and only the plain space character counts, so a tab
		// passes.
		return str.contains(" ");
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean hasInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 本地保存的用户信息，没有时返回null
	 */
	public static UserInfo getLocalUserInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String token = prefs.getString(KEY_TOKEN, null);
		// A username without a token counts as no saved user.
		if (isEmpty(token)) {
			return null;
		}
		UserInfo userInfo = new UserInfo();
		userInfo.username = prefs.getString(KEY_USERNAME, null);
		userInfo.token = token;
		return userInfo;
	}

	public static void saveUserInfo(Context context, String username, String token) {
		// commit writes synchronously, so a read right after this call sees the new values.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_USERNAME, username).putString(KEY_TOKEN, token).commit();
	}

	public static void clearUserInfo(Context context) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * 小写十六进制的MD5
	 */
	public static String md5encode(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			StringBuilder hex = new StringBuilder();
			for (byte b : md5.digest(str.getBytes("UTF-8"))) {
				// Masking with 0xFF maps each byte to 0–255, so %02x always gives two digits: byte
				// -1 becomes "ff" and byte 5 becomes "05", which makes a 32-character result.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String inputStream2String(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		// The loop reads until read returns -1. All bytes are then decoded as UTF-8 in one go, so
		// a multibyte character split across two buffers stays intact.
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toString("UTF-8");
	}

	/**
	 * 屏幕分辨率，宽x高（像素）
	 */
	public static String getResolution(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width comes first, for example "1080x1920".
		return dm.widthPixels + "x" + dm.heightPixels;
	}
}
