/*
 * Stand-in for the support library's PagerAdapter (shipped obfuscated with the app): the count
 * of pages that FragmentProvider's adapter offers.
 */
package unnamed;

public abstract class ah {
	public abstract int getCount();
}
