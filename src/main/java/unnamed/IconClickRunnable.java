/*
 * Runs the posted icon selection: it reports the icon to the popup's action listener with item
 * index 0, and dismisses the popup when the listener returns true.
 */
package unnamed;

class IconClickRunnable implements Runnable {
	final IconClickListener parent;
    private final int iconIndex;
	
	IconClickRunnable(IconClickListener p,  int index) {
		parent = p;
		iconIndex = index;
	}
	
    @Override
    public void run()
    {
        QuickActionListener listener = parent.popup.actionListener;
        if (listener != null && listener.onItemSelected(parent.popup,0, iconIndex))
        {
            parent.popup.dismiss();
        }
    }
}
