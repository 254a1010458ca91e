/*
 * Opens the context menu for a tapped bookmark row, passing the row position and the three option
 * labels.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyralio.icode.activities.ICodeRecordListActivity;

public class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final ICodeRecordListActivity activity;

    public RecordItemClickListener(ICodeRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The label order matches the 0/1/2 token branches in BookmarkMenuHandler: open, delete,
        // rename.
        String[] menuItems = { "打开", "删除", "重命名" };
        ICodeRecordListActivity.openBookmarkMenu(activity, position, menuItems);
    }

}
