/*
 * Click listener for ContactStewardActivity that passes the activity to AppUtils.startFastlink.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ContactStewardActivity;

/**
 * Click listener which starts the fast link for the activity.
 * 
 */
public class ContactStewardFastlinkListener implements View.OnClickListener {
	final ContactStewardActivity activity;

	public ContactStewardFastlinkListener(ContactStewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// All work goes to AppUtils.startFastlink, and the clicked view is ignored.
		AppUtils.startFastlink(activity);
	}

}
