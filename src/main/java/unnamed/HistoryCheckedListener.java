/*
 * A checkbox listener for one history row that copies its checked state into the checked-history
 * set kept by HistoryListActivity, using the owning adapter's activity as context. Checking adds
 * the row's url, title and id; unchecking removes the entry found by that id.
 */
package unnamed;

import android.widget.CompoundButton;

import com.cyralio.browser.ui.activities.HistoryListActivity;

class HistoryCheckedListener implements CompoundButton.OnCheckedChangeListener {

    HistoryCheckedListener(HistoryExpandableAdapter adapter, String url, String title, long id) {
        this.historyId = id;
        this.url = url;
        this.title = title;
        this.owner = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean is_checked) {
        if (is_checked) {
            HistoryListActivity.addCheckedHistory(owner.activity, url, title, historyId);
        } else {
            HistoryListActivity.removeCheckedHistory(owner.activity,
                    HistoryListActivity.getCheckedHistory(owner.activity).findById(historyId));

        }
    }

    final HistoryExpandableAdapter owner;
    final String url;
    final String title;
    final long historyId;
    
}
