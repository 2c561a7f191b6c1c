/*
 * Offsets in dp that QuickActionPopup.show multiplies by the screen density before moving the
 * popup; each starts at zero.
 */
package unnamed;

/**
 * Layout offsets
 */
public class PopupOffsets
{
    final QuickActionPopup popup;
    public int startMargin;
    public int endMargin;
    public int verticalOffset;
    public int horizontalOffset;

    public PopupOffsets(QuickActionPopup p)
    {
        popup = p;
        startMargin = 0;
        endMargin = 0;
        verticalOffset = 0;
        horizontalOffset = 0;
    }
}
