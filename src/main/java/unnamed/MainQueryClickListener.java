/*
 * The query URL is built by AppUtils.buildQueryUrl from Main at click time and then handed to
 * BrowserLauncher.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

/**
 * 底部栏第三项：与其他页面相同，在浏览器中打开查询页
 */
public class MainQueryClickListener implements View.OnClickListener {
    final Main activity;

    public MainQueryClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BrowserLauncher.openUrlInBrowser(activity, AppUtils.buildQueryUrl(activity));
    }
}
