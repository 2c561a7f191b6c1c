package unnamed;

/**
 * Placement of the popup relative to its anchor
 */
public enum PopupPlacement
{
    /**
     * Picks the side with more space, while the other two values force below or above.
     */
    AUTOMATIC,
    SHOW_BELOW_ANCHOR,
    SHOW_ABOVE_ANCHOR,
}
