/*
 * Read-only promotion record; with no setters or constructor arguments, its fields are filled only
 * by Gson, and a missing weight stays 0.
 */
package com.cyralio.icode.model;

/**
 * 推广内容：文字、链接和权重（字段名与服务器JSON键相同，由Gson读写）
 */
public class PromotionContentInfo {
	private String promotiontext;
	private String promotionurl;
	private int weight;

	public String getPromotiontext() {
		return promotiontext;
	}

	public String getPromotionurl() {
		return promotionurl;
	}

	public int getWeight() {
		return weight;
	}
}
