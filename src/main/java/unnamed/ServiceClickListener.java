/*
 * Sends a click on a provider button to the fragment, passing the SearchProvider stored as the
 * view's tag.
 */
package unnamed;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ServiceClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchProvider provider = (SearchProvider) v.getTag();
        fragment.selectService(provider);
    }
}
