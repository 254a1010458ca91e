/*
 * Forwards a click to openRecordList on the Main activity given at construction, which the
 * listener holds for as long as it lives.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

/**
 * Opens the scan record list; the clicked view is ignored.
 */
public class MainRecordListClickListener    implements View.OnClickListener{
    final Main activity;

    public MainRecordListClickListener(Main activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // 扫描记录
        activity.openRecordList();
    }
}
