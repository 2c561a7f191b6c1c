/*
 * Exercises MainActivity's text search box: the search and clear buttons, the browser intent built
 * from typed text, the suggestion popup fed by the local suggestion server, and its delay and
 * focus rules. setUp builds a fresh MainActivity with en-US as the default locale for each test.
 * idle moves the main looper's clock, which fires the box's delayed lookup, while waitForItems and
 * waitChange only run due tasks and sleep in real time so network answers can land without the
 * clock moving. items returns null whenever the activity holds no popup, which the tests treat as
 * closed.
 */
package com.obbetro.voicesearcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LocaleManager;
import unnamed.PopupPlacement;
import unnamed.QuickActionPopup;

/** Text search box: searching typed text and the suggestions popup under the box. */
@RunWith(RobolectricTestRunner.class)
public class SearchBoxTest {
	private MainActivity main;
	private EditText edit;

	@Before
	public void setUp() {
		// Set before the activity is built so the box starts with a known locale.
		LocaleManager.setDefaultLocale("en-US");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		edit = main.searchBox.editText;
		idle(0);
	}

	/**
	 * Advances the main looper's clock by ms and runs whatever falls due; idle(0) only runs tasks
	 * that are already due.
	 */
	private void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void type(String text) {
		edit.setText(text);
		idle(0);
	}

	private ViewGroup items() {
		// Reads main.quickActionPopup on every call, so a closed popup yields null rather than a
		// stale view.
		return main.quickActionPopup == null ? null : (ViewGroup) main.quickActionPopup.getContentView().findViewById(R.id.tracks);
	}

	/** Waits up to ms for the popup to hold items, idling the main looper without moving its clock. */
	private ViewGroup waitForItems(int ms) throws InterruptedException {
		// ms / 20 rounds of about 20 ms real time each, so 5000 gives 250 rounds.
		for (int i = 0; i < ms / 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (items() != null && items().getChildCount() > 0) {
				return items();
			}
			Thread.sleep(20);
		}
		return null;
	}

	private String title(ViewGroup items, int i) {
		return ((TextView) items.getChildAt(i).findViewById(R.id.tv_title)).getText().toString();
	}

	private String searched() {
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Joins action and data into one string so a whole launch is compared at once; null means
		// nothing was started, and reading takes the intent off the queue, so each launch is seen
		// once.
		return intent == null ? null : intent.getAction() + " " + intent.getDataString();
	}

