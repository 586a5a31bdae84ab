/*
 * Account hooks that the game side calls: login, logout, login state, role creation, the user
 * identity and an optional extra menu entry.
 */
package com.telvinix.dragon;

import android.content.Context;

/**
 * 渠道的账号功能，由JNIProxy转给游戏
 */
public interface LoginCall {

	/**
	 * 是否需要增加其他菜单（注销选项）
	 */
	public boolean isNeedOtherMenu();

	public void otherMenu(Context c);

	public boolean isNeedLogout();

	public boolean isLogin(Context c);

	public void createRole(Context c, String serverName, String userName);

	public void login(Context c);

	public void logout(Context c);

	/**
	 * 渠道的用户标识
	 */
	public Object getUser();
}
