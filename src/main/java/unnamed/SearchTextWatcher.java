/*
 * Reports each text change in the search box to its callback as a String during onTextChanged; the
 * before and after hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obbetro.voicesearcher.ui.CustomSearchBox;

public class SearchTextWatcher implements TextWatcher {
	final CustomSearchBox searchBox;
	
	public SearchTextWatcher(CustomSearchBox searchBox) {
		this.searchBox = searchBox;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The listener is looked up on every change, so one set later takes effect at once.
		if (CustomSearchBox.getListener(searchBox) != null) {
			String query = s.toString();
			CustomSearchBox.getListener(searchBox).onQueryTextChanged(query);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
