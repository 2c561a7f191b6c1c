/*
 * Button click handler that sets the activity's result from getButton1Result and then finishes it;
 * the result is set first so finish delivers it.
 */
package unnamed;

import android.view.View;

import com.obbetro.voicesearcher.ui.ConfirmationDialogActivity;

public class ConfirmationClickListener implements View.OnClickListener {
	
	final ConfirmationDialogActivity activity;
	public ConfirmationClickListener(ConfirmationDialogActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.setResult(ConfirmationDialogActivity.getButton1Result(activity));
		activity.finish();
	}
}
