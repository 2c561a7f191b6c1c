/*
 * Hosts the main screen: a search box, three buttons and a content area that swaps among the voice
 * search, history, preferences and language selection fragments. currentFragment records which
 * fragment is shown, and each show method replaces the content only when a different fragment is
 * requested. Typing schedules one suggestion task on the application handler with a 300 ms delay.
 * Its results come back through updateSuggestions and appear in a popup below the box. onResume
 * runs a shortcut action once, when the shared flag set by RunShortcutActivity is true, and then
 * clears that flag.
 */
package com.obbetro.voicesearcher;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.obbetro.voicesearcher.ui.CustomSearchBox;

import java.util.ArrayList;

import unnamed.AndroidUtils;
import unnamed.BrowserResolver;
import unnamed.CheckableValue;
import unnamed.HistoryFragment;
import unnamed.ImageUtils;
import unnamed.LanguageSelectFragment;
import unnamed.LocaleManager;
import unnamed.MainPrefsFragment;
import unnamed.PopupDismissCallback;
import unnamed.PopupPlacement;
import unnamed.QuickActionDismissListener;
import unnamed.QuickActionPopup;
import unnamed.SearchBoxCallback;
import unnamed.SearchButtonListener;
import unnamed.SearchControl;
import unnamed.SearchFragment;
import unnamed.SearchManager;
import unnamed.SettingsButtonListener;
import unnamed.StateButtonListener;
import unnamed.SuggestionCallback;
import unnamed.SuggestionTask;
import unnamed.ActionItem;
import unnamed.AnalyticsLogger;

/**
 * Main entrance activity, delegating search and fragments
 */
public class MainActivity extends FragmentActivity implements SearchControl, PopupDismissCallback, SearchBoxCallback {
	/**
	 * Compared with equals by the show methods and onBackPressed, both to skip redundant
	 * transactions and to choose the back behaviour.
	 */
	private Fragment currentFragment;
	/**
	 * Suggestion popup while it is open; it is reset to null on dismiss, so showSuggestions knows
	 * whether to refill it or create a new one.
	 */
	QuickActionPopup quickActionPopup;
	/**
	 * One Runnable is reused for every lookup, so cancelTask can remove the pending post by
	 * identity before a new one is posted.
	 */
	private Runnable suggestionTask;
	/**
	 * Starts at 5 and is overwritten from R.integer.max_num_suggestions in initSuggestions.
	 */
	public int maxSuggestions = 5;
	/**
	 * First entry of the last suggestion list shown. Typed text equal to it is not rescheduled,
	 * and dismissSuggestions resets it to empty.
	 */
	private String suggestionText = "";
	/**
	 * Text most recently scheduled for suggestions; it drops duplicate requests and is readable
	 * elsewhere through getLastQuery.
	 */
	private String lastQuery;
	/**
	 * Set from shortcut extras and cleared after a successful recognition result.
	 */
	private String selectedLang;
	private String selectedService;
	public SearchFragment voiceSearchFragment;
	HistoryFragment historyFragment;
	MainPrefsFragment preferencesFragment;
	LanguageSelectFragment languageSelectFragment;
	private ImageView stateButton;
	private ImageView settingsButton;
	private View searchButton;
	CustomSearchBox searchBox;
	/**
	 * Focus target that pulls focus out of the search box whenever the box should lose it.
	 */
	private EditText hiddenEdit;
	FragmentManager fragmentManager;

	public static Fragment getCurrentFragment(MainActivity activity) {
		return activity.currentFragment;
	}

	public static String getLastQuery(MainActivity activity) {
		return activity.lastQuery;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The stored browser package is reused when present; one is resolved and persisted only
		// when none is stored.
		if (TextUtils.isEmpty(ShakeAppBase.getSearchBrowser())) {
			ShakeAppBase.setSearchBrowser(BrowserResolver.findBrowserPackage(this));
		}
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// initClickListeners dereferences the buttons that initViews looks up, so this order must
		// hold.
		initViews();
		initClickListeners();
		initFragments();
		initSuggestions();
	}

