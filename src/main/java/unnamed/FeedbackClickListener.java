/*
 * Starts the owning MainPrefsFragment's feedback email when its preference is clicked, returning
 * false so the click counts as unhandled.
 */
package unnamed;

import android.preference.Preference;

class FeedbackClickListener implements Preference.OnPreferenceClickListener
{
	final MainPrefsFragment fragment;
	
	FeedbackClickListener(MainPrefsFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public boolean onPreferenceClick(Preference preference) {
    	fragment.sendFeedback();
        return false;
    }
}
