/*
 * Adapts an AnimationEndAction to Animator.AnimatorListener, so that finishing an animator runs
 * that action while its start, cancel and repeat events are ignored.
 */
package unnamed;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {
	private final AnimationEndAction endAction;
	
	AnimationEndListener(AnimationEndAction endAction) {
		this.endAction = endAction;
	}
	@Override
	public void onAnimationStart(Animator animator) {
	}
	@Override
	public void onAnimationCancel(Animator animator) {
	}
	@Override
	public void onAnimationRepeat(Animator animator) {
	}
	/**
	 * Only this callback runs the end action; the others do nothing.
	 */
	@Override
	public void onAnimationEnd(Animator animator) {
		endAction.onAnimationEnd();
	}
}
