/*
 * Handles a click on one icon of a multi-icon row. When a listener is set it clears the pressed
 * look and redraws the popup, then posts an IconClickRunnable so the selection runs after this
 * click finishes.
 */
package unnamed;

import android.view.View;

class IconClickListener implements View.OnClickListener {
	final QuickActionPopup popup;
    private final View iconView;
    private final int iconIndex;
	
	IconClickListener(QuickActionPopup p, View iconLayout, int index) {
		popup = p;
		iconView = iconLayout;
		iconIndex = index;
	}
	
	@Override
	public void onClick(View v) {
        if (popup.actionListener != null)
        {
            iconView.setPressed(false);
            popup.popupWindow.getContentView().invalidate();
        }
        v.post( new IconClickRunnable( this,iconIndex));
		
	}
}
