/*
 * Holds a registration outcome with the same six fields as LoginResult.
 */
package com.quadaria.sdk.bean;

public class RegisterResult {
	
	public String token;
	
	public String uid;
	
	public String userid;
	
	public String errcode;
	
	public String message;
	
	public String result;

	/**
	 * Leaves result out of the printed text.
	 */
	@Override
	public String toString() {
		return "RegisterResult [token=" + token + ", uid=" + uid + ", userid="
				+ userid + ", errcode=" + errcode + ", message=" + message
				+ "]";
	}
	
}
