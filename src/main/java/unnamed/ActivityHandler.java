package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * Runs messages on the looper of the thread that created this handler.
 */
public class ActivityHandler extends Handler
{

    final FragmentActivity activity;

    public ActivityHandler(FragmentActivity fragmentactivity)
    {
        activity = fragmentactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1: // '\001'
            if (activity.f)
                activity.a(false);
            return;

        case 2: // '\002'
            activity.a();
            activity.b.e();
            return;
        }
        // Only codes 1 and 2 are handled here; other codes go to the default Handler.
        super.handleMessage(message);
    }
}
