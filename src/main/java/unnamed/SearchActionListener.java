/*
 * Declares the callback made to registered listeners when a provider selection changes.
 */
package unnamed;

/**
 * Registered with SearchManager.addListener; told when a type's selected provider changes.
 */
public interface SearchActionListener {

	void onProviderChanged();
}
