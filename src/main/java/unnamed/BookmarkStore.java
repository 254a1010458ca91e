/*
 * Reads and writes entries in the system browser's bookmark provider through the context's content
 * resolver.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.Browser;

public class BookmarkStore {
	//查询浏览器中的收藏夹
	static public final Cursor queryBookmarks(final Context context) {
		// Returns a cursor over title and URL for rows flagged as bookmarks; the caller owns the
		// cursor and should close it.
		return context
				.getContentResolver()
				.query(Browser.BOOKMARKS_URI,
						new String[]{Browser.BookmarkColumns.TITLE,Browser.BookmarkColumns.URL}, "bookmark = 1", null, null);
	}
	
	/*
	 * 向收藏夹中添加条目
	 */
	static public void addBookmark(final Context context, final String title, String url) {
		final ContentValues values = new ContentValues();
		values.put(Browser.BookmarkColumns.TITLE, title);
		values.put(Browser.BookmarkColumns.URL, url);
		// A flag of 1 makes the new row match the bookmark = 1 filter in queryBookmarks.
		values.put(Browser.BookmarkColumns.BOOKMARK, 1);
		context.getContentResolver().insert(Browser.BOOKMARKS_URI, values);
	}
	

}
