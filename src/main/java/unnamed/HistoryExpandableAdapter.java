/*
 * Feeds the browsing history list. Groups and children come from the list of lists that
 * HistoryListActivity.getHistoryGroups returns for the activity, and each child is a HistoryItem.
 * Each child row shows a title and a url, plus a check box that is ticked when the item's id is in
 * the activity's history store; changes to the box go to a HistoryCheckedListener. Group and child
 * views are built fresh on every call, and convertView is not reused.
 */
package unnamed;

import com.cyralio.icode.R;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyralio.browser.ui.activities.HistoryListActivity;

import java.util.List;

/**
 *  浏览历史List的显示ExpandableAdapter；
 *
 */
public class HistoryExpandableAdapter extends BaseExpandableListAdapter {

	final HistoryListActivity activity;

	private HistoryExpandableAdapter(HistoryListActivity activity) {
		this.activity = activity;
	}

	public HistoryExpandableAdapter(HistoryListActivity activity,
			HistoryClearDialogListener histroyClearDialogListener) {
		this(activity);
	}

	private TextView createGroupView() {
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				(int) (45 * activity.getResources().getDisplayMetrics().density));
		TextView textView = new TextView(activity);
		textView.setLayoutParams(lp);
		// Center the text vertically
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Set the text starting position
		textView.setPadding((int) (35 * activity.getResources()
				.getDisplayMetrics().density), 0, 0, 0);
		return textView;
	}

	private View inflateChildView() {
		LayoutInflater inflater = HistoryListActivity
				.getInflater(this.activity);
		return inflater.inflate(
				R.layout.later_page_list_item, null, false);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List<?>) HistoryListActivity.getHistoryGroups(this.activity)
				.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, so an id names a row only while the groups keep their current order.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View layout = inflateChildView();
		String title = ((HistoryItem) getChild(groupPosition, childPosition))
				.getTitle();
		TextView titleTextView = (TextView) layout
				.findViewById(R.id.record_browselist_title);
		titleTextView.setText(title);
		TextView urlTextView = (TextView) layout
				.findViewById(R.id.record_browselist_url);
		final String url = ((HistoryItem) getChild(groupPosition, childPosition))
				.getUrl();
		urlTextView.setText(url);

		CheckBox checkBox = (CheckBox) layout
				.findViewById(R.id.record_list_checkbox);
		final long id = ((HistoryItem) getChild(groupPosition, childPosition))
				.getId();
		// The box state is looked up by id in the store, so it comes out right when a row is
		// rebuilt while scrolling.
		if (HistoryListActivity.getHistoryStore(this.activity).indexOf(id) >= 0) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		// The listener is attached after setChecked, so setting the initial state does not fire
		// it.
		checkBox.setOnCheckedChangeListener(new HistoryCheckedListener(this,
				url, title, id));
		return layout;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List<?>) HistoryListActivity.getHistoryGroups(this.activity)
				.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		String string = null;
		Resources resources = this.activity.getResources();
		// Group 0 uses recent_group, 1 uses week_group and 4 uses before_group, each formatted
		// with the child count; any other position uses day_group with the position and the count,
		// so group 2 with 5 children passes 2 and 5.
		switch (groupPosition) {
		case 0:
			string = String.format(resources.getString(R.string.recent_group),
					getChildrenCount(groupPosition));
			break;
		case 1:
			string = String.format(resources.getString(R.string.week_group),
					getChildrenCount(groupPosition));
			break;
		case 4:
			string = String.format(resources.getString(R.string.before_group),
					getChildrenCount(groupPosition));
			break;
		default:
			string = String.format(
					resources.getString(R.string.day_group, new Object[] {
							Integer.valueOf(groupPosition),
							Integer.valueOf(getChildrenCount(groupPosition))}));
			break;
		}
		return string;
	}

	@Override
	public int getGroupCount() {
		// The group count is the size of the outer list, while getChildrenCount reads the size of
		// each inner list.
		return HistoryListActivity.getHistoryGroups(this.activity).size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextView textView = createGroupView();
		textView.setText(getGroup(groupPosition).toString());

		return textView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
