/*
 * Opens the app's store page via MainPrefsFragment.rateApp when clicked; returning false leaves
 * the click unhandled.
 */
package unnamed;

import android.preference.Preference;

class RateClickListener implements Preference.OnPreferenceClickListener
{
	final MainPrefsFragment fragment;
	
	RateClickListener(MainPrefsFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public boolean onPreferenceClick(Preference preference) {
    	fragment.rateApp();
        return false;
    }
}
