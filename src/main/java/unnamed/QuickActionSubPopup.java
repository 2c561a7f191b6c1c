/*
 * Subclass of QuickActionPopup whose show only delegates to the parent; its protected constructor
 * passes a null context and layout 0 to the parent.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class QuickActionSubPopup extends QuickActionPopup {
	ArrayList items2;

	public ArrayList getItems() {
		return items2;
	}
	
	
	@Override
	public void show(View anchor, View anchor2, PopupPlacement placement, boolean fullWidth, boolean alignRight)
	{
		super.show(anchor,anchor2,placement,fullWidth,alignRight);
	}
	
	protected QuickActionSubPopup() {
		super(null,0,false,false,false);
	}
	
	
}
