/*
 * Checks the voice search screen of MainActivity: the rows of search types, services and language
 * flags, the recognizer round trip, and the launcher shortcut. setUp resets the static state each
 * test relies on before building the activity: two active locales with en-US as default, an empty
 * history database and a set browser package. idle moves the clock in 10 ms steps so animation
 * frames run between them. prefs reads the voice_search_prefs file where the screen writes its
 * choices.
 */
package com.obbetro.voicesearcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import unnamed.BingSearchProvider;
import unnamed.FileStorage;
import unnamed.GoogleSearchProvider;
import unnamed.LocaleManager;
import unnamed.LocaleSettings;
import unnamed.SearchHistoryDatabase;
import unnamed.SearchHistoryEntry;
import unnamed.SearchManager;
import unnamed.YoutubeSearchProvider;

/** Voice search screen: choosing type, service and language, voice search, and launcher shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity main;

	@Before
	public void setUp() {
		// LocaleManager keeps its lists statically, so they are reset here; otherwise an earlier
		// test's choice would carry over.
		LocaleManager.setActiveLocales(new ArrayList<>(Arrays.asList("en-US", "de-DE")));
		LocaleManager.setDefaultLocale("en-US");
		SearchHistoryDatabase.clearEntries();
		ShakeAppBase.setSearchBrowser("org.test.browser");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(0);
	}

	/** Moves the clock in 10 ms steps, so animation frames run in between. */
	private static void idle(int ms) {
		// The do-while always takes at least one step, so idle(0) still moves 10 ms; idle(75) runs
		// eight steps, 80 ms in all, as ms goes 75, 65, down to 5 and then -5.
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		} while ((ms -= 10) > 0);
	}

	private LinearLayout row(int id) {
		return main.findViewById(id);
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences("voice_search_prefs", 0);
	}

	/**
	 * Builds the recognizer's reply, with the heard phrases in EXTRA_RESULTS in the given order.
	 */
	private static Intent results(String... said) {
		return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said)));
	}

	@Test
	public void choosingTypeMovesSelectionStoresItAndSlidesInItsServices() {
		LinearLayout types = row(R.id.search_categories_layout), services = row(R.id.search_with_layout);
		ShadowChoreographer.setPaused(true); // frames only as the clock moves, to see the slide
		types.getChildAt(2).performClick();
		idle(75);
		assertTrue(types.getChildAt(2).isSelected());
		assertFalse(types.getChildAt(0).isSelected());
		assertEquals(2, prefs().getInt("sel_search_for_type", -1));
		assertEquals(2, SearchManager.getSelectedType());
		// After 75 ms the services row is still off to the right with the old services, Google
		// first; after another second it holds five services with Youtube first and selected, and
		// its translation is back to zero.
		assertTrue(services.getTranslationX() > 0);
		assertTrue(services.getChildAt(0).getTag() instanceof GoogleSearchProvider);
		idle(1000);
		assertEquals(5, services.getChildCount());
		assertTrue(services.getChildAt(0).getTag() instanceof YoutubeSearchProvider);
		assertTrue(services.getChildAt(0).isSelected());
		assertEquals(0f, services.getTranslationX(), 0.01f);
	}

	@Test
	public void choosingServiceStoresItsIndexAndRebuildsTheRow() {
		LinearLayout services = row(R.id.search_with_layout);
		View bing = services.getChildAt(1);
		bing.performClick();
		idle(0);
		// The provider index is stored as a string: Bing at position 1 is saved as "1".
		assertEquals("1", prefs().getString("text_search_provider", null));
		assertTrue(SearchManager.getSelectedProvider() instanceof BingSearchProvider);
		// The row is rebuilt rather than restyled, so the old child is gone from position 1; four
		// services remain for this type.
		assertNotSame(bing, services.getChildAt(1));
		assertEquals(4, services.getChildCount());
		assertTrue(services.getChildAt(1).isSelected());
		assertFalse(services.getChildAt(0).isSelected());
	}

	@Test
	public void choosingLanguageStoresTheDefaultForTheNextVoiceSearch() {
		LinearLayout flags = row(R.id.flags_layout);
		flags.getChildAt(1).performClick();
		assertTrue(flags.getChildAt(1).isSelected());
		assertFalse(flags.getChildAt(0).isSelected());
		// A flag tap changes both the in-memory default and the LocaleSettings saved under
		// active_locales.
		assertEquals("de-DE", LocaleManager.getDefaultLocale());
		assertEquals("de-DE", ((LocaleSettings) FileStorage.loadObject(app, "active_locales")).defaultLocale);
		main.findViewById(R.id.voice_search_button).performClick();
		// Only the language part of de-DE is passed to the recognizer.
		assertEquals("de", shadowOf(main).getNextStartedActivity().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
	}

	@Test
	public void voiceSearchOpensTheFirstResultWithTheSelectedProvider() {
		main.findViewById(R.id.voice_search_button).performClick();
		IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("android.speech.action.RECOGNIZE_SPEECH", asked.intent.getAction());
		assertEquals(5432, asked.requestCode);
		assertEquals("en", asked.intent.getStringExtra("android.speech.extra.LANGUAGE"));
		// The same launch is recorded both as started-for-result and as started, so one intent is
		// read from both queues.
		assertSame(asked.intent, shadowOf(main).getNextStartedActivity());
		// An OK reply with no phrases opens nothing, shows no toast and saves no history.
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, results());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
		assertTrue(SearchHistoryDatabase.getEntries().isEmpty());

		// Only the first phrase is searched; the second is ignored.
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, results("red shoes", "bed shoes"));
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://www.google.com/search?q=red+shoes", opened.getDataString());
		// The view intent is sent to the browser package set in setUp.
		assertEquals(ShakeAppBase.getSearchBrowser(), opened.getPackage());
		assertEquals("searching 'red shoes' in Google Search", ShadowToast.getTextOfLatestToast());
		List<?> history = SearchHistoryDatabase.getEntries();
		assertEquals(1, history.size());
		SearchHistoryEntry entry = (SearchHistoryEntry) history.get(0);
		assertEquals("red shoes", entry.term);
		assertEquals(SearchManager.TEXT_SEARCH, entry.service);
		// The history entry records the phrase, the text search service and the full locale tag.
		assertEquals("en-US", entry.language);
	}

	@Test
	public void shortcutStartsVoiceSearchWithItsOwnLanguageAndService() {
		// Index 1 is Bing, which the shortcut captures as 'bing', together with the locale de-DE.
		SearchManager.setSelectedProviderIndex(1);
		LocaleManager.setDefaultLocale("de-DE");
		main.findViewById(R.id.create_shortcut_icon).performClick();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The shortcut is installed by broadcast, so the last broadcast sent is the one that holds
		// it.
		Intent install = sent.get(sent.size() - 1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
		assertEquals("Voice Search", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertTrue(install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON) instanceof Bitmap);
		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(RunShortcutActivity.class.getName(), shortcut.getComponent().getClassName());
		assertEquals("activate_vs", shortcut.getStringExtra("action"));
		assertEquals("de-DE", shortcut.getStringExtra("lang"));
		assertEquals("bing", shortcut.getStringExtra("service"));

		// The app's own choice moves on; the shortcut keeps what it was made with.
		SearchManager.setSelectedProviderIndex(0);
		LocaleManager.setDefaultLocale("en-US");
		// RunShortcutActivity only forwards the shortcut to MainActivity and finishes itself.
		RunShortcutActivity runner = Robolectric.buildActivity(RunShortcutActivity.class, shortcut).create().get();
		Intent toMain = shadowOf(runner).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertTrue(runner.isFinishing());
		MainActivity launched = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		IntentForResult asked = shadowOf(launched).getNextStartedActivityForResult();
		// The recognizer gets de from the shortcut, not en from the app's current default.
		assertEquals("de", asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		// By the time the recognizer request is made, app_run_from_shortcut has been written back
		// to false.
		assertFalse(prefs().getBoolean("app_run_from_shortcut", true));
		shadowOf(launched).receiveResult(asked.intent, Activity.RESULT_OK, results("pizza"));
		// The reply is searched with Bing, the shortcut's service, even though index 0 is now
		// selected.
		assertEquals("https://www.bing.com/search?q=pizza", shadowOf(launched).getNextStartedActivity().getDataString());
	}
}
