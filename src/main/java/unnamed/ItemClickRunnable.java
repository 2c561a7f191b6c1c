/*
 * Runs the posted row selection: it passes the popup, row position and action id to the action
 * listener, and dismisses the popup if the listener returns true.
 */
package unnamed;

class ItemClickRunnable implements Runnable {
	final ItemClickListener parent;
    private final int position;
    private final int iconIndex;
	
	ItemClickRunnable(ItemClickListener p, int pos, int icon) {
		parent = p;
		position = pos;
		iconIndex = icon;
	}
	
    @Override
    public void run()
    {
        QuickActionListener listener = parent.popup.actionListener;
        if (listener != null && listener.onItemSelected(parent.popup, position, iconIndex))
        {
            parent.popup.dismiss();
        }
    }
}
