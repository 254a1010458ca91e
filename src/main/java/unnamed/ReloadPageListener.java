/*
 * Click handler that makes the browser toolbar visible and then reloads the page in the activity's
 * current web view.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class ReloadPageListener implements View.OnClickListener {

	final BrowserActivity activity;

	public ReloadPageListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserActivity.setToolbarVisible(activity, true);
		BrowserActivity.getCurrentWebView(activity).reload();
	}
}
