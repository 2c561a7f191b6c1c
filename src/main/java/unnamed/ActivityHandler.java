/*
 * Runs two deferred jobs for a FragmentActivity on the handler's thread. Message 1 finishes
 * stopping only if the activity is still flagged as stopped when the message arrives. Message 2
 * resumes the fragments, then runs their pending actions. Any other message goes to Handler's
 * default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class ActivityHandler extends Handler
{

    final FragmentActivity activity;

    public ActivityHandler(FragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            if (activity.mStopped)
                activity.doReallyStop(false);
            return;

        case 2:
            activity.onResumeFragments();
            activity.mFragments.execPendingActions();
            return;
        }
        super.handleMessage(message);
    }
}
