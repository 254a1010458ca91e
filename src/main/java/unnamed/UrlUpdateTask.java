/*
 * Tells the browser's url listener, if one is set, that the url changed, passing the stored url
 * and the current WebView's url.
 */
package unnamed;

import com.cyralio.browser.ui.activities.BrowserActivity;

class UrlUpdateTask implements Runnable {
	final BrowserWebViewClient owner;
	final String url;

	UrlUpdateTask(BrowserWebViewClient owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		if (BrowserActivity.getUrlListener(this.owner.activity) != null) {
			BrowserActivity.getUrlListener(this.owner.activity).onUrlChanged(url,
					BrowserActivity.getCurrentWebView(this.owner.activity).getUrl());
		}

	}
}
