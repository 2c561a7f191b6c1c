/*
 * Handles a click on a single-action row. When a listener is set it clears the pressed state and
 * redraws the popup, then posts an ItemClickRunnable with the row position and action id.
 */
package unnamed;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final QuickActionPopup popup;
    private final int position;
    private final int iconIndex;
	
	ItemClickListener(QuickActionPopup p, int pos, int icon) {
		this.popup = p;
		position = pos;
		iconIndex = icon;
	}
	
	@Override
	public void onClick(View v) {
        if (popup.actionListener != null)
        {
            v.setPressed(false);
            popup.popupWindow.getContentView().invalidate();
        }
        v.post( new ItemClickRunnable( this,position,iconIndex));
	}
}
