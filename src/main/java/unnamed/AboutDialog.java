/*
 * Builds an about dialog titled with the app's name, showing the version name from AppVersion,
 * which is empty when the package info can't be read. OK only closes it, as it has no listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.obbetro.voicesearcher.R;

/**
 * The app's name and version.
 */
public class AboutDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.app_name)
				.setMessage(getString(R.string.about_version, AppVersion.getVersionName(getActivity())))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
