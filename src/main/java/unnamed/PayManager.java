/*
 * Singleton that holds the current payment's product, price, quantity, order id and callback in
 * static fields. getInstance replaces the stored context on every call.
 */
package unnamed;

import android.content.Context;

import com.quadaria.sdk.callback.PayCallback;

public final class PayManager {
	static PayDialog payDialog;
	public static Context context;
	public static String productId;
	public static String productName;
	public static int price;
	public static int quantity;
	public static String orderId;
	public static PayCallback payCallback;
	private static PayManager instance;

	private PayManager() {}

	public static final synchronized PayManager getInstance(Context c) {
		context = c;
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}
}
