/*
 * Plays property animations: translateView slides a view to an absolute translationX, and
 * playAnimators attaches an optional end action, sets the duration and starts the set.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslationAnimations {
    public static void playAnimators(AnimatorSet animationSet, int duration, AnimationEndAction action) {
        if (action != null) {
            animationSet.addListener(new AnimationEndListener(action));
        }

        // A duration of 0 keeps the set's default duration; it does not make the animation
        // instant.
        if (duration != 0) {
            animationSet.setDuration(duration);
        }

        animationSet.start();
    }
    

    
    public static void translateView(View target, int translationValueX, int duration, AnimationEndAction action) {
        AnimatorSet animationSet = new AnimatorSet();
        // Given only one value, the animator starts from the view's current translationX.
        ObjectAnimator moveHeader = ObjectAnimator.ofFloat(target, "translationX", new float[]{translationValueX});
        animationSet.play(moveHeader);
        playAnimators(animationSet, duration, action);
    }
}
