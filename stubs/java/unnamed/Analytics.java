/*
 * Stand-in for the analytics service's client library. The service is not rebuilt: each tracker
 * writes the events it is sent to the log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class Analytics {
	private static Analytics instance;

	public static Analytics getInstance(Context context) {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public AnalyticsSink newTracker(final String trackingId) {
		return new AnalyticsSink() {
			@Override
			public void send(String category, String action, String label, long value) {
				Log.i("Analytics", trackingId + " " + category + "/" + action + "/" + label + "/" + value);
			}
		};
	}
}
