/*
 * Button on the login screen that looks up LoginActivity's EffCode URL for this activity and
 * passes it to the browser.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.LoginActivity;

public class LoginEffCodeClickListener implements View.OnClickListener {

    /**
     * Used both as the launch context and to look up the URL.
     */
    final LoginActivity activity;

    /**
     * 构造函数
     * @param activity 登陆活动
     */
    public LoginEffCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 当按钮被按下后执行的方法
     * @param view 被按下的控件
     */
    @Override
    public void onClick(View view) {
        // This click only opens the code URL through BrowserLauncher; no login request is sent
        // here.
        BrowserLauncher.openUrlInBrowser(activity, LoginActivity.getEffCodeUrl(activity));

    }
}
