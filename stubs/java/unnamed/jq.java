/*
 * Stand-in for the animation library's Animator (shipped obfuscated with the app, not served
 * anywhere): wraps a platform android.animation.Animator.
 */
package unnamed;

import android.animation.Animator;

public abstract class jq {
	final Animator animator;

	jq(Animator animator) {
		this.animator = animator;
	}
}
