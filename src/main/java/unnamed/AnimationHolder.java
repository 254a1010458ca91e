/*
 * Holds the shared SlideAnimations, built when this class first loads.
 */
package unnamed;

class AnimationHolder {
	static final SlideAnimations INSTANCE;

	static {
		INSTANCE = new SlideAnimations();
	}

	private AnimationHolder() {
	}
}
