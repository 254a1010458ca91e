/*
 * Dialog click handler for the context menu of a bookmark item, wired to
 * BookmarksListActivity.onItemMenuChoice.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkItemMenuListener implements DialogInterface.OnClickListener {
	final BookmarksListActivity activity;
	
	public BookmarkItemMenuListener(BookmarksListActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The chosen item index goes to onItemMenuChoice before the dialog closes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
        BookmarksListActivity.onItemMenuChoice(activity, which);
        dialog.dismiss();
	}
}
