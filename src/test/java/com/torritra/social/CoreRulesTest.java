/*
 * Checks classes the screens rely on, with three independent tests. The first loads the upcoming
 * list from the stub server and checks how each item is parsed by kind. It then writes that list
 * to EventJoinedUserIO and reads it back, both under the logged-in user id preference. The second
 * writes login preferences through an Activity and reads them through the Application. The third
 * feeds chat pushes to GCMIntentService and reads the stored rows and unread badge back from
 * DBHelperUserChat.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torritra.social.async.GetUpComingOrPastEventsAsync;
import com.torritra.social.async.apibeen.OnLoadUpComingFestivalEventListioner;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.io.EventJoinedUserIO;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the classes below the screens carry: the list parsers against the documented keys (as
 * their task hands them on), the per-user list cache, the login preferences, and the chat rows
 * and unread badge of the copied database.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

	@Test
	public void listItemsAreParsedByKindAndTheUsersCacheReadsThemBack() throws Exception {
		// Only this test talks to the server; the other two work on local preferences and the
		// database.
		AppHost.server();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicReference<ArrayList<ResuiltInfoItem>> loaded = new AtomicReference<>();
		new GetUpComingOrPastEventsAsync(activity, "upcoming", new OnLoadUpComingFestivalEventListioner() {
			@Override
			public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
				loaded.set(resuiltInfoItems);
			}

			@Override
			public void onLoadFail() {
				loaded.set(new ArrayList<>());
			}
		}).execute();
		// A failed load stores an empty list, so item() below fails with a count of 0 instead of
		// waiting.
		assertTrue(AppHost.waitFor(() -> loaded.get() != null, 10000));

		ResuiltInfoItem festival = item(loaded.get(), "Riverside Tech Festival");
		assertTrue(festival.isFastival());
		assertEquals("1", festival.getFestivalInfo().getFastival_Id());
		assertEquals("Lisbon", festival.getFestivalInfo().getCity());
		// The festival's start, in epoch milliseconds, must lie in the future for an upcoming
		// list.
		assertTrue(Long.parseLong(festival.getFestivalInfo().getStart_date_mili()) > System.currentTimeMillis());
		EventInfo summit = item(loaded.get(), "Design Systems Summit").getEventInfo();
		assertEquals("2", summit.getOrgId());
		assertEquals("Amsterdam", summit.getCity());
		assertTrue(summit.isCustom_registration_form());
		assertFalse(summit.isFestivalAvailable());
		assertFalse(summit.isJoined());
		// The calendar used for sorting must sit exactly on the parsed start milliseconds.
		assertEquals(Long.parseLong(summit.getStart_time_mili()), summit.getCalendarForSort().getTimeInMillis());
		assertEquals(52.378, summit.getLat(), 1e-9);
		assertTrue(item(loaded.get(), "Cloud Builders Day").getEventInfo().isFestivalAvailable());

		UsaerLoginPreferenceUtil prefs = new UsaerLoginPreferenceUtil(activity);
		EventJoinedUserIO cache = new EventJoinedUserIO(RuntimeEnvironment.getApplication());
		prefs.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_ID_PREF, "1");
		// Cache written while user "1" is logged in.
		cache.writeJoinedEventFestival(loaded.get());
		ArrayList<ResuiltInfoItem> read = cache.readJoinedEventFestivalData();
		assertEquals(loaded.get().size(), read.size());
		assertEquals(summit.getStart_time_mili(), item(read, "Design Systems Summit").getEventInfo().getStart_time_mili());
		assertEquals("Lisbon", item(read, "Riverside Tech Festival").getFestivalInfo().getCity());
		// After switching the logged-in id to "2", reading returns null, so the cache is kept per
		// user.
		prefs.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_ID_PREF, "2");
		assertNull(cache.readJoinedEventFestivalData());
	}

	@Test
	public void loginPreferencesAreReadAppWideAndTheClearKeepsDirectLogin() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		UsaerLoginPreferenceUtil written = new UsaerLoginPreferenceUtil(screen);
		// Reading through the Application context sees writes made through the Activity, so the
		// preferences are app-wide.
		UsaerLoginPreferenceUtil read = new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication());
		// An unset key reads as the empty string, and the boolean flags read false.
		assertEquals("", read.loadPreferences(UsaerLoginPreferenceUtil.IS_USER_LOGIN_PREFF));
		assertFalse(read.isRegisterCompleately());
		assertFalse(read.isCustomLogin());

		written.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_ID_PREF, "7");
		written.saveRegisterCompleately(true);
		written.saveNotificationBagecount("3");
		written.setCustomLogin(true);
		written.setDirectLogin(true);
		assertEquals("7", read.getLogedInUserId());
		assertTrue(read.isRegisterCompleately());
		assertEquals(3, Integer.parseInt(read.getNotificationBageCount()));
		assertTrue(read.isCustomLogin());

		// The clear drops the custom-login flag but keeps direct login.
		written.clearAllSocialConnectedPref();
		assertFalse(read.isCustomLogin());
		assertTrue(read.isDirectLogin());
	}

	@Test
	public void pushedChatMessagesAreStoredOnceWithTheUnreadBadge() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UsaerLoginPreferenceUtil prefs = new UsaerLoginPreferenceUtil(app);
		// The push handler stores messages only while someone is logged in, here as user 41.
		prefs.savePreferences(UsaerLoginPreferenceUtil.LOGGED_IN_USER_ID_PREF, "41");
		prefs.savePreferences(UsaerLoginPreferenceUtil.IS_USER_LOGIN_PREFF, UsaerLoginPreferenceUtil.YES);
		GCMIntentService push = Robolectric.buildService(GCMIntentService.class).create().get();
		DBHelperUserChat chat = new DBHelperUserChat(app);

		push.onMessage(app, chatPush("502", "900", "41", "See you at the summit"));
		push.onMessage(app, chatPush("501", "900", "41", "Hi there"));
		// Two pushes go to user 41 from user 900. The push addressed to 42 is not the logged-in
		// user's and must not be stored.
		push.onMessage(app, chatPush("503", "900", "42", "For someone else"));
		assertEquals(2, chat.getUserChatDetail("900").size());
		// "Hi there" (id 501) comes first although it was pushed second, so rows are not kept in
		// arrival order.
		assertEquals("Hi there", chat.getUserChatDetail("900").get(0).getMessage_text());
		// Both stored messages count as unread on the app-icon badge.
		assertEquals(2, chat.displayBageCountOnAppIcon());
		MessageChatUserBeen partner = chat.getRecentChatUserRecentList().get(0);
		assertEquals("900", partner.getUserId());
		// The recent-chat list shows partner 900 with the text of the last push stored.
		assertEquals("Hi there", partner.getUserLastMsg());

		// After logging out, a push to the same user is not stored.
		prefs.savePreferences(UsaerLoginPreferenceUtil.IS_USER_LOGIN_PREFF, UsaerLoginPreferenceUtil.NO);
		push.onMessage(app, chatPush("504", "900", "41", "After log-out"));
		assertFalse(chat.isChatAvailable("504"));

		// Marking partner 900's messages read brings the badge to zero.
		chat.userBageCountReaded("900");
		assertEquals(0, chat.displayBageCountOnAppIcon());
	}

	private static ResuiltInfoItem item(ArrayList<ResuiltInfoItem> items, String name) {
		for (ResuiltInfoItem i : items) {
			// Festivals are matched by their name, events by their event name.
			if (name.equals(i.isFastival() ? i.getFestivalInfo().getName() : i.getEventInfo().getEventName())) {
				return i;
			}
		}
		throw new AssertionError(name + " not in " + items.size() + " items");
	}

	/** A GCM chat push as the server would send it. */
	private static Intent chatPush(String id, String from, String to, String text) throws Exception {
		// The whole push rides in the "message" extra as a JSON string.
		return new Intent().putExtra("message", new JSONObject().put("message_id", id).put("message_text", text)
				.put("user_sender_id", from).put("user_receiver_id", to).put("firstname", "Zoe")
				.put("lastname", "Park").put("profile_img", "").toString());
	}
}
