/*
 * Click handler that stops the current page while it loads; otherwise it navigates to the typed
 * address, or reloads the current URL when the field is blank.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class LoadUrlClickListener implements View.OnClickListener {
	final BrowserActivity activity;

	public LoadUrlClickListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (BrowserActivity.getCurrentWebView(activity).isLoading()) {
			BrowserActivity.getCurrentWebView(activity).stopLoading();
		} else {
			BrowserActivity.setNavigating(activity, true);
			EditText UrlText = BrowserActivity.getUrlEditText(activity);
			// Trimming first means a field of only spaces counts as empty, so "  " reloads the
			// current URL.
			if (BarcodeHelper.isEmptyString(UrlText.getText().toString().trim())) {
				BrowserActivity.navigateToUrl(activity, BrowserActivity.getCurrentWebView(activity).getUrl());
			} else {
				BrowserActivity.navigateToTypedUrl(activity);
			}
		}
	}

}
