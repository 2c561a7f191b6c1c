/*
 * Stand-in for the Android support library's FragmentActivity (not served by Maven Central in the
 * form this app calls). A plain Activity that keeps its fragments in the platform FragmentManager,
 * with only the members the app calls: mStopped, doReallyStop, onResumeFragments and
 * mFragments.execPendingActions, used by ActivityHandler.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	/** Runs the fragment transactions still waiting. */
	public class PendingTransactions {
		public void execPendingActions() {
			getFragmentManager().executePendingTransactions();
		}
	}

	/** True from onStop until the stop has been carried out by doReallyStop. */
	public boolean mStopped;

	public final PendingTransactions mFragments = new PendingTransactions();

	@Override
	protected void onStop() {
		super.onStop();
		mStopped = true;
	}

	/** Carries out a pending stop: waiting transactions run before the fragments stop. */
	public void doReallyStop(boolean retaining) {
		mStopped = false;
		mFragments.execPendingActions();
	}

	/** Called when the fragments resume; the platform FragmentManager resumes them itself. */
	public void onResumeFragments() {
	}
}
