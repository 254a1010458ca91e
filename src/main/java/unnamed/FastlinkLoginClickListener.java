/*
 * Login button of the Fastlink screen; each click leaves the choice between the login and steward
 * screens to AppUtils and keeps no state besides the activity.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkLoginClickListener implements View.OnClickListener {

	FastlinkActivity activity;
	
	public FastlinkLoginClickListener(FastlinkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hands navigation to AppUtils.startLoginOrStewardPlain with this activity as context.
		AppUtils.startLoginOrStewardPlain(activity);
	}

}
