/*
 * Click handler for the left-hand promotion button: it opens the URL through BrowserLauncher only
 * if BarcodeHelper judges it URL-like, and otherwise ignores the tap.
 */
package unnamed;

import android.view.View;

class FastlinkUrlClickListener implements View.OnClickListener {
    final String url;
    final FastlinkExpandableAdapter adapter;

    FastlinkUrlClickListener(FastlinkExpandableAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }
    
    @Override
    public void onClick(View v) {
        if (BarcodeHelper.looksLikeUrl(url)) {
        	BrowserLauncher.openUrlInBrowser(adapter.activity, url);
        }
    }
}
