/*
 * Syncs the device's contacts with the server. doInBackground reads the contacts, stamps each with
 * the current user's id and returns the reply of ContactsSync.sync. onPostExecute closes the
 * progress dialog and parses that reply into a Message whose body is JSON with a result code, an
 * info text and a contacts array. The returned contacts are then saved together with the list that
 * was sent, so the contacts field must be filled before the reply is handled.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import com.cyralio.icode.activities.SyncActivity;
import com.cyralio.icode.model.Contacts;
import com.cyralio.icode.model.Message;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsSyncTask extends BackgroundTask {
	final SyncActivity activity;
	private JSONArray contactsInfo = null;
	private Vector<Contacts> contacts;

	ContactsSyncTask(SyncActivity activity) {
		this.activity = activity;

	}

	@Override
	protected Object doInBackground(Object... args) {
		ContactsSync contactsSync = new ContactsSync();
		contactsSync.setBaseUrl(SyncActivity.getBaseUrl(this.activity));
		int apiLevel = 0;
		try{
			// Build.VERSION.SDK is a string. A parse failure leaves apiLevel at 0, which selects
			// the older ContactsUtils reader.
			apiLevel = Integer.parseInt(Build.VERSION.SDK);
		}catch(NumberFormatException nfe){

		}

		// ECLAIR is API level 5. From that level on, ContactLoader reads the contacts.
		if(apiLevel >= Build.VERSION_CODES.ECLAIR){
			contacts = ContactLoader.loadContacts(this.activity);
		}else{
			contacts = ContactsUtils.readAllContacts(activity);
		}
		// Without any contacts, one blank Contacts is added, so the sync request always carries at
		// least one entry.
		if (contacts == null || contacts.size() <= 0) {
				Contacts emptyContact = new Contacts();
				if (this.contacts == null) this.contacts = new Vector<Contacts>();
				this.contacts
						.add(emptyContact);

		}
		for (int i = 0; i < contacts.size(); i++) {
			contacts.get(i).setUserID(activity.getApp().getCurrentUser().getUserID());
		}

			contactsSync.setContacts(contacts);
			return contactsSync.sync();

	}

	@Override
	protected void onPostExecute(Object result) {
		SyncActivity.getProgressDialog(this.activity).dismiss();
		String resultStr = (String) result;
		// A null or empty reply and an unparsable Message both end in the same
		// communication-failure dialog.
		if (resultStr == null || resultStr.equals("")) {
			activity.showErrorDialog("警告", "与服务器通讯失败");
		} else {
			Message msg = activity.parseMessage(resultStr);
			if(msg ==null){
				activity.showErrorDialog("警告", "与服务器通讯失败");
				return;
			}
			int resultCode = 0;
			String resultInfo = "";
			try {
				JSONObject content = new JSONObject(msg.getMessagebody()
						.getContent());
				// optInt and optString give 0 and "" for missing keys. A JSONException leaves the
				// same defaults, which leads to the save path below.
				resultCode = content.optInt("result");
				resultInfo = content.optString("resultinfo");
				this.contactsInfo = content.optJSONArray("contactsinfo");
			} catch (JSONException e) {
				Log.e("e=", e.toString());
			}
			// The int code is widened to double for this comparison. On a match, only the info
			// text is shown and nothing is saved.
			if (resultCode == -2e3) {
				activity.showMessageDialog("提示", resultInfo);
			} else {
				Vector<Contacts> returnContacts = new Vector<Contacts>();
				try {
					// The catch sits outside the loop, so a bad entry stops the reading but keeps
					// the contacts collected so far. fromJSON runs before the emptiness check.
					for (int i = 0; contactsInfo != null && i < contactsInfo.length(); i++) {
						Contacts contact = (Contacts) (new Contacts()).fromJSON(
								contactsInfo.get(i).toString());
						if (!activity.isNullOrEmpty(contactsInfo.get(i).toString())) {
							returnContacts.add(contact);
						}
					}
				} catch (JSONException e) {
					Log.e("e=", e.toString());
				}
				ContactsSync contactsSync = new ContactsSync();

				contactsSync.saveContacts(contacts, returnContacts,this.activity);
				activity.showMessageDialog("提示", resultInfo);
				// The base handler receives the int result code, not the reply string, and only on
				// the save path.
				super.onPostExecute(resultCode);
			}
		}

	}
}