	private void initViews() {
		hiddenEdit = findViewById(R.id.hidden_edit);
		hiddenEdit.requestFocus();
		searchBox = findViewById(R.id.search_box);
		stateButton = findViewById(R.id.img_state);
		ImageUtils.setPressedStateImage(this, stateButton, R.drawable.history_button_normal, R.drawable.history_button_pressed);
		settingsButton = findViewById(R.id.img_settings);
		ImageUtils.setPressedStateImage(this, settingsButton, R.drawable.settings_button_normal, R.drawable.settings_button_pressed);

		searchButton = findViewById(R.id.search_button);
		// Hidden until the box gains focus; onFocusChanged toggles it against the other two
		// buttons.
		searchButton.setVisibility(View.GONE);
		searchBox.setListener(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps the newest intent so onResume reads its extras rather than those of the intent
		// that first started the activity.
		this.setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared even when the intent carries no action, so a later resume never
		// replays a shortcut.
		if (ShakeAppBase.getInstance().getBoolean("app_run_from_shortcut", false)) {
			Intent intent = this.getIntent();
			if (intent != null) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					String action = extras.getString("action");
					if (!TextUtils.isEmpty(action)) {
						handleShortcutAction(extras, action);
					}
				}
			}
			ShakeAppBase.getInstance().saveBoolean("app_run_from_shortcut", false);
		}
		// Dropping the intent after every resume keeps old extras from being read again; the null
		// check above handles this.
		this.setIntent(null);
	}

	private void handleShortcutAction(Bundle extras, String action) {
		// Only "activate_vs" is handled. The defaults apply when a key is absent, and the empty
		// check still catches an explicitly empty language.
		if (action.equals("activate_vs")) {
			selectedLang = extras.getString("lang", "en-us");
			selectedService = extras.getString("service", "google");
			if (!TextUtils.isEmpty(selectedLang)) {
				voiceSearchFragment.searchWith(selectedLang, SearchManager.findProvider(selectedService));
			}
			AnalyticsLogger.logEvent(ShakeAppBase.getTracker(), "Shortcut", "Run", selectedLang + ": " + selectedService);
		}
	}

	protected void showQuickActionMenu() {
		// This popup is not stored in quickActionPopup, so dismissSuggestions does not close it.
		new QuickActionPopup(this, R.layout.vertical_quick_action, false, true, true);
	}

	private void initClickListeners() {
		searchButton.setOnClickListener(new SearchButtonListener(this));
		stateButton.setOnClickListener(new StateButtonListener(this));
		settingsButton.setOnClickListener(new SettingsButtonListener(this));
	}

	private void initFragments() {
		this.fragmentManager = getFragmentManager();
		voiceSearchFragment = new SearchFragment(this);
		historyFragment = new HistoryFragment();
		preferencesFragment = new MainPrefsFragment();

		languageSelectFragment = new LanguageSelectFragment();
		languageSelectFragment.setMaxSelections(5);

		// Only the voice search fragment is added here; the others enter later through replace in
		// the show methods.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.content, voiceSearchFragment, "frag_voice_search");
		transaction.show(voiceSearchFragment);
		transaction.commit();
		currentFragment = voiceSearchFragment;
	}

	public void showPreferences() {
		if (!currentFragment.equals(preferencesFragment)) {
			FragmentTransaction transaction = this.fragmentManager.beginTransaction();
			transaction.replace(R.id.content, preferencesFragment, "frag_prefs");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
			currentFragment = preferencesFragment;
		}
	}

	public void showHistory() {
		if (!currentFragment.equals(historyFragment)) {
			FragmentTransaction transaction = this.fragmentManager.beginTransaction();
			transaction.replace(R.id.content, historyFragment, "frag_history");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
			// While history is visible the state button carries the search icon; showVoiceSearch
			// puts the history icon back.
			ImageUtils.setPressedStateImage(this, stateButton, R.drawable.search_button_normal, R.drawable.search_button_pressed);
			currentFragment = historyFragment;
		}
	}

	public void showVoiceSearch() {
		if (!currentFragment.equals(voiceSearchFragment)) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.content, voiceSearchFragment, "frag_voice_search");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
			ImageUtils.setPressedStateImage(this, stateButton, R.drawable.history_button_normal, R.drawable.history_button_pressed);
			currentFragment = voiceSearchFragment;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 5432 is handled here. On RESULT_OK the recognizer matches under
		// EXTRA_RESULTS go to the voice search fragment and the shortcut selection is cleared;
		// other result codes are ignored. Any other request code goes to super.
		if (requestCode == 5432) {
			if (resultCode == RESULT_OK) {
				voiceSearchFragment.onResults(data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS));
				selectedLang = null;
				selectedService = null;
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onQueryTextChanged(String text) {
		// Suggestions are requested only for non-empty text while the box has focus; otherwise the
		// action icon is cleared with zero resource ids and any popup is closed.
		if (!TextUtils.isEmpty(text) && searchBox.editText.isFocused()) {
			// Text equal to the first suggestion shown schedules nothing.
			if (!text.equals(suggestionText)) {
				int start = this.searchBox.editText.getSelectionStart();
				int end = this.searchBox.editText.getSelectionEnd();
				// With a selection, only the text before it is queried. For example, "weather"
				// with start 3 and end 7 schedules "wea".
				if (end > start) {
					String part = text.substring(0, start);
					scheduleSuggestions(part);
				} else {
					scheduleSuggestions(text);
				}
				searchBox.setAction(R.drawable.clear_action, R.drawable.clear_action_pressed);
			}
		} else {
			searchBox.setAction(0, 0);
			dismissSuggestions();
		}
	}

	@Override
	public void onFocusChanged(boolean hasFocus) {
		// A focused box shows only the search button. Losing focus brings back the state and
		// settings buttons and closes the suggestions.
		if (hasFocus) {
			searchButton.setVisibility(View.VISIBLE);
			stateButton.setVisibility(View.INVISIBLE);
			settingsButton.setVisibility(View.INVISIBLE);
		} else {
			searchButton.setVisibility(View.INVISIBLE);
			stateButton.setVisibility(View.VISIBLE);
			settingsButton.setVisibility(View.VISIBLE);
			dismissSuggestions();
		}
	}

	@Override
	public void onSearchSubmitted() {
		String text = this.searchBox.getText();
		// Blank or whitespace-only text is ignored. A search uses the default locale and the
		// selected provider.
		if (!TextUtils.isEmpty(text.trim())) {
			SearchManager.search(this, text, LocaleManager.getDefaultLocale(), SearchManager.getSelectedProvider(), false);
			//hide keyboard
			hiddenEdit.requestFocus();
			// Focus moves to hiddenEdit first, so the box is unfocused when the keyboard is
			// hidden.
			AndroidUtils.hideKeyboard(this, searchBox.editText);
		}
	}

	@Override
	public void onIconClicked() {
		// Clearing the box alone does not close the popup, so it is dismissed explicitly.
		searchBox.clear();
		dismissSuggestions();
	}

	@Override
	public void onBackPressed() {
		// The first back press only takes focus off the box. From history, preferences or language
		// selection it returns to voice search. Only from voice search does the activity handle
		// back normally.
		if (searchBox.editText.isFocused()) {
			hiddenEdit.requestFocus();
			dismissSuggestions();
		} else {
			if (currentFragment.equals(historyFragment) || currentFragment.equals(preferencesFragment)) {
				showVoiceSearch();
			} else if (currentFragment.equals(languageSelectFragment)) {
				showVoiceSearch();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean ret;
		// The menu key is consumed here: it opens the quick action menu and closes the suggestions
		// and keyboard.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showQuickActionMenu();
			dismissSuggestions();
			hideKeyboard();
			ret = true;
		} else {
			ret = super.onKeyUp(keyCode, event);
		}
		return ret;
	}

	private void hideKeyboard() {
		Window window = getWindow();
		// An active window hides the keyboard from the search box; otherwise, if a suggestion
		// popup exists, it is hidden from the popup's content view.
		if (window.isActive()) {
			AndroidUtils.hideKeyboard(this, this.searchBox);
		} else if (quickActionPopup != null) {
			AndroidUtils.hideKeyboard(this, quickActionPopup.getContentView());
		}
	}

	private void initSuggestions() {
		maxSuggestions = this.getResources().getInteger(R.integer.max_num_suggestions);
		SuggestionCallback callback = new SuggestionCallback(this);
		suggestionTask = new SuggestionTask(this, callback);
	}

	private void scheduleSuggestions(String text) {
		// Repeated text is skipped. Otherwise the pending run is cancelled and reposted, so quick
		// typing triggers one lookup 300 ms after the last change.
		if (!text.equals(lastQuery)) {
			lastQuery = text;
			cancelSuggestionsUpdate();
			ShakeAppBase.postTask(suggestionTask, 300);
		}
	}

	private void dismissSuggestions() {
		// Resetting to empty means later text is never matched against an old suggestion.
		suggestionText = "";
		cancelSuggestionsUpdate();
		if (this.quickActionPopup != null) {
			this.quickActionPopup.dismiss();
			this.quickActionPopup = null;
		}
	}

	private void cancelSuggestionsUpdate() {
		ShakeAppBase.cancelTask(suggestionTask);
	}

	/**
	 * Static entry point that delivers suggestion results back to the activity.
	 */
	public static void updateSuggestions(MainActivity activity, ArrayList<String> items) {
		activity.showSuggestions(items);
	}

	@SuppressWarnings("deprecation")
	private void showSuggestions(ArrayList<String> values) {
		// Results that arrive after the box lost focus are dropped.
		if (searchBox.editText.isFocused()) {
			if (values != null && !values.isEmpty()) {
				boolean isOpen = false;
				// An open popup is emptied and refilled in place; otherwise a new one is built and
				// shown after its items are added.
				if (this.quickActionPopup != null && this.quickActionPopup.isShowing()) {
					quickActionPopup.clearItems();
					isOpen = true;
				} else {
					quickActionPopup = new QuickActionPopup(this, R.layout.vertical_quick_action, false, false, false);
				}
				this.suggestionText = values.get(0);

				int type = SearchManager.getSelectedType();

				// Each item gets its position in the list, starting at 0.
				int index = 0;
				for (String value : values) {
					// Info search uses the selected provider's own icon
					int id = type == SearchManager.INFO_SEARCH ? SearchManager.getSelectedProvider().iconRes : SearchManager.getSearchIcon(type);
					ActionItem item = QuickActionPopup.createItem(this, value, index++, id);
					// Icons are sized to 32 dp converted to pixels.
					item.setIconSize(AndroidUtils.dpToPx(32));
					quickActionPopup.addItem(item, R.layout.quick_action_item_horizontal_ex);
				}

				// Only a new popup needs the dismiss listener and show; a refilled one is already
				// on screen.
				if (!isOpen) {
					quickActionPopup.setActionListener(new QuickActionDismissListener(this));
					quickActionPopup.show(searchBox, searchBox, PopupPlacement.SHOW_BELOW_ANCHOR, true, false);
				}

			} else {
				// For a null or empty list, dismissSuggestions sets suggestionText back to empty
				// right after this and closes the popup.
				suggestionText = null;
				dismissSuggestions();
			}
		}
	}

	@Override
	public void onPopupDismissed() {
		// Clears the reference so the next suggestion list creates a new popup.
		quickActionPopup = null;
	}

	/**
	 * Fills the box and runs the same submit path as the keyboard, including the blank check.
	 */
	public void setQueryAndSubmit(String text) {
		searchBox.setText(text);
		onSearchSubmitted();
	}

	@Override
	public void applyLanguageSelection() {
		// Gathers the values of the checked items, each cast to String, as the active locales;
		// then the voice search flags are redrawn.
		ArrayList<CheckableValue> languages = languageSelectFragment.getItems();
		ArrayList<String> selections = new ArrayList<>();
		for (CheckableValue language : languages) {
			if (language.isChecked()) {
				selections.add((String) language.getValue());
			}
		}
		LocaleManager.setActiveLocales(selections);
		voiceSearchFragment.refreshFlags();
	}

	@Override
	public void showLanguageSelection() {
		if (!currentFragment.equals(languageSelectFragment)) {
			FragmentTransaction transaction = this.fragmentManager.beginTransaction();
			transaction.replace(R.id.content, languageSelectFragment, "frag_select_langs");
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			transaction.commit();
			currentFragment = languageSelectFragment;
		}
	}
}
