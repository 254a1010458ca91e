/*
 * Helpers that launch the next screen and finish the current one, build the version-check query
 * URL, and encrypt or decrypt strings with DES in CBC mode plus Base64. Every launcher catches
 * only ActivityNotFoundException, so a failed launch leaves the current activity open.
 * buildQueryUrl passes the device IMEI and IMSI through encryptDes and then URL-encodes them.
 * decryptDes reverses encryptDes only when it is given the same key and IV bytes.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.cyralio.icode.activities.ContactStewardActivity;
import com.cyralio.icode.activities.FastlinkActivity;
import com.cyralio.icode.activities.LoginActivity;
import com.cyralio.icode.activities.Main;
import com.cyralio.icode.activities.base.ICodeBaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class AppUtils {

	/**
	 * Implicit intent action shared by openMainAction, openMainFromFirst and openMainOrInstall.
	 */
	private static final String MAIN_ACTION = "com.cyralio.icode.main";

	public static final String TAG = AppUtils.class.getSimpleName();

	public static final int SIZE_LARGE = 240;
	public static final int SIZE_XLARGE = 300;
	public static final int SIZE_SMALL = 80;

	public static final String PROMOTION_TAG = "Promotion";

	private static final String DES_KEY = "CHANGEME";

	private static final String DES_IV = "CHANGEME";

	private static final String BASE_URL = "http://wap.example";

	/**
	 * Sixty percent of the display width in pixels, with integer truncation: a 480-pixel display
	 * gives 480 * 60 / 100 = 288, and getHalfDialogWidth then gives 144.
	 */
	public static int getDialogWidth(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
	}

	public static int getHalfDialogWidth(Activity activity) {
		return getDialogWidth(activity) / 2;
	}

	public static void openMainAction(Activity activity) {
		Intent mainAction = new Intent(MAIN_ACTION);
		try {
			// finish() runs only after startActivity returns; when no activity matches, the
			// exception skips it and the caller stays on screen.
			activity.startActivity(mainAction);
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void startLoginOrSteward(Activity activity) {
		Intent intent = new Intent();
		try {
			// The cast requires an ICodeBaseActivity, and a ClassCastException is not caught here.
			// With no user info the user goes to login, otherwise to the steward screen, and both
			// intents carry mainToLogin=first.
			if (((ICodeBaseActivity) activity).getApp().getUserInfo() == null) {
				intent.setClass(activity, LoginActivity.class);
				Bundle bindleLoginToLogin = new Bundle();
				bindleLoginToLogin.putString("mainToLogin", "first");
				intent.putExtras(bindleLoginToLogin);
				activity.startActivity(intent);
			} else {
				intent.setClass(activity, ContactStewardActivity.class);
				Bundle b = new Bundle();
				b.putString("mainToLogin", "first");
				intent.putExtras(b);
				activity.startActivity(intent);
			}
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * Same routing as startLoginOrSteward, but without the mainToLogin extra.
	 */
	public static void startLoginOrStewardPlain(Activity activity) {
		Intent intent = new Intent();
		try {
			if (((ICodeBaseActivity) activity).getApp().getUserInfo() == null) {
				intent.setClass(activity, LoginActivity.class);
			} else {
				intent.setClass(activity, ContactStewardActivity.class);
			}
			activity.startActivity(intent);
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void startMain(Activity activity) {
		Intent intent = new Intent();
		try {
			intent.setClass(activity, Main.class);
			Bundle b = new Bundle();
			// The extra key marks this launch of Main as coming from the fastlink screen;
			// startMainPlain sends no extra.
			b.putString("fastlinkToMain", "first");
			intent.putExtras(b);
			activity.startActivity(intent);
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void startFastlink(Activity activity) {
		Intent intent = new Intent();
		try {
			intent.setClass(activity, FastlinkActivity.class);
			Bundle b = new Bundle();
			b.putString("loginToFastlink", "first");
			intent.putExtras(b);
			activity.startActivity(intent);
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void startMainPlain(Activity activity) {
		Intent intent = new Intent();
		try {
			intent.setClass(activity, Main.class);
			activity.startActivity(intent);
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void startFastlinkFromApply(Activity activity) {
		Intent intent = new Intent();
		try {
			intent.setClass(activity, FastlinkActivity.class);
			Bundle b = new Bundle();
			// Differs from startFastlink only in the extra key, which marks the caller as the
			// apply flow.
			b.putString("applyToFastlink", "first");
			intent.putExtras(b);
			activity.startActivity(intent);
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void startFastlinkPlain(Activity activity) {
		Intent intent = new Intent();
		try {
			intent.setClass(activity, FastlinkActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void openMainFromFirst(Activity activity) {
		Intent mainAction = new Intent(MAIN_ACTION);
		try {
			Bundle b = new Bundle();
			b.putString("firstToMain", "first");
			mainAction.putExtras(b);
			activity.startActivity(mainAction);
			activity.finish();
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * Unlike openMainAction, this never finishes the caller. When nothing handles the action, it
	 * falls back to installing the APK bundled in assets.
	 */
	public static void openMainOrInstall(Activity activity) {
		Intent mainAction = new Intent(MAIN_ACTION);
		try {
			activity.startActivity(mainAction);
		} catch (ActivityNotFoundException e) {
			BrowserLauncher.installFromAssets(activity, "ICodeFiwan.apk");
		}
	}

	public static String buildQueryUrl(Activity activity) {
		StringBuffer buf = new StringBuffer();
		String deviceIMEI = "";
		String deviceIMSI = "";
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceModel = Build.MODEL;

		// DES_KEY and DES_IV supply the key and IV bytes, and the same bytes are needed to decrypt
		// these values.
		try {
			deviceIMEI = encryptDes(tm.getDeviceId(), DES_KEY.getBytes("utf-8"), DES_IV.getBytes("utf-8"));
			deviceIMSI = encryptDes(tm.getSubscriberId(), DES_KEY.getBytes("utf-8"), DES_IV.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
		}
		// Fixed query prefix of type, platform, app version name and device model, appended to the
		// version-check URL taken from resources.
		buf.append(activity.getString(R.string.version_check_url) + "?type=0&platm=Android&ver=" + BarcodeHelper.getAppVersionName(activity) + "&pn=" + deviceModel);
		try {
			// The encrypted text is URL-encoded so its characters survive as query values.
			deviceIMEI = URLEncoder.encode(deviceIMEI);
		} catch (Exception ex) {
		}
		try {
			deviceIMSI = URLEncoder.encode(deviceIMSI);
		} catch (Exception ex) {
		}
		buf.append("&ex1=" + deviceIMEI + "&ex2=" + deviceIMSI + "&B64=0&ext=");
		return buf.toString();
	}

	/**
	 * True only for null or the empty string; a string of spaces counts as non-empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.equals("") ? true : false;
	}

	/**
	 * Encrypts the UTF-8 bytes of data and returns Base64 text. It returns null for null or empty
	 * input and for any failure, because every exception is swallowed. DESKeySpec reads the first
	 * 8 key bytes and rejects shorter keys, and CBC needs an 8-byte IV. PKCS5 padding rounds the
	 * cipher text up to the next multiple of 8: 15 input bytes give 16, and 16 give 24.
	 */
	public static String encryptDes(String data, byte[] desKey, byte[] desIV) {
		String resString = null;
		try {
			if (!isEmpty(data)) {
				byte[] dataString = data.getBytes("utf-8");

				DESKeySpec desKeySpec = new DESKeySpec(desKey);
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
				IvParameterSpec iv = new IvParameterSpec(desIV);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
				byte[] res = cipher.doFinal(dataString);
				if (res == null) {
					return null;
				} else {
					res = Base64.encode(res, 0);
					resString = new String(res, "utf-8");
				}
			}
		} catch (Exception e) {
		}
		return resString;
	}

	/**
	 * Reverses encryptDes: Base64-decodes, decrypts with the same key and IV, and reads the bytes
	 * as UTF-8. A wrong key or IV usually fails the padding check, and that exception, like any
	 * other, yields null.
	 */
	public static String decryptDes(String data, byte[] desKey, byte[] desIV) {
		String resString = null;
		try {
			if (!isEmpty(data)) {
				byte[] dataByte = Base64.decode(data, 0);
				DESKeySpec desKeySpec = new DESKeySpec(desKey);
				SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
				SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
				IvParameterSpec iv = new IvParameterSpec(desIV);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
				byte[] res = cipher.doFinal(dataByte);
				if (res != null) {
					resString = new String(res, "utf-8");
				}
			}
		} catch (Exception e) {
		}
		return resString;
	}
}
