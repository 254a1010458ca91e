/*
 * Dialog list listener for ICodeTabBaseActivity. On a click it records the chosen entry's text on
 * the activity. It then passes the entry's index to the callback under the "token" key.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.base.ICodeTabBaseActivity;

public class ChoiceClickListener implements DialogInterface.OnClickListener {

	final ICodeTabBaseActivity activity;

	final String[] items;

	final Handler.Callback callback;

	public String selectedItem;

	public ChoiceClickListener(ICodeTabBaseActivity activity,
			String[] items, Handler.Callback callback) {

		this.activity = activity;
		this.items = items;
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int item) {

		// item is the clicked index into items. An index outside the array throws before the
		// callback runs.
		activity.setLastValue(items[item]);
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("token", item);
		message.setData(bundle);
		// Called directly on the clicking thread. The Message is never sent through a Handler
		// queue.
		callback.handleMessage(message);
	}

}
