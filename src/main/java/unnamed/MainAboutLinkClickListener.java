/*
 * Calls Main.openAbout just as MainAboutClickListener does, but serves the bottom bar item.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

/**
 * 底部栏第四项：关于
 */
public class MainAboutLinkClickListener implements View.OnClickListener {
    final Main activity;

    public MainAboutLinkClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAbout();
    }
}
