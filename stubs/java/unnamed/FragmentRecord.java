/*
 * Stand-in for the support library's fragment record (shipped obfuscated with the app), which
 * TabHolder keeps: the platform fragment of a tab.
 */
package unnamed;

public class FragmentRecord {
	public android.app.Fragment fragment;
}
