/*
 * Declares one callback, run when an animation set has finished.
 */
package unnamed;

/**
 * Run by AnimationEndListener when an animation set ends.
 */
public interface AnimationEndAction {

	void onAnimationEnd();
}
