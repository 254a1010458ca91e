/*
 * Click handler whose onClick is empty, so clicks on its view trigger nothing beyond the view's
 * own behaviour.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class IdleClickListener implements View.OnClickListener {

	final BrowserActivity activity;

	public IdleClickListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
