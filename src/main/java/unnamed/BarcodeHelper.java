/*
 * Static helpers used across the app. They build Intents for a barcode encode action, image
 * cropping and store links, and read a contact into a Bundle. They convert Message objects to and
 * from JSON with Gson, wrap content in DES/CBC with Base64, and handle small parsing, formatting
 * and SQLite record tasks. Encoded text goes from encryptDes or toJsonString into Intents or into
 * the share URL built by buildShareUrl, and extractCodeParam reads that URL's code parameter back.
 * No state is shared between calls except constants, and each database method opens and closes its
 * own helper, so calls need no set order.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyralio.barcode.Contents;
import com.cyralio.icode.model.Message;
import com.cyralio.icode.model.PromotionContentInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class BarcodeHelper {

    /**
     * String tags for the kinds of content to encode; ENCODE_CONTENT_TYPE is also the extra key
     * under which createEncodeQrIntent stores its third argument.
     */
    public static final String MYCARD_TYPE = "MYCARD";
    public static final String ENCODE_CONTENT_TYPE = "ENCODE_CONTENT";
    public static final String PROMOTION_TYPE = "PROMOTION";

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ONE_ALT = 1;

    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static final int CODE_NONE = 0;
    public static final int CODE_MARKET = 1;
    public static final int CODE_GOMARKET = 2;
    public static final int CODE_GFAN = 3;

    public static final String SERVER_HANDLER_PATH = "ServerHandler.ashx";

    /**
     * The position in this array is the numeric barcode type sent as the t parameter of the share
     * URL (QR_CODE is 1, the final ERROR entry is 16), so reordering or inserting entries changes
     * the numbers that readers of that URL receive.
     */
    static String[] BARCODE_FORMAT_NAMES = {
            "DATA_MATRIX",
            "QR_CODE",
            "EAN_13",
            "PDF417",
            "AZTEC",
            "UPC_E",
            "UPC_A",
            "EAN_8",
            "UPC_EAN_EXTENSION",
            "CODE_128",
            "CODE_39",
            "CODE_93",
            "CODABAR",
            "ITF",
            "RSS14",
            "RSS_EXPANDED",
            "ERROR"
    };

    /**
     * readContactBundle reads these columns by position: index 1 is the method kind and index 2
     * its data, so the column order must stay as it is.
     */
    public static final String[] CONTACT_METHOD_COLUMNS = {
            "_id", "kind", "data"
    };
    /**
     * readContactBundle reads the phone number from index 1 of this projection.
     */
    public static final String[] PHONE_COLUMNS = {
            "_id", "number"
    };

    /**
     * Shared by encryptDes and decryptDes; DESKeySpec needs at least 8 key bytes and the CBC init
     * needs an 8-byte IV, so both strings must keep those UTF-8 lengths.
     */
    private static final String DES_KEY = "12345678";
    private static final String DES_IV = "12345678";

    /**
     * Scans every ActionType and returns the code of the one equal to the argument. If several
     * were equal, the last one wins, and 0 is returned when none matches, including for null.
     */
    public static int getBarcodeTypeCode(ActionType type_) {
        int code = 0;
        for (ActionType type : ActionType.allValues()) {
            if (type.equals(type_)) {
                code = type.getCode();
            }
        }
        return code;
    }

    /**
     * Creates an intent that picks an image and asks for a square crop
     * of half the shorter screen side.
     */
    public static Intent createCropIntent(Activity act) {
        // The crop size comes from the shorter screen side: on a 720x1280 display width is 720, so
        // outputX and outputY are both 360, which keeps the 1:1 aspect.
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width;
        if (dm.widthPixels < dm.heightPixels) {
            width = dm.widthPixels;
        } else {
            width = dm.heightPixels;
        }
        Log.d("width", width + "");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width / 2);
        intent.putExtra("outputY", width / 2);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Unlike the other encode builders, this passes a Bundle as ENCODE_DATA and sets neither a
     * format nor the NEW_DOCUMENT flag.
     */
    public static Intent createEncodeBundleIntent(String type, Bundle bundleData) {
        Intent intent = new Intent("com.cyralio.barcode.ENCODE");
        intent.putExtra("ENCODE_TYPE", type);
        intent.putExtra("ENCODE_DATA", bundleData);
        return intent;
    }

    /**
     * Returns null for null data, so the result can go straight to startActivitySafely, which
     * ignores null. Otherwise it asks for a QR code and carries the third argument under
     * ENCODE_CONTENT_TYPE.
     */
    public static Intent createEncodeQrIntent(String type, String data, String other) {
        Intent intent = null;
        if (data == null) {
            intent = null;
        } else {
            intent = new Intent("com.cyralio.barcode.ENCODE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra("ENCODE_TYPE", type);
            intent.putExtra("ENCODE_DATA", data);
            intent.putExtra(ENCODE_CONTENT_TYPE, other);
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        }
        return intent;
    }

    /**
     * Reads the name, phone numbers, e-mail addresses and postal address of a contact into a bundle.
     */
    public static Bundle readContactBundle(Context context, Uri uri) {
        // A null result means nothing could be read: no uri, a uri the resolver rejects, or a
        // contact cursor with no rows, which is closed before returning.
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        //get the contact first
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, null, null, null);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        Bundle bundle = new Bundle();

        // Grab the name
        int nameColumn = cursor.getColumnIndex("name");
        // getColumnIndex gives -1 when the provider has no name column; empty names are left out
        // of the bundle rather than stored as blanks.
        if (nameColumn >= 0) {
            String name = cursor.getString(nameColumn);
            if (name != null && name.length() > 0) {
                bundle.putString("name", flattenNewlines(name));
            }
        }

        // The contact cursor is closed before the follow-up queries, which run separately against
        // child paths of the same uri.
        cursor.close();

        // Grab the phone numbers
        Uri phonesUri = Uri.withAppendedPath(uri, "phones");
        Cursor phones = resolver.query(phonesUri, PHONE_COLUMNS, null, null, null);
        if (phones != null) {
            int count = 0;
            // Numbers beyond the PHONE_KEYS slots are skipped while the loop still drains the
            // cursor; for example, with three keys and five numbers, the first three are kept in
            // query order.
            while (phones.moveToNext()) {
                String phone = phones.getString(1);
                if (count < Contents.PHONE_KEYS.length) {
                    bundle.putString(Contents.PHONE_KEYS[count], flattenNewlines(phone));
                    count++;
                }
            }
            phones.close();
        }

        // Grab the contact methods
        Uri contactMethodUri = Uri.withAppendedPath(uri, "contact_methods");
        Cursor contactMethods = resolver.query(contactMethodUri, CONTACT_METHOD_COLUMNS, null, null, null);
        if (contactMethods != null) {
            boolean foundPostalAddress = false;
            int emailCount = 0;
            while (contactMethods.moveToNext()) {
                // Kind 1 fills the EMAIL_KEYS slots in order up to their count, kind 2 keeps only
                // the first postal address, and any other kind is ignored.
                int type = contactMethods.getInt(1);
                String data = contactMethods.getString(2);
                switch (type) {
                    case 1: // e-mail
                        if (emailCount < Contents.EMAIL_KEYS.length) {
                            bundle.putString(Contents.EMAIL_KEYS[emailCount], flattenNewlines(data));
                            emailCount++;
                        }
                        break;
                    case 2: // postal address
                        if (!foundPostalAddress) {
                            bundle.putString("postal", flattenNewlines(data));
                            foundPostalAddress = true;
                        }
                        break;
                }
            }
            contactMethods.close();
        }

        return bundle;
    }

    /**
     * Replaces each CR and each LF with a space separately, so a CRLF pair becomes two spaces:
     * a\r\nb gives "a  b". The text must be non-null.
     */
    private static String flattenNewlines(String text) {
        if (text.indexOf('\n') >= 0) {
            text = text.replace("\n", " ");
        }
        if (text.indexOf('\r') >= 0) {
            text = text.replace("\r", " ");
        }
        return text;
    }

    /**
     * Builds a fresh Gson on every call; serializeNulls only affects writing, so parsing behaves
     * like plain Gson and the caller casts the result to the requested type.
     */
    public static Object fromJsonString(String json, Type type) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson gson = builder.create();
        return gson.fromJson(json, type);
    }

    /**
     * Produces a local-time year-MM-dd HH:mm:ss string. Calendar counts months from 0, hence the
     * +1, and twoDigits pads each field, so month index 2 becomes 03.
     */
    public static String currentTimestamp() {
        Calendar now = Calendar.getInstance();
        String date = now.get(Calendar.YEAR) + "-"
                + twoDigits(now.get(Calendar.MONTH) + 1) + "-"
                + twoDigits(now.get(Calendar.DAY_OF_MONTH));
        String time = " " + twoDigits(now.get(Calendar.HOUR_OF_DAY)) + ":"
                + twoDigits(now.get(Calendar.MINUTE)) + ":"
                + twoDigits(now.get(Calendar.SECOND));
        return date + time;
    }

    /**
     * Pads one-digit values with a leading zero (7 gives 07, 12 stays 12); it is meant for
     * non-negative fields.
     */
    public static String twoDigits(int n) {
        return (n < 10) ? "0" + String.valueOf(n) : String.valueOf(n);
    }

    public static String getAppVersionName(Context context) {
        // 0.0.0 is returned when the package lookup fails; the version name that is found is
        // trimmed before returning.
        String appVersionName = "0.0.0";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appVersionName.trim();
    }

    /**
     * Copies only the first zip entry of the raw resource to fileName and returns the number of
     * bytes written as a string. On an I/O error, the count reached so far is returned, which is 0
     * if the failure came before any copying.
     */
    public static String unzipRawResource(Context context, String fileName, int resId) {
        int size = 0;
        byte[] buffer = new byte[1024];
        try (InputStream is = context.getResources().openRawResource(resId);
             OutputStream os = new FileOutputStream(fileName);
             ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is))) {

            // Positions the stream at the first entry; reads return -1 at that entry's end, so
            // later entries are never extracted.
            zis.getNextEntry();
            int count;
            BufferedInputStream bis = new BufferedInputStream(zis);
            while ((count = bis.read(buffer)) != -1) {
                os.write(buffer, 0, count);
                size += count;
            }
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size + "";
    }

    /**
     * The head's encrypt flag chooses between decryptDes and the raw body; a decryption failure
     * gives null rather than an exception.
     */
    public static String getMessageContent(Message message) {
        boolean isEncrypt = message.getMessagehead().getIsEncrypt();
        String encryptedContent = message.getMessagebody().getContent();
        if (isEncrypt) {
            return decryptDes(encryptedContent);
        } else {
            return encryptedContent;
        }
    }

    /**
     * Works like getMessageContent, except that the caller decides whether to decrypt instead of
     * the message head.
     */
    public static String getMessageContentMaybeDecrypt(Message message, boolean willDecrypt) {
        String encryptedContent = message.getMessagebody().getContent();
        if (willDecrypt) {
            return decryptDes(encryptedContent);
        } else {
            return encryptedContent;
        }
    }


    /**
     * serializeNulls makes null fields appear as explicit JSON nulls, so the output lists every
     * field of obj.
     */
    public static String toJsonString(Object obj) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson gson = builder.create();
        return gson.toJson(obj);
    }

    /**
     * Returns the position of type in BARCODE_FORMAT_NAMES as a string (QR_CODE gives 1), or -1
     * when it is absent; a null type throws.
     */
    public static String barcodeTypeToIndex(String type) {
        String index = "-1";
        for (int i = 0; i < BARCODE_FORMAT_NAMES.length; i++) {
            if (type.equals(BARCODE_FORMAT_NAMES[i])) {
                index = Integer.toString(i);
                break;
            }
        }
        return index;
    }

    /**
     * Serialises msg to JSON, encrypts it through RequestSender and reads the bytes as UTF-8. Null
     * bytes or any exception leave the empty string, so callers must treat an empty result as
     * failure.
     */
    public static String encryptMessageToString(String passkey, Message msg) {
        String encrypted = "";
        try {
            RequestSender rqs = new RequestSender(passkey);
            String jsonString = toJsonString(msg);
            byte[] enBytes = rqs.encrypt(jsonString);
            if (enBytes != null) {
                encrypted = new String(enBytes, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
        } catch (Exception e) {
        }
        return encrypted;
    }

    /**
     * Follows the same steps as encryptMessageToString but passes mode through to encryptWithMode;
     * MODE_ZERO to MODE_TWO are the mode values defined in this class.
     */
    public static String encryptMessageWithMode(String passkey, Message msg, int mode) {
        String encrypted = "";
        try {
            RequestSender rqs = new RequestSender(passkey);
            String jsonString = toJsonString(msg);
            byte[] enBytes = rqs.encryptWithMode(jsonString, mode);
            if (enBytes != null) {
                encrypted = new String(enBytes, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
        } catch (Exception e) {
        }
        return encrypted;
    }

    /**
     * The data becomes UTF-8 bytes, then single-line Base64, then URL-encoded text, and is
     * appended as code. t is the type index when isBase64 is true and is otherwise fixed at 16,
     * the ERROR position. If URL encoding fails, the raw Base64 text is used instead.
     */
    public static String buildShareUrl(String type, String data, boolean isBase64) {
        String baseBarcode = "";
        try {
            byte[] enBytes = (Base64.encode(data.getBytes("UTF-8"), Base64.NO_WRAP));
            baseBarcode = new String(enBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String encodedBarcode = baseBarcode;
        try {
            // URL encoding turns the Base64 characters +, / and = into percent escapes so they
            // survive as a query value.
            encodedBarcode = URLEncoder.encode(baseBarcode);
        } catch (Exception e) {

        }
        StringBuffer newUrl = new StringBuffer();
        newUrl.append("http://mb.example/dm.aspx?e=1");
        if (isBase64) {
            newUrl.append("&t=" + barcodeTypeToIndex(type));
        } else {
            newUrl.append("&t=16");
        }
        newUrl.append("&code=" + encodedBarcode);
        return newUrl.toString();
    }

    /**
     * Adds NEW_DOCUMENT to the caller's intent, does nothing for null, and shows a dialog with
     * only an OK button instead of crashing when no activity handles the intent.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.msg_legacy_app);
                builder.setPositiveButton(R.string.button_ok, null);
                builder.show();
            }
        }
    }

    /**
     * Codes 1 and 2 show a download prompt wired to a listener for the matching store app; any
     * other code shows the generic legacy-app message with only OK.
     */
    public static void openStoreForUrl(Activity activity, String uri, int code) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.app_name);
            if (code == 1) {
                builder.setMessage("不支持安智市场软件下载，请安装安智市场!");
                builder.setPositiveButton("下载", new AnzhiDownloadListener(activity));
                builder.setNegativeButton("取消", null);
            } else if (code == 2) {
                builder.setMessage("不支持机锋市场软件下载，请安装机锋市场!");
                builder.setPositiveButton("下载", new GfanDownloadListener(activity));
                builder.setNegativeButton("取消", null);
            } else {
                builder.setMessage(R.string.msg_legacy_app);
                builder.setPositiveButton(R.string.button_ok, null);
            }
            builder.show();
        }
    }


    /************************
     * For use database methods.
     *****************************/
    public static void insertRecord(Context context, ContentValues contValues,
                                    String tableName) {
        // Each record call opens its own helper and database and closes both; SQLite errors are
        // only logged, so callers get no sign that the write failed.
        try {
            RecordDatabaseHelper helper = new RecordDatabaseHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.insert(tableName, null, contValues);
            db.close();
            helper.close();
        } catch (SQLiteException e) {
            Log.d("e=", e.toString());
        }
    }

    /**
     * Always adds the blank first entry.
     */
    public static void fillSpinner(Context c, final Spinner spinner,
                                   final String[] arrayStrings, String current) {

        BarcodeHelper.fillSpinnerWithEmpty(c, spinner, arrayStrings, current,
                true);

    }

    /**
     * Shows arrayStrings in the spinner, optionally after a blank entry, and selects current or
     * falls back to index 0. With A, B, current B and empty true, the list is blank, A, B and
     * index 2 is selected; an unknown current selects the blank. An empty list sets no selection.
     */
    public static void fillSpinnerWithEmpty(Context c, final Spinner spinner,
                                            final String[] arrayStrings, String current, Boolean empty) {
        List<String> list = new ArrayList<String>();
        if (empty) {
            list.add("");
        }
        for (int i = 0; i < arrayStrings.length; i++) {
            list.add(arrayStrings[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(c,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int ret = list.indexOf(current);
        if (list.size() > 0 && ret != -1) {
            spinner.setSelection(list.indexOf(current));
        } else if (ret == -1 && list.size() > 0) {
            spinner.setSelection(0);
        }
    }

    public static void updateRecord(Context context, String record_id,
                                    ContentValues contValues, String tableName) {
        try {
            RecordDatabaseHelper helper = new RecordDatabaseHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            // Rows are matched on a column named id, the same key deleteRecord uses.
            db.update(tableName, contValues, "id=?", new String[]{record_id});
            db.close();
            helper.close();
        } catch (SQLiteException e) {
            Log.d("e=", e.toString());
        }
    }

    public static void deleteRecord(Context context, String record_id,
                                    String tableName) {
        try {
            RecordDatabaseHelper helper = new RecordDatabaseHelper(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            db.delete(tableName, "id=?", new String[]{record_id});
            db.close();
            helper.close();
        } catch (SQLiteException e) {
            Log.d("e=", e.toString());
        }
    }


    //设置 Button editText 等 IsEnabled 性
    public static void setViewEnabled(View btn, boolean is) {
        // Focusability follows the enabled state, so a disabled view cannot take focus either.
        btn.setEnabled(is);
        btn.setFocusable(is);
    }

    public static void showButtonError(Button bt, String error_text) {
        // setError shows its popup on the view that has focus, hence requestFocus right after it;
        // showEditError follows the same order.
        bt.setError(error_text);
        bt.requestFocus();
    }

    public static void showEditError(EditText et, String error_text) {
        et.setError(error_text);
        et.requestFocus();
    }

    /**
     * In-place bubble sort into descending weight order; the strict comparison keeps equal weights
     * in their original order. Weights 1, 3, 2 become 3, 2, 1. Elements must be non-null.
     */
    public static void sortByWeight(PromotionContentInfo[] a) {
        PromotionContentInfo temp = null;
        for (int i = 1; i <= a.length; i++) {
            for (int j = 0; j < a.length - 1; j++) {
                if (a[j].getWeight() < a[j + 1].getWeight()) {
                    temp = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = temp;
                }
            }
        }
    }

    /**
     * True only when t exactly names DATA_MATRIX or QR_CODE; t must be non-null.
     */
    public static boolean isMatrixOrQrType(String t, String content) {
        String encodeMatrixType = BarcodeFormat.DATA_MATRIX.name();
        String encodeQrCodeType = BarcodeFormat.QR_CODE.name();
        isAllDigits(content);
        return t.equals(encodeMatrixType)
                || t.equals(encodeQrCodeType);
    }

    /**
     * An empty string counts as all digits; Character.isDigit also accepts non-ASCII decimal
     * digits.
     */
    public static boolean isAllDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String encodedShareUrl(String t, String w) {
        return buildShareUrl(t, w, true);
    }

    /**
     * Parses input with format and rebuilds it as year-month-day without zero padding, so a parsed
     * month index of 2 and day 5 end in -3-5. Unparsable or null input gives the empty string.
     */
    public static String formatDate(String input, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String d_str = "";
        try {
            Date d = sdf.parse(input);
            d_str = (d.getYear() + 1900) + "-" + (d.getMonth() + 1) + "-"
                    + d.getDate();
        } catch (NullPointerException err) {
        } catch (ParseException p) {
        }
        return d_str;
    }

    /**
     * Splits on a dash and parses each piece. The first bad piece stops parsing and leaves that
     * slot and all later slots at 0, so 1-x-3 gives 1, 0, 0.
     */
    public static int[] parseDashIntArray(String arrayString) {
        String[] arrayStrings = arrayString.trim().split("-");
        int[] arrayInt = new int[arrayStrings.length];
        try {
            for (int i = 0; i < arrayStrings.length; i++) {
                arrayInt[i] = Integer.parseInt(arrayStrings[i]);
            }
        } catch (Exception e) {
        }
        return arrayInt;
    }

    /**
     * Same as createEncodeQrIntent but without the extra content field; null data gives null.
     */
    public static Intent createBarcodeIntent(String type, String data) {
        Intent intent = null;
        if (data == null) {
            intent = null;
        } else {
            intent = new Intent("com.cyralio.barcode.ENCODE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra("ENCODE_TYPE", type);
            intent.putExtra("ENCODE_DATA", data);
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        }
        return intent;
    }

    /**
     * Encrypts the text with DES/CBC and returns it Base64-encoded.
     */
    public static String encryptDes(String data) {
        String key = DES_KEY;
        String iv = DES_IV;
        String ret = null;
        byte[] byKey = null;
        byte[] byIV = null;
        try {
            byKey = key.getBytes("utf-8");
            byIV = iv.getBytes("utf-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            // Null, empty and the text null return null without encrypting, as any cipher or
            // encoding failure also does.
            if (!isEmptyString(data)) {
                byte[] plain = (data.getBytes("utf-8"));

                SecretKeyFactory skeyFactory = null;
                Cipher cipher = null;
                skeyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey deskey = skeyFactory.generateSecret(new DESKeySpec(byKey));
                IvParameterSpec iv1 = new IvParameterSpec(byIV);
                cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, deskey, iv1);
                // 注意这里是doFinal not update
                byte[] encrypted = cipher.doFinal(plain);
                if (encrypted != null) {
                    // PKCS5 padding makes the ciphertext a multiple of 8 bytes (5 bytes of text
                    // pad to 8), and this Base64 text is the form decryptDes expects to decode.
                    encrypted = (Base64.encode(encrypted, Base64.DEFAULT));
                    ret = new String(encrypted, "utf-8");
                }
            }

        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * A bare encode intent that leaves the format and flags unset.
     */
    public static Intent createEncodeDataIntent(String type, String data) {
        Intent intent = new Intent("com.cyralio.barcode.ENCODE");
        intent.putExtra("ENCODE_TYPE", type);
        intent.putExtra("ENCODE_DATA", data);
        return intent;
    }

    /**
     * @param data 待解密的Base64字符串数据
     * @return decoded text 解密后的明文
     */
    public static String decryptDes(String data) {
        String key = DES_KEY;
        String iv = DES_IV;
        String ret = null;
        byte[] byKey = null;
        byte[] byIV = null;
        try {
            byKey = key.getBytes("utf-8");
            byIV = iv.getBytes("utf-8");
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            // Input must be Base64 text as produced by encryptDes; a wrong key, bad padding or bad
            // Base64 ends in the catch and returns null.
            if (!isEmptyString(data)) {

                byte[] encrypted = (Base64.decode(data, Base64.DEFAULT));

                SecretKeyFactory skeyFactory = null;
                Cipher cipher = null;
                skeyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey deskey = skeyFactory
                        .generateSecret(new DESKeySpec(byKey));
                IvParameterSpec iv1 = new IvParameterSpec(byIV);
                cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, deskey, iv1);
                // 注意这里是doFinal not update
                byte[] decoded = cipher.doFinal(encrypted);
                if (decoded != null) {

                    ret = new String(decoded, "utf-8");
                }
            }

        } catch (Exception ex) {
        }
        return ret;
    }

    /**
     * The literal text null also counts as empty, so a value that holds the word null is treated
     * like a missing one.
     */
    public static boolean isEmptyString(String str) {
        if (str == null || str.equals("") || str.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if regularStr is found anywhere in content. The length check always holds for a
     * match, so any find sets the result. An invalid pattern returns false, and content must be
     * non-null.
     */
    public static boolean regexMatches(String regularStr, String content) {
        boolean matcher_boolean = false;
        try {
            Pattern pattern = Pattern.compile(regularStr);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                MatchResult r = matcher.toMatchResult();
                if (content.length() >= r.group().length()) {
                    matcher_boolean = true;
                }
            }
        } catch (IllegalStateException ie) {

        } catch (PatternSyntaxException pe) {

        }
        return matcher_boolean;
    }

    /**
     * A null string gives null; malformed JSON is not caught here.
     */
    public static Message parseMessageJson(String string) {
        return (Message) BarcodeHelper.fromJsonString(string,
                Message.class);
    }

    /**
     * 格式为yyyy-M-d，先按yyyy-MM-dd解析，失败再按yyyy-MM-dd hh:mm:ss解析
     */
    public static String formatDateTime(String dateTime) {
        String t_str = "";
        if (isEmptyString("")) {
            t_str = t_str + formatDate(dateTime, "yyyy-MM-dd");
        }
        // Falls back to the pattern that includes a time when the date-only attempt produced
        // nothing.
        if (isEmptyString(t_str)) {
            t_str = t_str
                    + formatDate(dateTime, "yyyy-MM-dd hh:mm:ss");
        }
        return t_str;
    }

    /**
     * Returns midnight of the given day in the default time zone as epoch milliseconds. -1 marks
     * null or unparsable input, so callers must not treat -1 as a real instant.
     */
    public static long parseDateToMillis(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long longDate = 0;
        try {
            longDate = sdf.parse(dateTime).getTime();
        } catch (NullPointerException err) {
            longDate = -1;
        } catch (ParseException p) {
            longDate = -1;
        }
        return longDate;
    }

    /**
     * True only when one match of the pattern spans the whole string, so text with a leading word
     * and a space fails while a bare dotted host passes; both catch branches report true.
     */
    public static boolean looksLikeUrl(String url_string) {
        boolean is_url = false;
        try {
            Pattern pattern = Pattern
                    .compile("(http://)?([\\w\\d]+[\\.]{1})+[\\w\\d]+([/]?[\\w\\d]+[(\\x21-\\x7e)]?)+");
            Matcher matcher = pattern.matcher(url_string);
            while (matcher.find()) {
                MatchResult r = matcher.toMatchResult();
                Log.d("intel=", r.group());
                if (url_string.length() == r.group().length()) {
                    is_url = true;
                }
            }
        } catch (IllegalStateException ie) {
            is_url = true;
        } catch (PatternSyntaxException pe) {
            is_url = true;
        }
        return is_url;
    }

    /**
     * Fixes the type to calendar and the format to QR; null data gives null.
     */
    public static Intent createCalendarIntent(String data) {

        Intent intent = null;
        if (data == null) {
            intent = null;
        } else {
            intent = new Intent("com.cyralio.barcode.ENCODE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra("ENCODE_TYPE", ParsedResultType.CALENDAR.toString());
            intent.putExtra("ENCODE_DATA", data);
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
        }
        return intent;
    }

    /**
     * The colon counterpart of parseDashIntArray: 12:30 gives 12, 30, and a bad piece leaves that
     * slot and the rest at 0.
     */
    public static int[] parseColonIntArray(String arrayString) {
        String[] arrayStrings = arrayString.trim().split(":");
        int[] arrayInt = new int[arrayStrings.length];
        try {
            for (int i = 0; i < arrayStrings.length; i++) {
                arrayInt[i] = Integer.parseInt(arrayStrings[i]);
            }
        } catch (Exception e) {
        }
        return arrayInt;
    }

    /**
     * Checks the three scheme prefixes in order and returns 0, 1 or 2 for the first one found
     * anywhere in url, or -1 for none; url must be non-null.
     */
    public static int marketUrlType(String url) {
        if (regexMatches("(market://search\\?q=pname:)", url)) {
            return 0;
        }
        if (regexMatches("(gomarket://details\\?id=)", url)) {
            return 1;
        }

        if (regexMatches("(gfan://fetch\\?p=pid:)", url)) {
            return 2;
        }
        return -1;
    }

    /**
     * Returns the value of the first code= or ewm= parameter, up to the next & or space; for
     * example, ?e=1&code=abc&t=2 gives abc. The empty string means none was found. It reads back
     * what buildShareUrl appends, still URL-encoded.
     */
    public static String extractCodeParam(String url) {
        // 正则表达式 返回匹配的内容
        String regularStr = "(code|ewm)=([^\\& ]+)";
        String content = url;
        String spec_code = "";
        try {
            Pattern pattern = Pattern.compile(regularStr);
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                MatchResult result = matcher.toMatchResult();
                spec_code = result.group(2);
            }
        } catch (IllegalStateException e) {
        } catch (PatternSyntaxException p) {
        }
        return spec_code;
    }

}
