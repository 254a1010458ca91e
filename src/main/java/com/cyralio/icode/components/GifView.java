/*
 * Displays an animated GIF as an Android View. It decodes from a raw resource, a stream or a byte
 * array through a GifDecoder that reports progress back to this view via onDecodeStatus. Depending
 * on decodeMode, the view shows the first frame as soon as it is ready, starts a GifPlayThread to
 * cycle frames, or just requests a redraw. Frame changes reach the screen through postFrameUpdate,
 * which messages a handler bound to the view, while onDraw paints the current frame offset by
 * padding. The public static accessors let code outside the class read or set private state such
 * as frame, paused and alive.
 */
package com.cyralio.icode.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.InputStream;

import unnamed.GifDecodeState;
import unnamed.GifDecoder;
import unnamed.GifInvalidateHandler;
import unnamed.GifPlayThread;
import unnamed.GifStateListener;

/**
 * Gif解码View
 */
public class GifView extends View implements GifStateListener {

	private GifDecoder decoder = null;
	private Bitmap frame = null; // bitmap to draw
	/**
	 * Cleared only by release(); code outside the class reads it through isAlive(GifView).
	 */
	private boolean alive = true; // 活跃状态
	private boolean paused = false;
	/**
	 * -1 means setSize was never called with valid values, so onDraw paints the frame at its
	 * natural size.
	 */
	private int width = -1;// 宽度
	private int height = -1;// 高度
	private Rect frameRect = null;// 绘图框
	private GifPlayThread frameThread = null;// 播放帧数的线程
	/**
	 * Chooses how onDecodeStatus reacts to decoder progress; setDecodeMode can change it only
	 * while no decoder exists.
	 */
	private GifDecodeState decodeMode = GifDecodeState.SYNC_DECODER;
	@SuppressLint("HandlerLeak")
	private Handler handler = new GifInvalidateHandler(this);

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGifResource(int resource) {
		decodeStream(getResources().openRawResource(resource));
	}

	public void setGifStream(InputStream is) {
		decodeStream(is);
	}

