/*
 * Copies every row of the activity's bookmarks cursor into BookmarkStore on a background thread,
 * then sends message 0 to a BookmarksDismissHandler. The constructor starts the thread itself, so
 * the activity's cursor must be ready before an exporter is built. The loop moves the same cursor
 * the activity holds.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkExporter implements Runnable {
	final BookmarksListActivity activity;
	private Handler handler;
	private Context context;

	public BookmarkExporter(BookmarksListActivity bookmarksListActivity,
			Context context) {
		activity = bookmarksListActivity;
		handler = new BookmarksDismissHandler(this);
		this.context = context;
		new Thread(this).start();
	}

	@Override
	public void run() {
		if (BookmarksListActivity.getBookmarksCursor(activity).moveToFirst()) {
			do {
				String title = BookmarksListActivity.getBookmarksCursor(activity).getString(
						BookmarksListActivity.getBookmarksCursor(activity).getColumnIndex("title"));
				String url = BookmarksListActivity.getBookmarksCursor(activity).getString(
						BookmarksListActivity.getBookmarksCursor(activity).getColumnIndex("url"));
				BookmarkStore.addBookmark(context, title, url);
			} while (BookmarksListActivity.getBookmarksCursor(activity).moveToNext());
		}
		// Sent even when the cursor is empty, so the dismiss step runs in every case.
		handler.sendEmptyMessage(0);
	}
}
