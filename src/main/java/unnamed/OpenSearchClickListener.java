/*
 * Click listener that hands search opening to BrowserActivity.openSearch for the activity captured
 * at construction.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class OpenSearchClickListener implements View.OnClickListener {
	final BrowserActivity activity;

	public OpenSearchClickListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		BrowserActivity.openSearch(activity);
	}

}
