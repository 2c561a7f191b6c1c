/*
 * Stand-in for the ViewPagerIndicator library's LinePageIndicator (not served by Maven Central):
 * a plain View with the saved state that LineSavedStateCreator rebuilds from a Parcel.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

public class LinePageIndicator extends View {

	public LinePageIndicator(Context context) {
		super(context);
	}

	public static class SavedState extends PageSavedState {
		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
		}
	}
}
