/*
 * Click listener for the browser's home control. It passes its BrowserActivity to
 * AppUtils.startFastlinkPlain and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyralio.browser.ui.activities.BrowserActivity;

public class BrowserHomeClickListener implements View.OnClickListener {

	final BrowserActivity activity;
	
	public BrowserHomeClickListener(BrowserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {	
		// What opens is decided entirely by AppUtils.startFastlinkPlain.
		AppUtils.startFastlinkPlain(activity);	
	}
}
