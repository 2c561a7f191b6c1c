/*
 * Stand-in for the Android support library's ViewPager: a plain container under its name, which
 * ViewPagerIndicator binds to. The app calls none of its members.
 */
package android.support.v4.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

	public ViewPager(Context context) {
		super(context);
	}
}
