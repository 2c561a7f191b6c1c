/*
 * Drives HistoryFragment inside MainActivity under Robolectric. Searches are typed into the search
 * box and submitted with the Go key, the state button switches screens, and the rows' terms are
 * read back as one string. Each test starts from an empty history with en-US as the default
 * locale. The clear test answers a real ConfirmationDialogActivity and returns its result to
 * MainActivity.
 */
package com.obbetro.voicesearcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obbetro.voicesearcher.ui.ConfirmationDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.HistoryFragment;
import unnamed.LocaleManager;
import unnamed.SearchHistoryDatabase;
import unnamed.SearchHistoryEntry;
import unnamed.SearchManager;

/** History screen: listing, searching again, deleting and clearing saved searches. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	private MainActivity main;

	@Before
	public void setUp() {
		// Cleared first, so each test's expected rows start from none.
		SearchHistoryDatabase.clearEntries();
		LocaleManager.setDefaultLocale("en-US");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Submits through the Go key, the same path a user takes, then runs posted work and waits a
	 * few milliseconds before the next step.
	 */
	private void search(String text) throws InterruptedException {
		main.searchBox.editText.requestFocus();
		main.searchBox.editText.setText(text);
		main.searchBox.editText.onEditorAction(EditorInfo.IME_ACTION_GO);
		idle();
		Thread.sleep(5);
	}

	private ViewGroup rows() {
		return main.findViewById(R.id.history_list);
	}

	/**
	 * Joins each row's term with a trailing ';', giving dogs;cats; for two rows and an empty
	 * string for none.
	 */
	private String terms() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < rows().getChildCount(); i++) {
			s.append(((TextView) rows().getChildAt(i).findViewById(R.id.history_term)).getText()).append(';');
		}
		return s.toString();
	}

	private void clickStateButton() {
		main.findViewById(R.id.img_state).performClick();
		idle();
	}

	@Test
	public void searchesAreListedNewestFirst() throws Exception {
		search("cats");
		search("dogs");
		clickStateButton();
		assertTrue(MainActivity.getCurrentFragment(main) instanceof HistoryFragment);
		// cats was searched first, so dogs leads.
		assertEquals("dogs;cats;", terms());
		clickStateButton();
		assertSame(main.voiceSearchFragment, MainActivity.getCurrentFragment(main));
	}

	@Test
	public void rowSearchesWithItsOwnLanguageAndType() throws Exception {
		// An image-search entry in de-DE, while the default is en-US, shows that a row uses its
		// own type and language.
		SearchHistoryDatabase.insertEntry(new SearchHistoryEntry(-1, 1, "tigers", SearchManager.IMAGE_SEARCH, "de-DE"));
		clickStateButton();
		rows().getChildAt(0).performClick();
		idle();
		assertEquals("https://www.google.com/search?q=tigers&tbm=isch", shadowOf(main).getNextStartedActivity().getDataString());
		SearchHistoryEntry again = (SearchHistoryEntry) SearchHistoryDatabase.getEntries().get(0);
		assertEquals(SearchManager.IMAGE_SEARCH, again.service);
		assertEquals("de-DE", again.language);
		// Searching again stored a second tigers entry, and the rebuilt list shows it.
		assertEquals("tigers;tigers;", terms());
	}

	@Test
	public void deleteAndClearAfterConfirming() throws Exception {
		search("cats");
		search("dogs");
		search("mice");
		clickStateButton();
		// The rows are mice;dogs;cats; here, so index 1 deletes dogs.
		rows().getChildAt(1).findViewById(R.id.history_delete).performClick();
		idle();
		assertEquals("mice;cats;", terms());
		assertEquals(2, SearchHistoryDatabase.getEntries().size());
		// button2 answers no, so nothing is cleared; button1 then answers yes and empties the
		// list.
		answerClear(R.id.button2);
		assertEquals("mice;cats;", terms());
		answerClear(R.id.button1);
		assertEquals("", terms());
		assertEquals(0, SearchHistoryDatabase.getEntries().size());
	}

	/** Clicks the clear button and answers the real confirmation dialog with the given button. */
	private void answerClear(int button) {
		// Drops activities started by earlier searches, so the next one read is the dialog.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.clear_history).performClick();
		idle();
		Intent asked = shadowOf(main).getNextStartedActivity();
		assertEquals(ConfirmationDialogActivity.class.getName(), asked.getComponent().getClassName());
		ConfirmationDialogActivity dialog = Robolectric.buildActivity(ConfirmationDialogActivity.class, asked).setup().get();
		dialog.findViewById(button).performClick();
		assertTrue(dialog.isFinishing());
		// Hands the dialog's result back to MainActivity as the answer to the intent it started,
		// so it reaches the onActivityResult of the fragment that asked.
		shadowOf(main).receiveResult(asked, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		idle();
	}

	@Test
	public void searchesAddNoRowsWhenSavingIsOff() throws Exception {
		// Turns history saving off in the app's preferences before searching; the search must
		// still start an activity but add no row.
		main.getSharedPreferences("voice_search_prefs", Context.MODE_PRIVATE).edit().putBoolean("save_history", false).commit();
		search("cats");
		assertNotNull(shadowOf(main).getNextStartedActivity());
		clickStateButton();
		assertEquals("", terms());
	}
}
