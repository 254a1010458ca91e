/*
 * Holds the Bundle keys for up to three phone numbers and three email addresses, which
 * EncodeActivity reads in array order when it builds a MECARD.
 */
package com.cyralio.barcode;

/**
 * 联系人数据的键，与 Contacts.Intents.Insert 的附加字段同名；两个数组长度相同
 */
public final class Contents {

	public static final String[] PHONE_KEYS = { "phone", "secondary_phone", "tertiary_phone" };

	public static final String[] EMAIL_KEYS = { "email", "secondary_email", "tertiary_email" };

	private Contents() {
	}
}
