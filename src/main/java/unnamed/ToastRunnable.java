/*
 * Shows a Toast with the given message and duration using the helper's context; run() must execute
 * on a thread with a Looper, as Toast.makeText requires.
 */
package unnamed;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	final AppHelper host;
	final String message;
	final int duration;

	ToastRunnable(AppHelper appHelper, String message, int duration) {
		this.host = appHelper;
		this.message = message;
		this.duration = duration;
	}

	public void run() {
		Toast.makeText(this.host.context, this.message, this.duration)
				.show();
	}
}
