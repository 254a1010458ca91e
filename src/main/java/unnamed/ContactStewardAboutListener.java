/*
 * Click listener that opens AboutActive and finishes the current ContactStewardActivity, so
 * pressing back from the about screen does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyralio.icode.activities.AboutActive;
import com.cyralio.icode.activities.ContactStewardActivity;

public class ContactStewardAboutListener implements View.OnClickListener{

	final ContactStewardActivity activity;
	
	public ContactStewardAboutListener(ContactStewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		
//关于界面
		i.setClass(activity, AboutActive.class);
		activity.startActivity(i);
		activity.finish();
		
	}

}
