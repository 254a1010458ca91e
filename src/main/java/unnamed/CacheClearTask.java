package unnamed;

import android.os.Handler;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

public class CacheClearTask implements Runnable {
	private Handler handler;
	final PreferencesActivity activity;

    /**
     * 构造函数
     * @param activity 设置活动
     */
	public CacheClearTask(PreferencesActivity activity) {
		this.activity = activity;
		handler = new CacheClearDoneHandler(this);
		// Building the task starts it. The handler is created before the thread starts, so run()
		// never sees it unset.
		new Thread(this).start();
	}

	/**
	 * 启动线程操作
	 */
	@Override
	public void run() {
		// The web view is cleared on the UI thread, which web views require.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				BrowserRegistry.getInstance().getWebViews().get(0).clearCache(true);
			}
		});
		// Message 0, queued behind the clearing, tells the handler's thread that clearing has finished.
		handler.sendEmptyMessage(0);
	}

}
