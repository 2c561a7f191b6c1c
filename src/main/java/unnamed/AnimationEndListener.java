package unnamed;

class AnimationEndListener implements jr {
	private final AnimationEndAction endAction;
	
	AnimationEndListener(AnimationEndAction endAction) {
		this.endAction = endAction;
	}
	@Override
	public void a(jq animator) {
	}
	@Override
	public void c(jq animator) {
	}
	/**
	 * Only this callback runs the end action; the other two do nothing.
	 */
	@Override
	public void b(jq animator) {
		endAction.onAnimationEnd();
	}
};
