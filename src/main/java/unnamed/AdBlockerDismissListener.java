/*
 * Handles the cancel button of the ad-blocker whitelist dialog by closing the dialog. Unlike the
 * confirm listener, it leaves the list as it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.AdBlockerWhiteListActivity;

/**
 * 白名单取消监听事件
 */

public class AdBlockerDismissListener implements DialogInterface.OnClickListener {

    final AdBlockerWhiteListActivity activity;

    public AdBlockerDismissListener(AdBlockerWhiteListActivity activity) {
        this.activity = activity;
    }

    /**
     * The button index is ignored; every press only dismisses.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 关闭对话框
        dialogInterface.dismiss();
    }
}
