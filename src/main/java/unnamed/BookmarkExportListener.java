/*
 * Dialog click handler that forwards the chosen item to BookmarksListActivity.exportBookmarks and
 * then dismisses the dialog. The activity and the values array are fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkExportListener implements DialogInterface.OnClickListener {
	final BookmarksListActivity activity;
	final String[] values;
	
	public BookmarkExportListener(BookmarksListActivity activity, String[] values) {
		this.activity = activity;
		this.values = values;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 passes null as the folder. Other indices read values, which must line up with the
		// dialog items.
		if (which == 0) {
			BookmarksListActivity.exportBookmarks(activity, null);
		} else {
			BookmarksListActivity.exportBookmarks(activity, values[which]);
		}
		dialog.dismiss();
	}
}
