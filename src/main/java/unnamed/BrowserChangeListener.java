/*
 * Shows the newly chosen browser's label as the list summary and stores its package name as the
 * search browser; returning true accepts the change.
 */
package unnamed;

import android.preference.ListPreference;
import android.preference.Preference;

import com.obbetro.voicesearcher.ShakeAppBase;

class BrowserChangeListener implements Preference.OnPreferenceChangeListener
{
	final MainPrefsFragment fragment;
	
	BrowserChangeListener(MainPrefsFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public boolean onPreferenceChange(Preference updatedPreference, Object newValue) {
    	ListPreference lp = (ListPreference)updatedPreference;
    	CharSequence[]entryValues = lp.getEntryValues();
    	
    	// Index of newValue among entryValues; values [a, b] with new value b give 1, whose entry
    	// is the label shown.
    	int idx = 0;	
    	for(CharSequence ev : entryValues)
    		if(ev.equals(newValue)) break;
    		else idx++;
    	
    	lp.setSummary(lp.getEntries()[idx]);
    	ShakeAppBase.setSearchBrowser((String)newValue);
    	
    	return true;
    }
}
