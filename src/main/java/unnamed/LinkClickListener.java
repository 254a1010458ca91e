package unnamed;

import android.view.View;

import com.cyralio.icode.activities.Main;

/**
 * Opens the URL in a browser if it looks like one
 *
 */
public class LinkClickListener implements View.OnClickListener {
    final Main activity;
    final String url;

    public LinkClickListener(Main activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Clicking a value that BarcodeHelper does not accept as a URL does nothing.
        if (BarcodeHelper.looksLikeUrl(url)) {
            BrowserLauncher.openUrlInBrowser(activity, url);
        }
    }
}
