/*
 * Click handler that only makes the browser activity's toolbar visible. It never hides the
 * toolbar, so further clicks change nothing.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class ShowToolbarListener implements View.OnClickListener {

	final BrowserActivity activity;

	public ShowToolbarListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserActivity.setToolbarVisible(activity, true);
	}

}
