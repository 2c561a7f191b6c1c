/*
 * Sends a click on a flag to the fragment, passing the LocaleItem stored in the view's tag.
 */
package unnamed;

import android.view.View;

class LocaleClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    LocaleClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LocaleItem locale = (LocaleItem) v.getTag();
        fragment.selectLocale(locale);
    }
}
