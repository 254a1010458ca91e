/*
 * Pairs an integer command with a match string in a plain holder with no validation.
 */
package com.cyralio.icode.model;

/**
 * 匹配信息
 * */
public class Match {
	private int cmd;
	private String match;

	public int getCmd() {
		return cmd;
	}

	public String getMatch() {
		return match;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public void setMatch(String match) {
		this.match = match;
	}

}
