/*
 * Callback with one method, called after a logout succeeds; it has no failure case.
 */
package com.quadaria.sdk.callback;

/**
 * 注销的结果回调
 */
public interface LogoutCallback {

	public void onLogoutSuccess();
}
