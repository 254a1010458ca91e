/*
 * Binds cursor rows to list items and fills each row's icon from that row's "thumbnail" blob. When
 * the blob is null, it falls back to a shared default bitmap. The default is decoded from a
 * resource and scaled once when the adapter is built, so every row without a thumbnail reuses the
 * same bitmap.
 */
package unnamed;

import com.cyralio.icode.R;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.ByteArrayInputStream;

public class ThumbnailCursorAdapter extends SimpleCursorAdapter {
	private Bitmap defaultIcon;

	public ThumbnailCursorAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		super(context, layout, c, from, to);
		loadDefaultThumbnail(context);
	}

	private void loadDefaultThumbnail(Context context) {
		// 获取当前设备屏幕密度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;
		// 获取初步加载的图标Bitmap
		defaultIcon = BitmapFactory.decodeStream(context.getResources()
				.openRawResource(R.drawable.bookmark_web_avatar));
		// 获取图标Bitmap的长宽
		int w = defaultIcon.getWidth();
		int h = defaultIcon.getHeight();
		// 设置缩放比例
		float scaleWidth = ((float) (int) (30 * density)) / w;// 宽度缩放比例
		float scaleHeight = ((float) (int) (30 * density)) / h;// 高度缩放比例
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// The scaled copy replaces the decoded original, and filtering is on for smoother scaling.
		defaultIcon = Bitmap.createBitmap(defaultIcon, 0, 0, defaultIcon.getWidth(),
				defaultIcon.getHeight(), matrix, true);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView textView = (TextView) view.findViewById(R.id.txTitle);
		ImageView imageView = (ImageView) view.findViewById(R.id.icon);
		// 得到网站名称
		String title = textView.getText().toString();
		textView.setText(title);
		Cursor cursor = getCursor();
		// 获取指定字段的Blob
		byte[] thumbnailBlob = cursor.getBlob(cursor.getColumnIndex("thumbnail"));
		if (thumbnailBlob != null) {
			ByteArrayInputStream bais = new ByteArrayInputStream(thumbnailBlob);
			// 将Blob转换成Bitmap
			Bitmap thumbnail = BitmapFactory.decodeStream(bais);
			imageView.setImageBitmap(thumbnail);
		} else {
			// 设置为默认图标
			imageView.setImageBitmap(defaultIcon);
		}
		return view;
	}
}
