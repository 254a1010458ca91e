/*
 * Converts images between Base64 strings, byte arrays, Bitmaps and Drawables. When the input is
 * null or empty, each method returns null instead of throwing, except encodeBase64, which returns
 * an empty string, so callers must check what they get back. Encoding always goes through PNG, and
 * decoding goes through BitmapFactory.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class BitmapUtils {
	/**
	 * The string's UTF-8 bytes are Base64-decoded with flag 0 and then decoded as an image. The
	 * result is null for an empty string or for bytes that BitmapFactory cannot read.
	 */
	public static Bitmap decodeBase64Bitmap(String base64Image) {
		Bitmap bitmap = null;
		if (!BarcodeHelper.isEmptyString(base64Image)) {
			try {
				byte[] base64Data = base64Image.getBytes("utf-8");
				byte[] photoData = Base64.decode(base64Data, 0);
				bitmap = BitmapFactory.decodeByteArray(photoData, 0,
						photoData.length);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Null and zero-length arrays return null without calling the decoder.
	 */
	public static Bitmap decodeBitmap(byte[] photoData) {
		Bitmap bitmap = null;
		if (photoData != null && photoData.length != 0) {
			bitmap = BitmapFactory.decodeByteArray(photoData, 0,
					photoData.length);
		}
		return bitmap;
	}

	public static byte[] toPngBytes(Bitmap bitmap) {
		byte[] photoData = null;
		if (bitmap != null) {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			photoData = outputStream.toByteArray();
		}
		return photoData;
	}

	/**
	 * Uses the same decode path as decodeBase64Bitmap. There is no null check on the decoded
	 * bitmap, so a BitmapDrawable is built even when the bytes are not an image.
	 */
	public static Drawable decodeBase64Drawable(String base64Image) {
		Drawable drawable = null;
		if (!BarcodeHelper.isEmptyString(base64Image)) {
			try {
				byte[] base64Data = base64Image.getBytes("utf-8");
				byte[] photoData = Base64.decode(base64Data, 0);
				Bitmap bitmap = BitmapFactory.decodeByteArray(photoData, 0,
						photoData.length);
				drawable = new BitmapDrawable(bitmap);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return drawable;
	}

	/**
	 * The inverse of decodeBase64Bitmap: PNG bytes are Base64-encoded with flag 0 and read back as
	 * UTF-8 text. A null bitmap gives "" rather than null.
	 */
	public static String encodeBase64(Bitmap bitmap) {
		String base64Image = "";
		if (bitmap != null) {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			byte[] photoData = Base64.encode(outputStream.toByteArray(),
					0);
			try {
				base64Image = new String(photoData, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return base64Image;
	}

	/**
	 * Passes the bitmap through PNG bytes and decodes them again, so the drawable holds a newly
	 * decoded bitmap; any exception yields null.
	 */
	public static Drawable toDrawable(Bitmap bitmap) {
		Drawable d = null;
		if (bitmap != null) {
			try {
				byte[] photoData = toPngBytes(bitmap);
				Bitmap b = BitmapFactory.decodeByteArray(photoData, 0,
						photoData.length);
				d = new BitmapDrawable(b);
			} catch (Exception e) {
			}
		}
		return d;
	}
}
