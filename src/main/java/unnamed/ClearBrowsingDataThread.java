package unnamed;

import android.content.Context;
import android.os.Handler;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;
import com.cyralio.browser.ui.components.MyWebView;

public class ClearBrowsingDataThread implements Runnable{
	final PreferencesActivity activity;
	
	private Context context;
	
	private Handler handler ;
	
	/**
	 * Creating the object starts the worker thread at once; the handler is set before the thread
	 * starts.
	 */
	public  ClearBrowsingDataThread( final PreferencesActivity activity,Context context) {
		this.activity = activity;
		handler = new  ClearDoneHandler(this);
		this.context = context;
		new Thread(this).start();
		
	}
	//清除历史记录
	@Override
	public void run() {
		// A database helper is opened, cleared and closed within this run.
		BookmarkDatabase mBookmarksDbHelper = new BookmarkDatabase(context);
		mBookmarksDbHelper.open();
		mBookmarksDbHelper.clearHistory();
		mBookmarksDbHelper.close();
		// After stored history, the history of every web view held by BrowserRegistry is cleared, on the
		// UI thread as web views require; message 0 is queued behind it.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				for (MyWebView tab : BrowserRegistry.getInstance().getWebViews()) {
					tab.clearHistory();
				}
			}
		});
		// Message 0 is handled only after both kinds of history are cleared.
		handler.sendEmptyMessage(0);
	}

}
