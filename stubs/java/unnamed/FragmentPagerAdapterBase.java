/*
 * Stand-in for the support library's FragmentPagerAdapter (shipped obfuscated with the app): pages
 * that are platform fragments, kept by the given platform FragmentManager.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

public abstract class FragmentPagerAdapterBase extends PagerAdapter {
	protected final FragmentManager fragmentManager;

	public FragmentPagerAdapterBase(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment getItem(int position);
}
