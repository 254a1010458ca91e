/*
 * Home button of the Fastlink screen that keeps only its activity; unlike several listeners here
 * it calls startMain, not startMainPlain.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkHomeClickListener implements View.OnClickListener {

	FastlinkActivity activity;
	
	public FastlinkHomeClickListener(FastlinkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hands navigation to AppUtils.startMain with this activity as context.
		AppUtils.startMain(activity);
	}

}
