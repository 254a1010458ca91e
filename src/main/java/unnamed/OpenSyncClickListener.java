/*
 * Click listener that opens SyncActivity from the ContactStewardActivity it holds, using an
 * explicit intent. The clicked view is ignored, and the current activity stays open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.icode.activities.ContactStewardActivity;
import com.cyralio.icode.activities.SyncActivity;

public class OpenSyncClickListener implements View.OnClickListener {

	final ContactStewardActivity activity;

	public OpenSyncClickListener(ContactStewardActivity activity) {

		this.activity = activity;
	}

	public void onClick(View arg0) {

		Intent intent = new Intent();
		intent.setClass(activity, SyncActivity.class);
		activity.startActivity(intent);
	}
}
