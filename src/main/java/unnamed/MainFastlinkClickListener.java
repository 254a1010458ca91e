/*
 * Opens the Fastlink screen from Main through AppUtils.startFastlinkPlain, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

/**
 * 右侧箭头：快链页
 */
public class MainFastlinkClickListener implements View.OnClickListener {
    final Main activity;

    public MainFastlinkClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startFastlinkPlain(activity);
    }
}
