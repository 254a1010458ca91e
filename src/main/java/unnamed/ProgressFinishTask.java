package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

import com.cyralio.browser.imageshear.MonitoredActivity;

/**
 * Watches the activity's lifecycle. The progress dialog hides on pause and shows again on resume.
 */
public class ProgressFinishTask extends MonitoredActivityListenerAdapter implements
		Runnable {

	final MonitoredActivity activity;

	final ProgressDialog progressDialog;

	private final Runnable task;
	private final Handler handler;
	private final Runnable finishTask = new ProgressDismissTask(this);

	public ProgressFinishTask(MonitoredActivity activity, Runnable task,
			ProgressDialog progressDialog, Handler handler) {
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.task = task;
		// Registers itself with the activity as soon as it is constructed.
		this.activity.addLifecycleListener(this);
		this.handler = handler;
	}

	@Override
	public void onActivityDestroyed(MonitoredActivity activity) {
		// On destroy, finishTask runs at once and its pending post is removed, so it does not run
		// again later.
		finishTask.run();
		handler.removeCallbacks(finishTask);
	}

	@Override
	public void onActivityPaused(MonitoredActivity activity) {
		progressDialog.hide();
	}

	@Override
	public void onActivityResumed(MonitoredActivity activity) {
		progressDialog.show();
	}

	public void run() {
		try {
			task.run();
		} finally {
			// finishTask is posted even if the task throws.
			handler.post(finishTask);
		}
	}
}
