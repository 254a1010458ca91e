/*
 * Builds Android intents for dialling and for inserting contacts, and launches them through
 * startIntentSafely, which shows an OK dialog when no activity can handle them. handleUri parses a
 * URI with WtaiLink and routes make-call links to dial and add-phone links to addContactWithPhone.
 * isSupportedUri only checks that the parse succeeds. addContact copies only non-empty values into
 * insert extras whose keys come from Contacts and Contents.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Contacts;
import android.util.Log;

import com.cyralio.barcode.Contents;

public class IntentLauncher {

	public static final String TAG = IntentLauncher.class.getSimpleName();

	/**
	 * Launches the given Intent, showing an error dialog if no activity
	 * can handle it.
	 * 
	 * @param activity
	 *            activity to start intent from
	 * @param intent
	 *            intent to launch
	 */
	static void startIntentSafely(Activity activity, Intent intent) {
		if (intent != null) {
			// Clear the launched activity from the task when it is reset
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			Log.d(TAG, "Launching intent: " + intent + " with extras: "
					+ intent.getExtras());
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException ignored) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.app_name);
				builder.setMessage(R.string.msg_intent_failed);
				builder.setPositiveButton(R.string.button_ok, null);
				builder.show();
			}
		}
	}

	static void addContactWithPhone(final Activity activity,String name,String phoneNumber)
	{
		// Wraps the single name and number in one-element arrays and passes null for every other
		// field, so only name and phone extras can be set.
		IntentLauncher.addContact(activity, new String[] { name }, new String[] { phoneNumber }, null, null, null, null, null);
	}
	
	static void addContact(final Activity activity, String[] names,
			String[] phoneNumbers, String[] emails, String note,
			String address, String org, String title) {
		// Only use the first name in the array, if present.
		Intent intent = new Intent(Intent.ACTION_INSERT, Contacts.People.CONTENT_URI);
		putExtraIfPresent(intent, Contacts.Intents.Insert.NAME, names != null ? names[0] : null);

		// Extra phone numbers beyond the available keys are dropped; if PHONE_KEYS held three
		// keys, five numbers would yield three extras.
		int phoneCount = Math.min(phoneNumbers != null ? phoneNumbers.length : 0, Contents.PHONE_KEYS.length);
		for (int x = 0; x < phoneCount; x++) {
			putExtraIfPresent(intent, Contents.PHONE_KEYS[x],phoneNumbers[x]);
		}

		// Emails are capped in the same way, by the length of EMAIL_KEYS.
		int emailCount = Math.min(emails != null ? emails.length : 0,Contents.EMAIL_KEYS.length);
		for (int x = 0; x < emailCount; x++) {
			putExtraIfPresent(intent, Contents.EMAIL_KEYS[x], emails[x]);
		}

		putExtraIfPresent(intent, Contacts.Intents.Insert.NOTES, note);
		putExtraIfPresent(intent, Contacts.Intents.Insert.POSTAL, address);
		putExtraIfPresent(intent, Contacts.Intents.Insert.COMPANY, org);
		putExtraIfPresent(intent, Contacts.Intents.Insert.JOB_TITLE, title);
		startIntentSafely(activity, intent);
	}

	private static void putExtraIfPresent(Intent intent, String key, String value) {
		// Skips both null and empty values, so blank fields never reach the insert form.
		if (value != null && value.length() > 0) {
			intent.putExtra(key, value);
		}
	}
	
	/**
	 * Returns true only for make-call and add-phone links, while isSupportedUri also returns true
	 * for any other link that WtaiLink parses.
	 */
	public static boolean handleUri(Activity activity,String uri)
	{
		boolean retval=false;
		Log.i(TAG, "canWAPI()uri:"+uri);
		final WtaiLink wtaiLink=WtaiLink.parse(uri);
		if(wtaiLink!=null)
		{
			if(wtaiLink.isMakeCall())
			{
				IntentLauncher.dial(activity, wtaiLink.getNumber());
				retval=true;
			}else if(wtaiLink.isAddPhone())
			{
				IntentLauncher.addContactWithPhone(activity, wtaiLink.getName(), wtaiLink.getNumber());
				retval=true;
			}
		}
		return retval;
	}
	
	public static boolean isSupportedUri(String url)
	{
		boolean retval=false;
		final WtaiLink wtaiLink=WtaiLink.parse(url);
		if(wtaiLink!=null)
		{
			retval=true;
		}
		return retval;
	}
	
	static final void dial(Activity activity,String number)
	{
		// ACTION_DIAL opens the dialer with the number filled in; the number is concatenated onto
		// "tel:" unescaped.
		Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+number));
		startIntentSafely(activity, intent);
	}
}
