/*
 * Holds a bookmark's id, title and url, which are set once in the constructor and read only
 * through getters.
 */
package unnamed;

/**
 * One row of the BOOKMARKS table, as BookmarkDatabase.loadBookmarks returns it.
 */
public class BookmarkEntry {
	
	private long id;
	private String title;
	private String url;
	
	public BookmarkEntry(long id, String title, String url) {
		this.id = id;
		this.title = title;
		this.url = url;
	}
	
	public long getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getUrl() {
		return url;
	}
}
