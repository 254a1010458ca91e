/*
 * Closes the About screen: any click on the attached view finishes the AboutActivity it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.AboutActivity;

public class AboutCloseListener implements View.OnClickListener {
	final AboutActivity activity;

	public AboutCloseListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
