/*
 * Drives the app's settings screens in Robolectric, starting from a real launch. settingsPanel
 * walks splash, guest dashboard, social login and the e-mail log-in to the profile, then opens its
 * settings list. Each test taps a row through tapRow or open and checks the screen, dialog, toast
 * or intent that follows. Blocked-user data is seeded and read back with ask, which calls the stub
 * server as the app does. PhoneContacts supplies a fixed address book, and screens with no entry
 * point in the app are built directly.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torritra.social.settingActivities.AboutUsActivity;
import com.torritra.social.settingActivities.AppHelpActivity;
import com.torritra.social.settingActivities.BlockUserListActivity;
import com.torritra.social.settingActivities.ConactUsActivity;
import com.torritra.social.settingActivities.InviteFriendsActivity;
import com.torritra.social.settingActivities.SupportActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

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
 * The settings and invite friends: the panel of my profile, and the screens that
 * nothing in the app starts (SettingsActivity, ConactUsActivity, AppHelpActivity), started as their host would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

	/**
	 * Row positions in the settings list, in the order settingsScreenOpensEachSetting checks them
	 * under the "Settings" title. Rate Us opens a dialog rather than a screen, so it goes through
	 * tapRow, not open.
	 */
	private static final int MAIL_US = 0;
	private static final int BLOCKED_USERS = 1;
	private static final int ABOUT_US = 2;
	private static final int RATE_US = 3;
	private static final int INVITE_FRIENDS = 4;

	/** From the start as a guest through Login and the e-mail log-in to my profile's settings panel. */
	private static Activity settingsPanel(String email, String password) {
		// Every caller runs the whole path from the splash screen with the stub server in place,
		// so each test logs in afresh.
		AppHost.server();
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// The splash starts its next screen only after some delay or background work, so the test
		// polls for up to ten seconds before following it.
		assertTrue(AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
		Activity guest = AppHost.follow(splash);
		guest.findViewById(R.id.btnLoginConfirm).performClick();
		Activity social = AppHost.follow(guest);
		social.findViewById(R.id.txtLogin).performClick();
		Activity login = AppHost.follow(social);
		((EditText) login.findViewById(R.id.et_email)).setText(email);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.txtConfirm).performClick();
		// The log-in answer arrives asynchronously; without this wait, follow could find nothing
		// started yet.
		assertTrue(AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
		Activity dashboard = AppHost.follow(login);
		dashboard.findViewById(R.id.ivUserProfile).performClick();
		Activity profile = AppHost.follow(dashboard);
		assertEquals(UserProfile.class, profile.getClass());
		// Draining every pending start empties the profile's queue, so a later
		// getNextStartedActivity sees only what a settings tap starts, as the Rate Us test needs.
		while (shadowOf(profile).getNextStartedActivity() != null) {
			// the log-in opened the dashboard twice: only the later one is open
		}
		profile.findViewById(R.id.ivSettingsUser).performClick();
		// The pause lets the settings list lay out its rows, so getChildAt in tapRow finds row
		// views rather than null.
		AppHost.settle(300);
		return profile;
	}

	/** Taps a row of the settings list (the panel's or SettingsActivity's). */
	private static void tapRow(Activity settings, int row) {
		// getChildAt counts only laid-out children, so the row must be on screen; it then serves
		// as child index, adapter position and id alike.
		ListView list = (ListView) settings.findViewById(R.id.lvSettingsUser);
		list.performItemClick(list.getChildAt(row), row, row);
	}

	/**
	 * Taps the row and follows the activity it starts; the half-second settle lets the new screen
	 * load before assertions read it.
	 */
	private static Activity open(Activity settings, int row) {
		tapRow(settings, row);
		Activity next = AppHost.follow(settings);
		AppHost.settle(500);
		return next;
	}

	private static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	/** Taps the control: the message it gives. */
	private static void tapGives(Activity activity, int control, String message) {
		// Clearing earlier toasts means the assertion sees only this tap's message; a tap that
		// shows none yields null and fails against any expected text.
		ShadowToast.reset();
		activity.findViewById(control).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** Asks the stub server directly, as the app asks it (one JSON parameter): for test data only. */
	private static JSONObject ask(String file, String tag, JSONObject request) throws Exception {
		// The request is URL-encoded as one query parameter named by tag, e.g.
		// registration.php?Register_Request=%7B...%7D. The base comes from the torritra.server
		// property, so it only works once that property is set.
		URL url = new URL(System.getProperty("torritra.server") + "eventApp/ws/android/" + file + "?" + tag + "="
				+ URLEncoder.encode(request.toString(), "UTF-8"));
		// The whole reply body is parsed as one JSON object; a reply that is not JSON throws.
		try (InputStream in = url.openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Draws a dialog's window into target/screens/NAME.png. */
	private static void screenshot(Dialog dialog, String name) throws Exception {
		// A dialog draws in a window of its own, apart from the activity's, so its decor view is
		// drawn here. The settle gives it a laid-out, non-zero size for createBitmap.
		AppHost.settle(100);
		View root = dialog.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void mailUsSendsTheMessageToSupport() throws Exception {
		Activity support = open(settingsPanel("chen@example.com", "chen123"), MAIL_US);
		assertEquals(SupportActivity.class, support.getClass());
		AppHost.screenshot(support, "mail-us");
		type(support, R.id.editTextEmail, "chen@example.com");
		type(support, R.id.editTextMessage, "Can I change the e-mail of my account?");
		support.findViewById(R.id.btnSend).performClick();
		// The screen finishes once the server accepts the message, so finishing is the signal the
		// send went through; the toast is read only after that.
		assertTrue(AppHost.waitFor(support::isFinishing, 10000));
		assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mailUsWantsAnEmailAndAMessage() throws Exception {
		Activity support = open(settingsPanel("chen@example.com", "chen123"), MAIL_US);
		// The test expects an e-mail of a single space to be refused like an empty one, and the
		// e-mail to be checked before the message.
		type(support, R.id.editTextEmail, " ");
		type(support, R.id.editTextMessage, "Hello");
		tapGives(support, R.id.btnSend, "Enter Email First");
		type(support, R.id.editTextEmail, "chen@example.com");
		type(support, R.id.editTextMessage, "  ");
		tapGives(support, R.id.btnSend, "Enter Message First");
		// After both refusals the screen must still be open: a failed check never finishes it.
		AppHost.settle(300);
		assertFalse(support.isFinishing());
	}

	@Test
	public void blockedUsersAreListedAndUnblocked() throws Exception {
		AppHost.server();
		// nanoTime gives a new address on every run, so the registration yields an account with no
		// blocks left over from earlier runs.
		String email = "ines" + System.nanoTime() + "@example.com";
		String me = ask("registration.php", "Register_Request", new JSONObject().put("emailid", email).put("password", "secret1")
				.put("firstname", "Ines").put("lastname", "Duarte")).getString("user_id");
		// Users 2 and 4 are blocked on the server before the log-in. The final assertion shows 4
		// is Dana Okafor, so 2 is Bruno Costa.
		for (String other : new String[] {"2", "4"}) {
			ask("block_user.php", "Blockuser_Request", new JSONObject().put("organizer_id", me).put("blocked_organizer_id", other)
					.put("action", "block"));
		}
		Activity blocked = open(settingsPanel(email, "secret1"), BLOCKED_USERS);
		assertEquals(BlockUserListActivity.class, blocked.getClass());
		// The list loads from the server after the screen opens, so the first name is waited for;
		// the second is then checked at once.
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(blocked).contains("Dana Okafor"), 10000));
		assertTrue(AppHost.visibleTexts(blocked).contains("Bruno Costa"));
		AppHost.screenshot(blocked, "blocked-users");

		ListView rows = (ListView) blocked.findViewById(R.id.listViewBlockUserList);
		// Row 0 is Bruno Costa: unblocking it removes that name while Dana Okafor stays.
		rows.getChildAt(0).findViewById(R.id.btnUnblock).performClick();
		assertTrue(AppHost.waitFor(() -> !AppHost.visibleTexts(blocked).contains("Bruno Costa"), 10000));
		assertEquals("User unblocked", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.visibleTexts(blocked).contains("Dana Okafor"));
		// The server's own list shows the unblock reached it, not just the screen: only user 4
		// remains.
		assertEquals("[{\"blocked_organizer_id\":\"4\",\"firstname\":\"Dana\",\"lastname\":\"Okafor\",\"profile_img\":\"u4.png\"}]",
				ask("block_user_list.php", "Blockuserlist_Request", new JSONObject().put("organizer_id", me))
						.getJSONArray("blocked_user_list").toString());
	}

	@Test
	public void aboutUsTellsWhatTheAppIs() throws Exception {
		Activity about = open(settingsPanel("chen@example.com", "chen123"), ABOUT_US);
		assertEquals(AboutUsActivity.class, about.getClass());
		assertTrue(AppHost.visibleTexts(about).contains("About us"));
		// This text holds the mail link, and LinkMovementMethod is what makes a link in a TextView
		// respond to taps.
		TextView fourth = (TextView) about.findViewById(R.id.txt_Fourth);
		assertTrue(fourth.getText().toString().contains("Mail us"));
		assertTrue(fourth.getMovementMethod() instanceof LinkMovementMethod);
		AppHost.screenshot(about, "about-us");
	}

	@Test
	public void rateTheAppHandsTheStoreOrItsWebPageToTheSystem() throws Exception {
		Activity profile = settingsPanel("chen@example.com", "chen123");
		tapRow(profile, RATE_US);
		// Rate Us shows a dialog instead of starting a screen, so the newest dialog is the one the
		// tap opened.
		Dialog rate = ShadowDialog.getLatestDialog();
		assertEquals("Do you like this app?", ((TextView) rate.findViewById(R.id.txtLikeThisApp)).getText().toString());
		screenshot(rate, "rate-us");
		rate.findViewById(R.id.btnNo).performClick();
		assertFalse(rate.isShowing());
		// No only closes the dialog; thanks to the drained queue, null proves nothing was started.
		assertNull(shadowOf(profile).getNextStartedActivity());

		tapRow(profile, RATE_US);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		// Yes first tries the store app through a market: URI.
		Intent store = shadowOf(profile).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.torritra.social", store.getDataString());

		// no store app, only a browser: the store's web page
		String page = "https://play.google.com/store/apps/details?id=com.torritra.social";
		// With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
		// nothing resolves. Registering a browser only for the https page leaves the market:
		// intent unhandled, so the app must fall back to the web page.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Browser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapRow(profile, RATE_US);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
		assertEquals(page, shadowOf(profile).getNextStartedActivity().getDataString());
	}

	/** The phone's address book, as the contacts provider gives it. */
	public static class PhoneContacts extends ContentProvider {

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query gets the same three rows with name and number columns, whatever its URI,
			// projection, selection or order. Any filtering or sorting the invite screen shows is
			// therefore its own.
			MatrixCursor rows = new MatrixCursor(new String[] {Phone.DISPLAY_NAME, Phone.NUMBER});
			rows.addRow(new Object[] {"Rui Santos", "+351 910 000 010"});
			rows.addRow(new Object[] {"Marta Lopes", "+351 910 000 011"});
			rows.addRow(new Object[] {"Joanna Berg", "+47 400 00 012"});
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			// The provider is read-only: no type, and the write methods change nothing, returning
			// null or zero rows.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void inviteFriendsBySmsOrByEmail() throws Exception {
		// Registered under the contacts authority before the log-in, so the invite screen's
		// contact queries reach PhoneContacts.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		Activity profile = settingsPanel("chen@example.com", "chen123");
		assertEquals("Invite Friends", AppHost.visibleTexts(profile).get(8));
		AppHost.screenshot(profile, "settings-panel");
		Activity invite = open(profile, INVITE_FRIENDS);
		assertEquals(InviteFriendsActivity.class, invite.getClass());
		assertTrue(AppHost.visibleTexts(invite).containsAll(Arrays.asList("Joanna Berg", "Marta Lopes", "Rui Santos")));
		ListView contacts = (ListView) invite.findViewById(R.id.listViewContacts);
		// Row 1 is Marta Lopes, as the sms: number checked below shows.
		contacts.performItemClick(contacts.getChildAt(1), 1, 1);
		AppHost.screenshot(invite, "invite-friends-contacts");
		// "ann" matches only Joanna Berg. The selection made before filtering survives it, since
		// the SMS still goes to Marta Lopes.
		type(invite, R.id.editTextSearchEvent, "ann");
		AppHost.settle(200);
		assertTrue(AppHost.visibleTexts(invite).contains("Joanna Berg"));
		assertFalse(AppHost.visibleTexts(invite).contains("Marta Lopes"));
		invite.findViewById(R.id.btnInvite).performClick();
		// The invite is handed off as a VIEW intent with an sms: URI and an sms_body text, and the
		// screen finishes right after.
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:+351 910 000 011", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").length() > 0);
		assertTrue(invite.isFinishing());

		Activity byEmail = open(profile, INVITE_FRIENDS);
		// Switches the screen to inviting by e-mail; btnInvite then works on the typed address.
		byEmail.findViewById(R.id.relInviteByEmailSend).performClick();
		type(byEmail, R.id.editTextEmail, "rui@example.com");
		AppHost.settle(200);
		AppHost.screenshot(byEmail, "invite-friends-email");
		byEmail.findViewById(R.id.btnInvite).performClick();
		// The e-mail goes out through a chooser wrapping a SENDTO mailto intent whose
		// scheme-specific part is the typed address.
		Intent chooser = shadowOf(byEmail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("rui@example.com", mail.getData().getSchemeSpecificPart());
		assertTrue(byEmail.isFinishing());
	}

	@Test
	public void inviteFriendsWantsAContactOrAValidEmail() throws Exception {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		Activity invite = open(settingsPanel("chen@example.com", "chen123"), INVITE_FRIENDS);
		// With no contact picked, the invite is refused with a toast.
		tapGives(invite, R.id.btnInvite, "Select Any Contact");
		// "zz" matches none of the three names, so the list shows its empty text.
		type(invite, R.id.editTextSearchEvent, "zz");
		assertTrue(AppHost.visibleTexts(invite).contains("No contacts found."));

		invite.findViewById(R.id.relInviteByEmailSend).performClick();
		tapGives(invite, R.id.btnInvite, "Enter Email Address");
		// "rui@example" has no dot after the @; the test expects it refused as invalid, a message
		// distinct from the empty case.
		type(invite, R.id.editTextEmail, "rui@example");
		tapGives(invite, R.id.btnInvite, "Enter Valid Email");
		assertFalse(invite.isFinishing());
		// After three refusals nothing was started and the screen is still open.
		assertNull(shadowOf(invite).getNextStartedActivity());
	}

	@Test
	public void settingsScreenOpensEachSetting() throws Exception {
		AppHost.server();
		// Nothing in the app starts SettingsActivity, so it is built directly.
		Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(Arrays.asList("Settings", "Mail us", "Blocked Users", "About Us", "Rate Us", "Invite Friends"),
				AppHost.visibleTexts(settings));
		AppHost.screenshot(settings, "settings-screen");
		// Each index matches a row. Null marks Rate Us, whose dialog is dismissed with No so it
		// cannot be mistaken for a later row's result.
		Class<?>[] screens = {SupportActivity.class, BlockUserListActivity.class, AboutUsActivity.class, null,
				InviteFriendsActivity.class};
		for (int row = 0; row < screens.length; row++) {
			tapRow(settings, row);
			if (screens[row] == null) {
				Dialog rate = ShadowDialog.getLatestDialog();
				assertTrue(rate.isShowing());
				rate.findViewById(R.id.btnNo).performClick();
			} else {
				// The started intent only names its component, so the class names are compared.
				assertEquals(screens[row].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void contactUsShowsHowToReachUs() throws Exception {
		AppHost.server();
		Activity contact = Robolectric.buildActivity(ConactUsActivity.class).setup().get();
		assertEquals("Contact us", AppHost.visibleTexts(contact).get(0));
		assertTrue(AppHost.visibleTexts(contact).get(1).contains("Mail us"));
		AppHost.screenshot(contact, "contact-us");
	}

	@Test
	public void appHelpPagesThroughTheHelpPictures() throws Exception {
		AppHost.server();
		Activity help = Robolectric.buildActivity(AppHelpActivity.class).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.Vpager_help);
		// Five help pages in the adapter. Children in the pager show that pages were actually
		// instantiated, not just counted.
		assertEquals(5, pager.getAdapter().getCount());
		assertTrue(pager.getChildCount() > 0);
		// Jumps to the last page, index 4, without smooth scrolling, so the current item changes
		// at once.
		pager.setCurrentItem(4, false);
		AppHost.settle(300);
		assertEquals(4, pager.getCurrentItem());
		AppHost.screenshot(help, "app-help");
	}
}
