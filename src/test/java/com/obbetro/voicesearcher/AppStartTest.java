/*
 * Checks the first start end to end under Robolectric. SplashActivity must start MainActivity, and
 * MainActivity, built from that intent, must fill the voice screen's category, provider and flag
 * rows.
 */
package com.obbetro.voicesearcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocaleManager;
import unnamed.SearchManager;

/** The app starts: SplashActivity opens MainActivity, which shows the voice search screen's rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void splashOpensVoiceSearchWithItsThreeRows() {
		Context app = RuntimeEnvironment.getApplication();
		// Gives the telephony service a fixed SIM country before any activity starts.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("fr");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Runs work posted to the main looper, so rows added after setup are in place before they
		// are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5, ((ViewGroup) main.findViewById(R.id.search_categories_layout)).getChildCount());
		// Provider and flag rows must match the selected type's providers and the active locales,
		// one row each.
		assertEquals(SearchManager.getProviders(SearchManager.getSelectedType()).size(),
				((ViewGroup) main.findViewById(R.id.search_with_layout)).getChildCount());
		assertEquals(LocaleManager.getActiveLocales().size(), ((ViewGroup) main.findViewById(R.id.flags_layout)).getChildCount());
	}
}
