/*
 * Static Android helpers that hide the soft keyboard for a view's window, report whether a package
 * is installed, and convert dp to pixels. A package counts as installed when the package manager
 * returns its info, and as absent when it throws NameNotFoundException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obbetro.voicesearcher.ShakeAppBase;

public class AndroidUtils {
	
	public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
		hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static boolean isPackageInstalled(String packageName) {
		 PackageManager pm = ShakeAppBase.getInstance().getPackageManager(); 
		 boolean installed = false; 
		 try { 
			 pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES); 
			 installed = true; 
		 } catch (PackageManager.NameNotFoundException e) { 
			 installed = false; 
		 } 
		 return installed;
	}
	
	public static int dpToPx(int dp) {
	    DisplayMetrics metrics = ShakeAppBase.getInstance().getResources().getDisplayMetrics();
	    // densityDpi over 160 gives the scale factor, so 480 dpi and 10 dp give 3.0 * 10 = 30 px;
	    // the cast truncates any fraction.
	    return (int) (metrics.densityDpi / 160f * dp);
	}
}
