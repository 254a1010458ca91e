/*
 * Click handler whose onClick has an empty body, so a view given it reacts to taps with no effect.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class DoNothingClickListener implements View.OnClickListener {

	final BrowserActivity activity;

	public DoNothingClickListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// do nothing
	}

}
