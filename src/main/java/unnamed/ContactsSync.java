/*
 * sync turns every held contact into a "contactsinfo" JSON array, wraps it in a sync-action
 * Message and posts it through RequestSender to baseUrl, returning the reply as UTF-8 text.
 * saveContacts then writes the returned contacts that were not sent. setContacts must come before
 * sync, because the loop over a null vector throws.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.cyralio.icode.model.Contacts;
import com.cyralio.icode.model.Message;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人同步: 把手机联系人上传到服务器, 并把服务器返回而手机没有的联系人写进手机.
 */
public class ContactsSync {
	private String baseUrl = "";
	private Vector<Contacts> contacts;

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setContacts(Vector<Contacts> contacts) {
		this.contacts = contacts;
	}

	/**
	 * 发送同步消息, 返回服务器的应答文本; 通讯失败时返回"".
	 */
	public String sync() {
		String response = "";
		try {
			JSONArray items = new JSONArray();
			for (Contacts c : contacts) {
				items.put(new JSONObject(c.toJSON(c)));
			}
			JSONObject content = new JSONObject();
			content.put("contactsinfo", items);
			Message requestMessage = new Message(ActionType.sync.getCode(), false, content.toString());
			byte[] reply = new RequestSender(baseUrl).send(requestMessage.toJSON(requestMessage));
			// A null reply leaves the response empty, and JSON or encoding exceptions also fall
			// through to the empty response.
			if (reply != null) {
				response = new String(reply, "utf-8");
			}
		} catch (JSONException e) {
		} catch (java.io.UnsupportedEncodingException e) {
		}
		return response;
	}

	/**
	 * 把returned中与sent里任何一个都不相同的联系人写进手机电话本.
	 */
	public void saveContacts(Vector<Contacts> sent, Vector<Contacts> returned, Context context) {
		// apiLevel stays 0 if the SDK string fails to parse, and 0 selects the older ContactsUtils
		// path.
		int apiLevel = 0;
		try {
			apiLevel = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException nfe) {
		}
		for (Contacts c : returned) {
			// contains relies on Contacts.equals; with a null sent list every returned contact is
			// saved.
			if (sent != null && sent.contains(c)) {
				continue;
			}
			if (apiLevel >= Build.VERSION_CODES.ECLAIR) {
				ContactLoader.saveContact(c, context);
			} else {
				ContactsUtils.saveContact(c, context);
			}
		}
	}
}
