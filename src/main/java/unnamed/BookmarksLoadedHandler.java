package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

class BookmarksLoadedHandler extends Handler {
	final BookmarksLoader host;

	BookmarksLoadedHandler(BookmarksLoader paramBookmarksLoader) {
		this.host = paramBookmarksLoader;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		BookmarksListActivity.getProgressDialog(this.host.activity).dismiss();
		BookmarksListActivity.onBookmarksLoaded(this.host.activity);
	}
}
