/*
 * Starts two kinds of outside activity from any context: a store page through a market URI, and a
 * mail composer the user picks from a chooser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

	/**
	 * Opens the store page of the given package.
	 */
	public static void openMarketPage(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		// Needed to start an activity from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Lets the user pick a mail app, titled chooserTitle, for a message to address.
	 */
	public static void sendEmail(Context context, String address, String chooserTitle, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(intent, chooserTitle);
		// The chooser, not the mail intent, is what gets started, so the chooser carries the flag.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
