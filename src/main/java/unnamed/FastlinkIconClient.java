package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyralio.icode.activities.FastlinkActivity;

/**
 * Saves the fast link only when the page delivers its icon. The key is "fastlink" plus the owner's
 * id, e.g. id 3 gives "fastlink3".
 */
class FastlinkIconClient extends WebChromeClient {
	final FastlinkSaveClickListener owner;

	final String pageUrl;

	final String pageTitle;

	FastlinkIconClient(FastlinkSaveClickListener paramFastlinkSaveClickListener,
			String pageUrl, String pageTitle) {
		this.owner = paramFastlinkSaveClickListener;
		this.pageUrl = pageUrl;
		this.pageTitle = pageTitle;
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		FastlinkActivity.invokeSaveFastlink(this.owner.activity, new String[] {
				"fastlink" + this.owner.values.getAsString("id"), this.pageUrl,
				this.pageTitle }, icon);
		// The superclass runs after the save.
		super.onReceivedIcon(view, icon);
	}

}
