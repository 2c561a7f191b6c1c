/*
 * Drives LanguageSelectFragment through MainActivity under Robolectric. open sets the active and
 * default locales, builds the activity and clicks the languages header's action. The tests then
 * tick boxes, found by display name, and check the active locales, the default and the voice
 * screen's flag row. A last test rebuilds the activity to check that a restored voice screen's
 * header still opens the language screen.
 */
package com.obbetro.voicesearcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocaleItem;
import unnamed.LocaleManager;
import unnamed.SearchFragment;

/** Choosing the active languages on the language screen opened from the languages header. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionTest {

	/**
	 * Locale settings are made before the activity is built, so its first layout already reflects
	 * them.
	 */
	private static MainActivity open(String def, String... tags) {
		LocaleManager.setActiveLocales(new ArrayList<>(Arrays.asList(tags)));
		LocaleManager.setDefaultLocale(def);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		main.voiceSearchFragment.getView().findViewById(R.id.languages_header).findViewById(R.id.header_action).performClick();
		idle();
		assertSame(main.languageSelectFragment, MainActivity.getCurrentFragment(main));
		return main;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static CheckBox box(MainActivity main, String tag) {
		ViewGroup list = main.findViewById(R.id.language_list);
		String name = LocaleManager.getLocale(tag).getDisplayName();
		for (int i = 0; i < list.getChildCount(); i++) {
			CheckBox c = list.getChildAt(i).findViewById(R.id.language_check);
			if (c.getText().toString().equals(name)) {
				return c;
			}
		}
		// Fails the test when no row shows the locale's display name.
		throw new AssertionError("no box for " + tag);
	}

	private static CheckBox click(MainActivity main, String tag) {
		CheckBox c = box(main, tag);
		c.performClick();
		idle();
		return c;
	}

	@Test
	public void checkedLanguagesBecomeTheFlagsRow() {
		MainActivity main = open("de-DE", "en-US", "de-DE");
		assertTrue(box(main, "en-US").isChecked());
		assertFalse(box(main, "fr-FR").isChecked());
		assertFalse(box(main, "iw-IL").isChecked());
		// Two more boxes make four checked languages, which the flag row must show after going
		// back.
		click(main, "fr-FR");
		click(main, "it-IT");
		main.onBackPressed();
		idle();
		assertSame(main.voiceSearchFragment, MainActivity.getCurrentFragment(main));
		ViewGroup flags = main.voiceSearchFragment.getView().findViewById(R.id.flags_layout);
		assertEquals(4, flags.getChildCount());
		ArrayList<String> shown = new ArrayList<>();
		for (int i = 0; i < flags.getChildCount(); i++) {
			shown.add(((LocaleItem) flags.getChildAt(i).getTag()).getLocaleTag());
		}
		assertEquals(Arrays.asList("de-DE", "en-US", "fr-FR", "it-IT"), shown);
		// Adding languages leaves the default unchanged.
		assertEquals("de-DE", LocaleManager.getDefaultLocale());
	}

	@Test
	public void selectionLimitsAndDefault() {
		// Five languages are active, the most allowed here, so checking a sixth is undone and the
		// active list keeps five.
		MainActivity main = open("en-US", "en-US", "de-DE", "fr-FR", "it-IT", "es-ES");
		assertFalse(click(main, "ja-JP").isChecked());
		assertEquals(5, LocaleManager.getActiveLocales().size());
		assertFalse(LocaleManager.getActiveLocales().contains("ja-JP"));
		// Unchecking the default, en-US, leaves the rest in the asserted order and moves the
		// default to de-DE, the first of them.
		click(main, "en-US");
		assertEquals(Arrays.asList("de-DE", "es-ES", "fr-FR", "it-IT"), LocaleManager.getActiveLocales());
		assertEquals("de-DE", LocaleManager.getDefaultLocale());
		click(main, "de-DE");
		click(main, "fr-FR");
		click(main, "it-IT");
		// es-ES is the only box left checked, so unchecking it is undone and it stays both active
		// and default.
		assertTrue(click(main, "es-ES").isChecked());
		assertEquals(Arrays.asList("es-ES"), LocaleManager.getActiveLocales());
		assertEquals("es-ES", LocaleManager.getDefaultLocale());
	}

	/** The voice screen the system rebuilds after a restart still opens the language screen. */
	@Test
	public void restoredVoiceScreenOpensLanguages() {
		// recreate rebuilds the activity the way the system does, so the fragment manager holds a
		// restored SearchFragment besides voiceSearchFragment. Clicking that fragment's header
		// must still reach the language screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
		idle();
		for (Fragment f : main.getFragmentManager().getFragments()) {
			if (f instanceof SearchFragment && f != main.voiceSearchFragment) {
				f.getView().findViewById(R.id.languages_header).findViewById(R.id.header_action).performClick();
			}
		}
		idle();
		assertSame(main.languageSelectFragment, MainActivity.getCurrentFragment(main));
	}
}
