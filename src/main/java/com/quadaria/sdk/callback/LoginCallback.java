package com.quadaria.sdk.callback;

/**
 * 登录与注册的结果回调
 */
public interface LoginCallback {

	/**
	 * 登录成功
	 * 
	 * @param token
	 *            本次登录的token
	 */
	public void onLoginSuccess(String token);

	/**
	 * 登录失败
	 */
	public void onError();

	/**
	 * 用户取消登录
	 */
	public void onCancel();
}
