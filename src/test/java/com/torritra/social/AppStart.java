package com.torritra.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the stub server, then SplashScreenActivity under Robolectric until the
 * screen it opens; prints each screen's visible texts and writes its PNG under target/screens.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.out.println("stub server: " + AppHost.server());
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		show(splash);
		AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 30000);
		Activity next = AppHost.follow(splash);
		AppHost.settle(3000);
		show(next);
	}

	private static void show(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		System.out.println("screen " + name + " -> " + AppHost.screenshot(activity, name));
		System.out.println("  texts: " + AppHost.visibleTexts(activity));
	}
}
