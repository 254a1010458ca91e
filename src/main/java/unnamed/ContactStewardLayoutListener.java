/*
 * Opens the messaging app's compose screen with no recipient and the recommendation text as the
 * message body.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.ContactStewardActivity;

/**
 * 底部栏第一个按钮: 与菜单第一项相同, 短信推荐给好友
 */
public class ContactStewardLayoutListener implements View.OnClickListener {

	final ContactStewardActivity activity;

	public ContactStewardLayoutListener(ContactStewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The smsto: uri has no number, so the user picks the recipient.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", activity.getString(R.string.recommend_ima_message));
		intent.putExtra("compose_mode", true);
		activity.startActivity(intent);
	}
}
