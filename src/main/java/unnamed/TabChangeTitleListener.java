/*
 * Sets the list activity's title to match the selected tab: "tab1" and "tab2" get fixed text, and
 * any other tab id gets the shuqian string resource.
 */
package unnamed;

import android.widget.TabHost;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.ICodeRecordListActivity;

public class TabChangeTitleListener implements TabHost.OnTabChangeListener {

    final ICodeRecordListActivity activity;

    public TabChangeTitleListener(ICodeRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabID) {
        if (tabID.equals("tab1")) {
            activity.setTitle("i码收藏");
        } else if (tabID.equals("tab2")) {
            activity.setTitle("历史记录");
        } else {
            // Every id other than the two literals lands here, including ones that differ only by
            // case.
            activity.setTitle(R.string.shuqian);
        }
    }

}
