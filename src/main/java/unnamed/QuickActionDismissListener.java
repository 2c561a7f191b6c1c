/*
 * Takes the title of the chosen item as the query, hands it to MainActivity to fill in and submit,
 * and reports the selection as handled. The icon index is not used.
 */
package unnamed;

import com.obbetro.voicesearcher.MainActivity;

/**
 * A tapped suggestion goes into the search box and is searched for; the popup then closes.
 */
public class QuickActionDismissListener implements QuickActionListener {
	final MainActivity activity;

	public QuickActionDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemSelected(QuickActionPopup controller, int itemIndex, int iconIndex) {
		activity.setQueryAndSubmit(controller.getItemTitle(itemIndex));
		return true;
	}
}
