package unnamed;

class Constants {

	/**
	 * 共享的单例实例
	 */
	static final EventBus instance = new EventBus();
	
	private Constants () {}
}
