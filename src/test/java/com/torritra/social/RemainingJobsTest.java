/*
 * Starts screens directly through Robolectric, using intents or host activities the tests build
 * themselves, and checks what each one shows or starts. The intro test starts IntroScreenTorritra
 * three times, and each later start depends on the preferences the earlier ones left behind. The
 * feedback screen gets a member object built in the test, and the past-events fragment is added
 * into a bare Activity. The date-and-time test runs pickDateAndTime under a time zone it chooses
 * and restores afterwards, and screenshotDialog captures that dialog's own window.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.fragments.FragmentPastEvents;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens nothing in the app starts, run the way their host would start them:
 * the intro pager, one member's feedback, the date-and-time picker and the past events list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemainingJobsTest {

	@Test
	public void introPagerEndsOnTheDashboardAndRemembersTheChoice() throws Exception {
		AppHost.server();
		Activity intro = Robolectric.buildActivity(IntroScreenTorritra.class).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.view_pager_intro);
		View done = intro.findViewById(R.id.btnIntroDone);
		// The pager has four pages, and the first one offers Skip.
		assertEquals(4, pager.getAdapter().getCount());
		assertTrue(AppHost.visibleTexts(intro).contains("Skip"));
		// false jumps straight to the last page without a smooth scroll.
		pager.setCurrentItem(3, false);
		AppHost.settle(200);
		assertTrue(AppHost.visibleTexts(intro).contains("End"));
		AppHost.screenshot(intro, "IntroScreenTorritra");
		((CheckBox) intro.findViewById(R.id.cbIntro)).performClick();
		done.performClick();
		assertEquals(DashBoardActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());

		// "Do not show this again": the next start goes straight on to the dashboard
		Activity again = Robolectric.buildActivity(IntroScreenTorritra.class).setup().get();
		assertEquals(DashBoardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());

		// a member who has registered goes to the member dashboard
		new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication()).saveRegisterCompleately(true);
		Activity member = Robolectric.buildActivity(IntroScreenTorritra.class).setup().get();
		assertEquals(DashBoardActivity2.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedbackShowsOneMembersRatingAndText() throws Exception {
		AppHost.server();
		CommunityInfo member = new CommunityInfo();
		member.setFirstName("Bruno");
		member.setLastName("Costa");
		member.setDesignation("Software Engineer");
		member.setProfile_img("u2.png");
		member.setRating(4);
		member.setRating_desc("Honest talks, too short a break.");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class);
		// The cast makes putExtra store the member as a Parcelable under the key the screen is
		// given.
		intent.putExtra("community_activity_class_pref", (Parcelable) member);
		Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
		AppHost.settle(1000);
		List<String> texts = AppHost.visibleTexts(feedback);
		assertTrue(texts.contains("Bruno Costa"));
		assertTrue(texts.contains("Software Engineer"));
		assertTrue(texts.contains("Honest talks, too short a break."));
		int[] stars = { R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5 };
		for (int i = 0; i < stars.length; i++) {
			int drawable = shadowOf(feedback.findViewById(stars[i]).getBackground()).getCreatedFromResId();
			// A rating of 4 fills indexes 0 to 3, and index 4, the fifth star, stays empty.
			assertEquals(i < 4 ? R.drawable.star_icon : R.drawable.star_icon_empty, drawable);
		}
		AppHost.screenshot(feedback, "FeedBackActivity");
	}

	@Test
	public void dateTimePickerHandsOnThePickedDateAndTime() throws Exception {
		// an afternoon clock, where 9 set as a 12-hour field would come out as 21
		TimeZone given = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Makes the local clock read an afternoon hour. For example, at 08:00 UTC, GMT+12:00 gives
		// 20:00; at 15:00 UTC, UTC itself is already afternoon.
		TimeZone.setDefault(TimeZone.getTimeZone(utcHour < 12 ? "GMT+12:00" : "UTC"));
		try {
			pickDateAndTime();
		} finally {
			// Restores the zone even on failure, so later tests run under the zone they started
			// with.
			TimeZone.setDefault(given);
		}
	}

	private void pickDateAndTime() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		List<Calendar> picked = new ArrayList<Calendar>();
		// The callback appends into this list, so the test can check both how many times it was
		// called and what it received.
		DateTimePickerDilog dialog = new DateTimePickerDilog(host, picked::add);
		dialog.show();
		// Next year keeps the date in the future whatever today is.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(year, Calendar.MARCH, 15);
		TimePicker time = (TimePicker) dialog.findViewById(R.id.timePicker1);
		time.setHour(9);
		time.setMinute(30);
		screenshotDialog(dialog, "DateTimePickerDilog");
		((Button) dialog.findViewById(R.id.btnSetDateTime)).performClick();
		assertEquals(1, picked.size());
		Calendar c = picked.get(0);
		assertEquals(year, c.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
		assertEquals(15, c.get(Calendar.DAY_OF_MONTH));
		// Hour 9 must come back as 9 and not 21, which is why the clock was moved into the
		// afternoon.
		assertEquals(9, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, c.get(Calendar.MINUTE));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pastEventsListFiltersByKeywordAndOpensTheEvent() throws Exception {
		AppHost.server();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The fragment needs no host of its own; it is added into a plain activity's content area.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, new FragmentPastEvents()).commit();
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(host).contains("Product Leaders Forum"), 10000));
		assertTrue(AppHost.visibleTexts(host).contains("Winter Lights Festival"));
		// Upcoming events must not appear in the past list.
		assertFalse(AppHost.visibleTexts(host).contains("Design Systems Summit"));
		AppHost.settle(2000);
		AppHost.screenshot(host, "FragmentPastEvents");

		EditText search = (EditText) host.findViewById(R.id.editTextSearchEvent);
		search.setText("nothing like this");
		AppHost.settle(200);
		// The message must match exactly, including its typographic apostrophe and line break.
		assertTrue(AppHost.visibleTexts(host).contains("Keyword entered doesn\u2019t \n match any event"));
		AppHost.screenshot(host, "FragmentPastEvents-no-match");
		search.setText("walk");
		AppHost.settle(200);
		assertTrue(AppHost.visibleTexts(host).contains("Night Photography Walk"));
		assertFalse(AppHost.visibleTexts(host).contains("Product Leaders Forum"));

		ListView list = ((PullToRefreshListView) host.findViewById(R.id.listViewSearchEvent)).getRefreshableView();
		// The pull-to-refresh list adds header rows, so the first event sits after them. Its child
		// index is the position minus the first visible one; for example, 1 header with 0 first
		// visible gives child 1 at position 1.
		int position = list.getHeaderViewsCount();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		Activity detail = AppHost.follow(host);
		assertNotNull(detail);
		assertEquals(EventDetailActivity.class, detail.getClass());
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(detail).contains("Night Photography Walk"), 10000));
	}

	/** A dialog has its own window: draws that one into target/screens/NAME.png. */
	private static void screenshotDialog(Dialog dialog, String name) throws Exception {
		AppHost.settle(100);
		View root = dialog.getWindow().getDecorView();
		// The settle above lets the decor view lay out, so it has a real size to draw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens", name + ".png");
		// mkdirs creates target/screens when it does not exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
