/*
 * Opens the preferences of the MainActivity it was built with when its view is clicked.
 */
package unnamed;

import android.view.View;

import com.obbetro.voicesearcher.MainActivity;

public class SettingsButtonListener implements View.OnClickListener {
	final MainActivity activity;

	public SettingsButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPreferences();
	}
}
