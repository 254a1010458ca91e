/*
 * Holds one bookmark as plain fields behind the AbsctractMarks accessors, with no validation. Each
 * setter stores its argument as given, and each getter returns it, including null Strings and
 * Dates.
 */
package com.cyralio.icode.model;

import java.util.Comparator;
import java.util.Date;

public class Bookmarks extends AbsctractMarks implements Comparator<Bookmarks> {
	
	private int browseCount;
	private String id;
	/**
	 * Despite its name, this backs getLastBrowseDate and setLastBrowseDate.
	 */
	private Date lastSavedate;
	private String name;
	private Date savedate;
	private String url;
	
	public Bookmarks(){
		 
	}

	@Override
	public int  compare(Bookmarks lhs, Bookmarks rhs) {
		return 0;
	}

	@Override
	public void setId(String id) {
		this.id =  id;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void setSaveDate(Date savedate) {
		this.savedate = savedate;
	}

	@Override
	public void setLastBrowseDate(Date lastSavedate) {
		this.lastSavedate = lastSavedate;
	}

	@Override
	public void setBrowseCount(int browseCount) {
		this.browseCount = browseCount;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public Date getSaveDate() {
		return savedate;
	}

	@Override
	public Date getLastBrowseDate() {
		return lastSavedate;
	}

	@Override
	public int getBrowseCount() {
		return browseCount;
	}

	@Override
	public int compareTo(Object another) {
		if(((String)another).equals(getName()))
			return 1;
			 else
				  return 0;
	}

	
}
