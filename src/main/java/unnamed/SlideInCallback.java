/*
 * Finishes a category switch. When the outgoing animation ends, it rebuilds the provider row for
 * the newly selected type and animates the row from one screen width to the left back into place
 * over 150 ms.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class SlideInCallback implements AnimationEndAction {
    final SearchFragment fragment;
    private final int width;

    SlideInCallback(SearchFragment fragment, int width) {
        this.width = width;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
        fragment.populateServices();
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(fragment.searchWithLayout, "translationX", new float[]{-width, 0.0F}).setDuration(150L));
        set.start();
    }
}
