/*
 * Click handler that makes the browser toolbar visible, the same as ShowToolbarListener; it never
 * hides the toolbar.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class ToggleFullscreenListener implements View.OnClickListener {

	final BrowserActivity activity;

	public ToggleFullscreenListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserActivity.setToolbarVisible(activity, true);
	}
}
