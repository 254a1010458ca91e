package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.ChangelogActivity;

/**
 * Click handler that finishes the changelog activity, whatever view was clicked.
 */
public class ChangelogCloseListener implements View.OnClickListener {
	final ChangelogActivity activity;

	public ChangelogCloseListener(ChangelogActivity paramChangelogActivity) {
		this.activity = paramChangelogActivity;
	}

	@Override
	public void onClick(View paramView) {
		this.activity.finish();
	}
}
