/*
 * When the view gains focus, selects the whole text of the activity's URL field, so typing
 * replaces the address; losing focus changes nothing.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class SelectAllOnFocusListener implements View.OnFocusChangeListener {
	final BrowserActivity activity;

	public SelectAllOnFocusListener(final BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			BrowserActivity.getUrlEditText(activity).setSelection(0, BrowserActivity.getUrlEditText(activity).getText().length());
		}
	}
}
