/*
 * Main settings screen that wires click handlers for the feedback, rating and about entries and
 * fills the browser list preference. onCreate asks the PackageManager for the activities that can
 * view an http address and hands them to setupBrowserPreference, which shows their labels, keeps
 * their package names as values and preselects the current search browser. Later choices flow
 * through BrowserChangeListener, while the three click listeners call back into sendFeedback,
 * rateApp and showAboutDialog.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obbetro.voicesearcher.R;
import com.obbetro.voicesearcher.ShakeAppBase;

import java.util.Iterator;
import java.util.List;

public class MainPrefsFragment extends PreferencesFragment {
	/**
	 * Raw ResolveInfo results from onCreate; each element's package name becomes one browser
	 * choice.
	 */
	List searchBrowsers;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        PackageManager pm = getActivity().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.google.com"));
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones a
        // plain view intent can start.
        searchBrowsers =  pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        
        setupBrowserPreference();
	}
	
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // super may return null, so the built-in list's padding is cleared only when a view
        // exists.
        if(view != null)
            ((ListView)view.findViewById(android.R.id.list)).setPadding(0, 0, 0, 0);
       
        return view;
    }
	
	@Override
	protected int getPreferencesResource() {
		return R.layout.prefs_main;
	}
	
	@Override
    protected void onPreferencesLoaded()
    {    	       
		super.onPreferencesLoaded();
        preferenceManager.findPreference(PreferenceKeys.feedbackKey).setOnPreferenceClickListener(new FeedbackClickListener(this));
        preferenceManager.findPreference(PreferenceKeys.rateUsKey).setOnPreferenceClickListener(new RateClickListener(this));
        preferenceManager.findPreference(PreferenceKeys.aboutKey).setOnPreferenceClickListener(new AboutClickListener(this));
    }	
	
	protected void showAboutDialog()
    {        
        FragmentManager fm = getFragmentManager();
        final AboutDialog dialog = new AboutDialog();
        dialog.show(fm, "about_dialog");
    }
       
    protected void rateApp()
    {
        // Exceptions while opening the store page are swallowed, so the click then does nothing
        // visible.
        try
        {
            IntentUtils.openMarketPage(getActivity(), getActivity().getPackageName());
        }
        catch (Exception ex) {}
    }
    
    protected void sendFeedback()
    {
        try
        {   	 
            IntentUtils.sendEmail(getActivity(), "feedback@app.example", "Send Feedback", "test", "test body");
        }
        catch(Exception ex) {}
    }
    
    private void setupBrowserPreference(){
    	ListPreference lp = (ListPreference) preferenceManager.findPreference("default_search_browser");
    	PackageManager pm = this.getActivity().getPackageManager();
    	
    	CharSequence[]entries = new String[searchBrowsers.size()];
    	String[]entryValues = new String[searchBrowsers.size()];
    	// defaultIdx stays 0 when the stored browser is not among the results, so the first
    	// browser is preselected.
    	int idx = 0, defaultIdx = 0;
    	String defaultBrowser = ShakeAppBase.getSearchBrowser();
    	
    	for(Iterator it = searchBrowsers.iterator(); it.hasNext();) {
    		ResolveInfo b = (ResolveInfo)it.next();
    		String packageName = b.activityInfo.packageName; 
    		entries[idx] = b.loadLabel(pm);
    		entryValues[idx] = packageName;
    		if(packageName.equals(defaultBrowser))
    			defaultIdx = idx;
    		idx++;
    	}
    	
    	// Not saved by the preference itself; the choice is stored through
    	// ShakeAppBase.setSearchBrowser in BrowserChangeListener.
    	lp.setPersistent(false);
    	lp.setEntries(entries);
    	lp.setEntryValues(entryValues);
    	
    	lp.setValueIndex(defaultIdx);
    	lp.setSummary(entries[defaultIdx]);
    	lp.setOnPreferenceChangeListener(new BrowserChangeListener(this));
    }
}
