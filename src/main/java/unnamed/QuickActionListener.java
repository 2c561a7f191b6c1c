package unnamed;

/**
 * For item rows, iconIndex carries the action id. For icon slots, itemIndex is 0 and iconIndex is
 * the icon resource.
 */
public interface QuickActionListener
{
    /**
     * An item was selected from the quick action menu.
     * Returns true if the popup should be dismissed.
     */
    boolean onItemSelected(QuickActionPopup controller, int itemIndex, int iconIndex);

}
