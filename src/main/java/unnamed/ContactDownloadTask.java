/*
 * Fetches the current user's contacts as a BackgroundTask. doInBackground sends a sync request
 * whose only contact carries the user ID and returns the reply string. onPostExecute parses that
 * reply, appends each contactsinfo entry to the activity's full contact list, and refreshes the
 * list.
 */
package unnamed;

import android.util.Log;

import com.cyralio.icode.activities.ContactListActivity;
import com.cyralio.icode.model.Contacts;
import com.cyralio.icode.model.Message;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器下载当前用户的联系人: 发送只带用户ID的空联系人的同步消息, 把应答中的联系人显示在列表里.
 */
public class ContactDownloadTask extends BackgroundTask {
	final ContactListActivity activity;

	public ContactDownloadTask(ContactListActivity activity, ParamsHolder paramsHolder) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... args) {
		Contacts contact = new Contacts();
		contact.setUserID(activity.getApp().getCurrentUser().getUserID());
		Vector<Contacts> contacts = new Vector<Contacts>();
		contacts.add(contact);
		ContactsSync contactsSync = new ContactsSync();
		contactsSync.setBaseUrl(ContactListActivity.getHandlerUrl(activity));
		contactsSync.setContacts(contacts);
		return contactsSync.sync();
	}

	@Override
	protected void onPostExecute(Object result) {
		ContactListActivity.getProgressDialog(activity).dismiss();
		// A null parsed message means the reply could not be read, so the alert is shown and the
		// list is left unchanged.
		Message msg = activity.parseMessage((String) result);
		if (msg == null) {
			activity.showAlert("警告", "与服务器通讯失败");
			return;
		}
		try {
			JSONObject content = new JSONObject(msg.getMessagebody().getContent());
			JSONArray contactsInfo = content.optJSONArray("contactsinfo");
			Vector<Contacts> allContacts = ContactListActivity.getAllContacts(activity);
			for (int i = 0; contactsInfo != null && i < contactsInfo.length(); i++) {
				Contacts contact = (Contacts) new Contacts().fromJSON(contactsInfo.get(i).toString());
				if (contact != null) {
					allContacts.add(contact);
				}
			}
		} catch (JSONException e) {
			Log.e("e=", e.toString());
		}
		// This runs even when the JSON fails to parse, so contacts added before the failure are
		// still shown.
		ContactListActivity.refreshActivityList(activity);
	}
}
