/*
 * Handles the confirm button of the ad-blocker whitelist dialog by closing the dialog and then
 * having the activity reload its whitelist.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.AdBlockerWhiteListActivity;

/**
 * 白名单确认监听事件
 */
public class AdBlockerConfirmListener implements DialogInterface.OnClickListener {

    final AdBlockerWhiteListActivity activity;

    public AdBlockerConfirmListener(AdBlockerWhiteListActivity activity) {
        this.activity = activity;
    }

    /**
     * The button index is ignored, so any button wired to this listener both closes the dialog and
     * refreshes the list.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 关闭对话框
        dialogInterface.dismiss();
        // 刷新广告屏蔽列表
        AdBlockerWhiteListActivity.refreshList(activity);
    }
}
