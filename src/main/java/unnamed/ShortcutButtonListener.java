/*
 * Forwards a click on the shortcut icon to the fragment, which builds and broadcasts a home-screen
 * shortcut.
 */
package unnamed;

import android.view.View;

class ShortcutButtonListener implements View.OnClickListener {

    final SearchFragment fragment;

    ShortcutButtonListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.createShortcut();
    }
}
