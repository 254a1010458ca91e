/*
 * Gives empty bodies for the six lifecycle callbacks shown here. A subclass then overrides only
 * the events it needs and inherits no-ops for the rest.
 */
package unnamed;

import com.cyralio.browser.imageshear.MonitoredActivity;

public class MonitoredActivityListenerAdapter implements MonitoredActivityListener {
	@Override
    public void onActivityCreated(MonitoredActivity activity) {}

    @Override
    public void onActivityDestroyed(MonitoredActivity activity) {}

    @Override
    public void onActivityStarted(MonitoredActivity activity) {}

    @Override
    public void onActivityStopped(MonitoredActivity activity) {}

    @Override
    public void onActivityPaused(MonitoredActivity activity) {}

    @Override
    public void onActivityResumed(MonitoredActivity activity) {}

}
