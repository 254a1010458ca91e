package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

/**
 * 底部栏第四项：关于
 */
public class LinkClickListenerFour implements View.OnClickListener {
    final Main activity;

    public LinkClickListenerFour(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAbout();
    }
}
