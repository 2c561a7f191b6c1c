/*
 * Stand-in for the ViewPagerIndicator library's base indicator interface (shipped obfuscated with
 * the app), which ViewPagerIndicator extends. The app calls none of its members.
 */
package unnamed;

public interface IndicatorBase {
}
