/*
 * Handles the option chosen in the fastlink menu. The choice arrives as an index in the message's
 * "token" entry. Index 0 fills the fourth fastlink slot with the stored title and URL. It loads
 * the page in that slot's web view, saves the link in preferences and refreshes the screen. Index
 * 1 deletes the bookmark with the stored id and refreshes the list. Other indexes do nothing.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cyralio.browser.ui.components.MyWebView;
import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkAddCallback implements Handler.Callback {

	final FastlinkActivity activity;

	final long index;

	final String title;

	final String url;

	public FastlinkAddCallback(FastlinkActivity activity, String title,
			String url, long index) {

		this.activity = activity;
		this.title = title;
		this.url = url;
		this.index = index;
	}

	public boolean handleMessage(Message msg) {

		// Bundle.getInt returns 0 when the key is absent, so a message without "token" is treated
		// as the add option.
		if (msg.getData().getInt("token") == 0) {

			boolean success = false;
			String[] fastlinkData = FastlinkActivity
					.getFastlinkData(activity);

			// Only slot index 3, the fourth, is checked. If it already holds data, nothing is
			// loaded or saved and the failure toast is shown.
			if (activity.isBlank(fastlinkData[3])) {

				MyWebView webView = (MyWebView) FastlinkActivity.getWebViews(
						activity).get(3);
				webView.setWebViewClient(FastlinkActivity
						.getWebViewClient(activity));
				webView.setWebChromeClient(new FastlinkChromeClient(this));

				Log.d("URL", url);
				// A blank URL skips loading but still saves the link and shows the progress
				// indicator.
				if (!activity.isBlank(url)) {

					String webLinkUrl = "";
					if (UrlUtils.isUrlLike(url)) {

						webLinkUrl = UrlUtils.addHttpPrefix(url);
					} else {

						webLinkUrl = UrlUtils.buildSearchUrl(activity, url);
					}
					webView.loadUrl(webLinkUrl);
				}

				ImageView favicon = (ImageView) FastlinkActivity
						.getRootView(activity)
						.findViewById(FastlinkActivity.getImageIds(activity)[3]);
				ProgressBar progressImage = (ProgressBar) FastlinkActivity
						.getRootView(activity).findViewById(
								FastlinkActivity.getProgressIds(activity)[3]);
				// The favicon is hidden and the spinner shown as soon as loading starts. The
				// chrome client created above receives the page callbacks.
				favicon.setVisibility(View.INVISIBLE);
				progressImage.setVisibility(View.VISIBLE);

				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(activity);
				SharedPreferences.Editor editor = prefs.edit();
				// Saved as title and URL joined by one semicolon under the key for slot 3.
				editor.putString("fastlink3", title + ";" + url);
				editor.commit();

				FastlinkActivity.triggerRefresh(activity);

				success = true;
			}

			if (success) {
				Toast.makeText(activity, "添加快链成功", Toast.LENGTH_SHORT).show();
			} else if (!success) {
				Toast.makeText(activity, "只有第4个可以添加或已添加",
						Toast.LENGTH_SHORT).show();
			}
		} else if (msg.getData().getInt("token") == 1) {

			BookmarkDatabase database = new BookmarkDatabase(activity);
			database.open();
			// Deletes by the index given at construction. The database is opened and closed around
			// this single call.
			database.deleteItem(index);
			database.close();
			FastlinkActivity.triggerRefresh(activity);

			FastlinkActivity.getExpandableList(activity)
					.invalidateViews();
		}
		// false tells the caller the message was not consumed.
		return false;
	}

}
