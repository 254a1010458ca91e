/*
 * Click listener for the contact steward screen that sends the user to the main screen through
 * AppUtils.startMainPlain, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ContactStewardActivity;

public class ContactStewardMainListener implements View.OnClickListener{

	final ContactStewardActivity activity;
	public ContactStewardMainListener(ContactStewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		AppUtils.startMainPlain(activity);
		
	}

}
