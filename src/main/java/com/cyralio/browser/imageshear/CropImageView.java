/*
 * Displays a possibly rotated bitmap through a matrix made of two parts: baseMatrix fits the image
 * into the view and suppMatrix holds zoom and pan. Every change recomputes displayMatrix as base
 * followed by supp and passes it to setImageMatrix. If the view has no width yet, the bitmap is
 * remembered and set again from onLayout once a size is known.
 */
package com.cyralio.browser.imageshear;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.RotatedBitmap;

/**
 * 显示待裁剪的图片：基础矩阵把图片按比例放进视图，附加矩阵负责缩放和平移
 */
public class CropImageView extends ImageView {

	public Handler mHandler = new Handler();

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch buffer for getValues, reused so getScale does not allocate.
	 */
	private final float[] matrixValues = new float[9];
	private RotatedBitmap bitmapDisplayed = new RotatedBitmap(null);
	/** 视图还没有尺寸时，等布局后再设置的图片 */
	private RotatedBitmap pendingBitmap;
	private boolean pendingReset;

	public CropImageView(Context context) {
		super(context);
		// The MATRIX scale type makes the view draw with setImageMatrix instead of its own
		// scaling.
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The pending bitmap is cleared before the call, so later layout passes do not set it
		// again.
		if (pendingBitmap != null && getWidth() > 0) {
			RotatedBitmap bitmap = pendingBitmap;
			pendingBitmap = null;
			setImageRotateBitmapResetBase(bitmap, pendingReset);
		}
	}

	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
		setImageRotateBitmapResetBase(new RotatedBitmap(bitmap), resetSupp);
	}

	public void setImageRotateBitmapResetBase(RotatedBitmap bitmap, boolean resetSupp) {
		if (getWidth() <= 0) {
			pendingBitmap = bitmap;
			pendingReset = resetSupp;
		}
		// A RotatedBitmap without a bitmap clears both the base matrix and the image.
		if (bitmap.getBitmap() != null) {
			setBaseMatrix(bitmap);
			setImageBitmap(bitmap.getBitmap());
		} else {
			baseMatrix.reset();
			setImageBitmap(null);
		}
		bitmapDisplayed = bitmap;
		// Passing false keeps suppMatrix, so the current zoom and pan survive a bitmap swap.
		if (resetSupp) {
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * 按比例缩小（不放大）并居中
	 */
	private void setBaseMatrix(RotatedBitmap bitmap) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float w = bitmap.getRotatedWidth();
		float h = bitmap.getRotatedHeight();
		baseMatrix.reset();
		// Starting from the bitmap's rotation matrix makes the scaling and centring below act on
		// the rotated size.
		baseMatrix.postConcat(bitmap.getMatrix());
		if (viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		// Fits both sides, with each ratio capped at 2. Example: a 1000x500 image in a 480x800
		// view gives min(0.48, 1.6) = 0.48, a 480x240 image, offset (0, 280); a 100x100 image
		// gives 2, a 200x200 image, offset (140, 300).
		float scale = Math.min(Math.min(viewWidth / w, 2.0f), Math.min(viewHeight / h, 2.0f));
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((viewWidth - w * scale) / 2F, (viewHeight - h * scale) / 2F);
	}

	private Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		// postConcat applies supp after base, so zoom and pan work in view coordinates.
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/**
	 * 附加矩阵的缩放比例，1 为未缩放
	 */
	public float getScale() {
		suppMatrix.getValues(matrixValues);
		// MSCALE_X equals the zoom while suppMatrix holds only scale and translation, which is all
		// this class puts into it.
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * 图片小于视图时居中，大于视图时不留空边
	 */
	public void center(boolean horizontal, boolean vertical) {
		if (bitmapDisplayed.getBitmap() == null) {
			return;
		}
		// Maps the bitmap bounds through the full matrix to get the rectangle it covers on screen.
		RectF rect = new RectF(0, 0, bitmapDisplayed.getBitmap().getWidth(), bitmapDisplayed.getBitmap().getHeight());
		getImageViewMatrix().mapRect(rect);
		float deltaX = 0, deltaY = 0;
		if (vertical) {
			int viewHeight = getHeight();
			// Example with a view height of 800: a rect with top 100 and height 300 moves by (800
			// - 300) / 2 - 100 = 150; a taller rect with top 20 moves by -20; one with top below 0
			// and bottom 700 moves down by 100.
			if (rect.height() < viewHeight) {
				deltaY = (viewHeight - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}
		if (horizontal) {
			int viewWidth = getWidth();
			if (rect.width() < viewWidth) {
				deltaX = (viewWidth - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		suppMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * 以 (centerX, centerY) 为中心缩放到 scale
	 */
	public void zoomTo(float scale, float centerX, float centerY) {
		// Dividing by the current scale makes postScale land exactly on the target: going from 1.5
		// to 3 applies a factor of 2.
		float deltaScale = scale / getScale();
		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		// Re-centring after the zoom removes blank margins that zooming near an edge would leave.
		center(true, true);
	}
}
