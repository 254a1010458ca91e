/*
 * Dialog button handler that toggles a checkbox array between all checked and all unchecked, then
 * shows the dialog again from the given builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

public class ToggleAllItemsClickListener implements DialogInterface.OnClickListener {
	final ICodeBaseActivity activity;
	
	final boolean [] checked;
	final AlertDialog.Builder builder;
	
	public ToggleAllItemsClickListener(final ICodeBaseActivity activity,final boolean [] selectedItems,final AlertDialog.Builder checkBoxDialogBuilder) {
	      this.activity = activity;
	      // The caller's array itself, so changes here are seen by its owner.
	      checked=selectedItems;
	      builder=checkBoxDialogBuilder;
	   }
		@Override
		public void onClick(DialogInterface di,int which) {
			int count = 0;
			// Unchecked items get checked and checked ones are counted, so [true,false] becomes
			// [true,true], while [true,true] is cleared to [false,false] below.
			for (int i = 0; i < checked.length; i++) {
				if (!checked[i]) {
					checked[i] = true;
				} else {
					count++;
				}
			}

			if (count == checked.length) {
				for (int i = 0; i < checked.length; i++) {
					checked[i] = false;
				}
			}

			builder.show();
		}

}
