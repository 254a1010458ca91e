/*
 * Click listener that opens the AboutActive screen with an explicit intent and then finishes the
 * current FastlinkActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.icode.activities.AboutActive;
import com.cyralio.icode.activities.FastlinkActivity;

public class OpenAboutClickListener implements View.OnClickListener {
	final FastlinkActivity activity;

	public OpenAboutClickListener(final FastlinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, AboutActive.class);
		activity.startActivity(intent);
		// Finishing removes this screen from the back stack, so Back from About does not return
		// here.
		activity.finish();

	}
}
