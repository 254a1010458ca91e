/*
 * Dialog button handler that finishes the owner task's activity only when owner.forceUpdate is
 * true; otherwise it does nothing.
 */
package unnamed;

import android.content.DialogInterface;

class ExitOnConfirmListener implements
		DialogInterface.OnClickListener {
	
	final UpdateCheckTask owner;
	
	
	ExitOnConfirmListener(UpdateCheckTask owner){
		super();
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int whichButton){
		if(owner.forceUpdate){
			owner.activity.finish();
		}
	}
}
