/*
 * Acts on the option chosen in a history entry's context menu. It reads the option from the
 * "token" extra and finds the entry by group and child index in the activity's grouped history. It
 * then opens the entry, deletes it, clears all history, or opens a rename dialog with the entry's
 * details and the passed checkbox.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.CheckBox;

import com.cyralio.icode.activities.ICodeRecordListActivity;
import com.cyralio.icode.model.History;

import java.util.Date;
import java.util.List;

public class HistoryMenuHandler implements Handler.Callback {

    final ICodeRecordListActivity activity;
    final int groupIndex;
    final int childIndex;
    final CheckBox checkBox;

    public HistoryMenuHandler(ICodeRecordListActivity activity, int groupIndex, int childIndex, final CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public boolean handleMessage(Message message) {
        int select = message.getData().getInt("token");
        Log.d("select=", select + "");
        // Two-level lookup: groupIndex selects a list within the history groups, and childIndex
        // selects the entry in that list. The raw List cast treats its elements as History.
        History history = (History) ((List) ICodeRecordListActivity.getHistoryGroups(activity).get(groupIndex)).get(childIndex);
        String historyID = history.getId();
        String name = history.getName();
        String url = history.getUrl();
        // A missing last-browse date stays null rather than 0, so the "lastdate" value put below
        // is null.
        Long lastDate = history.getLastBrowseDate() == null ? null : history.getLastBrowseDate().getTime();
        if (select == 0) {
            // Opening records a new history row stamped with the current time, but only for
            // entries with a non-empty name.
            if (!name.equals("")) {
                // 保存浏览历史记录
                BrowseHistory.saveHistory(activity, name, url, new Date().getTime() + "");
            }
            // Same store-or-browser split as for bookmarks: only the browser path finishes the
            // activity.
            int marketType = BarcodeHelper.marketUrlType(url);
            if (marketType >= 0) {
                BarcodeHelper.openStoreForUrl(activity, url, marketType);
            } else {
                BrowserLauncher.openUrlInBrowser(activity, url);
                activity.finish();
            }
        } else if (select == 1) {
            ICodeRecordListActivity.removeItem(activity, historyID);
        } else if (select == 2) {
            ICodeRecordListActivity.clearAllHistory(activity);
        } else if (select == 3) {
            ContentValues values = new ContentValues();
            // The id is the literal "add" rather than the entry's own id, and the name, URL and
            // last date go along with it.
            values.put("id", "add");
            values.put("name", name);
            values.put("url", url);
            values.put("lastdate", lastDate);
            ICodeRecordListActivity.openRenameDialog(activity, values, checkBox);
        }
        return false;
    }

}
