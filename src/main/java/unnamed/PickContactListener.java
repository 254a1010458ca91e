/*
 * Click handler that opens the system picker over the Contacts.People list with request code 0, so
 * the chosen contact comes back in the activity's onActivityResult under that code. The flag
 * clears the picker from the task when the task is reset.
 */
package unnamed;

import android.content.Intent;
import android.provider.Contacts;
import android.view.View;

import com.cyralio.icode.activities.GenerationSMSActivity;

public class PickContactListener implements View.OnClickListener {

	final GenerationSMSActivity activity;

	public PickContactListener(GenerationSMSActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				Contacts.People.CONTENT_URI);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		activity.startActivityForResult(intent, 0);
	}
}
