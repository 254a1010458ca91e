/*
 * Fastlink button of the login screen. It stores the login activity and passes it on each click,
 * so the Fastlink screen is launched from that activity; unlike LoginMainListener it calls
 * startFastlink, not a Plain variant.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.LoginActivity;

public class LoginFastlinkListener implements android.view.View.OnClickListener {

    /**
     * Activity 主活动
     */
    final LoginActivity activity;

    /**
     * 导航快链事件监视器构造函数
     *
     * @param activity 登陆主活动
     */
    public LoginFastlinkListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Fastlink is opened by AppUtils.startFastlink. The login screen is not finished, and
        // the listener keeps no state.
        AppUtils.startFastlink(activity);
    }

}
