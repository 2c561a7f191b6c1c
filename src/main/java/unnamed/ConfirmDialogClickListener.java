/*
 * Click handler that sets the confirmation activity's result to the code from getButton2Result,
 * then finishes the activity so that result goes back to its caller.
 */
package unnamed;

import android.view.View;

import com.obbetro.voicesearcher.ui.ConfirmationDialogActivity;

public class ConfirmDialogClickListener implements View.OnClickListener {
	final ConfirmationDialogActivity activity;
	public ConfirmDialogClickListener(ConfirmationDialogActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
	    activity.setResult(ConfirmationDialogActivity.getButton2Result(activity));
	    activity.finish();			
	}
}
