/*
 * Stand-in for the Android support library's FragmentActivity (not served by Maven Central in the
 * form this app calls). A plain Activity that keeps its fragments in the platform FragmentManager,
 * with only the members the app calls: f, a(boolean), a() and b.e(), used by ActivityHandler.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	/** Runs the fragment transactions still waiting. */
	public class PendingTransactions {
		public void e() {
			getFragmentManager().executePendingTransactions();
		}
	}

	/** True from onStop until the stop has been carried out by a(boolean). */
	public boolean f;

	public final PendingTransactions b = new PendingTransactions();

	@Override
	protected void onStop() {
		super.onStop();
		f = true;
	}

	/** Carries out a pending stop: waiting transactions run before the fragments stop. */
	public void a(boolean retaining) {
		f = false;
		b.e();
	}

	/** Called when the fragments resume; the platform FragmentManager resumes them itself. */
	public void a() {
	}
}
