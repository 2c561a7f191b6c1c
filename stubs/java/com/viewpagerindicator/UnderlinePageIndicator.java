/*
 * Stand-in for the ViewPagerIndicator library's UnderlinePageIndicator (not served by Maven
 * Central): a View whose underline fades out step by step, with the members the app calls:
 * the static getFades and getFadeRunnable (the next fade step), post, and the saved state.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.os.Parcel;
import android.view.View;

import unnamed.UnderlineFadeRunnable;

public class UnderlinePageIndicator extends View {
	private static final int FADE_STEP = 0x20;

	private final boolean fades = true;
	private int underlineAlpha = 0xFF;
	private final Runnable fadeStep = new Runnable() {
		@Override
		public void run() {
			underlineAlpha = Math.max(0, underlineAlpha - FADE_STEP);
			invalidate();
			if (underlineAlpha > 0) {
				post(new UnderlineFadeRunnable(UnderlinePageIndicator.this));
			}
		}
	};

	public UnderlinePageIndicator(Context context) {
		super(context);
	}

	public static boolean getFades(UnderlinePageIndicator indicator) {
		return indicator.fades;
	}

	public static Runnable getFadeRunnable(UnderlinePageIndicator indicator) {
		return indicator.fadeStep;
	}

	public static class SavedState extends PageSavedState {
		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
		}
	}
}
