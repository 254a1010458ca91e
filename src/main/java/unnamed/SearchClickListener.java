/*
 * On click, filters the contact list by the text in the search field, picks the contacts to show,
 * and refreshes the activity's list.
 */
package unnamed;

import android.view.View;

import com.cyralio.icode.activities.ContactListActivity;
import com.cyralio.icode.model.Contacts;

import java.util.Vector;

public class SearchClickListener implements View.OnClickListener {
	final ContactListActivity activity;

	public SearchClickListener(ContactListActivity contactListActivity) {
		activity = contactListActivity;
	}

	@Override
	public void onClick(View v) {
		String keyword = ContactListActivity.getSearchInput(activity).getText().toString();
		// filterContacts runs before the blank check, so it is called for blank text too.
		Vector<Contacts> collection = activity.filterContacts(keyword);
		// A blank keyword shows every contact. A keyword with no matches shows an alert and also
		// falls back to every contact.
		if (activity.isBlankText(keyword)) {
			ContactListActivity.setFilteredContacts(activity, ContactListActivity.getAllContacts(activity));
		} else {
			if (collection.size() > 0) {
				ContactListActivity.setFilteredContacts(activity, collection);
			} else {
				activity.showAlert("\u63d0\u793a", "\u67e5\u8be2\u65e0\u7ed3\u679c\uff01");
				ContactListActivity.setFilteredContacts(activity, ContactListActivity.getAllContacts(activity));
			}
		}
		ContactListActivity.refreshActivityList(activity);
	}
}
