/*
 * Adds no fields or behaviour to BookmarkEntry; only the type marks a row as a history row.
 */
package unnamed;

/**
 * One row of the HISTORY table, as HistoryListActivity groups it by day: the same id, title and url
 * as a bookmark row.
 */
public class HistoryItem extends BookmarkEntry {

	public HistoryItem(long id, String title, String url) {
		super(id, title, url);
	}
}
