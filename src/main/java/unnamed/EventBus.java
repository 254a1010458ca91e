/*
 * Process-wide registry for two kinds of listeners, each kept in its own list. Adding skips a
 * listener already present by equals, so repeated adds never double a notification. Every method
 * is synchronized on the bus, so a notify holds the lock while it calls each listener in the order
 * added. A listener must not add or remove listeners from inside its callback, because the list is
 * iterated directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * getInstance returns EventBusHolder.instance. The constructor is package-private.
 */
public final class EventBus {

	// 通知对象监听
	private List<EventListener> firstListeners;

	private List<SecondListener> secondListeners;

	EventBus() {

		firstListeners = new ArrayList<EventListener>();
		secondListeners = new ArrayList<SecondListener>();
	}

	public static EventBus getInstance() {

		return EventBusHolder.instance;
	}

	public synchronized void notifyFirstListeners(String key, Object data) {

		// A listener that throws stops this loop, so listeners after it miss the event.
		for (EventListener eventListener : firstListeners) {

			eventListener.onEvent(key, data);
		}
	}

	public synchronized void addFirstListener(EventListener listener) {

		if (!firstListeners.contains(listener)) {

			firstListeners.add(listener);
		}
	}

	public synchronized void addSecondListener(SecondListener secondListener) {

		if (!secondListeners.contains(secondListener)) {
			secondListeners.add(secondListener);
		}
	}

	public synchronized void notifySecondListeners(String name, Object data) {

		for (SecondListener secondListener : secondListeners) {

			secondListener.onNotify(name, data);
		}
	}

	public synchronized void removeFirstListener(EventListener listener) {

		// Removes only the first equal entry. Because adds skip duplicates, that is the only one.
		firstListeners.remove(listener);
	}

	public synchronized void removeSecondListener(SecondListener secondListener) {
		
		secondListeners.remove(secondListener);
	}
}
