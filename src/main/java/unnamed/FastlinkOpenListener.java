/*
 * Click handler for the right-hand promotion button: it opens the URL in the browser only when
 * BarcodeHelper accepts it as URL-like, and otherwise the tap does nothing.
 */
package unnamed;

import android.view.View;

class FastlinkOpenListener implements View.OnClickListener {
    final String url;
    final FastlinkExpandableAdapter adapter;
    
    FastlinkOpenListener(FastlinkExpandableAdapter adapter, String url) {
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
