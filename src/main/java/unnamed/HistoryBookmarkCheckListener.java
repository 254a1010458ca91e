package unnamed;

import android.content.ContentValues;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyralio.icode.activities.ICodeRecordListActivity;
import com.cyralio.icode.model.History;

class HistoryBookmarkCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HistoryListAdapter outer;
	final String name_do;
	final String url_do;
	final String history_id_do;
	final History record_do;
	final CheckBox btnBookmark_do;

	HistoryBookmarkCheckListener(final HistoryListAdapter outer, String name_do, String url_do, String history_id_do, History record_do, CheckBox btnBookmark_do) {
		this.outer = outer;
		this.name_do = name_do;
		this.url_do = url_do;
		this.history_id_do = history_id_do;
		this.record_do = record_do;
		this.btnBookmark_do = btnBookmark_do;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking adds a record built from this row's name, url and history id, with the last
		// browse time in epoch milliseconds.
		if (isChecked) {
			ContentValues values = new ContentValues();
			values.put("id", "add");//标记为添加的常用
			values.put("name", name_do);
			values.put("url", url_do);
			values.put("history_id", history_id_do);
			values.put("lastdate", record_do.getLastBrowseDate().getTime());
			ICodeRecordListActivity.openRenameDialog(outer.activity,values,btnBookmark_do);
		} else {
			// Unchecking needs a numeric history id. If it does not parse, nothing is removed, but
			// the list is still refreshed.
			try {
				int bookmarkIdBL = Integer.parseInt(history_id_do);
				int dlbId = outer.activity.getBookmarkId(bookmarkIdBL);
				ICodeRecordListActivity.removeBookmark(outer.activity, dlbId);
			} catch (NumberFormatException e) {
			}
			ICodeRecordListActivity.reloadBookmarks(outer.activity);
		}
	}

	
}
