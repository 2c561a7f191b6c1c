/*
 * Plain data holder for a menu entry: an id, a disabled flag and an icon size, where zero means no
 * custom size.
 */
package unnamed;

public class ActionItem {
	private int id;
	private boolean disabled = false;
	private int iconSize = 0;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isDisabled() {
		return disabled;
	}
	
    public void setIconSize(int size)
    {
    	iconSize = size;
    }

    public int getIconSize()
    {
    	return iconSize;
    }
}
