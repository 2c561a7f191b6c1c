/*
 * Opens the owning MainPrefsFragment's about dialog when its preference is clicked, returning
 * false so the click counts as unhandled.
 */
package unnamed;

import android.preference.Preference;

class AboutClickListener implements Preference.OnPreferenceClickListener
{
	final MainPrefsFragment fragment;
	
	AboutClickListener(MainPrefsFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public boolean onPreferenceClick(Preference preference) {
    	fragment.showAboutDialog();
        return false;
    }
}
