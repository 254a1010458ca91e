/*
 * Shows a searchable list of contacts that a background download task fills in. onCreate starts
 * with an empty contact set, renders it, shows a progress dialog and starts the task. The static
 * accessors give other classes read and write access to the contact sets, search box, handler URL
 * and dialog, plus a way to call refreshView. Searching builds a new vector with filterContacts,
 * and refreshView rebuilds the list adapter from filteredContacts only.
 */
package com.cyralio.icode.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;
import com.cyralio.icode.model.Contacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.ContactDownloadTask;
import unnamed.ContactListItemClickListener;
import unnamed.DismissClickListener;
import unnamed.SearchClickListener;

public class ContactListActivity extends ICodeBaseActivity {
	/**
	 * Both start as the same vector in onCreate; filteredContacts is what the list shows, while
	 * the count text always uses allContacts.
	 */
	private Vector<Contacts> allContacts;
	private Vector<Contacts> filteredContacts;

	private ListView contactList;
	private ImageButton searchButton;
	private EditText searchInput;

	private TextView countText;

	private ProgressDialog progressDialog;

	private String handlerPage = "Handler.aspx";
	/**
	 * Empty until onCreate joins the contacthost string resource and handlerPage.
	 */
	private String handlerUrl = "";

	// KEYHASHMAP

	public static final String KEY_NAME = "name";
	/**
	 * Together with KEY_NAME, these are the ContentValues keys that ContactMessageActivity reads a
	 * contact's fields back with.
	 */
	public static final String KEY_TEL = "Tel";
	public static final String KEY_PHONE_NUMBER = "PhoneNumber";
	public static final String KEY_EMAIL = "Email";
	public static final String KEY_COMPANY = "Company";
	public static final String KEY_ADDRESS = "Address";

	public static EditText getSearchInput(ContactListActivity activity) {
		return activity.searchInput;
	}

	public static Vector<Contacts> getAllContacts(ContactListActivity activity) {
		return activity.allContacts;
	}

	public static Vector<Contacts> getFilteredContacts(ContactListActivity activity) {
		return activity.filteredContacts;
	}

	public static void setFilteredContacts(ContactListActivity activity, Vector<Contacts> contacts) {
		activity.filteredContacts = contacts;
	}

	public static void refreshActivityList(ContactListActivity activity) {
		activity.refreshView();
	}

	public static String getHandlerUrl(ContactListActivity activity) {
		return activity.handlerUrl;
	}

	public static ProgressDialog getProgressDialog(ContactListActivity activity) {
		return activity.progressDialog;
	}

	private void refreshView() {
		try {
			// A NullPointerException from setting the count is swallowed, so the list below is
			// still rebuilt.
			countText.setText("共有" + allContacts.size() + "个联系人");
		} catch (NullPointerException ex) {
		}

		ArrayList<HashMap<String, Object>> showArray = buildDisplayList();
		// buildDisplayList() returns null when nothing matched, and then no new adapter is set.
		if (showArray != null) {

			SimpleAdapter adapter = new SimpleAdapter(ContactListActivity.this,
					showArray, R.layout.contact_row, new String[] { "contactname" },
					new int[] { R.id.contactname });

			contactList.setAdapter(adapter);

			contactList.setOnItemClickListener(new ContactListItemClickListener(
					this));
		}
	}

	public final View.OnClickListener searchClickListener = new SearchClickListener(
			this);
	
	// 名字中匹配到的输入字符依次拼接后与输入相同即视为匹配
	private boolean matchesCharacters(String aContactPhoneticStr,
			String userInputStr) {

		// filterContacts passes the search text first and the contact name second, so the pattern
		// is a character class of the search characters, run over the name. Example: search ab on
		// name xaby finds a then b, giving ab, a match; on bxa it gives ba and on abab it gives
		// abab, neither a match. Empty search text compiles as [] and throws
		// PatternSyntaxException, so every contact matches then.
		boolean isMatchCurrentName = false;
		try {
			Pattern p = Pattern.compile("[" + aContactPhoneticStr + "]");
			Matcher m = p.matcher(userInputStr);
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				// Get the current match as a MatchResult instance.
				MatchResult mr = m.toMatchResult();
				Log.d("intel=", mr.group());
				sb.append(mr.group());
			}
			if (sb.toString().equals(aContactPhoneticStr)) {
				isMatchCurrentName = true;
			}
		} catch (IllegalStateException e) {
			isMatchCurrentName = true;
		} catch (PatternSyntaxException e) {
			isMatchCurrentName = true;
		}

		return isMatchCurrentName;
	}

	// 用户输入与全部联系人一一进行匹配
	public Vector<Contacts> filterContacts(String searchText) {
		// Trims the search text for each contact, keeps matches in allContacts order and leaves
		// allContacts itself unchanged.
		Vector<Contacts> newContacts = new Vector<Contacts>();
		for (int i = 0; i < allContacts.size(); i++) {
			Contacts contact = allContacts.get(i);
			if (matchesCharacters(searchText.trim(), contact.getContactName())) {
				newContacts.add(contact);
			}
		}
		return newContacts;
	}

	// 显示提示信息
	public void showAlert(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		// Not cancelable, so the dialog closes only through its button.
		builder.setCancelable(false);
		builder.setNegativeButton("确定", new DismissClickListener(this));
		builder.create().show();
	}

	public boolean isBlankText(String str) {
		boolean isKongStr = false;
		// True for null, empty, and the literal text null; text made only of spaces is not blank.
		if (str == null || str.equals("") || str.equals("null")) {
			isKongStr = true;
		}
		return isKongStr;
	}

	public ArrayList<HashMap<String, Object>> buildDisplayList() {
		ArrayList<HashMap<String, Object>> displayList = null;
		Vector<Contacts> contacts = filteredContacts;
		if (contacts.size() > 0) {
			displayList = new ArrayList<HashMap<String, Object>>();
		}
		for (int i = 0; i < contacts.size(); i++) {
			// Each row map holds one entry under contactname, the key that the adapter in
			// refreshView binds to the row's name view.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("contactname", contacts.get(i).getContactName());
			displayList.add(map);
		}
		return displayList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact);

		handlerUrl = getString(R.string.contacthost) + handlerPage;

		contactList = (ListView) findViewById(R.id.contactlist);
		searchButton = (ImageButton) findViewById(R.id.searchbutton);
		searchButton.setOnClickListener(searchClickListener);
		searchInput = (EditText) findViewById(R.id.searchInput);
		countText = (TextView) findViewById(R.id.layout_contactcount);

		allContacts = new Vector<Contacts>();
		// Sharing one vector means the list shows every contact until filteredContacts is
		// replaced.
		filteredContacts = allContacts;

		// Renders the empty state before the download starts; with no contacts buildDisplayList
		// returns null, so no adapter is set yet.
		refreshView();

		// Indeterminate and not cancelable by the user; the field is exposed through
		// getProgressDialog.
		progressDialog = ProgressDialog.show(this, "正在查询", "请稍等...", true, false);
		new ContactDownloadTask(this, null).execute(null);

	}

}
