/*
 * Immutable Fastlink cell: all three values are set once in the constructor and only read through
 * the getters.
 */
package com.cyralio.icode.model;

/**
 * One link of a Fastlink group, read from an "id,name,url" array entry. The id is the cell type:
 * 0 link, 1 [hyperlink], 2 text label.
 */
public class FastlinkInfo {
	
	private int id;
	private String name;
	private String url;
	
	public FastlinkInfo(int id, String name, String url) {
		this.id = id;
		this.name = name;
		this.url = url;
	}
	
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}

}
