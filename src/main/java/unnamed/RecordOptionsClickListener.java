/*
 * Opens a history row's options menu when the row's options control is tapped. It passes the row's
 * group and child positions, a fixed list of three option labels and the row's bookmark checkbox
 * to ICodeRecordListActivity.openHistoryMenu.
 */
package unnamed;

import com.cyralio.icode.R;

import android.view.View;
import android.widget.CheckBox;

import com.cyralio.icode.activities.ICodeRecordListActivity;

class RecordOptionsClickListener implements View.OnClickListener {
	final HistoryListAdapter outer;
	/**
	 * The whole row view is kept so the bookmark checkbox can be found inside it on click.
	 */
	final View view;
	final int groupPosition;
	final int childPosition;

	RecordOptionsClickListener(HistoryListAdapter historyListAdapter, View rowView, int groupPosition, int childPosition) {
		this.outer=historyListAdapter;
		view = rowView;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		// The checkbox is looked up on each click rather than cached.
		CheckBox btnBookmark = (CheckBox) view.findViewById(R.id.bookmark_button_i);
		String[] options = new String[]{"打开","删除","全部删除"};
		ICodeRecordListActivity.
				openHistoryMenu(outer.activity, groupPosition, childPosition, options, btnBookmark);
	}
}
