/*
 * Gives native code Android helpers. These list asset directories recursively, report the active
 * network type, hold server and user names that JNIProxy.createRole reads, and resolve resource
 * IDs. Every helper that uses the system goes through JNIProxy.getContext(), so JNIProxy.init must
 * have run with an Activity.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import m_seven.JNIProxy;

public class JNIProxy2 {
	/**
	 * Rebuilt on each traverseAssets call; getAllDirName appends to it.
	 */
	private static ArrayList<String> dirPath = null;
	private static String SERVERNAME="";
	private static String USERNAME = "";
	
	public static String[] traverseAssets() {
		dirPath = new ArrayList<String>();
		getAllDirName("");
		return dirPath.toArray(new String[0]);
	}

	/**
	 * A path is recorded once, and only if it has at least one entry that is not skipped; the root
	 * "" is never recorded. Names without '.' are treated as directories, e.g. "ui/btn.png" adds
	 * "ui" when "ui" is listed and does not descend into the file.
	 */
	private static void getAllDirName(String path) {
		try {
			boolean haslogged = false;
			String[] paths = JNIProxy.getContext().getAssets().list(path);
			for (int i = 0; i < paths.length; i++) {

				if (paths[i].equals("images") || paths[i].equals("sounds")
						|| paths[i].equals("webkit")
						|| paths[i].contains("drawable")) {
					// 跳过这些资源目录
				} else {
					if (!haslogged && !path.equals("")) {
						Log.d("dir name", path);
						dirPath.add(path);
						haslogged = true;
					}
					if (!paths[i].contains(".")) {
						if (!path.equals("")) {
							getAllDirName(path + "/" + paths[i]);
						} else {
							getAllDirName(paths[i]);
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取网络类型：wifi: 1,2g,3g:0 无网络:-1
	 */
	public static int checkNetStatus() {
		// Returns the active network's getType value: TYPE_WIFI is 1, TYPE_MOBILE is 0, and -1
		// means no available network.
		return getNetStatus();
	}

	/**
	 * Only logs wifi availability and returns nothing.
	 */
	private static void isWifiEnabled() {
		ConnectivityManager conn = (ConnectivityManager) JNIProxy.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 判断wifi是否可用
		NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info != null && info.isAvailable()) {
			Log.d("get wifi status", "true");
		} else {
			Log.d("get wifi status", "false");
		}
	}

	private static void is3GEnabled() {
		ConnectivityManager conn = (ConnectivityManager) JNIProxy.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 判断3G是否可用
		NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (info != null && info.isAvailable()) {
			Log.d("get 3g status", "true");
		} else {
			Log.d("get 3g status", "false");
		}
	}

	private static int getNetStatus() {
		int netState = -1;
		ConnectivityManager cm = (ConnectivityManager) JNIProxy.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		if (netinfo != null && netinfo.isAvailable()) {
			Log.d("activity net work: ", netinfo.getTypeName());
			netState = netinfo.getType();
		}
		return netState;
	}
	
	/**
	 * Stored statically so JNIProxy.createRole can pass the current server and user names.
	 */
	public static void setServerName(String serverName){
		SERVERNAME = serverName;
	}
	
	public static String getServerName(){
		return SERVERNAME;
	}
	
	public static void setUserName(String userName){
		USERNAME = userName;
	}
	
	public static String getUserName(){
		return USERNAME;
	}
	
	public static int getResId(final String id,final String type){
		// Looks the name up in the app's own package and returns 0 when no such resource exists.
		return JNIProxy.getContext().getResources().getIdentifier(id, type, JNIProxy.getContext().getPackageName());
	}
}
