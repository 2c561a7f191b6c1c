/*
 * Walks the whole settings screen in one MainActivity. Two browsers are registered for web intents
 * before launch. Each of the five list rows is then clicked in order and its effect checked. Last,
 * a search confirms that the chosen browser and the history switch took hold. Rows are addressed
 * by position, so reordering the preferences changes which action each click hits, and click idles
 * the main looper so dialogs and started activities are in place before the checks.
 */
package com.obbetro.voicesearcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.SearchHistoryDatabase;

/** Settings screen: browser choice, save-history switch, feedback, rate and about rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Row numbers count from the top of the preference list, so row 0 is the browser choice.
	 */
	private static void click(ListView list, int row) {
		list.performItemClick(null, row, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsScreen() {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
		// Each ResolveInfo answers the web intent with a label and a package; the list preference
		// shows labels and stores packages.
		for (String name : new String[] {"A", "B"}) {
			ResolveInfo info = new ResolveInfo();
			info.nonLocalizedLabel = "Browser " + name;
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "com.browser." + name;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, info);
		}
		// Stored before launch so the preference opens on B, with B's label as its summary.
		ShakeAppBase.setSearchBrowser("com.browser.B");
		SearchHistoryDatabase.clearEntries();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View settings = main.findViewById(R.id.img_settings);
		assertEquals(View.VISIBLE, settings.getVisibility());
		settings.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = main.preferencesFragment.getListView();
		ListPreference browsers = (ListPreference) main.preferencesFragment.findPreference("default_search_browser");
		assertEquals("com.browser.B", browsers.getValue());
		assertEquals("Browser B", browsers.getSummary());

		click(list, 0);
		// Picks the first entry of the list dialog, Browser A, which updates both the summary and
		// the default_search_browser preference.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Browser A", browsers.getSummary());
		assertEquals("com.browser.A", ShakeAppBase.getInstance().getString("default_search_browser", ""));
		// Row 1 flips save_history from its default of true to false.
		click(list, 1);
		assertFalse(ShakeAppBase.getInstance().getBoolean("save_history", true));

		// Row 2 starts a chooser that wraps a SENDTO mail intent, so the inner intent is read from
		// EXTRA_INTENT.
		click(list, 2);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
		assertEquals("test", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("test body", mail.getStringExtra(Intent.EXTRA_TEXT));
		// Row 3 opens the store page for the app's own package.
		click(list, 3);
		assertEquals("market://details?id=com.obbetro.voicesearcher", shadowOf(main).getNextStartedActivity().getDataString());
		// Row 4 shows the about dialog as a DialogFragment under the about_dialog tag.
		click(list, 4);
		DialogFragment about = (DialogFragment) main.getFragmentManager().findFragmentByTag("about_dialog");
		AlertDialog dialog = (AlertDialog) about.getDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Voice Searcher", shadowOf(dialog).getTitle());
		assertEquals("Version 1.0", shadowOf(dialog).getMessage());

		// Back leaves settings for the voice search screen.
		main.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(main.voiceSearchFragment, MainActivity.getCurrentFragment(main));
		// The search goes to browser A and, with history off, adds no entry to the cleared
		// database.
		main.setQueryAndSubmit("pizza");
		assertEquals("com.browser.A", shadowOf(main).getNextStartedActivity().getPackage());
		assertTrue(SearchHistoryDatabase.getEntries().isEmpty());
	}
}
