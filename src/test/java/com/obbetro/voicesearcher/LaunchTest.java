/*
 * Drives the splash screen under Robolectric and checks where the country code comes from. With no
 * SIM country, it asks the local lookup server. With a SIM country, it asks nothing. An unreadable
 * reply leaves the stored code alone. awaitNext, shared by the splash tests, pumps the main looper
 * while sleeping in real time because the lookup answers on another thread, then hands back the
 * intent for MainActivity. The last test runs the application's onCreate twice to see that the
 * stored version code only rises.
 */
package com.obbetro.voicesearcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocaleManager;

/** Launch: app start, version tracking and the splash screen's country detection. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Polls at most 250 times with 20 ms of real sleep, about five seconds, because the lookup
	 * reply lands off the main thread and idle() alone would not wait for it; the loop stops at
	 * the first started activity.
	 */
	private static Intent awaitNext(SplashActivity splash) throws Exception {
		Intent next = null;
		for (int i = 0; i < 250 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
			Thread.sleep(20);
		}
		// A failure here means the splash never moved on within the polling window, whatever the
		// country outcome was.
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void emptySimLooksUpCountryAndOpensMain() throws Exception {
		// Both servers stay up through the MainActivity setup as well; the country asserts come
		// after close, showing the code had been stored by then.
		try (StandInServers servers = new StandInServers()) {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			Intent next = awaitNext(splash);
			// LocaleManager's list outlives a test; an empty one is built anew, as on a first start.
			LocaleManager.getActiveLocales().clear();
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			// The rebuilt list holds en-US and de-DE, and the flag row shows one child per entry.
			assertEquals(Arrays.asList("en-US", "de-DE"), LocaleManager.getActiveLocales());
			assertEquals(2, ((ViewGroup) main.findViewById(R.id.flags_layout)).getChildCount());
		}
		// The code is held by ShakeAppBase and also written to its preferences under country_code.
		assertEquals("de", ShakeAppBase.getCountryCode());
		assertEquals("de", ShakeAppBase.getInstance().getString("country_code", ""));
	}

	@Test
	public void simCountryIsUsedWithoutLookup() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A non-empty SIM country makes SplashActivity skip the lookup, so no servers are started
		// and locationDetector stays null.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("fr");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		awaitNext(splash);
		assertNull(splash.locationDetector);
		assertEquals("fr", ShakeAppBase.getInstance().getString("country_code", ""));
	}

	@Test
	public void unreadableReplyKeepsStoredCode() throws Exception {
		// Binds the lookup address itself instead of using StandInServers, so /json answers with a
		// body that cannot be parsed.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.2", 80), 0);
		server.createContext("/json", ex -> {
			byte[] body = "<html>garbage".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			// A known code is stored first so the assert after the finally block can show the
			// failed reply did not overwrite it.
			ShakeAppBase.setCountryCode("it");
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			awaitNext(splash);
			// The detector records an error code instead of throwing, and the splash still moves
			// on to MainActivity.
			assertEquals(6296, splash.locationDetector.getError());
		} finally {
			server.stop(0);
		}
		assertEquals("it", ShakeAppBase.getCountryCode());
	}

	/** Install stores the version code, an upgrade raises it, a lower code leaves it. */
	@Test
	public void versionCodeStoredOnInstallAndUpgradeOnly() {
		// The runner has already run onCreate once, which stored the package's initial version
		// code of 1.
		ShakeAppBase app = ShakeAppBase.getInstance();
		assertEquals(1, app.getInt("versionCode", 0));
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.versionCode = 3;
		app.onCreate();
		assertEquals(3, app.getInt("versionCode", 0));
		// Trace: 1 is stored, then 3 replaces it, then 2 is ignored since 2 is below 3.
		info.versionCode = 2;
		app.onCreate();
		assertEquals(3, app.getInt("versionCode", 0));
	}
}
