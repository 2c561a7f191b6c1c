package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

public class UnderlineFadeRunnable
    implements Runnable
{

    final UnderlinePageIndicator indicator;

    public UnderlineFadeRunnable(UnderlinePageIndicator underlinepageindicator)
    {
        indicator = underlinepageindicator;
    }

    @Override
    public void run()
    {
        if (UnderlinePageIndicator.a(indicator))
            indicator.post(UnderlinePageIndicator.b(indicator));
    }
}
