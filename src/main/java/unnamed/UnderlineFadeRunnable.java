/*
 * Restarts an underline indicator's fade. If fading is enabled for that indicator, it posts the
 * indicator's own fade runnable to the view's message queue; otherwise it does nothing.
 */
package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineFadeRunnable
    implements Runnable
{

    final UnderlinePageIndicator indicator;

    public UnderlineFadeRunnable(UnderlinePageIndicator indicator)
    {
        this.indicator = indicator;
    }

    @Override
    public void run()
    {
        if (UnderlinePageIndicator.getFades(indicator))
            indicator.post(UnderlinePageIndicator.getFadeRunnable(indicator));
    }
}
