/*
 * Runnable that stores a small page snapshot against the web view's history entry. It finds the
 * row by the original and current URLs, draws the captured page into a square bitmap, saves that
 * bitmap and records a visit. Nothing happens when there is no store or no matching row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.util.Log;

import com.cyralio.browser.ui.components.MyWebView;

public class ThumbnailSaver implements Runnable {

	private Context context;
	private MyWebView webView;
	private BookmarkDatabase store;

	public ThumbnailSaver(Context context, BookmarkDatabase store,
			MyWebView webView) {
		super();
		this.context = context;
		this.webView = webView;
		this.store = store;
	}
	
    //取得屏幕截图（Bitmap）
    private Bitmap createThumbnail() {
        Picture thumbnail = webView.capturePicture();

        if (thumbnail == null) return null;
        Bitmap bm = null;
        // Each side is 30 density-independent pixels, so at density 2.0 the bitmap is 60 by 60.
        int width = (int)(30 * context.getResources().getDisplayMetrics().
    		    density);
        int height = (int)(30 * context.getResources().getDisplayMetrics().
    		    density);
        bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444); 
        Canvas canvas = new Canvas(bm);  
        if(thumbnail.getWidth()>0){
        // One factor on both axes fits the page's full width and keeps its aspect ratio; for
        // example, a 960-pixel page drawn into 60 pixels gives a scale of 0.0625. The width check
        // keeps an empty capture from causing a division by zero.
        float scale = width / (float)thumbnail.getWidth();
        canvas.scale(scale, scale);
        }
        thumbnail.draw(canvas);
        return bm;
    }
    
    private void saveThumbnail() {
    	try {
			Cursor cursor = store.findHistory(webView.getOriginalUrl(),webView.getCurrentUrl());
			
			if (cursor != null && cursor.moveToFirst()) {
				long id = cursor.getLong(cursor.getColumnIndex("_id"));
				Bitmap bmp = createThumbnail();
				if (bmp != null) store.updateThumbnail(id, bmp);

				// The visit is recorded even when no thumbnail could be made.
				store.updateVisit(id);
			}
			cursor.close();
		} catch (IllegalStateException e) {
			// Intentionally ignore exception
		}
		catch(Exception e){
			Log.d("12342341241254","11111111111111111");
		}
    }
	
	@Override
	public void run() {
		if (store != null) {
			saveThumbnail();
		}
	}
}
