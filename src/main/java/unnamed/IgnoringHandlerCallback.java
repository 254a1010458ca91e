/*
 * Handler callback tied to a BackgroundTask that handles no message itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class IgnoringHandlerCallback implements Handler.Callback {
	IgnoringHandlerCallback(BackgroundTask owner) {
		this.owner = owner;
	}

	final BackgroundTask owner;

	/** Ignore all messages */
	public boolean handleMessage(Message msg) {
		// false leaves the message unhandled.
		return false;
	}

}
