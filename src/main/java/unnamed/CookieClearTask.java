/*
 * Clears every WebView cookie on a background thread that the constructor starts, then sends an
 * empty message to a DismissHandler built for this task.
 */
package unnamed;

import android.os.Handler;
import android.webkit.CookieManager;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;

/**
 * 清除Cookie任务
 */
public class CookieClearTask implements Runnable{
	final PreferencesActivity activity;
	private Handler handler;
	
	public CookieClearTask(PreferencesActivity activity) {
		this.activity = activity;
		// The handler is created here, before the worker thread starts, so run() never sees it
		// unset.
		handler = new DismissHandler(this);
		new Thread(this).start();
	}
	
	@Override
	public void run() {
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	    // Sent only after removal returns, so the handler reacts once the cookies are gone.
	    handler.sendEmptyMessage(0);
	}
}
