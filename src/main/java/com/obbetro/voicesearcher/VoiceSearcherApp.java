/*
 * Concrete application that runs the base setup, then hands itself to the locale, search and
 * history helpers, and names the preferences file.
 */
package com.obbetro.voicesearcher;

import unnamed.LocaleManager;
import unnamed.SearchHistoryCleaner;
import unnamed.SearchManager;

public class VoiceSearcherApp extends ShakeAppBase {
	@Override
	public void onCreate() {
		super.onCreate();
		LocaleManager.setContext(this);
		SearchManager.init(this);
		SearchHistoryCleaner.openSearchHistory(this);
	}

	@Override
	protected String getPrefsName() {
		return "voice_search_prefs";
	}
}
