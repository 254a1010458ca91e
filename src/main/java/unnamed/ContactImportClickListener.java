/*
 * Click listener that opens the system contact picker over the Contacts.People provider, so that
 * GenerationContactActivity receives the chosen contact.
 */
package unnamed;

import android.content.Intent;
import android.provider.Contacts;
import android.view.View;

import com.cyralio.icode.activities.GenerationContactActivity;

public class ContactImportClickListener implements View.OnClickListener {

	final GenerationContactActivity activity;

	public ContactImportClickListener(GenerationContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 选中的联系人以请求码0回到onActivityResult
		Intent intent = new Intent(Intent.ACTION_PICK, Contacts.People.CONTENT_URI);
		// Removes the picker from the task when the task is reset.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		activity.startActivityForResult(intent, 0);
	}
}
