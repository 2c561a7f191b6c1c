/*
 * Switches MainActivity between the history and voice search screens on each click, based on which
 * fragment is current. Any fragment other than HistoryFragment, the language screen included,
 * leads to history.
 */
package unnamed;

import android.view.View;

import com.obbetro.voicesearcher.MainActivity;

/**
 * Toggles between the history screen and voice search.
 */
public class StateButtonListener implements View.OnClickListener {
	final MainActivity activity;

	public StateButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MainActivity.getCurrentFragment(activity) instanceof HistoryFragment) {
			activity.showVoiceSearch();
		} else {
			activity.showHistory();
		}
	}
}
