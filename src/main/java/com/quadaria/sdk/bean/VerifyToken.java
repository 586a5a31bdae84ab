/*
 * Holds a token check outcome: the valid flag plus errcode and message.
 */
package com.quadaria.sdk.bean;

public class VerifyToken {
	
	public boolean valid;
	
	public String errcode;
	
	public String message;

	@Override
	public String toString() {
		return "VerifyToken [valid=" + valid + ", errcode=" + errcode
				+ ", message=" + message + "]";
	}

}
