/*
 * Clears saved form data in every web view from BrowserRegistry on a background thread, which
 * posts that work to the UI thread and then sends message 0 to a PreferencesDismissHandler.
 */
package unnamed;

import android.os.Handler;

import com.cyralio.browser.ui.activities.preferences.PreferencesActivity;
import com.cyralio.browser.ui.components.MyWebView;

public class ClearWebDataTask implements Runnable {

	final PreferencesActivity activity;
	

	
	private Handler handler;
	
	/**
	 * Constructing the task starts its thread at once; the handler is assigned first, so run never
	 * sees it null.
	 */
	public ClearWebDataTask(PreferencesActivity activity) {
		this.activity = activity;
		handler = new PreferencesDismissHandler(this);
		new Thread(this).start();
	}

	@Override
	public void run() {

		// Web views are cleared on the UI thread; message 0 is queued behind it.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				for (MyWebView view : BrowserRegistry.getInstance().getWebViews()) {
					
					view.clearFormData();
				}
			}
		});
		handler.sendEmptyMessage(0);
	}
}
