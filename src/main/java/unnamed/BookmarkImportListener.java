/*
 * Dialog click handler that passes the chosen item to BookmarksListActivity.importBookmarks and
 * then dismisses the dialog. The values array given at construction supplies the argument for
 * every index above 0.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkImportListener implements DialogInterface.OnClickListener{
	final BookmarksListActivity activity;
	final String[] values;
	
	public BookmarkImportListener(BookmarksListActivity activity, String[] values) {
		this.activity = activity;
		this.values = values;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 means no selection and passes null. Other indices read values, so values must
		// line up with the dialog items.
		if (which == 0) {
			BookmarksListActivity.importBookmarks(activity, null);
		} else {
			BookmarksListActivity.importBookmarks(activity, values[which]);
		}
		dialog.dismiss();
	}
}
