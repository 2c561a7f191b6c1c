/*
 * Declares the callback made once a QuickActionPopup's window closes.
 */
package unnamed;

/**
 * Told when a QuickActionPopup's window is dismissed.
 */
public interface PopupDismissCallback {

	void onPopupDismissed();
}
