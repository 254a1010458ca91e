package unnamed;

import android.graphics.Bitmap;

/**
 * Singly linked node holding a bitmap and its index. next starts as null.
 */
public class BitmapNode {
	public Bitmap bitmap;
	public int index;
	public BitmapNode next;

	public BitmapNode(Bitmap paramBitmap,int paramInt) {
		this.next = null;
		this.bitmap = paramBitmap;
		this.index = paramInt;
	}
}
