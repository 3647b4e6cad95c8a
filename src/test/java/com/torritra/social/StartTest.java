/*
 * Robolectric tests of app start that differ in one way: the member test stores a user id and the
 * registration-complete flag first, which changes the splash's target from DashBoardActivity to
 * DashBoardActivity2. Each test starts AppHost.server(), lets the splash hand over, builds the
 * target from its intent and waits for the event title.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torritra.social.helper.UsaerLoginPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash copies the database, waits, and opens the guest or the member dashboard. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Intent splashNext() {
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
		// returns it; requiring isFinishing as well means the splash has both launched its
		// successor and closed itself.
		assertTrue(AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing(), 30000));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void guestDashboardWhenRegistrationIsNotComplete() throws Exception {
		AppHost.server();
		Intent next = splashNext();
		assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
		Activity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(dashboard).contains("Design Systems Summit"), 10000));
		// A visible "Login" text marks this as the guest dashboard.
		assertTrue(AppHost.visibleTexts(dashboard).contains("Login"));
	}

	@Test
	public void memberDashboardWhenRegistrationIsComplete() throws Exception {
		AppHost.server();
		UsaerLoginPreferenceUtil prefs = new UsaerLoginPreferenceUtil(org.robolectric.RuntimeEnvironment.getApplication());
		// Both values are stored before splashNext runs, so they are already in place when the
		// splash picks a dashboard.
		prefs.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_ID_PREF, "1");
		prefs.saveRegisterCompleately(true);
		Intent next = splashNext();
		assertEquals(DashBoardActivity2.class.getName(), next.getComponent().getClassName());
		Activity dashboard = Robolectric.buildActivity(DashBoardActivity2.class, next).setup().get();
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(dashboard).contains("Design Systems Summit"), 10000));
	}
}
