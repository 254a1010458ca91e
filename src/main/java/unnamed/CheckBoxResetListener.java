/*
 * Dialog button handler that unchecks the given checkbox and does nothing when it is null. It does
 * not look at which button was pressed, so every button bound to it has the same effect.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.cyralio.icode.activities.ICodeRecordListActivity;

public class CheckBoxResetListener implements DialogInterface.OnClickListener
{
	final ICodeRecordListActivity activity;
	final CheckBox checkBox;
	
	public CheckBoxResetListener(ICodeRecordListActivity activity, CheckBox checkBox)
	{
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if(checkBox != null){
			checkBox.setChecked(false);
		}
	}
}
