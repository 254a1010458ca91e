/*
 * On the positive button, joins the texts of every checked item into one string and passes it to a
 * callback under "token". Other buttons are ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

/**
 * 用于多选消息框 确认时返回所有选中条目
 */
public class SelectedItemsClickListener implements DialogInterface.OnClickListener {

	final ICodeBaseActivity activity;
	final String[] items;
	/**
	 * Parallel to items and read at click time; it must be at least as long as items.
	 */
	final boolean[] checked;
	final Handler.Callback callback;

	public SelectedItemsClickListener(final ICodeBaseActivity activity,
			String[] items, boolean[] keys,Handler.Callback callback) {
		this.activity = activity;
		this.items = items;
		this.checked = keys;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, final int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			String token = "";
			// Each checked item is followed by a newline. For example, items {"A","B","C"} with
			// checked {true,false,true} give "A\nC\n", and none checked gives "".
			for(int i = 0;i < items.length;i++){
				if(checked[i])
					token += items[i] + "\n";
			}
			
			Message message = new Message();
			Bundle values = new Bundle();
			values.putString("token", token);
			message.setData(values);
			// Called directly, not posted, so it runs on the thread that delivered the click.
			callback.handleMessage(message);
			break;
		}
	}
}
