/*
 * Declares the page source for a flinging configuration screen: subclasses create the fragment for
 * each position and give the page count.
 */
package com.obbetro.voicesearcher.widget;

import android.app.Activity;
import android.app.Fragment;

/**
 * A configuration screen whose pages are flung through; FlingerPagerAdapter asks it for them.
 */
public abstract class AppWidgetConfigurationWithFlingerActivity extends Activity {

	public abstract Fragment createFragment(int position);

	public abstract int getPageCount();
}
