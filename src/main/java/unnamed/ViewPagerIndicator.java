/*
 * Adds binding to a ViewPager on top of IndicatorBase.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface ViewPagerIndicator
    extends IndicatorBase
{

    void setViewPager(ViewPager viewPager);
}
