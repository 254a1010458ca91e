/*
 * Bookmark button of the Fastlink screen; the picked entry goes back to the activity's result
 * callback, not to this listener, which keeps only the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.browser.ui.activities.BookmarksHistoryActivity;
import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkBookmarkClickListener implements View.OnClickListener {

	FastlinkActivity activity;
	
	public FastlinkBookmarkClickListener(FastlinkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Like the Bookmarks menu item: request 0, so a picked bookmark opens in the browser.
		activity.startActivityForResult(new Intent(activity, BookmarksHistoryActivity.class), 0);
	}
}
