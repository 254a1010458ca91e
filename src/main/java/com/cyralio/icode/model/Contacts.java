/*
 * Holds one contact's details and converts them to and from flat JSON objects under lowercase keys
 * such as contactname and userid. Identity is defined by the name, the mobile number and the
 * telephone number only. equals and hashCode use exactly those three fields, so equal contacts
 * hash alike. fromJSON builds and returns a new instance rather than filling the receiver, and
 * toJSON reads from its argument rather than from this.
 */
package com.cyralio.icode.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Contacts implements IJSON {
	private String contactAddress; // 地址
	private String contactCompany; // 公司
	private String contactEmail; // 邮箱
	private String contactName;// 联系人
	private String contactPhoneNumber;// 移动电话
	private String contactTel; // 联系电话
	private int userID;// 用户ID

	/**
	 * Address, company, email and userID play no part here, so two contacts with the same name and
	 * numbers but different emails are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (this == obj) {
			result = true;
		} else if (obj == null) {
			result = false;
		} else if (getClass() != obj.getClass()) {
			result = false;
		} else {
			Contacts other = (Contacts) obj;
			if (contactName == null) {
				if (other.contactName != null) {
					return false;
				}
			} else if (!contactName.equals(other.contactName)) {
				return false;
			}
			if (contactPhoneNumber == null) {
				if (other.contactPhoneNumber != null) {
					return false;
				}
			} else if (!contactPhoneNumber.equals(other.contactPhoneNumber)) {
				return false;
			}
			if (contactTel == null) {
				if (other.contactTel != null) {
					return false;
				}
			} else if (!contactTel.equals(other.contactTel)) {
				return false;
			}
			result = true;
		}
		return result;
	}

	@Override
	public Object fromJSON(String result) {
		Contacts contacts = null;
		// Null or empty input returns null; if parsing fails, the already-created but still-empty
		// Contacts is returned instead.
		if (result != null && !result.equals("")) {
			try {
				contacts = new Contacts();
				// Missing keys come back as 0 from optInt and as an empty string from optString,
				// so a successful parse leaves no field null.
				JSONObject jsonobject = new JSONObject(result);
				// 解析数据
				int userID = jsonobject.optInt("userid");
				String contactName = jsonobject.optString("contactname");
				String contactPhoneNumber = jsonobject
						.optString("contactphonenumber");
				String contactAddress = jsonobject.optString("contactaddress");
				String contactemail = jsonobject.optString("contactemail");
				String contactcompany = jsonobject.optString("contactcompany");
				String contacttel = jsonobject.optString("contacttel");
				// 赋值给对象
				contacts.setUserID(userID);
				contacts.setContactName(contactName);
				contacts.setContactPhoneNumber(contactPhoneNumber);
				contacts.setContactAddress(contactAddress);
				contacts.setContactEmail(contactemail);
				contacts.setContactCompany(contactcompany);
				contacts.setContactTel(contacttel);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return contacts;
	}

	public String getContactAddress() {
		return contactAddress;
	}

	public String getContactCompany() {
		return contactCompany;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public String getContactName() {
		return contactName;
	}

	public String getContactPhoneNumber() {
		return contactPhoneNumber;
	}

	public String getContactTel() {
		return contactTel;
	}

	public int getUserID() {
		return userID;
	}

	@Override
	public int hashCode() {
		// Worked example: with all three fields null the result is 31*(31*(31*1+0)+0)+0 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((contactName == null) ? 0 : contactName.hashCode());
		result = prime
				* result
				+ ((contactPhoneNumber == null) ? 0 : contactPhoneNumber
						.hashCode());
		result = prime * result
				+ ((contactTel == null) ? 0 : contactTel.hashCode());
		return result;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public void setContactCompany(String contactCompany) {
		this.contactCompany = contactCompany;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactPhoneNumber(String contactPhoneNumber) {
		this.contactPhoneNumber = contactPhoneNumber;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	@Override
	public String toJSON(Object obj) {
		JSONObject jsondata = null;
		try {
			jsondata = new JSONObject();
			// The argument must be a Contacts or the cast throws; put drops a key whose value is
			// null, and any JSONException is ignored.
			Contacts contacts = (Contacts) obj;
			jsondata.put("userid", contacts.getUserID());
			jsondata.put("contactname", contacts.getContactName());
			jsondata.put("contactphonenumber",
					contacts.getContactPhoneNumber());
			jsondata.put("contactaddress", contacts.getContactAddress());
			jsondata.put("contactemail", contacts.getContactEmail());
			jsondata.put("contactcompany", contacts.getContactCompany());
			jsondata.put("contacttel", contacts.getContactTel());
		} catch (JSONException e) {
		}
		return jsondata.toString();
	}
}
