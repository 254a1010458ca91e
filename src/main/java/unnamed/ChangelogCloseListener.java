/*
 * Closes the changelog screen: a click on the attached view finishes the ChangelogActivity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.ChangelogActivity;

public class ChangelogCloseListener implements View.OnClickListener {
	final ChangelogActivity activity;

	public ChangelogCloseListener(ChangelogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
