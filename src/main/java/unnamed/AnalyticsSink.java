package unnamed;

/**
 * The tracker that Analytics2 sends events to.
 */
public interface AnalyticsSink {

	void send(String category, String action, String label, long value);
}
