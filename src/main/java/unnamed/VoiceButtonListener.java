/*
 * Starts voice search in its fragment with LocaleManager's default locale and SearchManager's
 * selected provider. Both are read at click time, so a change made after the button was set up
 * still applies.
 */
package unnamed;

import android.view.View;

/**
 * On click, starts voice search with the default locale and provider read at that moment.
 */
class VoiceButtonListener implements View.OnClickListener {

    final SearchFragment fragment;

    VoiceButtonListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchWith(LocaleManager.getDefaultLocale(), SearchManager.getSelectedProvider());
    }
}
