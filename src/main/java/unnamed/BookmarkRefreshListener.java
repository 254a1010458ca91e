/*
 * Dialog button handler that ignores which button was pressed: it dismisses the dialog and then
 * reloads the bookmarks list of the activity it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkRefreshListener implements DialogInterface.OnClickListener {
	final BookmarksListActivity activity;
	
	public BookmarkRefreshListener(BookmarksListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BookmarksListActivity.refreshList(activity);
	}
}
