/*
 * Runs the app under Robolectric as a user would see it: the splash screen, then MainActivity,
 * with the lookup and suggestion servers up. The main looper is pumped while waiting in real time
 * for the splash to move on. One second of clock then lets MainActivity settle before print walks
 * the visible view tree and the decor view is drawn to a PNG. Native graphics mode and the fixed
 * w480dp-h800dp size give the drawing real pixels and a known frame.
 */
package com.obbetro.voicesearcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a test (surefire leaves it out): launches SplashActivity with the stand-in
 * servers up, follows the app to MainActivity, prints what the screen shows and writes
 * target/main-screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp {

	@Test
	public void start() throws Exception {
		try (StandInServers servers = new StandInServers()) {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			Intent next = null;
			// Up to 200 tries with 25 ms of real sleep, about five seconds; no timeout is asserted
			// here, so next is printed even when null.
			for (int i = 0; i < 200 && next == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(splash).getNextStartedActivity();
				Thread.sleep(25);
			}
			System.out.println("SplashActivity opened: " + next);
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			// One second of clock lets delayed work such as animations finish before the tree is
			// read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			System.out.println("Stored country code: " + ShakeAppBase.getCountryCode());
			View root = main.getWindow().getDecorView();
			print(root, "");
			// The bitmap takes the decor view's laid-out size, which setup has already measured.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/main-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + png.getAbsolutePath());
		}
	}

	private static void print(View view, String indent) {
		// Hidden or gone views are skipped together with all their children, so the printout lists
		// only what shows.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			// Only views with an id get their resource entry name appended.
			line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view.isSelected()) {
			line.append(" (selected)");
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level of nesting adds two more spaces of indent.
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
