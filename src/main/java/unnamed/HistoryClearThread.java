/*
 * Clears the browser history on a worker thread, then tells the HistoryDismissHandler built in the
 * constructor that the clear is done.
 */
package unnamed;

import android.os.Handler;

import com.cyralio.browser.ui.activities.HistoryListActivity;

public class HistoryClearThread implements Runnable{
	
	final  HistoryListActivity activity;
	
	/**
	 * Created in the constructor and used from the worker thread to report completion.
	 */
	private Handler handler;

	/**
	 * Creating the object is enough: the constructor starts its own worker thread at once.
	 */
	public HistoryClearThread(final HistoryListActivity activity) {
		this.activity = activity;
		// The handler is assigned before the thread starts because run() sends to it.
		handler = new HistoryDismissHandler(this);
		new Thread(this).start();
	}

	@Override
	public void run() {
		HistoryListActivity.getDbAdapter(activity).clearHistory();
		// Message 0 is sent only after clearHistory() returns.
		handler.sendEmptyMessage(0);
	}

}
