/*
 * Stand-in for the Android support library's PagerAdapter: the count of pages that
 * FragmentProvider's adapter offers.
 */
package android.support.v4.view;

public abstract class PagerAdapter {
	public abstract int getCount();
}
