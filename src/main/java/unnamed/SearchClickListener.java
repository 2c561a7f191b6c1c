/*
 * Click handler for the search box icon: it gets the box's callback through
 * CustomSearchBox.getListener and calls onIconClicked when one is set.
 */
package unnamed;

import android.view.View;

import com.obbetro.voicesearcher.ui.CustomSearchBox;

public class SearchClickListener implements View.OnClickListener {

	final CustomSearchBox searchBox;
	
	public SearchClickListener(CustomSearchBox searchBox) {
		this.searchBox = searchBox;
	}
	
	@Override
	public void onClick(View v) {
		if ( CustomSearchBox.getListener(searchBox) != null )
			CustomSearchBox.getListener(searchBox).onIconClicked();
	}
}
