/*
 * Dialog button handler that only dismisses its dialog. Unlike DismissThenRefreshListener, it does
 * not refresh the list.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.MobileViewListActivity;

public class DismissOnlyListener implements
		DialogInterface.OnClickListener {

	final MobileViewListActivity activity;
	
	public DismissOnlyListener(MobileViewListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
