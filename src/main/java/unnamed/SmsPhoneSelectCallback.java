/*
 * Fills the SMS screen's phone field with the number the user picked: the message data's "token"
 * value selects an entry of the phones array given at construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.GenerationSMSActivity;

public class SmsPhoneSelectCallback implements Handler.Callback {

	final GenerationSMSActivity activity;
	final String[] phones;

	public SmsPhoneSelectCallback(GenerationSMSActivity activity,
			String[] phones) {

		this.activity = activity;
		this.phones = phones;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// "token" must be a valid index into phones. A message without it reads as 0.
		int token = msg.getData().getInt("token");
		// For phones {"a", "b"}, token 1 puts "b" in the field; token 2 or more throws
		// ArrayIndexOutOfBoundsException.
		GenerationSMSActivity.getPhoneInput(activity).setText(phones[token]);
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
