package unnamed;

import android.os.Handler;
import android.os.Message;

class IgnoringHandlerCallback implements Handler.Callback {
	IgnoringHandlerCallback(HostController owner) {
		this.owner = owner;
	}

	final HostController owner;

	/** Ignore all messages */
	public boolean handleMessage(Message msg) {
		// Returning false lets the Handler go on to its own handleMessage.
		return false;
	}

}
