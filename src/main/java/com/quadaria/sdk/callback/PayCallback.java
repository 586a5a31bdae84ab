package com.quadaria.sdk.callback;

/**
 * 充值的结果回调
 */
public interface PayCallback {

	/**
	 * 下单失败
	 */
	public void onPayError();

	/**
	 * 用户关闭了充值页面
	 */
	public void onPayClose();
}
