/*
 * WebChromeClient that saves a fast link once the page's icon arrives. It packs a type tag and the
 * callback's title and URL into an array, then hands the array and the icon to FastlinkActivity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyralio.icode.activities.FastlinkActivity;

class FastlinkChromeClient extends WebChromeClient {
    final FastlinkAddCallback fastlink;
    
    FastlinkChromeClient(FastlinkAddCallback callback) {
        fastlink = callback;
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap icon) {
        String[] parameters = {"fastlink3", fastlink.title, fastlink.url};
        FastlinkActivity.invokeSaveFastlink(fastlink.activity, parameters, icon);
        super.onReceivedIcon(webView, icon);
    }
}