	/**
	 * 设置要显示的gif的宽高
	 */
	public void setSize(int width, int height) {
		// Non-positive values are ignored, leaving any earlier size and frameRect in place.
		if (width > 0 && height > 0) {
			this.width = width;
			this.height = height;
			frameRect = new Rect();
			frameRect.left = 0;
			frameRect.top = 0;
			frameRect.right = width;
			frameRect.bottom = height;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int pleft = getPaddingLeft();
		int pright = getPaddingRight();
		int ptop = getPaddingTop();
		int pbottom = getPaddingBottom();

		int widthSize;
		int heightSize;

		int w;
		int h;

		// Worked example: a 100x50 GIF with 10px padding on every side asks for 120x70 before the
		// suggested minimum and the parent's spec are applied; with no decoder yet the content
		// counts as 1x1.
		if (decoder == null) {
			w = h = 1;
		} else {
			w = decoder.width;
			h = decoder.height;
		}

		w += pleft + pright;
		h += ptop + pbottom;

		w = Math.max(w, getSuggestedMinimumWidth());
		h = Math.max(h, getSuggestedMinimumHeight());

		widthSize = resolveSize(w, widthMeasureSpec);
		heightSize = resolveSize(h, heightMeasureSpec);

		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (decoder == null) {
			return;
		}
		if (frame == null) {
			frame = decoder.getFirstFrame();
		}
		if (frame == null) {
			return;
		}

		// Saving and restoring to this count keeps the padding translation from leaking into later
		// drawing on the shared canvas.
		int sc = canvas.getSaveCount();

		canvas.save();
		//画图的原点
		canvas.translate(getPaddingLeft(), getPaddingTop());
		if (width == -1) {
			canvas.drawBitmap(frame, 0, 0, null);
		} else {
			canvas.drawBitmap(frame, null, frameRect, null);
		}
		canvas.restoreToCount(sc);
	}

	/**
	 * 流解码
	 * 
	 * @param stream
	 */
	private void decodeStream(InputStream stream) {
		// The old decoder is cleared before it is replaced; the new one gets this view as its
		// listener, so its progress arrives in onDecodeStatus after start().
		if (decoder != null) {
			decoder.clear();
			decoder = null;
		}
		decoder = new GifDecoder(stream, this);
		decoder.start();
	}

	/**
	 * 加载图片
	 * 
	 * @param data
	 */
	public void setGifBytes(byte[] data) {
		decodeBytes(data);
	}

	private void decodeBytes(byte[] data) {
		if (decoder != null) {
			decoder.clear();
			decoder = null;
		}
		decoder = new GifDecoder(data, this);
		decoder.start();
	}

	@Override
	public void onDecodeStatus(boolean isSuccess, int frameCount) {
		if (isSuccess) {
			if (decoder == null) {
				Log.e("gif", "parse error");
			} else {
				switch (decodeMode) {
				case WAIT_FINISH:// 全部读取完毕后，开始添加到线程显示
					// A frameCount of -1 is handled as the end of decoding: more than one frame
					// plays through a thread, while a single frame only needs a redraw.
					if (frameCount == -1) {
						if (decoder.getFrameCount() > 1) {
							new GifPlayThread(this, null).start();
						} else {
							postFrameUpdate();
						}
					}
					break;
				case COVER:// 覆盖态
					// The first decoded frame is shown at once as a cover; the play thread starts
					// only after decoding ends with several frames, and the frameThread check
					// prevents a second one.
					if (frameCount == 1) {
						frame = GifView.setFrame(this,
								decoder.getFirstFrame());
						postFrameUpdate();
					} else if (frameCount == -1) {
						if (decoder.getFrameCount() > 1) {
							if (frameThread == null) {
								frameThread = new GifPlayThread(this, null);
								frameThread.start();
							}
						} else {
							postFrameUpdate();
						}
					}
					break;
				case SYNC_DECODER:// 解码同步
					if (frameCount == 1) {
						frame = GifView.setFrame(this,
								decoder.getFirstFrame());
						postFrameUpdate();
					} else if (frameCount == -1) {
						postFrameUpdate();
					} else {
						if (frameThread == null) {
							frameThread = new GifPlayThread(this, null);
							frameThread.start();
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * 设置展示模式
	 * 
	 * @param decodeMode
	 */
	public void setDecodeMode(GifDecodeState decodeMode) {
		if (decoder == null) {// 在设置文件源之前设置
			this.decodeMode = decodeMode;
		}
	}

	/**
	 * 停在第一帧
	 */
	public void showCover() {
		if (decoder != null) {
			paused = true;
			frame = decoder.getFirstFrame();
			invalidate();
		}
	}

	/**
	 * 继续播放
	 */
	public void showAnimation() {
		// Only clears the flag; resuming depends on code that reads it through isPaused(GifView).
		if (paused) {
			paused = false;
		}
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// After this, onDraw returns early because there is no decoder, so nothing is painted
		// until a new source is set.
		paused = true;
		alive = false;
		if (decoder != null) {
			decoder.clear();
		}
		decoder = null;
		frame = null;
		frameRect = null;
		frameThread = null;
	}

	public static boolean isAlive(GifView gifView){
		return gifView.alive;
	}
	
	public static boolean isPaused(GifView gifView){
		return gifView.paused;
	}
	
	public static Bitmap setFrame(GifView gifView,Bitmap frame){
		gifView.frame = frame;
		return gifView.frame;
	}
	
	public static GifDecoder getDecoder(GifView gifView){
		return gifView.decoder;
	}
	
	public static Handler getHandler(GifView gifView){
		return gifView.handler;
	}
	
	/**
	 * Sends an empty message so that the update runs on the handler's thread rather than the
	 * caller's.
	 */
	private void postFrameUpdate() {
		if (handler != null) {
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);
		}
	}

}
