/*
 * Wraps the SQLite database from BrowserDbHelper, with one method per operation on the BOOKMARKS,
 * HISTORY, ADBLOCK_WHITELIST and MOBILE_VIEW_URL tables. open creates the helper and sets db, so
 * any other call made before it fails on a null field. Methods that return a Cursor pass ownership
 * to the caller, who must close it. The methods that return lists read their cursor fully and
 * close it themselves. Bookmarks are ordered by visit count, which updateVisit raises.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The browser's own store over BrowserDbHelper: bookmarks (with thumbnail and visit count),
 * history, the ad-block white list and the mobile-view list. open() before use, close() after.
 */
public class BookmarkDatabase {

	/**
	 * Set by BrowserDbHelper when it has created the tables.
	 */
	boolean tablesCreated = false;

	private Context context;
	/**
	 * Each open call creates a new helper, and close releases the helper rather than db directly.
	 */
	private BrowserDbHelper helper;
	private SQLiteDatabase db;

	public BookmarkDatabase(Context context) {
		this.context = context;
	}

	public BookmarkDatabase open() {
		helper = new BrowserDbHelper(context, this);
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	/**
	 * 最常访问的书签，最多4个
	 */
	public List<BookmarkEntry> loadBookmarks() {
		List<BookmarkEntry> result = new ArrayList<BookmarkEntry>();
		// The limit is passed as the string "4". When two rows have the same count, the newer row
		// comes first because a higher _id sorts first.
		Cursor c = db.query("BOOKMARKS", new String[] { "_id", "title", "url" }, null, null, null, null, "count DESC, _id DESC", "4");
		while (c.moveToNext()) {
			result.add(new BookmarkEntry(c.getLong(0), c.getString(1), c.getString(2)));
		}
		c.close();
		return result;
	}

	/**
	 * 全部书签，列 _id, title, url, thumbnail
	 */
	public Cursor fetchBookmarks() {
		// Titles compare without regard to case within the same count, so "apple" sorts before
		// "Banana".
		return db.query("BOOKMARKS", new String[] { "_id", "title", "url", "thumbnail" }, null, null, null, null, "count DESC, title COLLATE NOCASE");
	}

	/**
	 * 返回 {title, url}，找不到时为 null
	 */
	public String[] getBookmarkById(long id) {
		String[] result = null;
		Cursor c = db.query("BOOKMARKS", new String[] { "title", "url" }, "_id = ?", new String[] { String.valueOf(id) }, null, null, null);
		if (c.moveToFirst()) {
			result = new String[] { c.getString(0), c.getString(1) };
		}
		c.close();
		return result;
	}

	public long addBookmark(String title, String url) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("url", url);
		values.put("creation_date", System.currentTimeMillis());
		// Returns the new row id, or -1 when the insert fails, as SQLiteDatabase.insert does.
		// count and thumbnail are not set here.
		return db.insert("BOOKMARKS", null, values);
	}

	public void updateBookmark(long id, String title, String url) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("url", url);
		db.update("BOOKMARKS", values, "_id = ?", new String[] { String.valueOf(id) });
	}

	public void deleteBookmark(long id) {
		db.delete("BOOKMARKS", "_id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * 删除书签
	 */
	public void deleteItem(long id) {
		deleteBookmark(id);
	}

	/**
	 * Every query reads the tables afresh, so there is nothing cached to reload.
	 */
	public void refresh() {
	}

	/**
	 * The bookmark of a visited page, by its original or current url (column "_id").
	 */
	public Cursor findHistory(String originalUrl, String url) {
		// String.valueOf turns a null url into the text "null", so the query never binds a null
		// argument.
		return db.query("BOOKMARKS", new String[] { "_id" }, "url = ? OR url = ?",
				new String[] { String.valueOf(originalUrl), String.valueOf(url) }, null, null, null);
	}

	public void updateThumbnail(long id, Bitmap thumbnail) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The bitmap is stored as lossless PNG, and the quality value 100 has no effect for PNG.
		thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
		ContentValues values = new ContentValues();
		values.put("thumbnail", out.toByteArray());
		db.update("BOOKMARKS", values, "_id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * 访问次数加一
	 */
	public void updateVisit(long id) {
		// The increment is done in SQL, so the column is read and written in one statement.
		db.execSQL("UPDATE BOOKMARKS SET count = count + 1 WHERE _id = ?", new Object[] { id });
	}

	/**
	 * 记录一次访问：已有的网址更新标题和时间，否则新增
	 */
	public void updateHistory(String title, String url) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("url", url);
		values.put("last_visited_date", System.currentTimeMillis());
		// update returns the number of rows changed, and zero means the url is new. Example: a
		// second visit to the same url updates its row instead of adding another.
		if (db.update("HISTORY", values, "url = ?", new String[] { url }) == 0) {
			db.insert("HISTORY", null, values);
		}
	}

	/**
	 * 历史记录，最近的在前，列 _id, title, url, last_visited_date
	 */
	public Cursor fetchHistory() {
		return db.query("HISTORY", new String[] { "_id", "title", "url", "last_visited_date" }, null, null, null, null, "last_visited_date DESC");
	}

	public void clearHistory() {
		db.delete("HISTORY", null, null);
	}

	/**
	 * 地址栏提示：书签和历史中网址或标题含有 pattern 的条目，pattern 为 null 时全部
	 */
	public Cursor querySuggestions(String pattern) {
		// When there is a pattern, the same WHERE clause goes after both SELECTs, so four
		// placeholders are bound, two per table. Example: the pattern "news" binds "%news%" four
		// times. UNION drops rows that are equal in all three columns, and the 20-row limit
		// applies to the merged result.
		String where = "";
		String[] args = null;
		if (pattern != null) {
			where = " WHERE url LIKE ? OR title LIKE ?";
			String like = "%" + pattern + "%";
			args = new String[] { like, like, like, like };
		}
		return db.rawQuery("SELECT _id, title AS URL_SUGGESTION_TITLE, url AS URL_SUGGESTION_URL FROM BOOKMARKS" + where
				+ " UNION SELECT _id, title AS URL_SUGGESTION_TITLE, url AS URL_SUGGESTION_URL FROM HISTORY" + where
				+ " ORDER BY URL_SUGGESTION_TITLE LIMIT 20", args);
	}

	/**
	 * 广告过滤白名单，列 _id, url
	 */
	public Cursor fetchWhiteList() {
		return db.query("ADBLOCK_WHITELIST", new String[] { "_id", "url" }, null, null, null, null, "url");
	}

	public List<String> getWhiteList() {
		List<String> result = new ArrayList<String>();
		Cursor c = fetchWhiteList();
		while (c.moveToNext()) {
			// Column 1 is url, because fetchWhiteList selects _id first and then url.
			result.add(c.getString(1));
		}
		c.close();
		return result;
	}

	public void insertInWhiteList(String url) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		db.insert("ADBLOCK_WHITELIST", null, values);
	}

	public void deleteFromWhiteList(long id) {
		db.delete("ADBLOCK_WHITELIST", "_id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * 手机版网页列表，列 _id, url
	 */
	public Cursor fetchMobileViewUrls() {
		return db.query("MOBILE_VIEW_URL", new String[] { "_id", "url" }, null, null, null, null, "url");
	}

	public void insertInMobileViewUrls(String url) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		db.insert("MOBILE_VIEW_URL", null, values);
	}

	public void deleteFromMobileViewUrls(long id) {
		db.delete("MOBILE_VIEW_URL", "_id = ?", new String[] { String.valueOf(id) });
	}
}
