/*
 * Server-side user id, kept in BMSApplication after login; 0 until set.
 */
package com.cyralio.icode.model;

/**
 * 服务器登录成功后返回的用户信息
 */
public class ServerLoginInfo {
	private int userID;

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}
}
