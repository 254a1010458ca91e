/*
 * Finishes a BookmarksLoader run on the looper thread. Any message dismisses the activity's
 * progress dialog and then calls onBookmarksLoaded.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

class BookmarksLoadedHandler extends Handler {
	final BookmarksLoader host;

	BookmarksLoadedHandler(BookmarksLoader loader) {
		this.host = loader;
	}

	@Override
	public void handleMessage(Message message) {
		BookmarksListActivity.getProgressDialog(this.host.activity).dismiss();
		BookmarksListActivity.onBookmarksLoaded(this.host.activity);
	}
}
