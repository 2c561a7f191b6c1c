/*
 * Passes suggestions to MainActivity only when their query still equals the activity's last query,
 * so a late answer to earlier typing never replaces the current list. The query must be non-null,
 * since equals is called on it.
 */
package unnamed;

import com.obbetro.voicesearcher.MainActivity;

import java.util.ArrayList;

/**
 * Hands suggestions to MainActivity, dropping answers to a query that is no longer the last one.
 */
public class SuggestionCallback implements SuggestionListener {
	private final MainActivity activity;

	public SuggestionCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuggestions(String query, ArrayList suggestions) {
		if (query.equals(MainActivity.getLastQuery(activity))) {
			MainActivity.updateSuggestions(activity, suggestions);
		}
	}
}
