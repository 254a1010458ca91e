/*
 * Calls the activity's bookmarks helper loadBookmarks on a thread that the constructor starts,
 * then sends message 0 to a BookmarksLoadedHandler once loading returns.
 */
package unnamed;

import android.os.Handler;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarksLoader implements Runnable {
	final BookmarksListActivity activity;
	private Handler handler;

	public BookmarksLoader(BookmarksListActivity bookmarksListActivity) {
		activity = bookmarksListActivity;
		handler = new BookmarksLoadedHandler(this);
		new Thread(this).start();
	}

	@Override
	public void run() {
		BookmarksListActivity.getBookmarksHelper(activity).loadBookmarks();
		handler.sendEmptyMessage(0);
	}
}
