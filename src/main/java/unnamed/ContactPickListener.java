/*
 * Click handler that opens the system contact picker from a GenerationTelActivity.
 */
package unnamed;

import android.content.Intent;
import android.provider.Contacts;
import android.view.View;

import com.cyralio.icode.activities.GenerationTelActivity;

public class ContactPickListener implements View.OnClickListener
{
	final GenerationTelActivity activity;

	public ContactPickListener(GenerationTelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent contactPickerIntent;
		
		// The picker is pointed at the legacy People contacts URI.
		contactPickerIntent = new Intent(Intent.ACTION_PICK, Contacts.People.CONTENT_URI);	
		
		contactPickerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		// Request code 0: the picked contact comes back to the activity's onActivityResult with
		// that code.
		activity.startActivityForResult(contactPickerIntent, 0);
	}
}
