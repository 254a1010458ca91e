package unnamed;

import android.view.View;

import com.cyralio.icode.activities.LoginActivity;

public class SupportClickListener implements android.view.View.OnClickListener {

    /**
     * Activity主活动
     */
    final LoginActivity activity;

    /**
     * 给予支持的触发点击事件监视器的构造函数
     * @param activity 登陆活动
     */
    public SupportClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // The URL is rebuilt from the activity on every click and opened through BrowserLauncher.
        BrowserLauncher.openUrlInBrowser(activity, AppUtils.buildQueryUrl(activity));
    }

}
