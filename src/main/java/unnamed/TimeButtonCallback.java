/*
 * Receives the time picker's result as a Message and writes its "token" string onto the button
 * captured at construction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * 在UI线程上把选中的时间写到按钮上
 */
class TimeButtonCallback implements Handler.Callback {
	
	final TimeButtonClickListener owner;
	final Button button;
	
	TimeButtonCallback(final TimeButtonClickListener owner, final Button button) {
		this.owner = owner;
		this.button = button;
	}
	
	/*
	 * 在UI线程上把选中的时间写到按钮上
	 */
	@Override
	public boolean handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		// The sender must put the text under the "token" key of the message data.
		String token = bundle.getString("token");
		// A missing "token" gives null, which a TextView shows as empty text.
		button.setText(token);
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
}
