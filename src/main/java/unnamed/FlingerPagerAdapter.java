/*
 * Feeds a pager from the widget configuration activity. Both the page count and each page's
 * fragment come from that activity, so the adapter keeps no pages of its own.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;

import com.obbetro.voicesearcher.widget.AppWidgetConfigurationWithFlingerActivity;

public class FlingerPagerAdapter extends FragmentPagerAdapterBase
{

    final AppWidgetConfigurationWithFlingerActivity activity;

    public FlingerPagerAdapter(AppWidgetConfigurationWithFlingerActivity activity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position)
    {
        return activity.createFragment(position);
    }

    @Override
    public int getCount()
    {
        // The count is read again on each call, so it follows whatever the activity reports at
        // that moment.
        return activity.getPageCount();
    }
}
