/*
 * Settles the country code on the first launch path and then opens MainActivity. The SIM country
 * is used when present. Otherwise a CountryCodeRequest reports back through onCountry or onError,
 * and MainActivity opens in either case. When the splash_shown flag is true, the layout and the
 * lookup are skipped.
 */
package com.obbetro.voicesearcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import unnamed.BrowserResolver;
import unnamed.CountryCodeRequest;
import unnamed.CountryListener;

/**
 * Splashscreen activity to delegate on app initialisation
 */
public class SplashActivity extends Activity implements CountryListener {
	CountryCodeRequest locationDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean shown = ShakeAppBase.getInstance().getBoolean("splash_shown", false);
		if (!shown) {
			setContentView(R.layout.activity_splash);
			TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String countryCode = manager.getSimCountryIso();
			if (!TextUtils.isEmpty(countryCode)) {
				ShakeAppBase.setCountryCode(countryCode);
				openMainActivity();
			} else {
				locationDetector = new CountryCodeRequest(this);
				locationDetector.execute();
			}
		} else {
			openMainActivity();
		}
	}

	private void openMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCountry(String countryCode) {
		if (!TextUtils.isEmpty(countryCode)) {
			// Only the looked-up code is lowercased; a SIM value is stored as returned.
			ShakeAppBase.setCountryCode(countryCode.toLowerCase());
		}
		openMainActivity();
	}

	@Override
	public void onError(int error) {
		openMainActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume and overwrites the stored browser package.
		ShakeAppBase.setSearchBrowser(BrowserResolver.findBrowserPackage(this));
	}
}
