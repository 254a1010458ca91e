/*
 * Creates one helper per Context and records it in a static map keyed by that context, which
 * getInstance reads. Each helper starts a background thread, and its Handler runs posted work such
 * as toast requests. The first instance fills the static density fields, and later instances reuse
 * them. release removes the map entry and stops the thread, and the paused flag is set only
 * through pause and resume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.TimeZone;

/**
 * Per-context helper which amongst other things, manages a thread and a
 * Handler running in the background. Instances are registered by context.
 */
public class AppHelper<ReverseGeocoder> {

	public static final TimeZone defaultTimeZone = TimeZone.getDefault();
	private static final HashMap<Context, AppHelper> contextInstances = new HashMap<Context, AppHelper>();
	public static float density = 0;
	public static int densityDpi = 0;
	final Context context;
	private final HandlerThread handlerThread = new HandlerThread(
			"AppHandlerThread");
	private final Handler handler;
	private ReverseGeocoder geocoder = null;
	private boolean paused = false;

	public AppHelper(Context context) {
		contextInstances.put(context, this);
		this.context = context;
		// Density is measured only while it is still 0, so the first helper built sets it for
		// every later one. That first context must be an Activity, or the cast throws
		// ClassCastException.
		if (density == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			Activity ctx = (Activity) this.context;
			ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
			density = dm.density;
			densityDpi = dm.densityDpi;
		}
		// The thread must be started before getLooper is called, because the Handler is bound to
		// that thread's looper; getLooper waits until the looper exists.
		this.handlerThread.start();
		this.handler = new Handler(this.handlerThread.getLooper());
	}

	public static AppHelper getInstance(Context ctx) {
		return contextInstances.get(ctx);
	}

	/**
	 * Unregisters this instance from its context and stops its background thread.
	 */
	public void release() {
		// getInstance returns null for this context afterwards.
		AppHelper.contextInstances.remove(this.context);
		this.handlerThread.quit();
	}

	public void postToast(String message, int duration) {
		// The ToastRunnable runs on the background thread, not on the caller's thread.
		this.handler.post(new ToastRunnable(this, message, duration));
	}

	public Context getContext() {
		return this.context;
	}

	public Handler getHandler() {
		while (this.handler == null)
			;
		return this.handler;
	}

	public ReverseGeocoder getGeocoder() {
		return this.geocoder;
	}

	public boolean isPaused() {
		return this.paused;
	}

	public void resume() {
		this.paused = false;
	}

	public void pause() {
		this.paused = true;
	}
}
