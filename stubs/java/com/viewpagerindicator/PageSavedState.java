/*
 * Stand-in part of the ViewPagerIndicator library (not served by Maven Central): the saved state
 * that the four page indicators share, the page shown when it was saved.
 */
package com.viewpagerindicator;

import android.os.Parcel;
import android.view.View;

class PageSavedState extends View.BaseSavedState {
	final int currentPage;

	PageSavedState(Parcel in, ClassLoader loader) {
		super(in, loader);
		currentPage = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(currentPage);
	}
}
