/*
 * Application base that owns the shared preferences file, a main-thread Handler and the analytics
 * tracker, all exposed through a static instance assigned in onCreate. Subclasses name the
 * preferences file through getPrefsName. Every write commits synchronously. The country code and
 * search browser are cached in fields, and their setters mirror each value to preferences. The
 * static helpers all go through instance, so they work only after onCreate has run.
 */
package com.obbetro.voicesearcher;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import unnamed.Analytics;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsSink;
import unnamed.AppVersion;
import unnamed.Preferences;

public abstract class ShakeAppBase extends Application implements Preferences {
	private static ShakeAppBase instance;
	private Handler handler;
	public String countryCode = "";
	private String searchBrowser;
	private SharedPreferences prefs;
	private AnalyticsSink tracker;
	private Analytics analytics;

	abstract protected String getPrefsName();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Bound to the main looper, so tasks posted through postTask run on the UI thread.
		handler = new Handler(getMainLooper());
		prefs = getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
		// The country defaults to "us" and the browser to empty until a value is stored.
		countryCode = getString("country_code", "us");
		searchBrowser = getString("default_search_browser", "");
		analytics = Analytics.getInstance(this);
		tracker = analytics.newTracker("UA-00000000-0");
		trackAppVersion();
	}

	/**
	 * Logs only when the installed version code exceeds the stored one, then stores the new code.
	 * A stored 0 (none yet) logs Install. For example, a stored 3 and a current 4 log Upgrade; an
	 * equal or lower code logs nothing.
	 */
	private void trackAppVersion() {
		int currentVersion = AppVersion.getVersionCode(this);
		int existingVersion = getInt("versionCode", 0);
		if (currentVersion > existingVersion) {
			putInt("versionCode", currentVersion);
			String version = AppVersion.getVersionName(this);
			if (existingVersion == 0) {
				AnalyticsLogger.logEvent(tracker, "App", "Install", version);
			} else {
				AnalyticsLogger.logEvent(tracker, "App", "Upgrade", version);
			}
		}
	}

	public static ShakeAppBase getInstance() {
		return instance;
	}

	public static AnalyticsSink getTracker() {
		return getInstance().tracker;
	}

	public String getPrefsFile() {
		return instance.getPrefsName();
	}

	@Override
	public String getString(String name, String fallback) {
		return prefs.getString(name, fallback);
	}

	@Override
	public void putString(String name, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(name, value);
		editor.commit();
	}

	@Override
	public int getInt(String name, int fallback) {
		return prefs.getInt(name, fallback);
	}

	@Override
	public void putInt(String name, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	@Override
	public boolean getBoolean(String name, boolean fallback) {
		return prefs.getBoolean(name, fallback);
	}

	public void saveBoolean(String name, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}

	@Override
	public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		prefs.registerOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * The delay is in milliseconds.
	 */
	public static void postTask(Runnable task, int delay) {
		ShakeAppBase app = getInstance();
		app.handler.postDelayed(task, delay);
	}

	/**
	 * Removes every pending post of this exact Runnable from the handler.
	 */
	public static void cancelTask(Runnable task) {
		ShakeAppBase app = getInstance();
		app.handler.removeCallbacks(task);
	}

	public static void setCountryCode(String countryCode) {
		ShakeAppBase app = getInstance();
		app.countryCode = countryCode;
		app.putString("country_code", countryCode);
	}

	public static void setSearchBrowser(String value) {
		ShakeAppBase instance = getInstance();
		instance.searchBrowser = value;
		instance.putString("default_search_browser", value);
	}

	public static String getSearchBrowser() {
		return getInstance().searchBrowser;
	}

	public static String getCountryCode() {
		return instance.countryCode;
	}

}
