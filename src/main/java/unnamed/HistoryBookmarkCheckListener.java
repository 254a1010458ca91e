/*
 * Keeps a history row's bookmark checkbox in step with the bookmarks. Checking it opens a rename
 * dialog seeded with the row's name, URL, history id and last visit time. Unchecking it looks up
 * the bookmark tied to the history id, removes it, and reloads the bookmark list.
 */
package unnamed;

import android.content.ContentValues;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyralio.icode.activities.ICodeRecordListActivity;
import com.cyralio.icode.model.History;

class HistoryBookmarkCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HistoryListAdapter outer;
	final String name;
	final String url;
	final String historyId;
	final History history;
	final CheckBox bookmarkButton;

	HistoryBookmarkCheckListener(final HistoryListAdapter outer, String name, String url, String historyId, History history, CheckBox bookmarkButton) {
		this.outer = outer;
		this.name = name;
		this.url = url;
		this.historyId = historyId;
		this.history = history;
		this.bookmarkButton = bookmarkButton;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			ContentValues values = new ContentValues();
			values.put("id", "add");//标记为添加的常用
			values.put("name", name);
			values.put("url", url);
			values.put("history_id", historyId);
			// Stored as milliseconds since the epoch, from Date.getTime().
			values.put("lastdate", history.getLastBrowseDate().getTime());
			ICodeRecordListActivity.openRenameDialog(outer.activity,values,bookmarkButton);
		} else {
			try {
				// A historyId that is not numeric skips the removal silently, but the reload below
				// still runs.
				int historyIdInt = Integer.parseInt(historyId);
				int bookmarkId = outer.activity.getBookmarkId(historyIdInt);
				ICodeRecordListActivity.removeBookmark(outer.activity, bookmarkId);
			} catch (NumberFormatException e) {
			}
			// Runs whether or not a removal happened, so the list is refreshed after every
			// uncheck.
			ICodeRecordListActivity.reloadBookmarks(outer.activity);
		}
	}

	
}
