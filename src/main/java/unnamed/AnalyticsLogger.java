/*
 * Forwards events to a given AnalyticsSink, but only while the package-wide enabled flag is on;
 * the shorter overload sends a value of 0.
 */
package unnamed;

public class AnalyticsLogger {

    /**
     * Starts false, so every event is dropped until enabled is set.
     */
    static boolean enabled = false;

    public static void logEvent(AnalyticsSink sink, String category, String action, String label) {
        logEvent(sink, category, action, label, 0);
    }

    /**
     * A null sink throws inside the try and is swallowed like any other failure, so nothing is
     * sent.
     */
    public static void logEvent(AnalyticsSink sink, String category, String action, String label, long value) {
        if (enabled) {
            try {
                // Any exception from the sink is swallowed, so logging never disturbs the caller.
                sink.send(category, action, label, value);
            } catch (Exception e) {
            }
        }
    }
}
