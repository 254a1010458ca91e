/*
 * Multi-choice dialog listener whose check handler is empty, so ticking or unticking an item
 * triggers no action in this code.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.icode.activities.base.ICodeBaseActivity;

public class ICodeMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	final ICodeBaseActivity activity;
	
	public ICodeMultiChoiceListener(ICodeBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		
	}

}
