/*
 * Drives the dashboard's home list under Robolectric from the launcher on. home() follows the
 * splash screen to the activity it starts and waits for the list to fill from the stub server.
 * Helpers read item names from the list adapter, not from views, so items scrolled off screen
 * still count. The date-filter test computes its expected names from each item's start time before
 * filtering, then compares them with what each filter entry leaves. The city-filter tests open the
 * place picker for a result, act on it, and hand its result code and intent back to the home
 * activity by hand with receiveResult.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.been.ResuiltInfoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Discover: the home list of the guest dashboard, its search, and its date and city filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverJobsTest {

	/** From the launcher to the dashboard it opens (guest or member), with the home list loaded from the server. */
	static Activity home() {
		// The server must be up before the splash screen runs, since the list it leads to is
		// loaded from it.
		AppHost.server();
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Waits until the splash screen has started the next activity; follow() then builds that
		// activity.
		assertTrue(AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
		Activity home = AppHost.follow(splash);
		// "Open Data Workshop" is the last of the five server items, so the list counts as loaded
		// once it appears.
		assertTrue(AppHost.waitFor(() -> names(home).contains("Open Data Workshop"), 10000));
		return home;
	}

	static ListView list(Activity home) {
		// PullToRefreshListView wraps a ListView; the adapter sits on that inner view.
		return ((PullToRefreshListView) home.findViewById(R.id.listViewSearchEvent)).getRefreshableView();
	}

	/** The names of the events and festivals the home list holds (shown or scrolled off). */
	static List<String> names(Activity home) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list(home).getAdapter();
		// A missing adapter, before the first load, gives an empty list. Items that are not
		// ResuiltInfoItem are skipped.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof ResuiltInfoItem) {
				ResuiltInfoItem item = (ResuiltInfoItem) adapter.getItem(i);
				names.add(item.isFastival() ? item.getFestivalInfo().getName() : item.getEventInfo().getEventName());
			}
		}
		return names;
	}

	private static boolean shown(Activity activity, int id) {
		// isShown is false if the view or any ancestor is hidden, which is how the no-data view
		// and the list are told apart.
		return activity.findViewById(id).isShown();
	}

	/** Pulls the list down from its top and lets go, as a finger does. */
	private static void pull(View view) {
		// All events share the down time t at the horizontal centre. The finger goes down at y 10,
		// moves in 30 steps of 20 px to y 610, and lifts 400 ms later.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int i = 1; i <= 30; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 20, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 610, 0));
	}

	/** The names of the listed items that start after now and, read with the pattern, not after the last day. */
	private static List<String> startingBy(Activity home, Date last, String pattern) {
		// Dates are compared as formatted strings. With "yyyyMM", an item later this month formats
		// equal to now and is kept, while one next month sorts higher and is dropped.
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list(home).getAdapter().getCount(); i++) {
			if (!(list(home).getAdapter().getItem(i) instanceof ResuiltInfoItem)) {
				continue;
			}
			ResuiltInfoItem item = (ResuiltInfoItem) list(home).getAdapter().getItem(i);
			Date start = new Date(Long.parseLong(item.isFastival() ? item.getFestivalInfo().getStart_date_mili() : item.getEventInfo().getStart_time_mili()));
			// Items that have already started are excluded whatever the pattern.
			if (start.after(new Date()) && f.format(start).compareTo(f.format(last)) <= 0) {
				names.add(item.isFastival() ? item.getFestivalInfo().getName() : item.getEventInfo().getEventName());
			}
		}
		return names;
	}

	/** Picks the date filter's entry; the names then listed (none when the no-data view shows). */
	private static List<String> filterBy(Activity home, String entry) {
		// Opens the date filter menu; pickMenu chooses from the dialog it shows.
		home.findViewById(R.id.trFilterByDate).performClick();
		pickMenu(entry);
		AppHost.settle(200);
		// When the no-data view shows, the adapter may still hold old items, so an empty list is
		// returned instead.
		return shown(home, R.id.linLayNoDataFoundHome) ? List.of() : names(home);
	}

	/** Picks the entry of the context menu that is showing. */
	private static void pickMenu(String entry) {
		// The menu is taken to be the newest AlertDialog. The entry is clicked by position with no
		// view.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = menu.getListView();
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (items.getAdapter().getItem(i).toString().equals(entry)) {
				items.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no menu entry " + entry);
	}

	@Test
	public void browseUpcomingEventsAndFestivalsAndPullToRefresh() throws Exception {
		Activity home = home();
		// The server's five items in the order the list shows them.
		assertEquals(List.of("Startup Breakfast Meetup", "Design Systems Summit", "Riverside Tech Festival", "Cloud Builders Day",
				"Open Data Workshop"), names(home));
		assertTrue(AppHost.visibleTexts(home).contains("Berlin, Germany"));
		// the logos come from the server's image files
		ImageView logo = (ImageView) list(home).findViewById(R.id.imgVprifileImage);
		// The logo loads asynchronously; a 96-px-wide bitmap shows the image came from the
		// server's files.
		assertTrue(AppHost.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 96, 10000));
		AppHost.screenshot(home, "home_list");

		PullToRefreshListView pullList = (PullToRefreshListView) home.findViewById(R.id.listViewSearchEvent);
		ListAdapter before = list(home).getAdapter();
		pull(pullList);
		// The pull must start a refresh at once, which must finish and replace the adapter with a
		// new one still holding all five items.
		assertTrue(pullList.isRefreshing());
		assertTrue(AppHost.waitFor(() -> !pullList.isRefreshing(), 10000));
		assertNotSame(before, list(home).getAdapter());
		assertEquals(5, names(home).size());
	}

	@Test
	public void searchByKeyword() throws Exception {
		Activity home = home();
		TextView keyword = (TextView) home.findViewById(R.id.editTextSearchEvent);
		keyword.setText("lisbon");
		home.findViewById(R.id.btnSearchEvent).performClick();
		// "lisbon" matches three items; waiting on the count lets the search reply arrive.
		assertTrue(AppHost.waitFor(() -> names(home).size() == 3, 10000));
		assertEquals(List.of("Riverside Tech Festival", "Cloud Builders Day", "Open Data Workshop"), names(home));
		AppHost.screenshot(home, "search_lisbon");
	}

	@Test
	public void emptyKeywordAndNoMatch() throws Exception {
		Activity home = home();
		TextView keyword = (TextView) home.findViewById(R.id.editTextSearchEvent);
		// A blank keyword only shows the toast; the list stays visible.
		keyword.setText("  ");
		home.findViewById(R.id.btnSearchEvent).performClick();
		assertEquals("Please Enter Keyword", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(home, R.id.listViewSearchEvent));

		// A keyword with no match swaps the list for the no-data view and its message.
		keyword.setText("underwater");
		home.findViewById(R.id.btnSearchEvent).performClick();
		assertTrue(AppHost.waitFor(() -> shown(home, R.id.linLayNoDataFoundHome), 10000));
		assertTrue(AppHost.visibleTexts(home).contains("No events or festivals found"));
		AppHost.screenshot(home, "search_no_match");
	}

	@Test
	public void filterByDate() throws Exception {
		Activity home = home();
		// each range runs to the end of its last day: this week's Saturday, the month's, the year's
		Calendar saturday = Calendar.getInstance();
		saturday.add(Calendar.DATE, Calendar.SATURDAY - saturday.get(Calendar.DAY_OF_WEEK));
		// The expected names are computed before any filter, while the adapter still holds all
		// five items.
		List<String> week = startingBy(home, saturday.getTime(), "yyyyMMdd");
		List<String> month = startingBy(home, new Date(), "yyyyMM");
		List<String> year = startingBy(home, new Date(), "yyyy");
		// nothing of the server's starts today
		home.findViewById(R.id.trFilterByDate).performClick();
		pickMenu("Today");
		AppHost.settle(200);
		// Picking "Today" labels the filter with today's day and month, and the no-data view
		// shows.
		assertEquals(new SimpleDateFormat("dd MMM").format(new Date()),
				((TextView) home.findViewById(R.id.txtFilterDate)).getText().toString());
		assertTrue(shown(home, R.id.linLayNoDataFoundHome));
		AppHost.screenshot(home, "filter_today");
		assertEquals(week, filterBy(home, "This Week"));
		AppHost.screenshot(home, "filter_week");
		assertEquals(month, filterBy(home, "This Month"));
		AppHost.screenshot(home, "filter_month");
		assertEquals(year, filterBy(home, "This Year"));

		home.findViewById(R.id.trFilterByDate).performClick();
		// "None" lifts the date filter and all five items come back.
		pickMenu("None");
		AppHost.settle(200);
		assertTrue(shown(home, R.id.listViewSearchEvent));
		assertEquals(5, names(home).size());
	}

	@Test
	public void filterByCity() throws Exception {
		Activity home = home();
		home.findViewById(R.id.trFilterByLocation).performClick();
		// The request intent is captured before follow(), so the picker's result can be routed
		// back to it.
		Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
		Activity places = AppHost.follow(home);
		assertEquals(NearByPlaceAutoCompleatActivity.class, places.getClass());

		((TextView) places.findViewById(R.id.et_place)).setText("lis");
		ListView found = (ListView) places.findViewById(R.id.listViewLocationList);
		// The place search answers asynchronously; waits until the result list is visible and has
		// rows.
		assertTrue(AppHost.waitFor(() -> found.isShown() && found.getChildCount() > 0, 10000));
		AppHost.screenshot(places, "place_search");
		assertEquals("Lisbon, Portugal", ((TextView) found.getChildAt(0).findViewById(R.id.txtPlaceDescription)).getText().toString());
		found.getChildAt(0).performClick();
		// Tapping a place ends the picker with its result.
		assertTrue(places.isFinishing());

		// The picker's result is delivered to the home activity by hand.
		shadowOf(home).receiveResult(request, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
		AppHost.settle(200);
		// Filtering by Lisbon leaves the same three items the keyword search found and shows the
		// place in the location field.
		assertEquals(List.of("Riverside Tech Festival", "Cloud Builders Day", "Open Data Workshop"), names(home));
		assertEquals("Lisbon, Portugal", ((TextView) home.findViewById(R.id.txtFilterLocation)).getText().toString());
		AppHost.screenshot(home, "filtered_lisbon");
	}

	@Test
	public void noPlaceFoundAndNone() throws Exception {
		Activity home = home();
		home.findViewById(R.id.trFilterByLocation).performClick();
		Intent request = shadowOf(home).peekNextStartedActivityForResult().intent;
		Activity places = AppHost.follow(home);
		((TextView) places.findViewById(R.id.et_place)).setText("atlantis");
		// A query with no places shows the picker's no-data view.
		assertTrue(AppHost.waitFor(() -> shown(places, R.id.linLayNoDataFound), 10000));
		assertTrue(AppHost.visibleTexts(places).contains("No places found"));

		places.findViewById(R.id.btnNone).performClick();
		// "None" cancels the picker. Once that result is handed back, home lists all five items
		// with an empty location field.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(places).getResultCode());
		shadowOf(home).receiveResult(request, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
		AppHost.settle(200);
		assertEquals(5, names(home).size());
		assertEquals("", ((TextView) home.findViewById(R.id.txtFilterLocation)).getText().toString());
	}
}
