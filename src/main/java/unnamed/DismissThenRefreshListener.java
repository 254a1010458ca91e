/*
 * Dialog button handler that first dismisses its dialog and then asks MobileViewListActivity to
 * refresh its list.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyralio.browser.ui.activities.MobileViewListActivity;

public class DismissThenRefreshListener implements
		DialogInterface.OnClickListener {

	final MobileViewListActivity activity;
	
	public DismissThenRefreshListener(MobileViewListActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MobileViewListActivity.refreshList(activity);
	}

}
