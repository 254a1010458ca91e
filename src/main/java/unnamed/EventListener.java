/*
 * Callback that receives an event name and an associated action object.
 */
package unnamed;

public interface EventListener {

	void onEvent(String event, Object action);
}
