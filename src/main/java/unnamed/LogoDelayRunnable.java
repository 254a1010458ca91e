/*
 * The delay length is set where this runnable is posted; run only calls AppUtils.startMainPlain
 * with the splash activity.
 */
package unnamed;

import com.cyralio.icode.activities.LogoActivity;

/**
 * Runs when the splash delay ends: opens Main and closes the splash.
 */
public class LogoDelayRunnable implements Runnable {
	final LogoActivity activity;

	public LogoDelayRunnable(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// startMainPlain also finishes the splash.
		AppUtils.startMainPlain(activity);
	}
}
