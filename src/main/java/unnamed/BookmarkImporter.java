/*
 * Copies bookmarks from BookmarkStore.queryBookmarks into the activity's bookmark list on a thread
 * that the constructor starts, then signals BookmarkImportHandler. The handler is created on the
 * calling thread, which therefore needs a Looper, and run posts to it when done.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkImporter implements Runnable {

	private Context context;

	final BookmarksListActivity activity;

	private Handler handler;

	public BookmarkImporter(BookmarksListActivity activity, Context context) {

		this.activity = activity;
		this.handler = new BookmarkImportHandler(this);
		this.context = context;
		// The thread starts only after all fields are assigned, so run sees them set.
		new Thread(this).start();
	}

	public void run() {

		Cursor cursor = BookmarkStore.queryBookmarks(context);
		// A null or empty cursor adds no bookmarks.
		if (cursor != null && cursor.moveToFirst()) {

			do {

				// Columns are looked up by name for each row, so the cursor only needs title and
				// url columns, in any order.
				String bookmarkName = cursor.getString(cursor
						.getColumnIndex("title"));
				String bookmarkUrl = cursor.getString(cursor.getColumnIndex(
						"url"));

				BookmarksListActivity.getBookmarkList(activity).addBookmark(
						bookmarkName, bookmarkUrl);
			} while (cursor.moveToNext());

		}

		if (cursor != null) {
			cursor.close();
		}

		// Sends message 0 to BookmarkImportHandler after every bookmark has been added.
		handler.sendEmptyMessage(0);
	}
}
