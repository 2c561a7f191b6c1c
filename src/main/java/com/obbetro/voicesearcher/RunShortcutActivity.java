/*
 * Forwards a shortcut launch to MainActivity: it retargets its own intent, keeping the extras, and
 * sets the app_run_from_shortcut flag that MainActivity.onResume checks. It then starts
 * MainActivity in a new task and finishes.
 */
package com.obbetro.voicesearcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RunShortcutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		intent.setClass(getApplicationContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ShakeAppBase.getInstance().saveBoolean("app_run_from_shortcut", true);
		startActivity(intent);
		this.finish();
	}
}
