/*
 * Dismisses the bookmark list's progress dialog for the exporter's activity on any message; the
 * message content is ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

/**
 * 移除加载Progress视图
 */
@SuppressLint("HandlerLeak")
class BookmarksDismissHandler extends Handler{
	/**
	 * Supplies the activity whose progress dialog gets dismissed.
	 */
	final BookmarkExporter owner;
	BookmarksDismissHandler(BookmarkExporter owner){
		this.owner=owner;
	}
	@Override
	public void handleMessage(Message msg) {
		BookmarksListActivity.getProgressDialog(owner.activity).dismiss();
	}
};
