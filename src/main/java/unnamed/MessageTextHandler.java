package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.GenerationSMSActivity;

public class MessageTextHandler implements Handler.Callback {

	final GenerationSMSActivity activity;
	final String[] texts;

	public MessageTextHandler(GenerationSMSActivity activity,
			String[] texts) {

		this.activity = activity;
		this.texts = texts;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// "token" must be a valid index into texts. A message without it reads as 0.
		int token = msg.getData().getInt("token");
		GenerationSMSActivity.getPhoneInput(activity).setText(texts[token]);
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
