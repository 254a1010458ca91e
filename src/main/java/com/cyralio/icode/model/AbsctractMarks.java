/*
 * Declares the shared shape of saved-page records: abstract accessors for an id, a name, a URL, a
 * save date, a last browse date and a browse count. It implements raw Comparable, so each subclass
 * supplies its own compareTo.
 */
package com.cyralio.icode.model;

import java.util.Date;

public abstract class AbsctractMarks implements Comparable {
	
	public abstract void setId(String id);
	public abstract void setName(String name);
	public abstract void setUrl(String url);
	public abstract void setSaveDate(Date savedate);
	public abstract void setLastBrowseDate(Date lastSavedate);
	public abstract void setBrowseCount(int browseCount); 
	public abstract String getId();
	public abstract String getName();
	public abstract String getUrl();
	public abstract Date getSaveDate();
	public abstract Date getLastBrowseDate(); 
	public abstract int getBrowseCount();  
}
