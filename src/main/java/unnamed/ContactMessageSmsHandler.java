/*
 * Handler callback that opens the SMS composer with no recipient; the body is the contact's name
 * after the label "姓名：", then the message's "token" string on a new line.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.ContactMessageActivity;

public class ContactMessageSmsHandler implements Handler.Callback {

	final ContactMessageActivity activity;
	
	public ContactMessageSmsHandler(ContactMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		String token =  msg.getData().getString("token");
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", "姓名：" +ContactMessageActivity.getContactName(activity)+ "\n"
				+ token);
		intent.putExtra("compose_mode", true);
		activity.startActivity(intent);
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
