/*
 * Update-check button of the Fastlink screen.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.FastlinkActivity;

public class FastlinkUpdateClickListener implements View.OnClickListener {

	/**
	 * Set once by the constructor and handed to every task it starts.
	 */
	FastlinkActivity activity;
	
	public FastlinkUpdateClickListener(FastlinkActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click creates and runs a fresh UpdateCheckTask for this activity, with no
		// parameters.
		UpdateCheckTask updateCheckTask = new UpdateCheckTask(activity);
		updateCheckTask.execute(null);
	}

}
