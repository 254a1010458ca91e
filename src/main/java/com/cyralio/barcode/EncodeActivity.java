/*
 * Builds a barcode image from intent extras and shows it with a text label. onCreate asks
 * buildContents for the text, picks the format and size, and calls encode, which renders a ZXing
 * BitMatrix into a black-and-white bitmap. Any failure along the way leaves the bitmap null, which
 * shows a toast and closes the screen before any layout is set.
 */
package com.cyralio.barcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyralio.icode.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import unnamed.AppUtils;

/**
 * 响应 com.cyralio.barcode.ENCODE：按 ENCODE_TYPE/ENCODE_DATA/ENCODE_FORMAT 生成条码（UTF-8），
 * 显示条码图片和 ENCODE_CONTENT（没有时显示编码的文本）
 */
public final class EncodeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With no ENCODE_TYPE the type is null, and buildContents returns plain text unchanged.
		String contents = buildContents(intent.getStringExtra("ENCODE_TYPE"), intent.getExtras());
		Bitmap bitmap = null;
		if (contents != null && contents.length() > 0) {
			String formatName = intent.getStringExtra("ENCODE_FORMAT");
			// The side is the larger of the two values, so the code is never drawn smaller than
			// SIZE_LARGE.
			int size = Math.max(AppUtils.SIZE_LARGE, AppUtils.getDialogWidth(this));
			try {
				// valueOf throws IllegalArgumentException for an unknown format name; it is caught
				// below together with the writer's errors, so a bad name ends in the same toast.
				BarcodeFormat format = formatName == null ? BarcodeFormat.QR_CODE : BarcodeFormat.valueOf(formatName);
				bitmap = encode(contents, format, size);
			} catch (WriterException e) {
			} catch (IllegalArgumentException e) {
			}
		}
		if (bitmap == null) {
			Toast.makeText(this, R.string.msg_encode_contents_failed, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The layout is inflated only after a bitmap exists, so the failure path never builds it.
		setContentView(R.layout.bc_encode);
		((ImageView) findViewById(R.id.image_view)).setImageBitmap(bitmap);
		String label = intent.getStringExtra("ENCODE_CONTENT");
		((TextView) findViewById(R.id.contents_text_view)).setText(label != null ? label : contents);
	}

	// 电话、短信、邮件由界面给出不带前缀的内容，这里加上URI前缀；联系人可以是Bundle
	private static String buildContents(String type, Bundle extras) {
		if (extras == null) {
			return null;
		}
		// ENCODE_DATA holds either a contact Bundle or a String; a Bundle with any type other than
		// CONTACT_TYPE gives null.
		Object data = extras.get("ENCODE_DATA");
		if (data instanceof Bundle) {
			return "CONTACT_TYPE".equals(type) ? buildMeCard((Bundle) data) : null;
		}
		String text = (String) data;
		if (text == null || text.length() == 0) {
			return null;
		}
		// Example: PHONE_TYPE with "12345" gives "tel:12345"; any other type returns the text as
		// it is.
		if ("PHONE_TYPE".equals(type)) {
			return "tel:" + text;
		} else if ("SMS_TYPE".equals(type)) {
			return "smsto:" + text;
		} else if ("EMAIL_TYPE".equals(type)) {
			return "mailto:" + text;
		}
		return text;
	}

	/**
	 * Each field is added only when present and ends with ';', and one more ';' closes the card.
	 * Example: name "Ann" and one phone "555" give "MECARD:N:Ann;TEL:555;;".
	 */
	private static String buildMeCard(Bundle bundle) {
		StringBuilder builder = new StringBuilder("MECARD:");
		appendField(builder, "N:", bundle.getString("name"));
		for (String key : Contents.PHONE_KEYS) {
			appendField(builder, "TEL:", bundle.getString(key));
		}
		for (String key : Contents.EMAIL_KEYS) {
			appendField(builder, "EMAIL:", bundle.getString(key));
		}
		appendField(builder, "ADR:", bundle.getString("postal"));
		return builder.append(';').toString();
	}

	private static void appendField(StringBuilder builder, String header, String value) {
		if (value != null && value.length() > 0) {
			builder.append(header).append(value).append(';');
		}
	}

	private static Bitmap encode(String contents, BarcodeFormat format, int size) throws WriterException {
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		// The character set hint makes non-ASCII text, such as Chinese names, encode as UTF-8.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new MultiFormatWriter().encode(contents, format, size, size, hints);
		// The size is read back from the matrix rather than taken from size, so the pixel array
		// always matches what the writer produced.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// The row-major index y * width + x matches the stride of width passed to
				// setPixels.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
