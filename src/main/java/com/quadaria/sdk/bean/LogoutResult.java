/*
 * Holds a logout outcome: loggedout defaults to false, errcode and message to null.
 */
package com.quadaria.sdk.bean;

public class LogoutResult {
	
	public boolean loggedout;
	
	public String errcode;
	
	public String message;

	@Override
	public String toString() {
		return "LogoutResult [loggedout=" + loggedout + ", errcode="
				+ errcode + ", message=" + message + "]";
	}

}
