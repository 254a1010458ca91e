/*
 * Handler that, on any message, dismisses the history screen's progress dialog and then redisplays
 * the history list. It works on the activity held by the history-clearing thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.browser.ui.activities.HistoryListActivity;

class HistoryDismissHandler extends Handler {
    /**
     * HistoryClearThread类
     */
    final HistoryClearThread thread;

    /**
     * 构造函数
     * @param thread HistoryClearThread类
     */
    HistoryDismissHandler(HistoryClearThread thread) {
        this.thread = thread;
    }

    /**
     * 关闭进度对话框并显示历史记录
     * @param msg 收到的消息
     */
    @Override
    public void handleMessage(Message msg) {
        HistoryListActivity.getProgressDialog(thread.activity).dismiss();
        HistoryListActivity.showHistory(thread.activity);
    }
}
