package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.GenerationTelActivity;

public class StatusHandlerCallback implements Handler.Callback
{
	final GenerationTelActivity activity;
	final String[] messages;

	public StatusHandlerCallback(GenerationTelActivity activity, String[] messages)
	{
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		Bundle data = msg.getData();
		// token indexes messages directly. A Bundle without "token" gives 0.
		int token = data.getInt("token");
		GenerationTelActivity.getPhoneInput(activity).setText(messages[token]);
		// Returning false lets the Handler's own handleMessage run after this one.
		return false;
	}
}
