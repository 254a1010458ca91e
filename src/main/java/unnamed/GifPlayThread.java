/*
 * Plays a GIF by looping while the view is alive. Each unpaused pass shows the decoder's next
 * frame, posts a message to the view's handler and sleeps for that frame's delay in milliseconds.
 */
package unnamed;

import android.os.Message;
import android.os.SystemClock;

import com.cyralio.icode.components.GifView;

public class GifPlayThread extends Thread{

	private final GifView view;

	private GifPlayThread(GifView view) {
		this.view = view;
	}

	public GifPlayThread(GifView view, GifViewAccess access) {
		this(view);
	}

	@Override
	public void run() {

		// The decoder is checked only here; paused passes poll every 10 ms, and a missing handler
		// ends the loop.
		if (GifView.getDecoder(view) != null) {
			Message m;

			while (GifView.isAlive(view)) {

				if(!GifView.isPaused(view)){
					BitmapNode node =  GifView.getDecoder(view).nextFrame();

					GifView.setFrame(view, node.bitmap);

					long sleepTime = node.delay;
					if (GifView.getHandler(view) != null) {
						m = GifView.getHandler(view).obtainMessage();
						GifView.getHandler(view).sendMessage(m);
						
						SystemClock.sleep(sleepTime);
					}else{
						break;
					}
				}else{
					SystemClock.sleep(10);
				}
			}

		}

	}

}
