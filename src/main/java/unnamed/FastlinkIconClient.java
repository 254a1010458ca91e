/*
 * Saves a fast link once the page's favicon arrives: when the WebView reports an icon, the owner's
 * activity stores it with the page title, the page url and an id made of "fastlink" plus the id
 * value held by the owning listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyralio.icode.activities.FastlinkActivity;

class FastlinkIconClient extends WebChromeClient {
	final FastlinkSaveClickListener owner;

	final String pageTitle;

	final String pageUrl;

	FastlinkIconClient(FastlinkSaveClickListener owner,
			String pageTitle, String pageUrl) {
		this.owner = owner;
		this.pageTitle = pageTitle;
		this.pageUrl = pageUrl;
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		FastlinkActivity.invokeSaveFastlink(this.owner.activity, new String[] {
				"fastlink" + this.owner.values.getAsString("id"), this.pageTitle,
				this.pageUrl }, icon);
		super.onReceivedIcon(view, icon);
	}

}
