/*
 * Shows one contact's details, read from a ContentValues passed in the intent extras under
 * contact, as a list of labeled rows. onCreate builds one row map for each non-blank mobile
 * number, home number, email, address and company, in that order. It then builds a matching array
 * of label-and-value strings for the share button and binds the maps to the list through five
 * keys. checkedItems is sized to the row count and passed to the multi-choice dialog that
 * showDialog opens through showOptions.
 */
package com.cyralio.icode.activities;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ContactItemClickListener;
import unnamed.ContactMessageClickListener;
import unnamed.ContactMessageSmsHandler;
import unnamed.ShareCardListener;

/**
 * 联系人内容显示Activity
 * 
 */
public class ContactMessageActivity extends ICodeBaseActivity {

	/**
	 * One flag per row, all false when created in onCreate; its index lines up with contactItems
	 * and the share strings.
	 */
	private boolean[] checkedItems;
	private String contactName;

	private String handlerPage = "Handler.aspx";
	/**
	 * Joined from the contacthost string resource and handlerPage in onCreate.
	 */
	private String handlerUrl = "";
	/**
	 * Each map holds contactname as the label, contacttext as the value and three image keys,
	 * matching the adapter's from array.
	 */
	public ArrayList<HashMap<String, Object>> contactItems;

	public final View.OnClickListener clickListener = new ContactMessageClickListener(
			this);

	public boolean isBlankText(String str) {
		boolean isKongStr = false;
		// True for null, empty, and the literal text null; text made only of spaces is not blank.
		if (str == null || str.equals("") || str.equals("null")) {
			isKongStr = true;
		}
		return isKongStr;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_message);

		handlerUrl = getString(R.string.contacthost) + handlerPage;

