/*
 * Finds the package name of a web browser on the device. findBrowserPackage first collects each
 * package with an activity that handles a plain web view intent. It prefers one of those packages
 * that appears among the recent tasks, then one fixed package name if it was found, then the first
 * resolved activity, and otherwise returns null.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BrowserResolver {

    public static String findBrowserPackage(Context context) {

        PackageManager pm = context.getPackageManager();

        // The address only makes the intent match activities that view web pages.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        List<ResolveInfo> browsers = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // A set, because one package may register several matching activities.
        Set<String> packageNames = new HashSet<String>();
        for (ResolveInfo resolveInfo : browsers) {
            packageNames.add(resolveInfo.activityInfo.packageName);
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Recent tasks come back most recent first, so the most recently used browser among the 20
        // checked wins.
        List<ActivityManager.RecentTaskInfo> tasks = am.getRecentTasks(20, 0);
        for (ActivityManager.RecentTaskInfo task : tasks) {
            String pkg = task.baseIntent.getComponent().getPackageName();
            if (packageNames.contains(pkg)) {
                return pkg;
            }
        }

        String result = null;
        if (packageNames.contains("com.android.chrome")) {
            result = "com.android.chrome";
        } else if (browsers.size() > 0) {
            result = browsers.get(0).activityInfo.packageName;
        }

        return result;
    }
}
