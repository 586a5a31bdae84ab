/*
 * Bridges the game's account and purchase hooks to GameLib. Login state is read from GameLib's
 * static flag. The token handed to the game is kept in a static field, set by the login callback
 * and cleared by the logout callback. Errors, cancels and pay outcomes are only logged.
 */
package com.telvinix.dragon;

import android.content.Context;
import android.util.Log;

import com.quadaria.sdk.GameLib;
import com.quadaria.sdk.callback.LoginCallback;
import com.quadaria.sdk.callback.LogoutCallback;
import com.quadaria.sdk.callback.PayCallback;

import m_seven.JNIProxy;

/**
 * 渠道接入：账号与充值都交给GameLib
 */
public class TelviNixCallImpl implements LoginCall, PurchaseCall {

	private static final String TAG = "TelviNixCallImpl";

	/** GameLib只能初始化一次，而JNIProxy.init在Activity重建时会再次调用 */
	private static boolean initialized = false;

	/** 登录成功后的token，注销后清空 */
	private static String token;

	public void init(Context c) {
		if (!initialized) {
			GameLib.initialize(JNIProxy.GAME_ID, JNIProxy.GAME_SECRET,
					JNIProxy.GAME_SECRET, JNIProxy.getVersion());
			initialized = true;
		}
	}

	@Override
	public boolean isNeedOtherMenu() {
		return true;
	}

	/**
	 * 其他菜单即注销选项
	 */
	@Override
	public void otherMenu(Context c) {
		logout(c);
	}

	@Override
	public boolean isNeedLogout() {
		return true;
	}

	@Override
	public boolean isLogin(Context c) {
		// Reports GameLib's flag, not the token field of this class.
		return GameLib.isLogined;
	}

	/**
	 * SDK没有角色上报，只记录日志
	 */
	@Override
	public void createRole(Context c, String serverName, String userName) {
		Log.d(TAG, "createRole server=" + serverName + " role=" + userName);
	}

	@Override
	public void login(Context c) {
		GameLib.getInstance(c).login(new LoginCallback() {

			@Override
			public void onLoginSuccess(String t) {
				token = t;
			}

			@Override
			public void onError() {
				Log.d(TAG, "login error");
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "login cancel");
			}
		});
	}

	@Override
	public void logout(Context c) {
		GameLib.getInstance(c).logout(new LogoutCallback() {

			@Override
			public void onLogoutSuccess() {
				token = null;
			}
		});
	}

	@Override
	public Object getUser() {
		// Null until a login succeeds through login(), and null again after a logout succeeds.
		return token;
	}

	/**
	 * 价格以分为单位；extInfo是游戏服务器用来对账的订单号
	 */
	@Override
	public void purchase(Context c, String serverId, String extInfo,
			String productName, float money) {
		// Yuan become fen by rounding: 6.0 gives 600, and 0.1f times 100 is slightly above 10, so
		// it rounds to 10. productName is passed as both the product id and the name, with a count
		// of 1.
		GameLib.getInstance(c).pay(productName, productName,
				Math.round(money * 100), 1, extInfo, new PayCallback() {

					@Override
					public void onPayError() {
						Log.d(TAG, "pay error");
					}

					@Override
					public void onPayClose() {
						Log.d(TAG, "pay page closed");
					}
				});
	}
}
