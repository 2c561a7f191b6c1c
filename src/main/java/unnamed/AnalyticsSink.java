/*
 * Receives each event that AnalyticsLogger passes on while logging is enabled.
 */
package unnamed;

/**
 * The tracker that AnalyticsLogger sends events to.
 */
public interface AnalyticsSink {

	void send(String category, String action, String label, long value);
}
