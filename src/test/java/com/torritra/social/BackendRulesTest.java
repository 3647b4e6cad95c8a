/*
 * Runs the app's own web-service tasks against the stub server and checks the server's rules from
 * the replies the tasks hand to their listeners. Each helper builds the request a screen would
 * build, executes the task, and stores whatever callback fires in an AtomicReference. It then
 * polls with AppHost.waitFor for up to ten seconds until that reference is set. Failure callbacks
 * store marker strings, so a wait ends and the later assertion shows what came back. Tests that
 * act as "the logged-in user" first write logged_in_user_id through GeneralHelper. Every
 * registration uses a nanoTime-suffixed email, so tests never collide on the duplicate-email rule.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torritra.social.async.EventFestivalJoinUnJoinAsync;
import com.torritra.social.async.GetCommunityListAsync;
import com.torritra.social.async.GetNotificationEventFestivalListAsync;
import com.torritra.social.async.GetNotificationMessageListAsync;
import com.torritra.social.async.GetUserChatHistoryAsync;
import com.torritra.social.async.LoginAsync;
import com.torritra.social.async.MessageChatMessageSendAsync;
import com.torritra.social.async.RegisterAsync;
import com.torritra.social.async.UserBlockUnBlockAsync;
import com.torritra.social.async.apibeen.OnLoadCommunityListListioner;
import com.torritra.social.async.apibeen.OnLoadGetNotificationMessageListioner;
import com.torritra.social.async.apibeen.OnLoadJoinUnjoinEventFestivalListioner;
import com.torritra.social.async.apibeen.OnLoadNotificationFestivalEventListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.JoinedUnjoinedBeen;
import com.torritra.social.been.LoginInfo;
import com.torritra.social.been.LoginWithType;
import com.torritra.social.been.NotificationMessageBeen;
import com.torritra.social.been.RegisterInfo;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stub server's rules through the app's own web-service tasks, called with
 * the requests the screens build and read through the listeners the screens give them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {

	/**
	 * Context handed to every task and to GeneralHelper; a bare Activity is all the tasks need
	 * here.
	 */
	private Activity activity;
	private GeneralHelper prefs;

	@Before
	public void setUp() {
		// Brings up the stub server before any task runs; the address it returns is not needed
		// here.
		AppHost.server();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = new GeneralHelper(activity);
	}

	@Test
	public void registerThenLogInAndWrongPasswordRefused() throws Exception {
		// The nanoTime suffix makes the first registration new, so the duplicate refusal checked
		// below comes only from the second call.
		String email = "reg" + System.nanoTime() + "@example.com";
		RegisterInfo registered = register(email);
		assertEquals("Success", registered.getStatus());
		// parseInt also demands a numeric user_id; a non-numeric id fails with
		// NumberFormatException rather than the assertion.
		assertTrue(Integer.parseInt(registered.getUser_id()) > 4);
		assertEquals(email, registered.getEmailid());

		// Registering the same email again must be refused with the server's message, not create a
		// second user.
		RegisterInfo again = register(email);
		assertEquals("Fail", again.getStatus());
		assertEquals("Email already registered", again.getMsg());

		// Logs in with "secret1", the password register() always sends.
		LoginInfo login = login(email, "secret1");
		assertEquals("Success", login.getStatus());
		assertEquals(registered.getUser_id(), login.getUser_id());
		assertEquals(email, login.getEmailId());
		// A fresh account reports itself as registered and starts with both badge counts at zero.
		assertEquals("1", login.getIs_register());
		assertEquals("0", login.getNotificationBage());
		assertEquals("0", login.getMessageBageCount());

		// The refusal is checked by its message; the status only has to differ from "Success".
		LoginInfo refused = login(email, "wrong-password");
		assertNotEquals("Success", refused.getStatus());
		assertEquals("Invalid email or password", refused.getMessage());
	}

	@Test
	public void joinTogglesAndTheCommunityListFollows() throws Exception {
		String user = register("join" + System.nanoTime() + "@example.com").getUser_id();
		// Written so that tasks which read the acting user from preferences act as this new user.
		prefs.savePreferences("logged_in_user_id", user);

		// The first call on event 5 joins: the listener gets the joined row for this event and
		// user.
		AtomicReference<Object> joined = join(user, "5");
		assertTrue(joined.get() instanceof JoinedUnjoinedBeen);
		assertEquals("5", ((JoinedUnjoinedBeen) joined.get()).getCommunity_event_id());
		assertEquals(user, ((JoinedUnjoinedBeen) joined.get()).getCommunity_user_id());
		// The community list of the event must now contain the user, under the first name
		// register() sent.
		CommunityInfo me = member(community("5"), user);
		assertNotNull(me);
		assertEquals("Joiner", me.getFirstName());

		// A second call on the same event toggles back to a leave, whose message is "Left", and
		// the user drops off the list.
		assertEquals("Left", join(user, "5").get());
		assertNull(member(community("5"), user));
	}

	@Test
	public void chatIsPagedByTwentyNewestFirst() throws Exception {
		String a = register("pa" + System.nanoTime() + "@example.com").getUser_id();
		String b = register("pb" + System.nanoTime() + "@example.com").getUser_id();
		// Sends 25 messages from a to b; every send must come back as a stored message row, not a
		// refusal.
		for (int i = 1; i <= 25; i++) {
			assertTrue(send(a, b, "message " + i) instanceof UserChatHistoryBeen);
		}
		// History is read as b, with a as the target.
		prefs.savePreferences("logged_in_user_id", b);

		// Page 0 must hold messages 25 down to 6 and report 1 as its second value. Page 1 holds
		// messages 5 down to 1 and reports 0.
		Object[] first = history(a, 0);
		Object[] second = history(a, 1);
		List<UserChatHistoryBeen> newest = beens(first[0]);
		List<UserChatHistoryBeen> oldest = beens(second[0]);
		assertEquals(20, newest.size());
		assertEquals(1, first[1]);
		assertEquals(5, oldest.size());
		assertEquals(0, second[1]);
		assertEquals("message 25", newest.get(0).getMessage_text());
		assertEquals("message 1", oldest.get(4).getMessage_text());
		// Entry 19 of page 0 is message 6 and entry 0 of page 1 is message 5, so ids keep falling
		// across the page boundary.
		assertTrue(newest.get(19).getMessageIdInNumber() > oldest.get(0).getMessageIdInNumber());
	}

	@Test
	public void aBlockedPairCannotMessageUntilUnblocked() throws Exception {
		String a = register("ba" + System.nanoTime() + "@example.com").getUser_id();
		String b = register("bb" + System.nanoTime() + "@example.com").getUser_id();
		// A first message proves the pair can talk before the block.
		assertTrue(send(a, b, "hello") instanceof UserChatHistoryBeen);

		// b blocks a; the callback hands back the id of the user acted on.
		prefs.savePreferences("logged_in_user_id", b);
		assertEquals(a, blockOrUnblock("block", a));
		// Once blocked, sends fail in both directions with the same server message, delivered
		// through onFailMessagefromTheServer.
		assertEquals("You can not send messages to this user", send(a, b, "still there?"));
		assertEquals("You can not send messages to this user", send(b, a, "bye"));

		// Unblocking restores sending from a to b.
		assertEquals(a, blockOrUnblock("unblock", a));
		assertTrue(send(a, b, "hello again") instanceof UserChatHistoryBeen);
	}

	@Test
	public void notificationsAreUnreadUntilListedAndCountInTheLoginBadge() throws Exception {
		String email = "note" + System.nanoTime() + "@example.com";
		String user = register(email).getUser_id();
		prefs.savePreferences("logged_in_user_id", user);
		// Joining event 1 must create unread notifications for this user.
		join(user, "1");
		// Logs in again to read the badge; it must match the unread count of event 1's
		// notification row.
		int unread = Integer.parseInt(login(email, "secret1").getNotificationBage());
		assertTrue(unread > 0);
		assertEquals(unread, unreadOfEvent("1"));

		AtomicReference<ArrayList<NotificationMessageBeen>> messages = new AtomicReference<>();
		// Lists event 1's notifications; a failed load stores an empty list, which fails the size
		// check instead of leaving the wait to time out.
		new GetNotificationMessageListAsync(activity, "1", false, new OnLoadGetNotificationMessageListioner() {
			@Override
			public void onLoadMessageList(ArrayList<NotificationMessageBeen> messageBeens) {
				messages.set(messageBeens);
			}

			@Override
			public void onLoadFail() {
				messages.set(new ArrayList<>());
			}
		}).execute();
		assertTrue(AppHost.waitFor(() -> messages.get() != null, 10000));
		assertEquals(unread, messages.get().size());

		// Listing them marks them read: both event 1's row count and the login badge drop to zero.
		assertEquals(0, unreadOfEvent("1"));
		assertEquals("0", login(email, "secret1").getNotificationBage());
	}

	// ---- the app's tasks, called as the screens call them

	/** SignUpUser.getRequestBody's request. */
	private RegisterInfo register(String email) throws Exception {
		// Keys match the sign-up screen's request. The password here is the one login() is called
		// with in the tests.
		JSONObject request = new JSONObject().put("emailid", email).put("password", "secret1").put("gender", "female")
				.put("firstname", "Joiner").put("lastname", "Test").put("profile_img", "").put("dob", "1990-01-31")
				.put("designation", "").put("industry", "").put("organization", "").put("aboutme", "")
				.put("interestid", "").put("device", "android").put("deviceId", "test-device");
		AtomicReference<RegisterInfo> reply = new AtomicReference<>();
		// The JSON is URI-encoded into the Register_Request query parameter. reply::set is the
		// whole listener.
		new RegisterAsync(activity, UtilityEventApp.URL_FOR_REGISTER + "?Register_Request="
				+ GeneralHelper.uriEncoding(request.toString()), reply::set).execute();
		// waitFor returns false on timeout; asserting it fails the test instead of returning null.
		assertTrue(AppHost.waitFor(() -> reply.get() != null, 10000));
		return reply.get();
	}

	/** LoginScreenUser.getRequestBodyForLogin's request. */
	private LoginInfo login(String email, String password) throws Exception {
		JSONObject request = new JSONObject().put("emailid", email).put("password", password).put("device", "android")
				.put("deviceId", "test-device").put("udId", "test-udid");
		AtomicReference<LoginInfo> reply = new AtomicReference<>();
		// The listener also receives the login type, which is ignored here.
		new LoginAsync(activity, UtilityEventApp.URL_FOR_LOGIN + "?Login_Request="
				+ GeneralHelper.uriEncoding(request.toString()), (info, type) -> reply.set(info), LoginWithType.custom)
				.execute();
		assertTrue(AppHost.waitFor(() -> reply.get() != null, 10000));
		return reply.get();
	}

	/** CommunityFragmentEvent's join button: the joined row, or the message of a leave. */
	private AtomicReference<Object> join(String user, String eventId) {
		AtomicReference<Object> reply = new AtomicReference<>();
		// The festival callbacks store "festival" so an unexpected festival reply still ends the
		// wait and fails the event assertions.
		new EventFestivalJoinUnJoinAsync(activity, "1", eventId, user, new OnLoadJoinUnjoinEventFestivalListioner() {
			@Override
			public void onLoadEventJoined(JoinedUnjoinedBeen joinedUnjoinedBeen) {
				reply.set(joinedUnjoinedBeen);
			}

			@Override
			public void onLoadEventUnJoined(String status, String msg) {
				reply.set(msg);
			}

			@Override
			public void onLoadFestivalJoined(JoinedUnjoinedBeen joinedUnjoinedBeen) {
				reply.set("festival");
			}

			@Override
			public void onLoadFestivalUnJoined(String status, String msg) {
				reply.set("festival");
			}

			@Override
			public void onFailed() {
				reply.set("failed");
			}
		}).execute();
		assertTrue(AppHost.waitFor(() -> reply.get() != null, 10000));
		// Returns the reference itself; callers read it with get().
		return reply;
	}

	private ArrayList<CommunityInfo> community(String eventId) {
		AtomicReference<ArrayList<CommunityInfo>> reply = new AtomicReference<>();
		new GetCommunityListAsync(activity, eventId, new OnLoadCommunityListListioner() {
			@Override
			public void onLoadCommunityLoded(ArrayList<CommunityInfo> communityInfos, boolean isNewDataAdded) {
				reply.set(communityInfos);
			}

			@Override
			public void onLoadError(String error_code, String error_msg, boolean isNewDataAdded) {
				// An error reply throws instead of setting the reference.
				throw new AssertionError(error_msg);
			}
		}, false).execute();
		assertTrue(AppHost.waitFor(() -> reply.get() != null, 10000));
		return reply.get();
	}

	/**
	 * Linear scan by user id; null when the user is not in the list.
	 */
	private static CommunityInfo member(ArrayList<CommunityInfo> members, String user) {
		for (CommunityInfo m : members) {
			if (user.equals(m.getUserId())) {
				return m;
			}
		}
		return null;
	}

	/** MessageChatActivity's send: the sent message, or the server's refusal. */
	private Object send(String from, String to, String text) {
		AtomicReference<Object> reply = new AtomicReference<>();
		new MessageChatMessageSendAsync(activity, text, from, to,
				new MessageChatMessageSendAsync.OnMessageChatMessageSendListener() {
					@Override
					public void onComplete(UserChatHistoryBeen userChatHistoryBeen) {
						reply.set(userChatHistoryBeen);
					}

					@Override
					public void onFailMessagefromTheServer(String msg) {
						reply.set(msg);
					}

					@Override
					public void onFail() {
						reply.set("failed");
					}
				}).execute();
		assertTrue(AppHost.waitFor(() -> reply.get() != null, 10000));
		return reply.get();
	}

	/** MessageChatActivity's history page of the logged-in user with the target: {messages, conversation}. */
	private Object[] history(String target, int page) {
		AtomicReference<Object[]> reply = new AtomicReference<>();
		// The last flag is true for every page after the first. The "more" flag the listener gets
		// is not kept.
		new GetUserChatHistoryAsync(activity, target, page, new GetUserChatHistoryAsync.OnLoadUserChatHistoryListener() {
			@Override
			public void onLoadUserChatHistory(ArrayList<UserChatHistoryBeen> beens, int conversation, boolean more) {
				reply.set(new Object[] {beens, conversation});
			}

			@Override
			public void onNotGettingConversetionTag() {
				// Markers with -1 end the wait; beens() then fails with the marker string as its
				// message.
				reply.set(new Object[] {"no conversation tag", -1});
			}

			@Override
			public void onFail() {
				reply.set(new Object[] {"failed", -1});
			}
		}, page > 0).execute();
		assertTrue(AppHost.waitFor(() -> reply.get() != null, 10000));
		return reply.get();
	}

	@SuppressWarnings("unchecked")
	private static List<UserChatHistoryBeen> beens(Object messages) {
		// If the reply is a marker string rather than a list, the assertion message shows it.
		assertTrue(String.valueOf(messages), messages instanceof List);
		return (List<UserChatHistoryBeen>) messages;
	}

	/** MessageChatActivity's block button / the blocked list's unblock: the user id handed back. */
	private String blockOrUnblock(String action, String other) {
		AtomicReference<String> reply = new AtomicReference<>();
		new UserBlockUnBlockAsync(activity, action, other, new UserBlockUnBlockAsync.OnBlockUnblocUser() {
			@Override
			public void onBlockUnBlockUser(String message, String userId) {
				// Only the user id is kept, so callers compare it with the id they blocked or
				// unblocked.
				reply.set(userId);
			}

			@Override
			public void onFail(String message) {
				// "failed" can never equal a numeric user id, so a failure fails the caller's
				// assertEquals.
				reply.set("failed");
			}
		}).execute();
		assertTrue(AppHost.waitFor(() -> reply.get() != null, 10000));
		return reply.get();
	}

	/** NotificationFragment's list: the unread count of the event's row. */
	private int unreadOfEvent(String eventId) {
		AtomicReference<ArrayList<ResuiltInfoItem>> reply = new AtomicReference<>();
		new GetNotificationEventFestivalListAsync(activity, new OnLoadNotificationFestivalEventListioner() {
			@Override
			public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> festivalsList, boolean isAddMore) {
				reply.set(festivalsList);
			}

			@Override
			public void onLoadFail(boolean isAddMore) {
				reply.set(new ArrayList<>());
			}
		}, false).execute();
		assertTrue(AppHost.waitFor(() -> reply.get() != null, 10000));
		// Takes the first event row, never a festival row, whose event id matches. Missing rows
		// throw.
		for (ResuiltInfoItem item : reply.get()) {
			if (!item.isFastival() && eventId.equals(item.getEventInfo().getEventId())) {
				return item.getTotalUnreadMessage();
			}
		}
		throw new AssertionError("no notification row for event " + eventId);
	}
}
