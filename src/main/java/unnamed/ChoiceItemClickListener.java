/*
 * Dialog item listener that only records the tapped item's text as the activity's last value,
 * notifying nothing else.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

/**
 * 用于单选消息框 仅仅修改选择状态
 */
public class ChoiceItemClickListener implements DialogInterface.OnClickListener{

	final ICodeBaseActivity activity;
	final String[] items;
	
	public ChoiceItemClickListener(ICodeBaseActivity activity,
			String[] items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is used as an index into items, so the array must match the list the dialog shows.
		activity.setLastValue(items[which]);
	}
}
