/*
 * Holds the single EventBus instance, created when this class first loads.
 */
package unnamed;

class EventBusHolder {

	/**
	 * 共享的单例实例
	 */
	static final EventBus instance = new EventBus();
	
	private EventBusHolder () {}
}
