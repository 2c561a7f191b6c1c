/*
 * Declares the two activity calls behind language selection: applying the checked languages and
 * opening the language screen.
 */
package unnamed;

/**
 * The calls the voice search fragment makes on its activity.
 */
public interface SearchControl {

	/**
	 * Makes the languages checked on the language screen the active ones.
	 */
	void applyLanguageSelection();

	void showLanguageSelection();
}