	@Test
	public void typedTextIsSearchedAndClearActionEmptiesBox() {
		View button = main.findViewById(R.id.search_button);
		View action = main.findViewById(R.id.search_action);
		// The search button shows only while the box has focus.
		assertNotEquals(View.VISIBLE, button.getVisibility());
		edit.requestFocus();
		assertEquals(View.VISIBLE, button.getVisibility());
		type("red shoes");
		assertEquals(View.VISIBLE, action.getVisibility());
		// The clear action empties the box and hides itself once the text is empty.
		action.performClick();
		assertEquals("", edit.getText().toString());
		assertEquals(View.GONE, action.getVisibility());
		type("red shoes");
		// The GO key searches just as the button does; spaces in the text become + in the query.
		edit.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(Intent.ACTION_VIEW + " https://www.google.com/search?q=red+shoes", searched());
		// After a search, focus moves to hidden_edit, leaving the box, and img_state shows again.
		assertTrue(main.findViewById(R.id.hidden_edit).isFocused());
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_state).getVisibility());
		edit.requestFocus();
		// Text of only spaces starts no search, while ' cats' keeps its leading space as a + in
		// the query.
		type("   ");
		button.performClick();
		assertNull(searched());
		type(" cats");
		button.performClick();
		assertEquals(Intent.ACTION_VIEW + " https://www.google.com/search?q=+cats", searched());
	}

	@Test
	public void tappedSuggestionIsSearched() throws Exception {
		try (StandInServers servers = new StandInServers()) {
			edit.requestFocus();
			type("weather");
			// Moves the clock 300 ms so the delayed lookup fires; its reply then arrives in real
			// time.
			idle(300);
			ViewGroup items = waitForItems(5000);
			assertNotNull(items);
			// The suggestion server answers five phrases for this query.
			assertEquals(5, items.getChildCount());
			String first = title(items, 0);
			String picked = title(items, 2);
			assertTrue(first.startsWith("weather ") && picked.startsWith("weather "));
			// Text equal to the first shown suggestion starts no new lookup.
			type(first);
			// The last query is still the earlier text, which shows that typing the first
			// suggestion sent no lookup.
			assertEquals("weather", MainActivity.getLastQuery(main));
			// Tapping an item puts its text in the box, searches it at once and closes the popup.
			items.getChildAt(2).performClick();
			idle(0);
			assertEquals(picked, edit.getText().toString());
			assertEquals(Intent.ACTION_VIEW + " https://www.google.com/search?q=" + picked.replace(' ', '+'), searched());
			assertNull(main.quickActionPopup);
		}
	}

	/** Waits up to ms for the first shown suggestion to differ from the given one, idling without moving the clock. */
	private String waitChange(String from, int ms) throws InterruptedException {
		// Returns as soon as the first title differs or time runs out; a return equal to from
		// means nothing new was shown.
		String first = from;
		for (int i = 0; i < ms / 20 && first.equals(from); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			first = title(items(), 0);
		}
		return first;
	}

	@Test
	public void lookupWaitsForPauseAndDropsStaleAnswers() throws Exception {
		try (StandInServers servers = new StandInServers()) {
			edit.requestFocus();
			type("news");
			idle(300);
			String news = title(waitForItems(5000), 0);
			assertTrue(news.startsWith("news "));
			// Each keystroke restarts the 300 ms wait: w and we are each replaced within 200 ms,
			// so neither lookup runs.
			type("w");
			idle(200);
			type("we");
			idle(200);
			type("pizza");
			// At 299 ms the pizza lookup has not started yet, so no change shows within 600 ms of
			// real time.
			idle(299);
			assertEquals(news, waitChange(news, 600));
			// The last millisecond reaches 300 ms and starts the pizza lookup.
			idle(1);
			// The pizza lookup is running; its answer must not show once the text changed.
			type("weather");
			assertEquals(news, waitChange(news, 600));
			// Another 300 ms starts the weather lookup, whose answer replaces the news items.
			idle(300);
			assertTrue(waitChange(news, 5000).startsWith("weather "));
		}
	}

	@Test
	public void selectionCutsQueryAndFocusLossClosesPopup() {
		edit.requestFocus();
		type("weathe");
		// Only text before the selection start is looked up: the selection begins at index 3, so
		// the appended 'weather' is looked up as 'wea'.
		edit.setSelection(3, 6);
		edit.getText().append("r");
		assertEquals("weather", edit.getText().toString());
		assertEquals("wea", MainActivity.getLastQuery(main));
		// updateSuggestions feeds answers straight in without a server, so the popup is tested
		// apart from the network.
		MainActivity.updateSuggestions(main, new ArrayList<>(Arrays.asList("weather now", "weather map")));
		idle(0);
		assertEquals(2, items().getChildCount());
		assertTrue(main.quickActionPopup.isShowing());
		// An empty answer closes the popup.
		MainActivity.updateSuggestions(main, new ArrayList<>());
		assertNull(main.quickActionPopup);
		MainActivity.updateSuggestions(main, new ArrayList<>(Arrays.asList("weather now")));
		// Focus moving to hidden_edit closes the open popup.
		main.findViewById(R.id.hidden_edit).requestFocus();
		idle(0);
		assertNull(main.quickActionPopup);
		// Answers arriving after the box lost focus are dropped.
		MainActivity.updateSuggestions(main, new ArrayList<>(Arrays.asList("weather now")));
		assertNull(main.quickActionPopup);
	}

	@Test
	public void backLeavesBoxBeforeScreens() {
		// The history screen is opened first so that back has three levels to undo: box, history,
		// then the app.
		main.showHistory();
		edit.requestFocus();
		type("cats");
		MainActivity.updateSuggestions(main, new ArrayList<>(Arrays.asList("cats and dogs")));
		// The first back only leaves the box and closes the popup; the history screen stays
		// current.
		main.onBackPressed();
		idle(0);
		assertTrue(main.findViewById(R.id.hidden_edit).isFocused());
		assertNull(main.quickActionPopup);
		assertSame(main.historyFragment, MainActivity.getCurrentFragment(main));
		main.onBackPressed();
		assertSame(main.voiceSearchFragment, MainActivity.getCurrentFragment(main));
		assertFalse(main.isFinishing());
		// Only the third back, from the voice search screen, finishes the activity.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** A popup shrunk under a low anchor takes its natural height when shown again with room. */
	@Test
	public void popupShownAgainWithRoomRegainsItsHeight() {
		// Built directly rather than through the search box, so its sizing is tested on its own.
		QuickActionPopup popup = new QuickActionPopup(main, R.layout.vertical_quick_action, false, false, false);
		popup.addItem(QuickActionPopup.createItem(main, "weather now", 0, R.drawable.search_icon_text), R.layout.quick_action_item_horizontal_ex);
		int screenHeight = main.getWindowManager().getDefaultDisplay().getHeight();
		// Reports its top 10 pixels above the bottom of the screen, leaving the popup almost no
		// room below it.
		View low = new View(main) {
			@Override
			public void getLocationOnScreen(int[] location) {
				location[1] = screenHeight - 10;
			}
		};
		((ViewGroup) main.findViewById(android.R.id.content)).addView(low);
		popup.show(low, low, PopupPlacement.SHOW_BELOW_ANCHOR, false, false);
		popup.dismiss();
		// Shown again under the search box, which has room; the container must be back to
		// WRAP_CONTENT instead of keeping the shrunk height.
		popup.show(main.searchBox, main.searchBox, PopupPlacement.SHOW_BELOW_ANCHOR, false, false);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, popup.getContentView().findViewById(R.id.container).getLayoutParams().height);
	}
}
