/*
 * Web view callbacks that keep a MyWebView's loading state in step with page loads and pass each
 * page start and finish on to BrowserActivity's static hooks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyralio.browser.ui.activities.BrowserActivity;
import com.cyralio.browser.ui.components.MyWebView;

/**
 * The browser's WebViewClient: marks the web view as loading while a page loads, and tells the
 * activity when a page starts and finishes.
 */
public class BrowserWebViewClient extends WebViewClient {

	final BrowserActivity activity;

	public BrowserWebViewClient(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		((MyWebView) view).startLoading();
		// The loading flag is already set when the activity is told that the page started.
		BrowserActivity.onPageStarted(activity, url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		((MyWebView) view).finishLoading();
		// finishLoading has already run when the activity is told. The cast requires that this
		// client is set only on MyWebView instances.
		BrowserActivity.onPageFinished(activity, (MyWebView) view, url);
		super.onPageFinished(view, url);
	}
}
