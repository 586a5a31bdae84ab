package com.telvinix.dragon;

import android.content.Context;

/**
 * 渠道的充值功能，由JNIProxy转给游戏
 */
public interface PurchaseCall {

	/**
	 * @param money 金额（元）
	 */
	public void purchase(Context c, String serverId, String extInfo, String productName, float money);
}
