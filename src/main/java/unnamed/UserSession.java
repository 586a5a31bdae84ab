/*
 * Singleton that holds the current context and user info in static fields; LogoutTask reads both.
 * getInstance replaces the context on every call.
 */
package unnamed;

import android.content.Context;

import com.quadaria.sdk.bean.UserInfo;

public final class UserSession {
	public static Context context;
	public static UserInfo userInfo;
	private static UserSession instance;

	private UserSession() {}

	public static final synchronized UserSession getInstance(Context c) {
		context = c;
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}
}
