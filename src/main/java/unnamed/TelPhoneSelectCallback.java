/*
 * Copies a chosen entry of the phones array into the tel screen's phone field when a selection
 * Message arrives, using its "token" value as the index.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.GenerationTelActivity;

public class TelPhoneSelectCallback implements Handler.Callback
{
	final GenerationTelActivity activity;
	final String[] phones;

	public TelPhoneSelectCallback(GenerationTelActivity activity, String[] phones)
	{
		this.activity = activity;
		this.phones = phones;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		Bundle data = msg.getData();
		// token indexes phones directly. A Bundle without "token" gives 0.
		int token = data.getInt("token");
		// With three phones, tokens 0 to 2 are valid; 3 throws ArrayIndexOutOfBoundsException
		// inside handleMessage.
		GenerationTelActivity.getPhoneInput(activity).setText(phones[token]);
		// Returning false lets the Handler's own handleMessage run after this one.
		return false;
	}
}
