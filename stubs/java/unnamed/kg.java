/*
 * Stand-in for the animation library's ObjectAnimator (shipped obfuscated with the app, not
 * served anywhere): hands on to the platform android.animation.ObjectAnimator.
 */
package unnamed;

import android.animation.ObjectAnimator;

public class kg extends jq {

	private kg(ObjectAnimator animator) {
		super(animator);
	}

	/** Animates the float property of target through values. */
	public static kg a(Object target, String property, float[] values) {
		return new kg(ObjectAnimator.ofFloat(target, property, values));
	}

	/** Sets the duration in milliseconds. */
	public kg b(long duration) {
		animator.setDuration(duration);
		return this;
	}
}
