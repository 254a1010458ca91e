/*
 * Feeds an expandable list of browsing history from the activity's history groups. Each group is a
 * list of History entries, and each group header shows a day label with its entry count. Child
 * rows show the entry's name and last browse time and open options on a click. Each row also
 * carries a bookmark checkbox whose state comes from the activity and whose changes go to
 * HistoryBookmarkCheckListener. Counts and children are read from the activity on every call, so
 * the adapter keeps no copy of the data.
 */
package unnamed;

import com.cyralio.icode.R;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyralio.icode.activities.ICodeRecordListActivity;
import com.cyralio.icode.model.History;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryListAdapter extends BaseExpandableListAdapter {

	final ICodeRecordListActivity activity;

	private HistoryListAdapter(ICodeRecordListActivity activity) {
		this.activity = activity;
	}

	public HistoryListAdapter(ICodeRecordListActivity activity,
			TabChangeTitleListener changeTitleListener) {
		this(activity);
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View childView = createChildLayout();
		final CheckBox bookmarkButton = (CheckBox) childView
				.findViewById(R.id.bookmark_button_i);
		childView.setOnClickListener(new RecordOptionsClickListener(this,
				childView, groupPosition, childPosition));
		final History history = (History) getChild(groupPosition, childPosition);

		final String name = history.getName();
		TextView titleView = (TextView) childView.findViewById(R.id.title);
		titleView.setText(name);

		TextView addressView = (TextView) childView.findViewById(R.id.address);
		final String url = history.getUrl();

		// A null last-browse date makes format throw NullPointerException, which is caught so the
		// row shows an empty time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String lastDate = "";
		try {
			lastDate = format.format(history.getLastBrowseDate());
		} catch (NullPointerException nex) {
		}
		addressView.setText(lastDate);

		final String historyIdStr = ((History) getChild(groupPosition,
				childPosition)).getId();
		// A non-numeric id stays -1 and is passed to getBookmarkId unchanged.
		int historyIdInt = -1;
		try {
			historyIdInt = Integer.parseInt(historyIdStr);
		} catch (NumberFormatException e) {

		}

		// A non-negative bookmark id from the activity means the entry is already bookmarked.
		if (activity.getBookmarkId(historyIdInt) >= 0) {
			bookmarkButton.setChecked(true);
		} else {
			bookmarkButton.setChecked(false);
		}
		// The listener is attached after setChecked, so setting the initial state does not fire
		// it.
		bookmarkButton
				.setOnCheckedChangeListener(new HistoryBookmarkCheckListener(
						this, name, url, historyIdStr, history, bookmarkButton));
		return childView;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public int getGroupCount() {
		return ICodeRecordListActivity.getHistoryGroups(activity).size();
	}

	public int getChildrenCount(int groupPosition) {
		// Each element of the history groups is cast to a List, and getChild indexes into that
		// same list.
		return ((List<?>) ICodeRecordListActivity.getHistoryGroups(activity).get(groupPosition))
				.size();
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((List<?>) ICodeRecordListActivity.getHistoryGroups(activity).get(groupPosition))
				.get(childPosition);
	}

	public Object getGroup(int groupPosition) {
		String result;
		// The group index picks the label: 0 is today, 1 is yesterday and 4 uses record_pass. Any
		// other index passes itself as the day count, so group 2 with 3 entries formats
		// record_parent_days with 2 and 3.
		switch (groupPosition) {
		case 0:
			result = String.format(activity.getResources().getString(
					R.string.record_parent_today), getChildrenCount(groupPosition));
			break;
		case 1:
			result = String.format(activity.getResources().getString(
					R.string.record_parent_yesterday), getChildrenCount(groupPosition));
			break;
		case 4:
			result = String.format(activity.getResources().getString(
					R.string.record_pass), getChildrenCount(groupPosition));
			break;
		default:
			result = String.format(activity.getResources().getString(
					R.string.record_parent_days, groupPosition,
					getChildrenCount(groupPosition)));
		}
		return result;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextView title = createGroupView();
		title.setText(getGroup(groupPosition).toString());
		return title;
	}

	/**
	 * Headers are built in code, 45 dp tall with a 35 dp left indent scaled by density; at density
	 * 2.0 that is 90 and 70 pixels, and the casts truncate fractions.
	 */
	private TextView createGroupView() {
		Resources res = activity.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				LayoutParams.FILL_PARENT, (int) (45 * dm.density));
		TextView title = new TextView(activity);
		title.setLayoutParams(layoutParams);
		title.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT );
		title.setPadding((int) (35 * dm.density), 0, 0, 0);
		return title;
	}

	private View createChildLayout() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated with a null parent, so layout params from the XML root are not applied.
		return inflater.inflate(R.layout.i_record_item, null);
	}
}
