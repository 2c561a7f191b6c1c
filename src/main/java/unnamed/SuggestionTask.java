/*
 * Starts a SuggestionRequest for the activity's last query and maxSuggestions, reporting to the
 * given listener. Both values are read when the task runs, not when it is posted, so a delayed run
 * asks about the newest text.
 */
package unnamed;

import com.obbetro.voicesearcher.MainActivity;

/**
 * Posted by MainActivity after a pause in typing: asks for suggestions to the last query.
 */
public class SuggestionTask implements Runnable {
	private final MainActivity activity;
	private final SuggestionListener listener;

	public SuggestionTask(MainActivity activity, SuggestionListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void run() {
		new SuggestionRequest(MainActivity.getLastQuery(activity), activity.maxSuggestions, listener).execute();
	}
}
