/*
 * Result code and message with no setters; only the no-arg constructor exists, so values arrive by
 * reflection.
 */
package com.cyralio.icode.model;

/**
 * 服务器返回的结果码和结果信息（字段名与JSON键相同）
 */
public class ResultInfo {
	private int result;
	private String resultinfo;

	public ResultInfo() {
	}

	public int getResult() {
		return result;
	}

	public String getResultInfo() {
		return resultinfo;
	}
}
