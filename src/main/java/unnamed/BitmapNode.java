package unnamed;

import android.graphics.Bitmap;

/**
 * Singly linked node holding a bitmap and its delay. next starts as null.
 */
public class BitmapNode {
	public Bitmap bitmap;
	public int delay;
	public BitmapNode next;

	public BitmapNode(Bitmap bitmap,int delay) {
		this.next = null;
		this.bitmap = bitmap;
		this.delay = delay;
	}
}
