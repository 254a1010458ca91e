package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

/**
 * 左侧箭头：登录页，已登录时为通讯录管家
 */
public class ImageButtonClickListener implements View.OnClickListener {
    final Main activity;

    public ImageButtonClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startLoginOrSteward(activity);
    }
}
