package unnamed;

import android.content.Intent;
import android.provider.Contacts;
import android.view.View;

import com.cyralio.icode.activities.GenerationEmailActivity;

public class ContactPickClickListener implements android.view.View.OnClickListener {
	/**
	 * 生成EmailActivity
	 */
	final GenerationEmailActivity activity;

	/**
	 * 构造函数
	 * @param activity  EmailActivity
	 */
	public ContactPickClickListener(GenerationEmailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK, Contacts.People.CONTENT_URI);
		// The picker is dropped from the task when the task is reset, so returning to the app does
		// not land in the contact list.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		// Request code 0 identifies this pick in onActivityResult.
		activity.startActivityForResult(intent, 0);
	}

}
