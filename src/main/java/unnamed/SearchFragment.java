/*
 * Voice search screen with three rows of selectable buttons: search categories, the providers of
 * the selected category, and the active language flags. Clicks return through small listener
 * classes to selectCategory, selectService and selectLocale. These update the highlight and write
 * the choice to SearchManager or LocaleManager. searchWith stores a locale and provider and starts
 * speech input, and onResults later searches the first recognised phrase with them. While its view
 * exists the fragment is registered with SearchManager, so a provider change rebuilds the provider
 * row.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbetro.voicesearcher.R;
import com.obbetro.voicesearcher.RunShortcutActivity;
import com.obbetro.voicesearcher.ShakeAppBase;
import com.obbetro.voicesearcher.ui.HeaderSeparator;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements
        SearchActionListener,
        VoiceCallbacks {

    private View rootView;
    /**
     * Package-visible so SlideInCallback can animate the row and rebuild it.
     */
    LinearLayout searchWithLayout;
    private ImageView shortcutIcon;
    private LinearLayout categoriesLayout;
    private LinearLayout flagsLayout;
    private ImageView voiceButton;

    private boolean speechEnabled = true;
    /**
     * Set by searchWith and read by onResults once speech recognition returns.
     */
    private String localeTag;
    private SearchProvider service;

    /**
     * May be null, in which case onSearchRequested falls back to the hosting activity.
     */
    private SearchControl callbacks;

    public SearchFragment() {
    }

    /**
     * onSearchRequested forwards to callbacks. A fragment the system rebuilds with the no-argument
     * constructor has none, and its activity takes their place when that event arrives.
     */
    public SearchFragment(SearchControl callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root element's XML layout params are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_voice_search, null);

        bindViews();
        setListeners();

        populateCategories();
        populateServices();
        populateLocales();

        // Paired with removeListener in onDestroyView, so SearchManager does not call this
        // fragment while it has no views.
        SearchManager.addListener(this);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        SearchManager.removeListener(this);
        super.onDestroyView();
    }

    private void bindViews() {
        categoriesLayout = (LinearLayout) rootView.findViewById(R.id.search_categories_layout);
        searchWithLayout = (LinearLayout) rootView.findViewById(R.id.search_with_layout);
        flagsLayout = (LinearLayout) rootView.findViewById(R.id.flags_layout);
        voiceButton = (ImageView) rootView.findViewById(R.id.voice_search_button);
        ImageUtils.setPressedStateImage(getActivity(), voiceButton, R.drawable.voice_search, R.drawable.voice_search_pressed);
        shortcutIcon = (ImageView) rootView.findViewById(R.id.create_shortcut_icon);
        ImageUtils.setPressedStateImage(getActivity(), shortcutIcon, R.drawable.shortcut_icon, R.drawable.shortcut_icon_pressed);

        HeaderSeparator langHeader = (HeaderSeparator) rootView.findViewById(R.id.languages_header);
        langHeader.bind(R.drawable.edit_button_normal, R.drawable.edit_button_pressed, this);
    }

    private void setListeners() {
        voiceButton.setOnClickListener(new VoiceButtonListener(this));
        shortcutIcon.setOnClickListener(new ShortcutButtonListener(this));
    }

    private void populateCategories() {
        int selectedType = SearchManager.getSelectedType();
        int categoryCount = SearchManager.getTypeCount();

        // The boxed Integer counter becomes each view's tag, which selectCategory later compares
        // with equals.
        for (Integer i = 0; i < categoryCount; i++) {
            SelectableImageView categoryView = new SelectableImageView(getActivity());
            categoryView.setImage(SearchManager.getSearchIcon(i));
            categoryView.setBackgroundColor(R.color.half_transparent_black);
            categoryView.setImagePadding(20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins go only between buttons: with 3 categories, buttons 0 and 1 get a right
            // margin of 20 and button 2 gets none.
            if (i < categoryCount - 1) {
                params.rightMargin = 20;
            }
            params.topMargin = 20;
            params.bottomMargin = 20;

            if (i == selectedType) {
                categoryView.setSelected(true);
            }

            categoryView.setTag(i);

            categoriesLayout.addView(categoryView, params);

            categoryView.setOnClickListener(new CategoryClickListener(this));
        }
    }

    /**
     * Package-visible so SlideInCallback and onProviderChanged can call it to rebuild the row from
     * scratch. That is why it removes the old views first.
     */
    final void populateServices() {
        searchWithLayout.removeAllViews();
        int selectedType = SearchManager.getSelectedType();
        ArrayList<SearchProvider> services = SearchManager.getProviders(selectedType);
        SearchProvider selectedService = SearchManager.getProvider(selectedType);
        int servicesCount = services.size();
        int index = 0;
        for (SearchProvider s : services) {
            SelectableImageView serviceView = new SelectableImageView(getActivity());
            serviceView.setImage(s.iconRes);
            serviceView.setBackgroundColor(s.colorRes);
            serviceView.setImagePadding(30);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (index < servicesCount - 1) {
                params.rightMargin = 20;
            }
            params.topMargin = 20;
            params.bottomMargin = 20;

            if (selectedService.equals(s)) {
                serviceView.setSelected(true);
            }

            // The provider object becomes the tag, so selectService can find the clicked view with
            // equals.
            serviceView.setTag(s);

            searchWithLayout.addView(serviceView, params);

            serviceView.setOnClickListener(new ServiceClickListener(this));

            index++;
        }
    }

    /**
     * Only appends to flagsLayout; refreshFlags clears the row first, and onCreateView starts from
     * a freshly inflated layout.
     */
    private void populateLocales() {
        String defaultLocale = LocaleManager.getDefaultLocale();
        ArrayList<String> activeLocales = LocaleManager.getActiveLocales();
        int localesCount = activeLocales.size();
        int index = 0;
        for (String tag : activeLocales) {
            // Every active tag needs a registered item, because item is dereferenced right away.
            LocaleItem item = LocaleManager.getLocale(tag);
            SelectableImageView flag = new SelectableImageView(getActivity());
            flag.setImage(item.getFlagResource());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (index < localesCount - 1) {
                params.rightMargin = 20;
            }
            params.topMargin = 20;
            params.bottomMargin = 20;

            if (item.getLocaleTag().equals(defaultLocale)) {
                flag.setSelected(true);
            }

            flag.setTag(item);

            flagsLayout.addView(flag, params);

            flag.setOnClickListener(new LocaleClickListener(this));

            index++;
        }
    }

    /**
     * Compares with the stored default rather than the highlighted view, so clicking the current
     * flag does nothing.
     */
    protected void selectLocale(LocaleItem item) {
        String defaultLocale = LocaleManager.getDefaultLocale();
        String localeTag = item.getLocaleTag();
        if (!defaultLocale.equals(localeTag)) {
            int flags = flagsLayout.getChildCount();
            for (int i = 0; i < flags; i++) {
                SelectableImageView v = (SelectableImageView) flagsLayout.getChildAt(i);
                // LocaleItem does not override equals, so this matches by identity: only the view
                // whose tag is the clicked item.
                if (v.getTag().equals(item)) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
            }

            LocaleManager.setDefaultLocale(localeTag);
        }
    }

    protected void selectCategory(Integer category) {
        int selectedType = SearchManager.getSelectedType();
        // category is unboxed for this comparison.
        if (selectedType != category) {
            int buttons = categoriesLayout.getChildCount();
            for (int i = 0; i < buttons; i++) {
                SelectableImageView v = (SelectableImageView) categoriesLayout.getChildAt(i);
                if (v.getTag().equals(category)) {
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }
            }

            // The type is stored before the animation starts, so populateServices, called from
            // SlideInCallback, reads the new type.
            SearchManager.setSelectedType(category);

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int width = display.getWidth();

            // translateView gets the provider row, the screen width and 150. When it ends,
            // SlideInCallback rebuilds the row for the new type and animates it from -width back
            // to 0 over 150 ms.
            TranslationAnimations.translateView(searchWithLayout, width, 150, new SlideInCallback(this, width));
        }
    }

    protected void selectService(SearchProvider provider) {
        SearchProvider selected = SearchManager.getSelectedProvider();
        if (!selected.equals(provider)) {
            // Stays -1 if no child's tag equals provider, and that value is then passed on
            // unchanged.
            int selectedIndex = -1;
            int buttons = searchWithLayout.getChildCount();
            for (int i = 0; i < buttons; i++) {
                SelectableImageView v = (SelectableImageView) searchWithLayout.getChildAt(i);
                if (v.getTag().equals(provider)) {
                    v.setSelected(true);
                    selectedIndex = i;
                } else {
                    v.setSelected(false);
                }
            }

            // A child's index matches the provider's position in the list populateServices got
            // from SearchManager, because the views were added in that order.
            SearchManager.setSelectedProviderIndex(selectedIndex);
        }
    }

    /**
     * Kept in fields because the speech results arrive later through onResults.
     */
    public void searchWith(String localeTag, SearchProvider service) {
        this.localeTag = localeTag;
        this.service = service;
        LocaleItem locale = LocaleManager.getLocale(this.localeTag);
        SpeechInput.startSpeech(getActivity(), locale.getLanguage());
    }

    /**
     * A null or empty list goes to onVoiceError. Otherwise only the first entry is searched, and
     * only while speechEnabled is true.
     */
    public void onResults(ArrayList list) {
        if (list == null || list.size() == 0) {
            onVoiceError();
        } else if (speechEnabled) {
            String query = (String) list.get(0);
            SearchManager.search(getActivity(), query, localeTag, service, true);
        }
    }

    private void onVoiceError() {
    }

    @Override
    public void onSearchDismissed() {
        onSearchStarted();
    }

    private void onSearchStarted() {
    }

    /**
     * The hosting activity must implement SearchControl, or the cast throws ClassCastException.
     */
    @Override
    public void onSearchRequested() {
        if (callbacks == null) {
            callbacks = (SearchControl) getActivity();
        }
        callbacks.showLanguageSelection();
    }

    /**
     * Rebuilds the service row, while it is shown, so the newly selected provider is marked.
     */
    @Override
    public void onProviderChanged() {
        if (isAdded()) {
            populateServices();
        }
    }

    /**
     * Builds a launcher shortcut. The target intent carries the action, language tag and provider
     * name as extras, and the icon combines the flag, the category or provider icon, and the voice
     * icon.
     */
    final void createShortcut() {
        Context context = getActivity().getApplicationContext();

        SearchProvider service = SearchManager.getSelectedProvider();
        int type = SearchManager.getSelectedType();
        String lang = LocaleManager.getDefaultLocale();

        Intent intent = new Intent(context, RunShortcutActivity.class);
        intent.putExtra("action", "activate_vs");
        intent.putExtra("lang", lang);
        intent.putExtra("service", service.name);

        Intent shortcutIntent = new Intent();
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(service.getShortcutTitle()));
        Resources res = getResources();
        Bitmap langIcon = BitmapFactory.decodeResource(res, LocaleManager.getDefaultFlagResource());
        Bitmap talkIcon = BitmapFactory.decodeResource(res, R.drawable.voice_search);
        // Info search uses the provider's own icon; every other type uses its category icon.
        Bitmap serviceIcon = BitmapFactory.decodeResource(res, type == SearchManager.INFO_SEARCH ? service.iconRes : SearchManager.getSearchIcon(type));
        Bitmap shortcutIcon = ImageUtils.combineIcons(res, langIcon, serviceIcon, talkIcon, 1);
        // The source bitmaps are recycled right after combining, which frees their pixel memory;
        // only shortcutIcon goes into the intent.
        langIcon.recycle();
        talkIcon.recycle();
        serviceIcon.recycle();
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, shortcutIcon);
        // Launcher install broadcast; the shortcut's name, icon and target intent travel as
        // extras.
        shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getActivity().getApplicationContext().sendBroadcast(shortcutIntent);

        // For example, "de-DE: " followed by the provider name.
        String label = new StringBuilder(String.valueOf(lang)).append(": ").append(service.name).toString();
        AnalyticsLogger.logEvent(ShakeAppBase.getTracker(), "Shortcut", "Create", label);
    }

    public void refreshFlags() {
        // While another screen replaces this one there is no activity; onCreateView rebuilds the row.
        if (!isAdded()) {
            return;
        }
        // The old flags are removed first because populateLocales only appends.
        flagsLayout.removeAllViews();
        populateLocales();
        flagsLayout.requestLayout();
    }
}
