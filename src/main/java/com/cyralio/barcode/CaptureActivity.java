/*
 * Decodes a barcode from a bitmap passed in the intent, then either returns the text and format to
 * a caller waiting for a result or records them and opens them through BrowseHistory. onCreate
 * takes the image, shows it and calls decode, which turns the pixels into a luminance source,
 * binarizes it and tries every supported format. Each failing branch sets RESULT_CANCELED and
 * returns early, so later steps never see a null bitmap or a null result.
 */
package com.cyralio.barcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyralio.icode.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import unnamed.BrowseHistory;

/**
 * 解码传入的图片（extra "image_decode"），显示内容和格式，再记入历史并打开查询页。
 * 相机是设备：没有传入图片时（SCAN 动作）只显示替代提示，结果为 RESULT_CANCELED。
 */
public class CaptureActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_capture);
		TextView contents = (TextView) findViewById(R.id.contents_text_view);
		TextView format = (TextView) findViewById(R.id.format_text_view);

		// The extra must be a Bitmap parcelable; a missing extra gives null and takes the no-image
		// branch.
		Bitmap bitmap = getIntent().getParcelableExtra("image_decode");
		if (bitmap == null) {
			// 无相机替代
			contents.setText(R.string.msg_camera_unavailable);
			setResult(RESULT_CANCELED);
			return;
		}
		((ImageView) findViewById(R.id.barcode_image_view)).setImageBitmap(bitmap);
		// decode returns null when no code is found, which is checked next.
		Result result = decode(bitmap);
		if (result == null) {
			contents.setText(R.string.msg_no_code_found);
			setResult(RESULT_CANCELED);
			return;
		}
		contents.setText(result.getText());
		format.setText(result.getBarcodeFormat().toString());

		// getCallingActivity is non-null only when this screen was started with
		// startActivityForResult, so plain starts skip the reply and go on to the history step.
		if (getCallingActivity() != null) {
			// 调用者等待结果
			Intent data = new Intent();
			data.putExtra("SCAN_RESULT", result.getText());
			data.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
			setResult(RESULT_OK, data);
			finish();
			return;
		}
		// 保存历史记录，用浏览器打开查询页
		BrowseHistory.openAndRecord(this, result.getBarcodeFormat().toString(), result.getText(), true);
	}

	private Result decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One ARGB int per pixel, so a 640x480 image needs 307200 ints; a stride equal to the
		// width packs the rows with no gaps.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// TRY_HARDER makes the reader spend more time looking for a code in the image.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels))), hints);
		} catch (ReaderException e) {
			return null;
		}
	}
}
