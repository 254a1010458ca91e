/*
 * Click listener that keeps a ContactMessageActivity reference but does nothing when the view is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ContactMessageActivity;

public class ContactMessageClickListener implements View.OnClickListener{

	final  ContactMessageActivity activity;
	
	public ContactMessageClickListener(ContactMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}

}
