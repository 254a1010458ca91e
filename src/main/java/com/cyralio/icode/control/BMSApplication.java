/*
 * Holds process-wide state in the Application object: whether Main has done its first-run setup,
 * the upgrade jump table, and the login details from the user and the server. The values live only
 * in memory, so they are lost when the process ends and start again at firstLaunch true and null
 * logins.
 */
package com.cyralio.icode.control;

import android.app.Application;

import com.cyralio.icode.model.JumpTable;
import com.cyralio.icode.model.LoginInfo;
import com.cyralio.icode.model.ServerLoginInfo;

/**
 * 应用全局状态：首次启动标记、升级跳转表和登录信息。
 */
public class BMSApplication extends Application {
	/**
	 * 本进程中Main是否还未做过首次初始化
	 */
	private boolean firstLaunch = true;
	private JumpTable jumpTable;
	/**
	 * 登录成功后保存的账号信息，未登录时为null
	 */
	private LoginInfo loginInfo;
	/**
	 * 登录成功后服务器返回的用户信息，未登录时为null
	 */
	private ServerLoginInfo serverLoginInfo;

	public boolean isFirstLaunch() {
		return firstLaunch;
	}

	public void setFirstLaunch(boolean firstLaunch) {
		this.firstLaunch = firstLaunch;
	}

	public void setJumpTable(JumpTable jumpTable) {
		this.jumpTable = jumpTable;
	}

	public void setLoginInfo(LoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	public void setServerLoginInfo(ServerLoginInfo serverLoginInfo) {
		this.serverLoginInfo = serverLoginInfo;
	}

	public LoginInfo getUserInfo() {
		// Returns what setLoginInfo stored, despite the getter name.
		return loginInfo;
	}

	public ServerLoginInfo getSession() {
		return serverLoginInfo;
	}

	/**
	 * Returns the same object as getSession.
	 */
	public ServerLoginInfo getCurrentUser() {
		return serverLoginInfo;
	}
}
