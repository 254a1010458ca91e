package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.BookmarksListActivity;

public class BookmarkDeleteListener implements DialogInterface.OnClickListener {
	final BookmarksListActivity activity;
	
	public BookmarkDeleteListener(BookmarksListActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The chosen item index goes to onDeleteChoice before the dialog closes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
        BookmarksListActivity.onDeleteChoice(activity, which);
        dialog.dismiss();
	}
}
