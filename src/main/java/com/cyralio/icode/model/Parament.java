/*
 * Pairs a parameter name with its string value in a plain holder.
 */
package com.cyralio.icode.model;

public class Parament {
	
	private String value;
	private String para;
	
	public String getPara() {
		return para;
	}
	public String getValue() {
		return value;
	}
	public void setPara(String para) {
		this.para = para;
	}
	public void setValue(String value) {
		this.value = value;
	}
	

}
