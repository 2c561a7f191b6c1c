/*
 * Abstract source of a pager adapter, fragments looked up by key, and an emptiness check.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

public abstract class FragmentProvider
{

    public FragmentProvider()
    {
    }

    public abstract PagerAdapter getAdapter();

    public abstract Fragment getFragment(String key);

    public abstract boolean isEmpty();
}
