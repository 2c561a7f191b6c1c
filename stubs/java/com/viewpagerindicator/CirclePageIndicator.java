/*
 * Stand-in for the ViewPagerIndicator library's CirclePageIndicator (not served by Maven Central):
 * a plain View with the saved state that CircleSavedStateCreator rebuilds from a Parcel.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

public class CirclePageIndicator extends View {

	public CirclePageIndicator(Context context) {
		super(context);
	}

	public static class SavedState extends PageSavedState {
		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
		}
	}
}
