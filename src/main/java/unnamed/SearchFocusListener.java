/*
 * Forwards focus gains and losses on the search box's view to its callback's onFocusChanged, and
 * does nothing when no callback is set.
 */
package unnamed;

import android.view.View;

import com.obbetro.voicesearcher.ui.CustomSearchBox;

public class SearchFocusListener implements View.OnFocusChangeListener {
	final CustomSearchBox searchBox;
	
	public SearchFocusListener(CustomSearchBox searchBox) {
		this.searchBox = searchBox;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if ( CustomSearchBox.getListener(searchBox) != null )
			CustomSearchBox.getListener(searchBox).onFocusChanged(hasFocus);
	}
}
