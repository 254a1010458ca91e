package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkFolderListener implements DialogInterface.OnClickListener {
	final BookmarksListActivity activity;
	final String[] values;
	
	public BookmarkFolderListener(BookmarksListActivity activity, String[] values) {
		this.activity = activity;
		this.values = values;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Item 0 passes null as the folder. Other indices read values, which must line up with the
		// dialog items.
		if (which == 0) {
			BookmarksListActivity.applyFolder(activity, null);
		} else {
			BookmarksListActivity.applyFolder(activity, values[which]);
		}
		dialog.dismiss();
	}
}
