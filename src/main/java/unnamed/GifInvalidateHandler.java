/*
 * Redraws the GifView on every message, whatever its content. The no-argument super() binds the
 * handler to the creating thread's Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyralio.icode.components.GifView;

public class GifInvalidateHandler extends Handler {

	final GifView view;

	public GifInvalidateHandler(GifView view) {
		super();
		this.view = view;
	}

	public void handleMessage(Message message) {

		view.invalidate();
	}
}
