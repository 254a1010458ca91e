/*
 * Click listener that hands the back step to BrowserActivity.goBack for the activity captured at
 * construction.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class GoBackClickListener implements View.OnClickListener {
	final BrowserActivity activity;

	public GoBackClickListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		BrowserActivity.goBack(activity);
	}

}
