/*
 * On click, opens the dialer with the number from the activity's phone view filled in. ACTION_DIAL
 * lets the user confirm the call instead of placing it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyralio.icode.activities.AboutActive;

public class DialClickListener implements View.OnClickListener {
	final AboutActive activity;

	public DialClickListener(AboutActive aboutActive) {
		activity = aboutActive;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:"
				+ AboutActive.getPhoneView(activity).getText().toString());
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}
}
