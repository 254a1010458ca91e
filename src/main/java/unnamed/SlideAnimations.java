/*
 * Builds four shared horizontal slide animations for screen transitions, created once and reached
 * through getInstance. Each one moves a view by whole parent widths over 350 ms with an
 * accelerating interpolator.
 */
package unnamed;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class SlideAnimations {

	private static final int DURATION = 350;

	private Animation enterFromRight;

	private Animation exitToLeft;

	private Animation enterFromLeft;

	private Animation exitToRight;

	SlideAnimations() {
		// Offsets are fractions of the parent's width, so 1.0 starts the view one full width to
		// the right and 0.0 ends it in place; vertical offsets stay zero.
		enterFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		enterFromRight.setDuration(DURATION);
		enterFromRight.setInterpolator(new AccelerateInterpolator());
		exitToLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, -1.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		exitToLeft.setDuration(DURATION);
		exitToLeft.setInterpolator(new AccelerateInterpolator());
		enterFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				-1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		enterFromLeft.setDuration(DURATION);
		enterFromLeft.setInterpolator(new AccelerateInterpolator());
		exitToRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0F, Animation.RELATIVE_TO_PARENT, 1.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F,
				Animation.RELATIVE_TO_PARENT, 0.0F);
		exitToRight.setDuration(DURATION);
		exitToRight.setInterpolator(new AccelerateInterpolator());
	}

	/**
	 * AnimationHolder builds the instance when the class first loads, which this first call
	 * triggers, so construction happens only once.
	 */
	public static SlideAnimations getInstance() {
		return AnimationHolder.INSTANCE;
	}

	/**
	 * Every caller gets the same Animation object, so changing its duration, listener or
	 * interpolator affects every screen that uses it.
	 */
	public Animation getEnterFromRight() {
		return enterFromRight;
	}

	public Animation getExitToLeft() {
		return exitToLeft;
	}

	public Animation getEnterFromLeft() {
		return enterFromLeft;
	}

	public Animation getExitToRight() {
		return exitToRight;
	}
}
