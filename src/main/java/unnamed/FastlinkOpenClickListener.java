/*
 * Opens a query URL in the browser when clicked; AppUtils.buildQueryUrl builds the URL from the
 * fast-link activity at click time.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkOpenClickListener implements View.OnClickListener {

	FastlinkActivity activity;
	
	public FastlinkOpenClickListener(FastlinkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserLauncher.openUrlInBrowser(activity, AppUtils.buildQueryUrl(activity));
	}

}
