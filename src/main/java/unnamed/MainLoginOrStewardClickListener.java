/*
 * Left-arrow listener that holds only Main and leaves the login-or-steward decision to
 * AppUtils.startLoginOrSteward.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

/**
 * 左侧箭头：登录页，已登录时为通讯录管家
 */
public class MainLoginOrStewardClickListener implements View.OnClickListener {
    final Main activity;

    public MainLoginOrStewardClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startLoginOrSteward(activity);
    }
}
