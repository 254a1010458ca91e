/*
 * Declares one callback for each lifecycle stage of a MonitoredActivity, each receiving the
 * activity concerned, so an implementer must provide all six even when only some matter.
 */
package unnamed;

import com.cyralio.browser.imageshear.MonitoredActivity;

/**
 * 监听 MonitoredActivity 的生命周期
 */
public interface MonitoredActivityListener {

	void onActivityCreated(MonitoredActivity activity);

	void onActivityDestroyed(MonitoredActivity activity);

	void onActivityStarted(MonitoredActivity activity);

	void onActivityStopped(MonitoredActivity activity);

	void onActivityPaused(MonitoredActivity activity);

	void onActivityResumed(MonitoredActivity activity);
}
