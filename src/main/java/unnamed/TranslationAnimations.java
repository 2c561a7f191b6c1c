package unnamed;

import android.view.View;

public class TranslationAnimations {
    public static void playAnimators(jt animationSet, int duration, AnimationEndAction action) {
        // A null action adds no listener.
        if (action != null) {
            animationSet.a(new AnimationEndListener(action));
        }

        // A duration of 0 skips this call and leaves the set as it was.
        if (duration != 0) {
            animationSet.b(duration);
        }

        animationSet.a();
    }
    

    
    public static void translateView(View target, int translationValueX, int duration, AnimationEndAction action) {
        jt animationSet = new jt();
        kg moveHeader = kg.a(target, "translationX", new float[]{(float)translationValueX});
        animationSet.a(moveHeader);
        playAnimators(animationSet, duration, action);
    }
}
