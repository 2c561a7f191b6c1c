/*
 * Passes a click on the search button to onSearchSubmitted of the MainActivity it was built with.
 */
package unnamed;

import android.view.View;

import com.obbetro.voicesearcher.MainActivity;

/**
 * The search button shown while the search box has focus: submits the typed text.
 */
public class SearchButtonListener implements View.OnClickListener {
	final MainActivity activity;

	public SearchButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onSearchSubmitted();
	}
}
