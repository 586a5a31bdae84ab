/*
 * Mutable holder for a login outcome: token, uid, userid, result, errcode and message.
 */
package com.quadaria.sdk.bean;

public class LoginResult {
	
	public String token;
	public String uid;
	public String userid;
	public String  result;
	public String errcode;
	public String message;
	
	public LoginResult(){
		
	}
	
	/**
	 * This constructor leaves result null, and toString omits result.
	 */
	public LoginResult(String token,String uid,String userid,String errcode,String message){
		this.token=token;
		this.uid=uid;
		this.userid=userid;
		this.errcode=errcode;
		this.message=message;
	}

	@Override
	public String toString() {
		return "LoginResult [token=" + token + ", uid=" + uid + ", userid="
				+ userid + ", errcode=" + errcode + ", message=" + message
				+ "]";
	}

}
