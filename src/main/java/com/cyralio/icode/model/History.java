/*
 * Holds one browsing-history entry as plain fields behind the AbsctractMarks accessors and orders
 * entries by name through compareTo.
 */
package com.cyralio.icode.model;

import java.util.Date;

public class History extends AbsctractMarks {
	
	 private int browseCount;
	 private Date savedate;
	 private String id;
	 private String name;
	 private String url;
	 /**
	  * Backs getLastBrowseDate and setLastBrowseDate.
	  */
	 private Date lastSavedate;
	
	 public History(){}
	 
	 /**
	  * Both dates stay null and browseCount stays 0 until they are set.
	  */
	 public History(String id , String name , String url){
		 this.id = id;
		 this.name = name;
		 this.url = url;
	 }
	 
	 /**
	  * Fills the last browse date; the save date stays null.
	  */
	 public History(String id , String name , String url  , Date lastSavedate ){
		 this.id =id;
		 this.name = name;
		 this.url = url;
		 this.lastSavedate = lastSavedate;
	 }
	 
	 

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setName(String name) {
		this.name  =  name;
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

	/**
	 * The argument must be a History. Entries are ordered by name; a null name throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(Object another) {
		return name.compareTo(((History)another).getName());
	}

	
}
