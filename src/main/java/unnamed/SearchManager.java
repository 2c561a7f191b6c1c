/*
 * Holds, as one shared instance, every search provider grouped by type, the selected provider
 * index per type and the selected type, and runs searches. init must come first: it loads the
 * stored indices, builds the provider lists, restores the selected type and registers for
 * preference changes. The static getters resolve a provider as providersByType[type] at position
 * selectedIndexByType[type]. setSelectedProviderIndex only writes settings; the in-memory index
 * changes in updateSelectedProvider, reached from onSharedPreferenceChanged, which also notifies
 * listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.obbetro.voicesearcher.R;
import com.obbetro.voicesearcher.ShakeAppBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SearchManager implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Type ids double as keys of both sparse maps; ACTION_SEARCH has an icon and name but no
	 * provider list.
	 */
	public static final int TEXT_SEARCH = 0;
	public static final int IMAGE_SEARCH = 1;
	public static final int VIDEO_SEARCH = 2;
	public static final int INFO_SEARCH = 3;
	public static final int SHOPPING_SEARCH = 4;
	public static final int ACTION_SEARCH = 5;
	
	private static final String TEXT_SP_KEY = "text_search_provider";
	private static final String IMAGE_SP_KEY = "image_search_provider";
	private static final String VIDEO_SP_KEY = "video_search_provider";
	private static final String INFOS_SP_KEY = "info_search_provider";
	private static final String SHOPPING_SP_KEY = "shopping_search_provider";
		
	/**
	 * Maps each type id to an ArrayList of SearchProvider in display order.
	 */
	public SparseArray providersByType;
	/**
	 * Maps each type id to the position of its selected provider; SparseIntArray.get returns 0 for
	 * a missing key.
	 */
	public SparseIntArray selectedIndexByType;
	private Set listeners;
	private Preferences settings;
	/**
	 * Current search type, restored from the sel_search_for_type preference in initialize.
	 */
	private int selectedType = SearchManager.TEXT_SEARCH;

	SearchManager() {
		providersByType = new SparseArray();
		selectedIndexByType = new SparseIntArray();
	}
	
	private static SearchManager getInstance(){
		return SearchManagerHolder.INSTANCE;
	}
	
	private void loadProviders() {
		
		int defaultIdx = 0;
		
		// Indices are stored as strings, so a missing key falls back to "0" and a non-numeric
		// value makes parseInt throw.
		selectedIndexByType.put(TEXT_SEARCH, 
				Integer.parseInt(settings.getString(TEXT_SP_KEY, String.valueOf(defaultIdx))));
		selectedIndexByType.put(IMAGE_SEARCH, 
				Integer.parseInt(settings.getString(IMAGE_SP_KEY, String.valueOf(defaultIdx))));
		selectedIndexByType.put(VIDEO_SEARCH, 
				Integer.parseInt(settings.getString(VIDEO_SP_KEY, String.valueOf(defaultIdx))));
		selectedIndexByType.put(INFO_SEARCH, 
				Integer.parseInt(settings.getString(INFOS_SP_KEY, String.valueOf(defaultIdx))));
		selectedIndexByType.put(SHOPPING_SEARCH, 
				Integer.parseInt(settings.getString(SHOPPING_SP_KEY, String.valueOf(defaultIdx))));
				
		// A stored index selects by position in these lists, so reordering the add calls changes
		// which provider a saved index picks; text index 1, for example, is the second entry
		// added.
		ArrayList textProviders = new ArrayList();
		textProviders.add(new GoogleSearchProvider());
		textProviders.add(new BingSearchProvider());
		textProviders.add(new YahooSearchProvider());
		textProviders.add(new YandexSearchProvider());
		providersByType.put(TEXT_SEARCH, textProviders);	
		
		ArrayList imageProviders = new ArrayList();
		imageProviders.add(new GoogleImageSearchProvider());
		imageProviders.add(new BingImageSearchProvider());
		imageProviders.add(new YahooImageSearchProvider());
		imageProviders.add(new YandexImageSearchProvider());
		providersByType.put(IMAGE_SEARCH, imageProviders);
		
		ArrayList videoProviders = new ArrayList();
		videoProviders.add(new YoutubeSearchProvider());
		videoProviders.add(new GoogleVideoSearchProvider());
		videoProviders.add(new BingVideoSearchProvider());
		videoProviders.add(new YahooVideoSearchProvider());
		videoProviders.add(new YandexVideoSearchProvider());
		providersByType.put(VIDEO_SEARCH, videoProviders);
		
		ArrayList infoProviders = new ArrayList();
		infoProviders.add(new WikiSearchProvider());
		infoProviders.add(new ImdbSearchProvider());
		providersByType.put(INFO_SEARCH, infoProviders);
		
		ArrayList shoppingProviders = new ArrayList();
		shoppingProviders.add(new AmazonSearchProvider());
		shoppingProviders.add(new EbaySearchProvider());
		providersByType.put(SHOPPING_SEARCH, shoppingProviders);
	}

	
	public static void init(Preferences settings) {	
		SearchManager.getInstance().initialize(settings);
	}
	
	private void initialize(Preferences settings) {		
		this.settings = settings;
		// The listener set is only created here, so addListener and removeListener must not run
		// before init.
		listeners = new HashSet();
		loadProviders();
		selectedType = settings.getInt("sel_search_for_type", SearchManager.TEXT_SEARCH);
		// Registered after the maps are filled, so a change callback through it finds them
		// populated.
		settings.registerListener(this);
	}
	
	/**
	 * Selected provider of the given type, e.g. IMAGE_SEARCH with stored index 2 gives the third
	 * image provider.
	 */
	public static SearchProvider getProvider(int type) {
		SearchManager mgr = SearchManager.getInstance();
		int idx = mgr.selectedIndexByType.get(type);
		return (SearchProvider)((ArrayList)mgr.providersByType.get(type)).get(idx);
	}

	
	/**
	 * Counts the types with a stored index: five after init, zero before.
	 */
	public static int getTypeCount() {		
		return SearchManager.getInstance().selectedIndexByType.size();
	}
	
	public static int getSelectedType() {
		return SearchManager.getInstance().selectedType;
	}
	
	/**
	 * ACTION_SEARCH shares the text icon; an unknown type returns 0.
	 */
	public static int getSearchIcon(int type) {
		switch(type){
		case SearchManager.TEXT_SEARCH: case SearchManager.ACTION_SEARCH: return R.drawable.search_icon_text;
		case SearchManager.IMAGE_SEARCH: return R.drawable.search_icon_images;
		case SearchManager.INFO_SEARCH: return R.drawable.search_icon_info;
		case SearchManager.VIDEO_SEARCH: return R.drawable.search_icon_videos;
		case SearchManager.SHOPPING_SEARCH: return R.drawable.search_icon_shopping;
		}
		
		return 0;
	}
	
	public static int getSearchTypeName(int type) {
		switch(type){
		case SearchManager.TEXT_SEARCH: case SearchManager.ACTION_SEARCH: return R.string.search_type_text;
		case SearchManager.IMAGE_SEARCH: return R.string.search_type_images;
		case SearchManager.INFO_SEARCH: return R.string.search_type_info;
		case SearchManager.VIDEO_SEARCH: return R.string.search_type_videos;
		case SearchManager.SHOPPING_SEARCH: return R.string.search_type_shopping;
		}
		
		return 0;
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key)
	{
		// Only the five provider keys matter; any other key, including sel_search_for_type, is
		// ignored.
		if(key.equals(TEXT_SP_KEY))
			updateSelectedProvider(TEXT_SEARCH, sharedPreferences, key);
		else if(key.equals(IMAGE_SP_KEY))
			updateSelectedProvider(IMAGE_SEARCH, sharedPreferences, key);
		else if(key.equals(VIDEO_SP_KEY))
			updateSelectedProvider(VIDEO_SEARCH, sharedPreferences, key);
		else if(key.equals(INFOS_SP_KEY))
			updateSelectedProvider(INFO_SEARCH, sharedPreferences, key);
		else if(key.equals(SHOPPING_SP_KEY))
			updateSelectedProvider(SHOPPING_SEARCH, sharedPreferences, key);
		
	}

	/**
	 * Reads the new index (default "0") and notifies only when it differs, e.g. stored "2" over a
	 * current 0 stores 2 and notifies once.
	 */
	private void updateSelectedProvider(int type, SharedPreferences sharedPreferences, String key)
	{
		int idx = Integer.parseInt(sharedPreferences.getString(key, "0"));
		if(idx != selectedIndexByType.get(type)){
			selectedIndexByType.put(type, idx);
			notifyListeners();
		}		
	}

	public static void addListener(SearchActionListener listener){
		SearchManager.getInstance().listeners.add(listener);
	}

	public static void removeListener(SearchActionListener listener){
		SearchManager.getInstance().listeners.remove(listener);
	}
	
	/**
	 * Calls onProviderChanged on each registered listener; the HashSet gives no ordering.
	 */
	private void notifyListeners(){
		Iterator il = listeners.iterator();
		while(il.hasNext())
			((SearchActionListener)il.next()).onProviderChanged();
	}

	public static SearchProvider getSelectedProvider()
	{
		SearchManager mgr = SearchManager.getInstance();
		int idx = mgr.selectedIndexByType.get(mgr.selectedType);
		return (SearchProvider)((ArrayList)mgr.providersByType.get(mgr.selectedType)).get(idx);
	}

	public static void search(Activity activity, String query, String lang, SearchProvider provider, boolean speech)
	{
		Intent i = provider.createIntent(query, lang);
		// setFlags replaces whatever flags createIntent set with FLAG_ACTIVITY_NEW_TASK alone.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If the launch throws, the package is cleared and any app handling the intent is tried; a
		// second failure propagates.
		try{
			activity.startActivity(i);
		}catch(Exception e){
			i.setPackage(null);
			activity.startActivity(i);
		}
		SearchManager.showSearchToast(activity, query, provider);
		
		// Entry with id -1, the current time, query, provider type and language; stored only when
		// save_history is true, its default.
		SearchHistoryEntry sent = new SearchHistoryEntry(-1L, 
				System.currentTimeMillis(), query, provider.type, lang);
		
		if(SearchManager.getInstance().settings.getBoolean("save_history", true))
			SearchHistoryDatabase.insertEntry(sent);
		
		// Label joins language and provider name, e.g. "en: google"; the action records whether
		// speech was used.
		AnalyticsLogger.logEvent(ShakeAppBase.getTracker(), "Search", (speech ? "Voice search" : "Normal search"), lang + ": " + provider.name);
	}

	public static void showSearchToast(Activity activity, String query, SearchProvider provider)
	{
		// Builds "<prefix> 'query' <in> <title>", so query cats shows the prefix string, 'cats',
		// the in string and the provider title.
		final String toastText = new StringBuilder(activity.getString(R.string.searching_prefix)).append(" '").append(query)
				.append("' ").append(activity.getString(R.string.in)).append(" ").append(provider.getTitle(activity)).toString();
		
		final Toast searchToast = Toast.makeText(activity, toastText, Toast.LENGTH_LONG);
		searchToast.show();
	}

	/**
	 * Returns the manager's own list, not a copy; null for a type without providers.
	 */
	public static ArrayList getProviders(int searchType)
	{
		return (ArrayList)SearchManager.getInstance().providersByType.get(searchType);
	}

	public static void setSelectedType(Integer selectedType)
	{
		SearchManager sm = SearchManager.getInstance();
		sm.selectedType = selectedType;
		sm.settings.putInt("sel_search_for_type", selectedType);
	}

	/**
	 * Writes only to settings, under the current type's key; ACTION_SEARCH has no key, so nothing
	 * is written for it.
	 */
	public static void setSelectedProviderIndex(int selectedIndex)
	{
		SearchManager sm = SearchManager.getInstance();
		String key = SearchManager.getPreferenceKey(sm.selectedType);
		if(!TextUtils.isEmpty(key))
			sm.settings.putString(key, String.valueOf(selectedIndex));
	}
	
	private static String getPreferenceKey(int searchType){
		String key = null;
		switch(searchType){
		case SearchManager.TEXT_SEARCH: key = SearchManager.TEXT_SP_KEY; break;
		case SearchManager.IMAGE_SEARCH: key = SearchManager.IMAGE_SP_KEY; break;
		case SearchManager.INFO_SEARCH: key = SearchManager.INFOS_SP_KEY; break;
		case SearchManager.VIDEO_SEARCH: key = SearchManager.VIDEO_SP_KEY; break;
		case SearchManager.SHOPPING_SEARCH: key = SearchManager.SHOPPING_SP_KEY; break;
		}
		
		return key;
	}

	/**
	 * Scans type keys 0 to size-1, relying on the contiguous ids loaded, and returns the first
	 * provider with that name, or null.
	 */
	public static SearchProvider findProvider(String providerName)
	{
		SearchManager sm = SearchManager.getInstance();
		for(int i = 0; i < sm.providersByType.size(); i++)
		for(Iterator it = ((ArrayList)sm.providersByType.get(i)).iterator(); it.hasNext();){
			SearchProvider p = ((SearchProvider)it.next());
			if(p.name.equals(providerName)) return p;
		}
		
		return null;
	}
}
