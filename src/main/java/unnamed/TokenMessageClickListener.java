/*
 * On any dialog button click, sends the activity's last recorded value to a callback, stored under
 * "token" in the message data, without checking which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

/**
 * 用于单选消息框 确认时返回所选条目的值
 */
public class TokenMessageClickListener implements DialogInterface.OnClickListener {

	final ICodeBaseActivity activity;
	final Handler.Callback callback;

	public TokenMessageClickListener(final ICodeBaseActivity activity,Handler.Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, final int which) {
		Message message = new Message();
		Bundle values = new Bundle();
		// The value is read at click time rather than captured when the listener was built.
		values.putString("token", activity.getLastValue());
		message.setData(values);
		callback.handleMessage(message);
	}
}
