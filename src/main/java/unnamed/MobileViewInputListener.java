/*
 * Confirms the mobile-view URL dialog: on the button press it closes the dialog and hands the
 * EditText's current text to MobileViewListActivity.addMobileViewUrl for the held activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.cyralio.browser.ui.activities.MobileViewListActivity;

public class MobileViewInputListener implements
		DialogInterface.OnClickListener {

	final MobileViewListActivity activity;
	/**
	 * Read only when the button is pressed, so the text at that moment is what gets added.
	 */
	final EditText input;
	
	public MobileViewInputListener(MobileViewListActivity activity, EditText input) {

		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The text is passed on unchecked, so an empty field goes through as "".
		MobileViewListActivity.addMobileViewUrl(activity, input.getText().toString());
	}

}
