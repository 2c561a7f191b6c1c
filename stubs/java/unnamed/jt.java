/*
 * Stand-in for the animation library's AnimatorSet (shipped obfuscated with the app, not served
 * anywhere): hands on to the platform android.animation.AnimatorSet, playing its parts together.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class jt extends jq {
	private final List<Animator> parts = new ArrayList<Animator>();

	public jt() {
		super(new AnimatorSet());
	}

	/** Adds an animation to play with the others. */
	public void a(jq part) {
		parts.add(part.animator);
	}

	public void a(final jr listener) {
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				listener.a(jt.this);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				listener.b(jt.this);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				listener.c(jt.this);
			}
		});
	}

	/** Sets the duration of every part, in milliseconds. */
	public jt b(long duration) {
		animator.setDuration(duration);
		return this;
	}

	/** Starts the parts together. */
	public void a() {
		((AnimatorSet) animator).playTogether(parts);
		animator.start();
	}
}
