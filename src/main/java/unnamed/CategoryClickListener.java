/*
 * Sends a click on a category button to the fragment, using the category index stored in the
 * view's tag.
 */
package unnamed;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    CategoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Integer index = (Integer) v.getTag();
        fragment.selectCategory(index);
    }
}
