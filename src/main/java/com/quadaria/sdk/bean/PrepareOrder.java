/*
 * Holds an order-preparation outcome: payurl, errcode and message, all null until assigned.
 */
package com.quadaria.sdk.bean;

public class PrepareOrder {
	
	public String payurl;
	
	public String errcode;
	
	public String message;

	@Override
	public String toString() {
		return "PrepareOrder [payurl="
				+ payurl + ", errcode=" + errcode + ", message=" + message
				+ "]";
	}

}
