/*
 * Action item with a title and an icon drawable; QuickActionPopup hides the title or icon view
 * when either one is null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class TextActionItem extends ActionItem {
	private String title;
	private Drawable icon;
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public Drawable getIcon() {
		return icon;
	}
	
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