		// Starts empty so every field reads as missing when the intent has no extras.
		ContentValues values = new ContentValues();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A key missing from the contact extra reads as "null", which isBlankText skips; a
			// missing name leaves the title empty.
			values = bundle.getParcelable("contact");
			bundle.clear();
		}

		ListView contactMessageList = (ListView) findViewById(R.id.layout_contactmessagemessagelist);
		Button shareButton = (Button) findViewById(R.id.sharebutton);

		contactItems = new ArrayList<HashMap<String, Object>>();

		contactName = values.getAsString(ContactListActivity.KEY_NAME);
		String tel = String.valueOf(values.get(ContactListActivity.KEY_TEL));

		String phoneNumber = String.valueOf(values.get(ContactListActivity.KEY_PHONE_NUMBER));

		String email = String.valueOf(values.get(ContactListActivity.KEY_EMAIL));
		String address = String.valueOf(values.get(ContactListActivity.KEY_ADDRESS));
		String company = String.valueOf(values.get(ContactListActivity.KEY_COMPANY));

		TextView titleView = (TextView) findViewById(R.id.layout_contacttitle);
		titleView.setText(contactName);

		// Several numbers are separated by spaces; example: 111 222 gives two rows, while 111 and
		// 222 joined by two spaces split into 111, an empty string and 222, and the empty piece is
		// skipped.
		String[] tels = tel.split(" ");
		boolean isKongStr = isBlankText(tel);
		if (!isKongStr) {
			for (int i = 0; i < tels.length; i++) {
				isKongStr = isBlankText(tels[i]);

				if (!isKongStr) {
					HashMap<String, Object> telMap = new HashMap<String, Object>();
					telMap.put("contactname", "手机");
					telMap.put("contacttext", tels[i]);
					telMap.put("ImageTel", R.drawable.ph);

					// Numbers shorter than three characters are compared whole, so substring
					// cannot throw.
					String numTemp = tels[i].length() >= 3 ? tels[i].substring(0, 3) : tels[i];
					int numTnt = tels[i].length();
					// The ph_line and ph_ems images are set only for 11-character numbers or ones
					// starting +86; example: +8612345678 has 12 characters but gets them by its
					// prefix, while 12345678 gets null for both.
					if (numTnt == 11||numTemp.equals("+86")) {
						telMap.put("ImageLine", R.drawable.ph_line);
						telMap.put("ImageEms", R.drawable.ph_ems);
					} else {
						telMap.put("ImageLine", null);
						telMap.put("ImageEms", null);
					}

					contactItems.add(telMap);
				}
			}
		}

		isKongStr = isBlankText(phoneNumber);
		if (!isKongStr) {

			// Home numbers get the same splitting and image rule as mobile numbers, under a
			// different label.
			String phoneNum[] = phoneNumber.split(" ");
			for (int i = 0; i < phoneNum.length; i++) {
				isKongStr = isBlankText(phoneNum[i]);
				if (!isKongStr) {
					HashMap<String, Object> phoneMap = new HashMap<String, Object>();
					phoneMap.put("contactname", "住宅电话");
					phoneMap.put("contacttext", phoneNum[i]);
					phoneMap.put("ImageTel", R.drawable.ph);

					String temp = phoneNum[i];
					String numTemp = temp.length() >= 3 ? temp.substring(0, 3) : temp;

					int numTnt = phoneNum[i].length();
					if (numTnt == 11||numTemp.equals("+86")) {
						phoneMap.put("ImageLine", R.drawable.ph_line);
						phoneMap.put("ImageEms", R.drawable.ph_ems);
					} else {
						phoneMap.put("ImageLine", null);
						phoneMap.put("ImageEms", null);
					}

					contactItems.add(phoneMap);
				}
			}
		}

		isKongStr = isBlankText(email);
		if (!isKongStr) {
			// Email, address and company each give at most one row, are not split, and carry no
			// images.
			HashMap<String, Object> emailMap = new HashMap<String, Object>();
			emailMap.put("contactname", "邮箱");
			emailMap.put("contacttext", email);
			emailMap.put("ImageTel", null);
			emailMap.put("ImageLine", null);
			emailMap.put("ImageEms", null);

			contactItems.add(emailMap);
		}
		isKongStr = isBlankText(address);
		if (!isKongStr) {
			HashMap<String, Object> addressMap = new HashMap<String, Object>();
			addressMap.put("contactname", "住址");
			addressMap.put("contacttext", address);
			addressMap.put("ImageTel", null);
			addressMap.put("ImageLine", null);
			addressMap.put("ImageEms", null);

			contactItems.add(addressMap);
		}

		isKongStr = isBlankText(company);
		if (!isKongStr) {
			HashMap<String, Object> companyMap = new HashMap<String, Object>();
			companyMap.put("contactname", "公司");
			companyMap.put("contacttext", company);
			companyMap.put("ImageTel", null);
			companyMap.put("ImageLine", null);
			companyMap.put("ImageEms", null);

			contactItems.add(companyMap);

		}

		// items[i] is the label, a colon, a newline and the value of row i, so the share list
		// keeps the display order.
		String items[] = new String[contactItems.size()];
		checkedItems = new boolean[contactItems.size()];
		for (int i = 0; i < contactItems.size(); i++) {
			HashMap<String, Object> map = contactItems.get(i);
			items[i] = (String) map.get("contactname") + ":\n"
					+ (String) map.get("contacttext");
		}

		shareButton.setOnClickListener(new ShareCardListener(this,
				items));

		// The five keys map by position onto the five row views; the Integer values are drawable
		// ids.
		SimpleAdapter adapter = new SimpleAdapter(ContactMessageActivity.this,
				contactItems, R.layout.contact_row_contactmessage, new String[] {
						"contactname", "contacttext", "ImageTel", "ImageLine",
						"ImageEms" }, new int[] { R.id.contactname,
						R.id.contacttext, R.id.contactTelImg,
						R.id.contactLineImg, R.id.contactEmsImg });

		contactMessageList.setAdapter(adapter);
		contactMessageList.setOnItemClickListener(new ContactItemClickListener(
				this));

	}

	/**
	 * Static accessors let other classes read the name and open the option dialog through the
	 * private showOptions.
	 */
	public static String getContactName(ContactMessageActivity activity) {
		return activity.contactName;
	}

	public static void showDialog(ContactMessageActivity activity, String title, String[] items) {
		activity.showOptions(title, items);
	}

	private void showOptions(String title, final String items[]) {
		// Every call passes the same checkedItems array, whose length equals the row count built
		// in onCreate.
		showMultiChoiceDialog(title, items, checkedItems,
				new ContactMessageSmsHandler(this));
	}

}
