/*
 * Declares the two callbacks for the voice screen's header actions; HeaderSeparator's button calls
 * onSearchRequested.
 */
package unnamed;

/**
 * Callbacks of the voice search screen's header actions.
 */
public interface VoiceCallbacks {

	void onSearchRequested();

	void onSearchDismissed();
}
