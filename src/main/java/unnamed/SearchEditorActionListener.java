/*
 * Handles the keyboard's Go action for the search box: it notifies the callback when one is set
 * and hides the keyboard even without one. Other actions are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obbetro.voicesearcher.ui.CustomSearchBox;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final CustomSearchBox searchBox;
	
	public SearchEditorActionListener(CustomSearchBox searchBox) {
		this.searchBox = searchBox;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			if ( CustomSearchBox.getListener(searchBox) != null  )
				CustomSearchBox.getListener(searchBox).onSearchSubmitted();
			AndroidUtils.hideKeyboard(searchBox.getContext(), v);
		}
		// Returning false leaves the TextView's default handling of the action in place.
		return false;
	}
}
