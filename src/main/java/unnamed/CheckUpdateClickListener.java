package unnamed;

import android.view.View;

import com.cyralio.icode.activities.LoginActivity;

public class CheckUpdateClickListener implements View.OnClickListener {

    /**
     * Activity主面板活动
     */
    final LoginActivity activity;

    /**
     * 构造函数
     * @param activity 登陆活动
     */
    public CheckUpdateClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The one-argument constructor clears silent, so failures from this check are shown as
        // toasts.
        new UpdateCheckTask(activity).execute((Object[])null);
    }

}
