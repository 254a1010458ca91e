/*
 * The payload is a plain Object, so each receiver casts it as the named event requires.
 */
package unnamed;

/**
 * Listener that EventBus notifies with an event name and its data.
 */
public interface SecondListener {

	void onNotify(String name, Object data);
}
