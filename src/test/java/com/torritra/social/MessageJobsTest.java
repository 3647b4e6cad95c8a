/*
 * Tests attendee networking, chat, announcements and push handling end to end, each test with
 * fresh accounts made through the server's web services, which also play the other users' devices.
 * Each test first sets base from AppHost.server(), which every call, account, join and send
 * request is built on, and then logs in through the login screen and walks the dashboard, inbox,
 * community and chat screens. List helpers build rows from the adapter, so off-screen rows are
 * found, and unwrap the pull-to-refresh list. Push tests feed intents straight into
 * GCMIntentService.onHandleIntent and check the system notifications, the local chat and
 * announcement stores, the screen badges, and a badge provider registered in the test.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.helper.DBHelperUserChat;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Networking with other attendees, messages, notifications and push,
 * each test with accounts of its own made on the server. The screens' PNGs are drawn when run with
 * -Drobolectric.graphicsMode=NATIVE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageJobsTest {

	/**
	 * Set at the start of each test; request URLs append a path to it, so it must end with a
	 * slash.
	 */
	private String base;

	/** A web-service call as another user's device (or the organiser's side) makes it. */
	private JSONObject call(String file, String tag, String... keysAndValues) throws Exception {
		JSONObject in = new JSONObject();
		// Arguments alternate key and value: ("user_id", "3") gives {"user_id":"3"}. An odd count
		// throws ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			in.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// The JSON request goes URL-encoded as one query parameter named by tag, e.g.
		// recentmessage.php?Recentmessage_Request=%7B...; the reply must be a JSON object, or
		// JSONObject throws JSONException.
		URL url = new URL(base + "eventApp/ws/android/" + file + "?" + tag + "=" + URLEncoder.encode(in.toString(), "UTF-8"));
		try (InputStream stream = url.openStream()) {
			return new JSONObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** A new account on the server (password "secret1"): its user_id and emailid. */
	private JSONObject account(String first, String last) throws Exception {
		// nanoTime keeps each address unique; tests read user_id and emailid from the registration
		// reply.
		return call("registration.php", "Register_Request", "emailid", first.toLowerCase() + System.nanoTime() + "@example.com",
				"password", "secret1", "firstname", first, "lastname", last, "designation", "Tester",
				"organization", "Test Lab", "industry", "2", "interestid", "19,3");
	}

	/** Joins the user to the event (or festival) on the server, as done on another device. */
	private void join(JSONObject user, String eventId, String festivalId) throws Exception {
		// Pass an empty string for the id that is not used: join(me, "1", "") joins event 1, and
		// join(me, "", "1") joins festival 1.
		call("festivaloreventjoinnew.php", "Festivaloreventjoin_Request", "community_organizer_id", "1",
				"community_festival_id", festivalId, "community_event_id", eventId, "community_user_id", user.getString("user_id"));
	}

	/** The message from one user to another as the server stores (and pushes) it. */
	private JSONObject send(JSONObject from, JSONObject to, String text) throws Exception {
		// Returns the server's reply, which push tests hand to the service as a GCM payload and
		// whose message_id they look up in the local store.
		return call("sendmessage.php", "Sendmessage_Request", "message_text", text, "user_sender_id",
				from.getString("user_id"), "user_receiver_id", to.getString("user_id"));
	}

	/** Logs in through LoginScreenUser as a user does; returns the member dashboard it opens. */
	private Activity login(JSONObject user) throws Exception {
		Activity login = Robolectric.buildActivity(LoginScreenUser.class).setup().get();
		((EditText) login.findViewById(R.id.et_email)).setText(user.getString("emailid"));
		((EditText) login.findViewById(R.id.et_password)).setText("secret1");
		login.findViewById(R.id.txtConfirm).performClick();
		// The wait ends only when the login screen starts another activity, which happens only
		// once the server has answered.
		assertTrue(AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
		return AppHost.follow(login);
	}

	/**
	 * Pre-order: a TextView adds its text, and then any children are walked as well.
	 */
	private static List<String> texts(View view) {
		List<String> list = new ArrayList<>();
		if (view instanceof TextView) {
			list.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			list.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return list;
	}

	/** The position of the list's row that shows the text, -1 when none does. */
	private static int position(ListView list, String text) {
		// Rows are built fresh from the adapter, so off-screen rows count and positions include
		// any header row. Returns -1 when there is no adapter yet or no row matches.
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (texts(adapter.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** The texts of the list's rows, one list per row. */
	private static List<List<String>> rows(ListView list) {
		List<List<String>> rows = new ArrayList<>();
		// Header rows are included, which is why tests take subList(1, 3) to skip the header.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** Taps the row that shows the text, on screen when it is (its own click listener, else the list's). */
	private static void tap(ListView list, String text) {
		// Waits until the data that holds the row has loaded.
		assertTrue(text, AppHost.waitFor(() -> position(list, text) >= 0, 10000));
		int i = position(list, text);
		// The laid-out child is at the position minus the first visible position. If that child
		// shows the text, it is used so its own listener fires; otherwise a fresh view from the
		// adapter is used.
		View shown = list.getChildAt(i - list.getFirstVisiblePosition());
		View view = shown != null && texts(shown).contains(text) ? shown : list.getAdapter().getView(i, null, list);
		// performClick returns false when the view has no click listener; the list's item click is
		// then fired with the adapter's id.
		if (!view.performClick()) {
			list.performItemClick(view, i, list.getAdapter().getItemId(i));
		}
	}

	private static ListView list(Activity activity, int id) {
		return list(activity.getWindow().getDecorView(), id);
	}

	private static ListView list(View root, int id) {
		View view = root.findViewById(id);
		// Some lists are PullToRefreshListView wrappers whose inner ListView holds the adapter;
		// any other type must be a ListView, or the cast throws.
		return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
	}

	/** Looks at the screen: its PNG under target/screens and its texts. */
	private static void look(Activity activity, String name) throws Exception {
		// Settles a second so that loads and images finish before drawing; the printed texts show
		// what the screen held when a later check fails.
		AppHost.settle(1000);
		AppHost.screenshot(activity, name);
		System.out.println(name + ": " + AppHost.visibleTexts(activity));
	}

	private static boolean toast(String text) {
		// Only the latest toast is compared, so an earlier toast with the same text also passes.
		return AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	/** Dashboard → event page → Community tab → JOIN; returns the event page. */
	private Activity joinCommunity(Activity dashboard, String eventName) {
		tap(list(dashboard, R.id.listViewSearchEvent), eventName);
		Activity event = AppHost.follow(dashboard);
		event.findViewById(R.id.btnCommunity).performClick();
		AppHost.settle(300);
		event.findViewById(R.id.btnJoin).performClick();
		// The join prompt going GONE is the sign that the join went through.
		assertTrue(AppHost.waitFor(() -> event.findViewById(R.id.rellayDialog).getVisibility() == View.GONE, 10000));
		return event;
	}

	/** The attendee's row in the community list → the attendee's profile. */
	private Activity profile(Activity event, String name) {
		tap(list(event, R.id.listView1), name);
		return AppHost.follow(event);
	}

	/** Dashboard → Inbox → the messages or notifications tab. */
	private Activity inbox(Activity dashboard, boolean notifications) {
		dashboard.findViewById(R.id.btnMsg).performClick();
		Activity inbox = AppHost.follow(dashboard);
		if (notifications) {
			// The messages tab is shown by default; the notifications tab needs this extra tap and
			// a settle.
			inbox.findViewById(R.id.relNotification).performClick();
			AppHost.settle(300);
		}
		return inbox;
	}

	// ---------------------------------------------------------------- attendees

	@Test
	public void attendeeProfileWithEventsInCommon() throws Exception {
		base = AppHost.server();
		Activity dashboard = login(account("Nora", "Quist"));
		Activity profile = profile(joinCommunity(dashboard, "Startup Breakfast Meetup"), "Bruno Costa");
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(profile).contains("Startup Breakfast Meetup"), 10000));
		look(profile, "attendee-profile");
		assertTrue(AppHost.visibleTexts(profile).containsAll(Arrays.asList("Bruno Costa", "Software Engineer",
				"Cloudway Labs", "Information Technology and Services", "Common Interest", "Events in common")));
		// The fresh account and the opened attendee share one interest image and one event;
		// tapping the first child of that event's entry opens the event's page.
		assertEquals(1, ((ViewGroup) profile.findViewById(R.id.linearInterestImage)).getChildCount());
		ViewGroup common = (ViewGroup) profile.findViewById(R.id.linContainer);
		assertEquals(1, common.getChildCount());
		((ViewGroup) common.getChildAt(0)).getChildAt(0).performClick();
		Activity event = AppHost.follow(profile);
		look(event, "event-in-common");
		assertTrue(AppHost.visibleTexts(event).contains("Startup Breakfast Meetup"));
	}

	@Test
	public void firstMessageToAnAttendee() throws Exception {
		base = AppHost.server();
		Activity dashboard = login(account("Olga", "Rask"));
		Activity event = joinCommunity(dashboard, "Startup Breakfast Meetup");
		Activity own = profile(event, "Olga Rask");
		look(own, "own-profile");
		// On the member's own profile the NA image view is visible, and messaging oneself is
		// refused with a toast.
		assertEquals(View.VISIBLE, own.findViewById(R.id.imgViewProfileImageNA).getVisibility());
		own.findViewById(R.id.txtMessage).performClick();
		assertEquals("Do you really want to talk to yourself?", ShadowToast.getTextOfLatestToast());
		Activity chen = profile(event, "Chen Wei");
		chen.findViewById(R.id.txtMessage).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The empty send only raises a toast and the dialog stays open, so its button is clicked
		// again after typing.
		dialog.findViewById(R.id.btnSendMessage).performClick();
		assertEquals("Enter Some Text First", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.editTextMessageBody)).setText("Hello Chen, see you at breakfast?");
		dialog.findViewById(R.id.btnSendMessage).performClick();
		assertTrue(toast("Message sent successfully"));
		// Reads user 3's recent messages straight from the server; index 0 is expected to hold the
		// message just sent.
		JSONObject chenInbox = call("recentmessage.php", "Recentmessage_Request", "user_id", "3");
		assertEquals("Hello Chen, see you at breakfast?",
				chenInbox.getJSONArray("recenthistorylist").getJSONObject(0).getString("message_text"));
	}

	// ---------------------------------------------------------------- messages

	/** Inbox → the conversation's row → the chat screen. */
	private Activity chat(Activity inbox, String name) {
		tap(list(inbox, R.id.listView), name);
		return AppHost.follow(inbox);
	}

	private static boolean count(ListView list, int rows) {
		// Waits until the adapter holds exactly that many rows.
		return AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows, 10000);
	}

	private static String badge(Activity activity, int id) {
		TextView badge = (TextView) activity.findViewById(id);
		// A hidden badge reads as "", so "" in a check means no badge.
		return badge.isShown() ? badge.getText().toString() : "";
	}

	@Test
	public void myConversations() throws Exception {
		base = AppHost.server();
		JSONObject me = account("Pia", "Lund");
		JSONObject ana = account("Ana", "Berg");
		send(ana, me, "Hi Pia!");
		send(me, account("Ben", "Holm"), "Hello Ben");
		send(ana, me, "Are you coming?");
		Activity dashboard = login(me);
		// Counts the two unread incoming messages; the message this user sent adds nothing.
		assertEquals("2", badge(dashboard, R.id.txtMessagebageCount));
		Activity inbox = inbox(dashboard, false);
		ListView list = list(inbox, R.id.listView);
		assertTrue(AppHost.waitFor(() -> position(list, "Ana Berg") >= 0, 10000));
		look(inbox, "conversations");
		// newest conversation first, its unread count on a badge; a header row above
		assertEquals(Arrays.asList(Arrays.asList("Ana Berg", "Are you coming?", "2"), Arrays.asList("Ben Holm", "Hello Ben", "")),
				rows(list).subList(1, 3));
		assertEquals("2", badge(inbox, R.id.txtMessagebageCount));
	}

	@Test
	public void readConversationWithLoadMore() throws Exception {
		base = AppHost.server();
		JSONObject me = account("Rui", "Maia");
		JSONObject eva = account("Eva", "Lind");
		for (int i = 1; i <= 25; i++) {
			send(eva, me, "Note " + i);
		}
		Activity chat = chat(inbox(login(me), false), "Eva Lind");
		ListView list = list(chat, R.id.listView);
		// Of 25 messages the chat first loads the newest 20, Note 6 to Note 25; Load More adds the
		// other 5, shows Note 1 first and then hides.
		assertTrue(count(list, 20));
		look(chat, "conversation");
		// Each message row shows the text and then an empty second text.
		assertEquals(Arrays.asList("Note 6", ""), rows(list).get(0));
		chat.findViewById(R.id.btnLoadMore).performClick();
		assertTrue(count(list, 25));
		assertEquals(Arrays.asList("Note 1", ""), rows(list).get(0));
		assertEquals(Arrays.asList("Note 25", ""), rows(list).get(24));
		assertEquals(View.GONE, chat.findViewById(R.id.btnLoadMore).getVisibility());
	}

	@Test
	public void sendChatMessage() throws Exception {
		base = AppHost.server();
		JSONObject me = account("Sam", "Vik");
		JSONObject ida = account("Ida", "Moe");
		send(ida, me, "Lunch after the keynote?");
		Activity chat = chat(inbox(login(me), false), "Ida Moe");
		ListView list = list(chat, R.id.listView);
		assertTrue(count(list, 1));
		chat.findViewById(R.id.btnSend).performClick();
		assertEquals("Enter Some Text First", ShadowToast.getTextOfLatestToast());
		((EditText) chat.findViewById(R.id.editTextMessge)).setText("Yes, at the river bar.");
		chat.findViewById(R.id.btnSend).performClick();
		assertTrue(toast("Message sent successfully"));
		// The list grows from one row to two, and the server's recent list for the receiver has
		// the new text first.
		assertTrue(count(list, 2));
		look(chat, "chat-sent");
		assertEquals("Yes, at the river bar.", call("recentmessage.php", "Recentmessage_Request", "user_id",
				ida.getString("user_id")).getJSONArray("recenthistorylist").getJSONObject(0).getString("message_text"));
	}

	@Test
	public void blockUserFromChat() throws Exception {
		base = AppHost.server();
		JSONObject me = account("Tea", "Dahl");
		JSONObject max = account("Max", "Fors");
		send(max, me, "Buy my course!");
		Activity chat = chat(inbox(login(me), false), "Max Fors");
		assertTrue(AppHost.visibleTexts(chat).contains("Block"));
		chat.findViewById(R.id.btnBlockedUser).performClick();
		assertTrue(toast("User blocked"));
		look(chat, "blocked");
		// The button's label changes from Block to Blocked.
		assertTrue(AppHost.visibleTexts(chat).contains("Blocked"));
		// the other side on this device: Max joins an event Tea is in and writes from her profile
		join(me, "4", "");
		Activity tea = profile(joinCommunity(login(max), "Open Data Workshop"), "Tea Dahl");
		tea.findViewById(R.id.txtMessage).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextMessageBody)).setText("Still there?");
		dialog.findViewById(R.id.btnSendMessage).performClick();
		assertTrue(toast("You can not send messages to this user"));
	}

	// ---------------------------------------------------------------- notifications

	/** A new member of event 1 (two announcements) and festival 1 (one), logged in: the dashboard. */
	private Activity memberOfNotifiedEvents() throws Exception {
		JSONObject me = account("Uma", "Kay");
		// Two joins, each with the other id empty: event 1 then festival 1.
		join(me, "1", "");
		join(me, "", "1");
		return login(me);
	}

	private static ListView notificationList(Activity inbox) {
		// The second fragment, index 1, is the notifications tab, and its list is looked up in
		// that fragment's view.
		return list(inbox.getFragmentManager().getFragments().get(1).getView(), R.id.listView);
	}

	@Test
	public void eventsAndFestivalsThatNotifiedMe() throws Exception {
		base = AppHost.server();
		Activity dashboard = memberOfNotifiedEvents();
		look(dashboard, "dashboard");
		// Three unread announcements, two from the event and one from the festival, and no message
		// badge.
		assertEquals("3", badge(dashboard, R.id.txtNotificationMessagebageCount));
		assertEquals("", badge(dashboard, R.id.txtMessagebageCount));
		Activity inbox = inbox(dashboard, true);
		ListView list = notificationList(inbox);
		assertTrue(AppHost.waitFor(() -> position(list, "Startup Breakfast Meetup") >= 0, 10000));
		look(inbox, "notifications");
		assertEquals("3", badge(inbox, R.id.txtNotificationMessageBage));
		// After the header, the festival row comes first with 1 unread and the event row next with
		// 2.
		assertEquals(Arrays.asList(Arrays.asList("Riverside Tech Festival", "Festival passes are now available at the entrance.", "1"),
				Arrays.asList("Startup Breakfast Meetup", "Doors open at 7:45, coffee is on us.", "2")), rows(list).subList(1, 3));
	}

	@Test
	public void readAnEventsAnnouncements() throws Exception {
		base = AppHost.server();
		Activity inbox = inbox(memberOfNotifiedEvents(), true);
		ListView list = notificationList(inbox);
		tap(list, "Startup Breakfast Meetup");
		Activity notes = AppHost.follow(inbox);
		assertTrue(count(list(notes, R.id.listView), 2));
		look(notes, "announcements");
		assertEquals("Bike parking is in the back yard.", rows(list(notes, R.id.listView)).get(0).get(0));
		// The edit row is INVISIBLE, so a member cannot write into the announcements.
		assertEquals(View.INVISIBLE, notes.findViewById(R.id.trEditMessage).getVisibility());
		notes.onBackPressed();
		// Going back does not run the inbox's onActivityResult here, so receiveResult delivers
		// RESULT_OK for the notes intent; the badge then drops from 3 to 1 once the event's two
		// are read.
		shadowOf(inbox).receiveResult(notes.getIntent(), Activity.RESULT_OK, new Intent());
		look(inbox, "back-in-notifications");
		assertEquals("1", badge(inbox, R.id.txtNotificationMessageBage));
		assertTrue(!AppHost.visibleTexts(inbox).contains("2"));
		org.json.JSONArray items = call("userNotificationFestivalEventList.php", "UserNotificationFestivalEventList_Request",
				"user_id", new com.torritra.social.helper.GeneralHelper(inbox).getLogedInUserId()).getJSONArray("eventlist");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			// On the server, event 1's unread count is now "0", and every other item's count is
			// "1".
			assertEquals(item.optString("event_id").equals("1") ? "0" : "1", item.getString("unread_notification_count"));
		}
	}

	@Test
	public void aFestivalsAnnouncementPushedWhileItsScreenIsOpenIsShown() throws Exception {
		base = AppHost.server();
		Activity inbox = inbox(memberOfNotifiedEvents(), true);
		tap(notificationList(inbox), "Riverside Tech Festival");
		Activity notes = AppHost.follow(inbox);
		ListView list = list(notes, R.id.listView);
		assertTrue(count(list, 1));
		// A festival announcement shaped as the server pushes it; the row count then grows from 1
		// to 2 with the new one second.
		JSONObject notification = new JSONObject().put("notification_log_id", "7")
				.put("festival_id", "1").put("event_festival_id", "1").put("event_id", "0").put("category", "info")
				.put("festival_name", "Riverside Tech Festival").put("notification_message", "Food trucks open at noon.")
				.put("notification_send_time", "").put("notification_send_time_mili", String.valueOf(System.currentTimeMillis()))
				.put("unread_message_count", "0");
		Robolectric.buildService(GCMIntentService.class).create().get().onHandleIntent(push("notification", notification));
		assertTrue(count(list, 2));
		assertEquals("Food trucks open at noon.", rows(list).get(1).get(0));
	}

	// ---------------------------------------------------------------- push

	/** The launcher's badge provider (com.sec.badge) as the host has it: keeps the last count saved. */
	public static class LauncherBadges extends android.content.ContentProvider {
		/**
		 * Static, so the test reads what the provider instance stored; -1 until the first insert.
		 * Only insert records anything.
		 */
		static int count = -1;

		@Override
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			// getAsInteger returns an Integer; unboxing throws NullPointerException if badgecount
			// is missing.
			count = values.getAsInteger("badgecount");
			return uri;
		}

		@Override
		public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
			return 0;
		}

		@Override
		public int delete(android.net.Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
			return null;
		}

		@Override
		public String getType(android.net.Uri uri) {
			return null;
		}
	}

	/** What GCM delivers to the app for a push with this extra. */
	private static Intent push(String extra, JSONObject payload) {
		// The payload travels as a JSON string under the extra named message or notification, with
		// the GCM receive action.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra(extra, payload.toString());
	}

	@Test
	public void pushedChatMessagesAndAnnouncement() throws Exception {
		base = AppHost.server();
		// Registers the provider under its authority and creates it, so the app's calls to that
		// authority reach LauncherBadges.
		android.content.pm.ProviderInfo badges = new android.content.pm.ProviderInfo();
		badges.authority = "com.sec.badge";
		badges.name = LauncherBadges.class.getName();
		badges.packageName = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(badges);
		Robolectric.buildContentProvider(LauncherBadges.class).create(badges);
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		DBHelperUserChat chats = new DBHelperUserChat(RuntimeEnvironment.getApplication());
		GCMIntentService gcm = Robolectric.buildService(GCMIntentService.class).create().get();
		JSONObject me = account("Vera", "Lahti");
		JSONObject leo = account("Leo", "Aro");
		JSONObject kim = account("Kim", "Salo");
		JSONObject early = send(leo, me, "Morning!");
		send(kim, me, "See you at the workshop");
		// With no one logged in, the push shows no notification and stores no chat.
		gcm.onHandleIntent(push("message", early));  // nobody logged in: dropped
		assertEquals(0, shadowOf(manager).size());
		assertTrue(!chats.isChatAvailable(early.getString("message_id")));

		Activity dashboard = login(me);
		Activity inbox = inbox(dashboard, false);
		ListView list = list(inbox, R.id.listView);
		// The second sender's conversation, newest at this point, sits at position 1, just under
		// the header.
		assertTrue(AppHost.waitFor(() -> position(list, "Kim Salo") == 1, 10000));
		JSONObject late = send(leo, me, "Are you at the venue?");
		gcm.onHandleIntent(push("message", late));
		JSONObject other = send(leo, kim, "Kim, a word?");
		gcm.onHandleIntent(push("message", other));  // for another user: dropped
		AppHost.settle(300);
		look(inbox, "pushed-message");
		assertTrue(chats.isChatAvailable(late.getString("message_id")));
		assertTrue(!chats.isChatAvailable(other.getString("message_id")));
		// Two unread from the first sender and one from the second make the three the notification
		// counts; the conversation row shows the first sender's 2.
		assertEquals("3 Messages From The Conversation", shadowOf(manager).getNotification(0).extras.getString("android.text"));
		assertEquals(Arrays.asList("Leo Aro", "Are you at the venue?", "2"), rows(list).get(1));
		assertEquals("3", badge(inbox, R.id.txtMessagebageCount));
		assertEquals("3", badge(dashboard, R.id.txtMessagebageCount));
		// The screen badges and the launcher badge all equal the total of unread messages, 3.
		assertEquals(3, LauncherBadges.count);

		Activity chat = chat(inbox, "Leo Aro");
		ListView messages = list(chat, R.id.listView);
		assertTrue(count(messages, 2));
		// A push for the open chat is appended at once and stored as read; its read flag is "0" in
		// the third stored message.
		gcm.onHandleIntent(push("message", send(leo, me, "I am at the door.")));  // the open chat: shown, read
		assertTrue(count(messages, 3));
		assertEquals("0", chats.getUserChatDetail(leo.getString("user_id")).get(2).getReadUnread());
		chat.onBackPressed();

		JSONObject notification = new JSONObject().put("notification_log_id", String.valueOf(System.nanoTime()))
				.put("festival_id", "0").put("event_festival_id", "0").put("event_id", "2").put("category", "info")
				.put("event_name", "Design Systems Summit").put("event_logo_img", "e2.png")
				.put("notification_message", "Workshop rooms moved to hall B.").put("notification_send_time", "")
				.put("notification_send_time_mili", String.valueOf(System.currentTimeMillis())).put("unread_message_count", "1");
		inbox.findViewById(R.id.relNotification).performClick();
		// The notifications tab is open when the announcement is pushed, so it becomes row 1 of
		// that list.
		gcm.onHandleIntent(push("notification", notification));
		AppHost.settle(300);
		look(inbox, "pushed-announcement");
		assertEquals("Workshop rooms moved to hall B.", shadowOf(manager).getNotification(1).extras.getString("android.text"));
		assertTrue(new com.torritra.social.helper.DBHelperEventFestivalNotificationMessage(inbox)
				.isMessageNotificationAvailabele(notification.getString("notification_log_id")));
		assertEquals(Arrays.asList("Design Systems Summit", "Workshop rooms moved to hall B.", "1"), rows(notificationList(inbox)).get(1));
		assertEquals("1", badge(dashboard, R.id.txtNotificationMessagebageCount));
		assertEquals("1", badge(dashboard, R.id.txtMessagebageCount));
		// Reading the chat left one unread message, from the second sender; with one unread
		// announcement the launcher badge is 1 + 1 = 2.
		assertEquals(2, LauncherBadges.count);
	}
}
