/*
 * Turns a tap on the contact list into a ContactMessageActivity launch, copying the chosen
 * contact's fields into a ContentValues that is sent as the "contact" parcelable extra.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyralio.icode.activities.ContactListActivity;
import com.cyralio.icode.activities.ContactMessageActivity;
import com.cyralio.icode.model.Contacts;

/**
 * 点击联系人列表的一行, 打开该联系人的名片
 */
public class ContactListItemClickListener implements AdapterView.OnItemClickListener {

	final ContactListActivity activity;

	public ContactListItemClickListener(ContactListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the filtered list rather than the full one, so the adapter must show
		// getFilteredContacts in the same order.
		Contacts contact = ContactListActivity.getFilteredContacts(activity).get(position);
		ContentValues values = new ContentValues();
		// Six fields are copied. ContentValues is Parcelable, which lets it go into the Bundle as
		// one extra.
		values.put(ContactListActivity.KEY_NAME, contact.getContactName());
		values.put(ContactListActivity.KEY_TEL, contact.getContactTel());
		values.put(ContactListActivity.KEY_PHONE_NUMBER, contact.getContactPhoneNumber());
		values.put(ContactListActivity.KEY_EMAIL, contact.getContactEmail());
		values.put(ContactListActivity.KEY_COMPANY, contact.getContactCompany());
		values.put(ContactListActivity.KEY_ADDRESS, contact.getContactAddress());
		Bundle bundle = new Bundle();
		bundle.putParcelable("contact", values);
		Intent intent = new Intent();
		intent.setClass(activity, ContactMessageActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
