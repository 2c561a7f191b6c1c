/*
 * Click handler that forwards every click on its view to the header separator's triggerAction.
 */
package unnamed;

import android.view.View;

import com.obbetro.voicesearcher.ui.HeaderSeparator;

public class HeaderClickListener implements View.OnClickListener {
	final HeaderSeparator separator;
	
	public HeaderClickListener(HeaderSeparator separator) {
		this.separator = separator;
	}
	
	@Override
	public void onClick(View v) {
		separator.triggerAction();
	}
}
