/*
 * Relays the window's dismiss event to the popup's dismiss callback, when one is set, without the
 * ignoreDismiss check made by QuickActionPopup.onDismiss.
 */
package unnamed;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final QuickActionPopup popup;
	
	PopupDismissListener(QuickActionPopup p) {
		popup = p;
	}
	
	@Override
	public void onDismiss() {
       if ( popup.dismissListener != null ) {
    	   popup.dismissListener.onPopupDismissed();
       }
	}
}
