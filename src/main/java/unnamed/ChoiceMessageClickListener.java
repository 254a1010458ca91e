/*
 * Single-choice dialog listener that records the tapped item's text on the activity, then passes
 * the item's index to a callback. The callback receives a Message whose data bundle holds the
 * index under "token". It is invoked directly on the calling thread rather than posted to a
 * Handler queue.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

/**
 * 用于单选消息框 记录选中值并返回选择条目索引
 */
public class ChoiceMessageClickListener implements DialogInterface.OnClickListener {

	final ICodeBaseActivity activity;
	final String[] items;
	final Handler.Callback callback;
	public String selectedValue;

	public ChoiceMessageClickListener(final ICodeBaseActivity activity,
			String[] items,Handler.Callback callback) {
		this.activity = activity;
		this.items = items;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, final int which) {
		activity.setLastValue(items[which]);
		// The message never goes through a Handler, so only its data bundle carries anything; the
		// what and arg fields stay at their defaults.
		Message message = new Message();
		Bundle values = new Bundle();
		values.putInt("token", which);
		message.setData(values);
		callback.handleMessage(message);
		
	}
}
