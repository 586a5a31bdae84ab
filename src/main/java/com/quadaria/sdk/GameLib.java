/*
 * Static entry point that keeps the credentials from a single initialize call, then hands out one
 * shared instance. Its login, register, logout and pay methods each fetch a manager with the
 * context from the last getInstance call and hand the work to it. getInstance must follow
 * initialize, and it re-initializes ApiRequest on every call. Login state sits in the public
 * static token and isLogined fields. Login, logout and pay check for a network connection first
 * and show an error when there is none.
 */
package com.quadaria.sdk;

import android.content.Context;

import com.quadaria.sdk.callback.LoginCallback;
import com.quadaria.sdk.callback.LogoutCallback;
import com.quadaria.sdk.callback.PayCallback;
import com.quadaria.sdk.util.Utils;

import unnamed.AutoLoginTask;
import unnamed.LoginManager;
import unnamed.ApiRequest;
import unnamed.LoadingDialog;
import unnamed.LoginDialog;
import unnamed.UserSession;
import unnamed.LogoutTask;
import unnamed.PayManager;
import unnamed.PayTask;
import unnamed.RegisterManager;
import unnamed.VerifyTokenManager;

public class GameLib {
	
	/**
	 * Written in the shown code only by exit, which sets it to an empty string rather than null.
	 */
	public static String token;
	/**
	 * Only the no-local-user branch of logout and exit write this, both setting it to false.
	 */
	public static boolean isLogined;
	
	private static String appId;

	private static String appKey;

	private static String appSecret;

	private static String channel;

	/**
	 * Replaced on each getInstance call, so every later manager lookup uses the most recently
	 * passed context.
	 */
	private static Context appContext;

	private static RegisterManager registerManager;

	private static LoginManager loginManager;

	private static UserSession logoutManager;

	private static PayManager payManager;

	/**
	 * Non-null marks that initialize has run; nothing shown resets it, so any second initialize
	 * throws.
	 */
	private static GameLib instance;

	private GameLib() {
	}

	/**
	 * 初始化GameSdk，只能调用一次，重复调用会抛出IllegalStateException
	 * 
	 * @param appId
	 * @param appKey
	 * @param appSecret
	 * @param channel
	 */
	public static void initialize(String appId,
			String appKey, String appSecret,
			String channel) {
		if (instance != null) {
			throw new IllegalStateException();
		}
		instance = new GameLib();
		GameLib.appId = appId;
		GameLib.appKey = appKey;
		GameLib.appSecret = appSecret;
		GameLib.channel = channel;
	}

	/**
	 * 获取实例，未调用initialize时抛出IllegalStateException
	 * 
	 * @param context
	 * @return GameLib实例
	 */
	public static GameLib getInstance(Context context) {
		// Stored before the check, so even a call that throws replaces the saved context.
		appContext = context;
		if (instance == null) {
			throw new IllegalStateException();
		}
		// Runs on every call, passing the credentials saved by initialize.
		ApiRequest.init(appContext, appId, appKey, appSecret, channel);
		return instance;
	}

	/**
	 * 必须在initialize之后调用，弹起登录框
	 * 登录的结果通过回调函数返回，参照 {@link LoginCallback}
	 * 
	 * @param callback
	 */
	public void login(LoginCallback callback) {
		// Each call builds fresh dialogs on LoginManager.context and replaces the stored callback
		// on the shared manager.
		loginManager = LoginManager.getInstance(appContext);
		loginManager.callback = callback;
		loginManager.loginDialog = new LoginDialog(LoginManager.context);
		loginManager.loadingDialog = new LoadingDialog(LoginManager.context);
		// Online, token verification goes through AutoLoginTask. Offline, the login dialog is
		// shown, its listeners are wired and the no-internet text appears in it.
		if (Utils.hasInternet(LoginManager.context)) {
			VerifyTokenManager.getInstance(LoginManager.context).verifyToken(
					new AutoLoginTask(loginManager, callback));
		} else {
			loginManager.loginDialog.show();
			loginManager.setupListeners(callback);
			loginManager.loginDialog.showError(Utils.getXmlString(
					LoginManager.context, "sdk37wanwan_error_no_internet"));
		}

	}

	/**
	 * 注销当前用户并清除本地登录记录
	 * 
	 * @param callback
	 */
	public void logout(LogoutCallback callback) {
		logoutManager = UserSession.getInstance(appContext);
		// Local user info is reloaded on each call. Without it no request is sent: the callback
		// fires first, then local info is cleared.
		UserSession.userInfo = Utils.getLocalUserInfo(UserSession.context);
		if (Utils.hasInternet(UserSession.context)) {
			if (UserSession.userInfo != null) {
				new LogoutTask(logoutManager, callback).execute();
			} else {
				callback.onLogoutSuccess();
				Utils.clearUserInfo(UserSession.context);
				isLogined = false;
			}
		} else {
			// Offline, only a toast appears and the callback is never invoked.
			Utils.toast(UserSession.context, Utils.getXmlString(
					UserSession.context, "sdk37wanwan_error_no_internet"));
		}

	}

	/**
	 * 必须在initialize之后调用，弹起注册框
	 * 注册的结果通过回调函数返回，参照 {@link LoginCallback}
	 * 
	 * @param callback
	 */
	public void register(LoginCallback callback) {
		registerManager = RegisterManager.getInstance(appContext);
		registerManager.showRegister(callback);
	}

	/**
	 * 必须在initialize之后调用，发起充值
	 * 
	 * @param productId
	 * @param productName
	 * @param price
	 * @param quantity
	 * @param orderId
	 * @param payCallback
	 */
	public void pay(String productId, String productName,
			int price, int quantity,
			String orderId, PayCallback payCallback) {
		payManager = PayManager.getInstance(appContext);
		// The callback is stored before validation, so a rejected order still replaces it.
		PayManager.payCallback = payCallback;
		// Price is not checked, so zero or negative values pass. For example, quantity 0 shows a
		// toast and returns without calling payCallback.
		if (Utils.isEmpty(productId) || Utils.isEmpty(productName)
				|| (quantity <= 0) || Utils.isEmpty(orderId)) {
			Utils.toast(PayManager.context, Utils.getXmlString(
					PayManager.context, "sdk37wanwan_order_error"));
			return;
		}
		// Line breaks are removed, then spaces trimmed, e.g. " A1\r\n" becomes "A1".
		PayManager.productId = productId.replaceAll("\n|\r", "").trim();
		PayManager.productName = productName.replaceAll("\n|\r", "").trim();
		PayManager.price = price;
		PayManager.quantity = quantity;
		PayManager.orderId = orderId.replaceAll("\n|\r", "").trim();
		if (Utils.hasInternet(PayManager.context)) {
			VerifyTokenManager.getInstance(PayManager.context).fetchToken(
					new PayTask(payManager));
		} else {
			Utils.toast(PayManager.context, Utils.getXmlString(
					PayManager.context, "sdk37wanwan_error_no_internet"));
		}

	}

	/**
	 * 退出时调用，清除登录状态和token
	 */
	public static void exit() {
		// Touches neither the instance nor any manager, so it works even before initialize.
		isLogined = false;
		token = "";
	}

}
