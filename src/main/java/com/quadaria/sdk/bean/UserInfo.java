/*
 * Pairs a username with its token; both stay null until set.
 */
package com.quadaria.sdk.bean;

public class UserInfo {
	
	public String username;
	
	public String token;

	@Override
	public String toString() {
		return "UserInfo [username=" + username + ", token=" + token + "]";
	}

}
