/*
 * Stand-in for the Android support library's Fragment: the platform Fragment under the support
 * library's name, which FragmentProvider hands out.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
