/*
 * Runs the app's Facebook, LinkedIn and Twitter paths end to end in Robolectric against the stub
 * server, from the guest dashboard. Tests set system properties in ACCOUNT_SETTINGS to pick the
 * account a sign-in yields; defaultAccounts clears them after each test, and freshProcess drops
 * the Facebook session and Twitter state before it. Navigation helpers (loginSocial, emailLogIn,
 * next, profile, openEvent, community, member) chain screen to screen. browse plays the browser by
 * fetching the OAuth page and passing its redirect to the app's WebViewClient, while call and its
 * wrappers read server records to check what the app stored.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.Session;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lormetor.activityindicator.ActivityIndicator;
import com.lormetor.linkedinapiintigrationlib.LinkedInAuthDialog;
import com.lormetor.linkedinapiintigrationlib.SecoundActivitySample;
import com.lormetor.twitterlib.helper.ConstantValues;
import com.lormetor.twitterlib.helper.TwitterUtil;
import com.google.code.linkedinapi.schema.Person;
import com.torritra.social.helper.FacebookDBHelper;
import com.torritra.social.helper.LinkedInDBHelper;
import com.torritra.social.helper.TwitterDBHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook, LinkedIn and Twitter jobs (with the attendees' grouping and the LinkedIn sample), from the app's start
 * against the stub server. The test is the browser of the OAuth pages: it opens the page the app loads and hands the callback URL
 * the page sends it to on to the app's WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialJobsTest {

	/**
	 * System properties a test may set: a Facebook account id, a declined Facebook permission, and
	 * the LinkedIn and Twitter accounts. Clearing all of them after every test gives the next test
	 * the defaults.
	 */
	private static final String[] ACCOUNT_SETTINGS = {"torritra.facebook.account", "torritra.facebook.declined",
			"torritra.linkedin.account", "torritra.twitter.account"};

	/**
	 * Server base URL from AppHost.server(), set before each test; call prefixes every request
	 * with it.
	 */
	private String base;

	/** A fresh start of the app's process: no Facebook session, no pending Twitter sign-in. */
	@Before
	public void freshProcess() throws Exception {
		base = AppHost.server();
		// The Facebook session and the Twitter helper are static and survive from one test to the
		// next in the same process, so both are reset here.
		Session.setActiveSession(null);
		TwitterUtil.getInstance().reset();
	}

	@After
	public void defaultAccounts() {
		for (String setting : ACCOUNT_SETTINGS) {
			// Clearing a property that was never set does nothing, so tests that set none need no
			// special handling.
			System.clearProperty(setting);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// log in with Facebook or LinkedIn

	@Test
	public void facebookLogInOpensTheMemberDashboardAndStoresTheFriends() throws Exception {
		System.setProperty("torritra.facebook.account", "3005");
		// Taken before the log-in, so uploadedSince accepts only a photo uploaded by this log-in.
		long start = System.currentTimeMillis();
		Activity login = loginSocial();
		AppHost.screenshot(login, "social-login");
		login.findViewById(R.id.imgFacebookLogin).performClick();
		Activity dashboard = next(login);
		assertEquals(DashBoardActivity2.class, dashboard.getClass());
		assertTrue(ShadowToast.showedToast("You Have Successfully Logged In With Facebook"));
		FacebookDBHelper friends = new FacebookDBHelper(dashboard);
		// Friends are stored in the background after the dashboard opens; 3001 is a friend of
		// account 3005.
		assertTrue(AppHost.waitFor(() -> friends.isFacebookIdAvailable("3001"), 10000));
		assertEquals("noa.silva@example.com", preference(dashboard, "logged_in_email_id"));
		// the first log-in signs up with the account's gender, place and picture, and opens one dashboard
		String userId = preference(dashboard, "logged_in_user_id");
		// The first log-in signs up with details from the Facebook account, so the server record
		// must read female, Porto, Portugal.
		assertTrue(AppHost.waitFor(() -> uploadedSince(userId, start), 10000));
		JSONObject user = call("useralldetails.php", "Useralldetails_Request", "user_id", userId);
		assertEquals("female Porto Portugal", user.getString("gender") + " " + user.getString("city") + " " + user.getString("country"));
		// Null means the log-in started exactly one dashboard, the one next already followed.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertTrue(AppHost.waitFor(() -> dashboard.findViewById(R.id.ivUserProfile).isShown(), 10000));
		AppHost.screenshot(dashboard, "social-facebook-dashboard");
	}

	@Test
	public void facebookLogInWithoutTheEmailPermissionGivesItsMessage() throws Exception {
		// With the email permission declined, the test expects a toast, no started screen and no
		// opened session.
		System.setProperty("torritra.facebook.declined", "email");
		Activity login = loginSocial();
		login.findViewById(R.id.imgFacebookLogin).performClick();
		assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("Permission not getting for email"), 10000));
		AppHost.settle(500);
		assertEquals(null, shadowOf(login).peekNextStartedActivity());
		assertFalse(Session.getActiveSession() != null && Session.getActiveSession().isOpened());
		// the login screen is not left behind the Facebook loading indicator
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(d -> d instanceof ActivityIndicator && d.isShowing()), 10000));
	}

	@Test
	public void linkedInLogInSignsUpWithTheAccountsPicture() throws Exception {
		// Start time for uploadedSince, taken before anything can upload.
		long start = System.currentTimeMillis();
		Activity login = loginSocial();
		login.findViewById(R.id.imgLinkedinLogin).performClick();
		// linkedInSignIn hands the callback to the dialog's WebView; what the login screen then
		// starts is the dashboard.
		Activity dashboard = linkedInSignIn(login, "social-linkedin-dialog");
		assertEquals(DashBoardActivity2.class, dashboard.getClass());
		assertTrue(ShadowToast.showedToast("You Have Successfully Logged In With LinkedIn"));
		SharedPreferences tokens = dashboard.getSharedPreferences("LIKEDIN_OAUTH", 0);
		// Tokens land in the LIKEDIN_OAUTH preferences with the account id as prefix, e.g.
		// li-sam.<rest>.
		assertTrue(tokens.getString("token", "").startsWith("li-sam."));
		assertFalse(tokens.getString("tokenSecret", "").isEmpty());
		assertEquals("li-sam", tokens.getString("pref_user_linked_in_id", null));
		String userId = preference(dashboard, "logged_in_user_id");
		// the first log-in uploads the LinkedIn picture, and the sync keeps LinkedIn on the account
		assertTrue(AppHost.waitFor(() -> uploadedSince(userId, start), 10000));
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		// The server's log-in reply shows LinkedIn connected with the same id, so the sync reached
		// the account.
		JSONObject account = logInReply("sam.rivera@example.com", preference(dashboard, "logged_in_user_password"));
		assertEquals("1", account.getString("connected_linkedin"));
		assertEquals("li-sam", account.getString("linkedin_id"));
		AppHost.screenshot(dashboard, "social-linkedin-dashboard");
	}

	// ---------------------------------------------------------------------------------------------
	// connect and disconnect from the profile editor

	@Test
	public void integrationConnectsEachNetworkAndTheNextLogInGivesThemBack() throws Exception {
		System.setProperty("torritra.facebook.account", "3004");
		System.setProperty("torritra.twitter.account", "robin_park");
		System.setProperty("torritra.linkedin.account", "li-robin");
		// A fresh account has no network connected, so the editor starts with three Integrate
		// labels.
		String email = account("Robin", "Park");
		Activity dashboard = emailLogIn(email, "secret1");
		Activity editor = editProfile(dashboard);
		editor.findViewById(R.id.tvIntegrationUserEdit).performClick();
		AppHost.settle(300);
		assertTrue(AppHost.visibleTexts(editor).containsAll(List.of("Facebook", "Twitter", "LinkedIn")));
		// count matches whole texts only, so Integrated labels are not counted as Integrate.
		assertEquals(3, count(AppHost.visibleTexts(editor), "Integrate"));
		AppHost.screenshot(editor, "social-integration");

		TextView facebook = editor.findViewById(R.id.tvIntegrateFacebook);
		facebook.performClick();
		// Facebook integrates with no page to pass through; the label changes once it finishes.
		assertTrue(AppHost.waitFor(() -> facebook.getText().toString().equals("Integrated"), 10000));

		TextView twitter = editor.findViewById(R.id.tvIntegrateTwitter);
		twitter.performClick();
		// backing out of the sign-in page: Twitter is to integrate again
		assertTrue(AppHost.waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null, 10000));
		// Building the sign-in page from the captured intent and pressing back stands in for the
		// user leaving it.
		Robolectric.buildActivity(WebViewActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get().onBackPressed();
		assertTrue(AppHost.waitFor(() -> twitter.getText().toString().equals("Integrate"), 10000));
		assertFalse(editor.findViewById(R.id.ivTwitterTick).isShown());
		AppHost.settle(300);
		// A cancelled sign-in leaves Twitter unconnected on the server.
		assertEquals("0", logInReply(email, "secret1").getString("connected_twitter"));
		twitter.performClick();
		assertTrue(AppHost.waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null, 10000));
		Intent signIn = shadowOf(editor).getNextStartedActivityForResult().intent;
		Activity page = Robolectric.buildActivity(WebViewActivity.class, signIn).setup().get();
		AppHost.screenshot(page, "social-twitter-page");
		// browse completes the OAuth exchange, after which the page finishes with a result.
		browse(page.findViewById(com.lormetor.twitterlib.R.id.webViewOAuth));
		assertTrue(page.isFinishing());
		// The page was built on its own, so its result code and intent are passed to the editor by
		// hand. The editor then stores the Twitter friends and marks Twitter integrated.
		shadowOf(editor).receiveResult(signIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		TwitterDBHelper twitterFriends = new TwitterDBHelper(editor);
		assertTrue(AppHost.waitFor(() -> twitterFriends.isTwitterIdAvailable("2001"), 10000));
		assertEquals("Integrated", twitter.getText().toString());

		TextView linkedIn = editor.findViewById(R.id.tvIntegrateLinkedin);
		linkedIn.performClick();
		// LinkedIn signs in through a dialog over the editor, which starts no screen, so the
		// returned activity is ignored.
		linkedInSignIn(editor, "social-integration-linkedin-dialog");
		assertTrue(AppHost.waitFor(() -> linkedIn.getText().toString().equals("Integrated"), 10000));
		AppHost.screenshot(editor, "social-integration-connected");

		JSONObject connected = logInReply(email, "secret1");
		assertEquals("3004", connected.getString("fb_id"));
		assertEquals("2004", connected.getString("twitter_id"));
		// The secret keys come back base64-encoded; decoded, they read like an OAuth reply, e.g.
		// oauth_token=2004-<rest>.
		assertTrue(decode(connected.getString("twitter_secret_key")).startsWith("oauth_token=2004-"));
		assertEquals("li-robin", connected.getString("linkedin_id"));
		assertTrue(decode(connected.getString("linkedin_secret_key")).startsWith("oauth_token=li-robin."));

		// the next log-in (with Facebook) gives Twitter and LinkedIn back
		editor.finish();
		// With the editor closed, logOut starts from the dashboard beneath it.
		Activity guest = logOut(dashboard);
		Activity login = loginSocial(guest);
		login.findViewById(R.id.imgFacebookLogin).performClick();
		// Account 3004 is the one connected above, so this log-in finds Robin's account on the
		// server.
		assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("You Have Successfully Logged In With Facebook"), 15000));
		Activity member = next(login);
		// The server reply restores the LinkedIn and Twitter tokens on the device, each with its
		// account's prefix.
		SharedPreferences linkedInTokens = member.getSharedPreferences("LIKEDIN_OAUTH", 0);
		assertTrue(linkedInTokens.getString("token", "").startsWith("li-robin."));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(member).getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "")
				.startsWith("2004-"));
		Activity editorAgain = editProfile(member);
		editorAgain.findViewById(R.id.tvIntegrationUserEdit).performClick();
		assertEquals(3, count(AppHost.visibleTexts(editorAgain), "Integrated"));

		// disconnect: a tap on an integrated Twitter or LinkedIn
		editorAgain.findViewById(R.id.tvIntegrateTwitter).performClick();
		editorAgain.findViewById(R.id.tvIntegrateLinkedin).performClick();
		// The disconnects reach the server asynchronously, so the log-in reply is polled until
		// both flags are "0".
		assertTrue(AppHost.waitFor(() -> {
			JSONObject reply = logInReply(email, "secret1");
			return reply.optString("connected_twitter").equals("0") && reply.optString("connected_linkedin").equals("0");
		}, 10000));
		// Only Facebook stays integrated, leaving two Integrate labels and no tick on Twitter or
		// LinkedIn.
		assertEquals(2, count(AppHost.visibleTexts(editorAgain), "Integrate"));
		AppHost.screenshot(editorAgain, "social-integration-disconnected");
		assertFalse(editorAgain.findViewById(R.id.ivTwitterTick).isShown() || editorAgain.findViewById(R.id.ivLinkedinTick).isShown());
	}

	// ---------------------------------------------------------------------------------------------
	// the grouping: attendees in and not in connection

	@Test
	public void attendeesAreGroupedByTheStoredFacebookFriends() throws Exception {
		// Account 3002's stored friends put Alice Martin in connection and Chen Wei not.
		System.setProperty("torritra.facebook.account", "3002");
		Activity login = loginSocial();
		login.findViewById(R.id.imgFacebookLogin).performClick();
		Activity event = openEvent(next(login), "Startup Breakfast Meetup");
		ListView members = community(event);
		assertTrue(AppHost.waitFor(() -> position(members, "Chen Wei") >= 0, 10000));
		int in = position(members, "In connection");
		int notIn = position(members, "Not in connection");
		// Expected order: the "In connection" header, Alice, the "Not in connection" header, then
		// Chen.
		assertTrue(in >= 0 && in < position(members, "Alice Martin") && position(members, "Alice Martin") < notIn);
		assertTrue(notIn < position(members, "Chen Wei"));
		AppHost.screenshot(event, "social-community-grouping");
	}

	// ---------------------------------------------------------------------------------------------
	// a speaker's profile

	@Test
	public void speakerIsFollowedOnTwitterAfterTheSignInThePopUpOffers() throws Exception {
		System.setProperty("torritra.twitter.account", "alice_designs");
		Activity event = openEvent(emailLogIn("alice@example.com", "alice123"), "Startup Breakfast Meetup");
		event.findViewById(R.id.btnAgenda).performClick();
		// The agenda's thumbnails are found by their SpeakerInfo tag, not by text, and appear only
		// once the agenda loads.
		assertTrue(AppHost.waitFor(() -> speakerThumb(event.getWindow().getDecorView(), "Grace Adeyemi") != null, 10000));
		speakerThumb(event.getWindow().getDecorView(), "Grace Adeyemi").performClick();
		Activity speaker = next(event);
		assertTrue(AppHost.visibleTexts(speaker).contains("Grace Adeyemi"));
		AppHost.screenshot(speaker, "social-speaker");

		speaker.findViewById(R.id.ivTwitterProfSpeaker).performClick();
		Activity twitterPage = next(speaker);
		// The Twitter and LinkedIn icons open in-app web pages at the speaker's profile URLs.
		assertEquals("https://tw.example/seedline", loadedUrl(twitterPage, R.id.webview));
		speaker.findViewById(R.id.ivViewLinkedinSpeaker).performClick();
		Activity linkedInPage = next(speaker);
		assertEquals("https://in.example/grace-adeyemi", loadedUrl(linkedInPage, R.id.webview));
		AppHost.screenshot(linkedInPage, "social-speaker-linkedin-page");

		TextView follow = speaker.findViewById(R.id.txtTwitter);
		follow.performClick();
		// Without a Twitter sign-in, Follow shows a pop-up offering one; its Yes opens the OAuth
		// screen.
		PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popUp.isShowing());
		screenshot(popUp.getContentView(), "social-speaker-twitter-popup");
		popUp.getContentView().findViewById(R.id.btnYes).performClick();
		Activity oauth = next(speaker);
		browse(oauth.findViewById(com.lormetor.twitterlib.R.id.webViewOAuth));
		// Twitter account 2002 stored means the sign-in finished. That tap only signed in, so a
		// second tap follows and the label becomes Unfollow.
		assertTrue(AppHost.waitFor(() -> oauth.isFinishing() && new TwitterDBHelper(speaker).isTwitterIdAvailable("2002"), 10000));
		follow.performClick();
		assertTrue(AppHost.waitFor(() -> follow.getText().toString().equals("Unfollow"), 10000));
		assertTrue(ShadowToast.showedToast("Request Sent Successsfull to Seedline Ventures"));
	}

	/** The sponsor page's own part: the sign-in its pop-up offers goes straight on to the follow; the Like is the sponsor's page. */
	@Test
	public void sponsorIsFollowedOnTwitterRightAfterTheSignInAndLiked() throws Exception {
		System.setProperty("torritra.twitter.account", "bruno_codes");
		// A fresh account carries no follow or like from earlier runs.
		Activity event = openEvent(emailLogIn(account("Kai", "Ito"), "secret1"), "Startup Breakfast Meetup");
		event.findViewById(R.id.btnSponsor).performClick();
		// The sponsor list exists only once the Sponsor tab has loaded.
		assertTrue(AppHost.waitFor(() -> event.findViewById(R.id.listViewSponsors) != null, 10000));
		tap((ListView) event.findViewById(R.id.listViewSponsors), "Breakfast partner");
		Activity sponsor = next(event);
		AppHost.screenshot(sponsor, "social-sponsor");

		sponsor.findViewById(R.id.btnTwitter).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnYes).performClick();
		Activity oauth = next(sponsor);
		browse(oauth.findViewById(com.lormetor.twitterlib.R.id.webViewOAuth));
		// Unlike the speaker page, the sign-in goes straight on to the follow with no second tap.
		assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("Request Send Successsfull to Seedline Ventures"), 10000));
		TextView like = sponsor.findViewById(R.id.btnLikeUnlike);
		like.performClick();
		// The label changes at once, with no server wait.
		assertEquals("Liked", like.getText().toString());
		AppHost.screenshot(sponsor, "social-sponsor-followed");

		// the sponsor page opened again knows the follow
		tap((ListView) event.findViewById(R.id.listViewSponsors), "Breakfast partner");
		// A sponsor page opened again disables its Twitter button once the sponsor is followed.
		assertFalse(next(event).findViewById(R.id.btnTwitter).isEnabled());
	}

	// ---------------------------------------------------------------------------------------------
	// an attendee's profile

	@Test
	public void linkedInInvitationIsRequestedAndAConnectionShowsConnected() throws Exception {
		Activity login = loginSocial();
		login.findViewById(R.id.imgLinkedinLogin).performClick();
		// No screenshot name, so none is taken; the dashboard is returned.
		Activity dashboard = linkedInSignIn(login, null);
		Activity event = openEvent(dashboard, "Startup Breakfast Meetup");
		Activity chen = member(event, community(event), "Chen Wei");
		TextView connect = chen.findViewById(R.id.txtLinkedIn);
		assertEquals("Connect", connect.getText().toString());
		connect.performClick();
		// Connect sends an invitation: the label turns Requested and Chen's id 3 is stored as
		// requested.
		assertTrue(AppHost.waitFor(() -> connect.getText().toString().equals("Requested")
				&& new LinkedInDBHelper(chen).isLiRequestedUserAllreadyAvailable("3"), 10000));
		AppHost.screenshot(chen, "social-attendee-requested");

		// a log-in with Facebook gives LinkedIn back with its connections (and the sent requests)
		chen.finish();
		event.finish();
		Activity facebookLogin = loginSocial(logOut(dashboard));
		facebookLogin.findViewById(R.id.imgFacebookLogin).performClick();
		Activity member = next(facebookLogin);
		LinkedInDBHelper linkedIn = new LinkedInDBHelper(member);
		// The later Facebook log-in restores LinkedIn's connections (li-alice among them) and the
		// requests sent.
		assertTrue(AppHost.waitFor(() -> linkedIn.isLinkedInIdAvailable("li-alice") && linkedIn.isLiRequestedUserAllreadyAvailable("3"), 10000));
		Activity eventAgain = openEvent(member, "Startup Breakfast Meetup");
		ListView members = community(eventAgain);
		Activity alice = member(eventAgain, members, "Alice Martin");
		// Alice is a LinkedIn connection, so her page shows Connected; Chen's still shows
		// Requested.
		assertEquals("Connected", ((TextView) alice.findViewById(R.id.txtLinkedIn)).getText().toString());
		alice.finish();
		assertEquals("Requested", ((TextView) member(eventAgain, members, "Chen Wei").findViewById(R.id.txtLinkedIn)).getText().toString());
	}

	@Test
	public void attendeeIsFollowedOnTwitter() throws Exception {
		// With Facebook account 3002, Alice's Twitter id 2001 is stored as followed after the tap.
		System.setProperty("torritra.facebook.account", "3002");
		Activity login = loginSocial();
		login.findViewById(R.id.imgFacebookLogin).performClick();
		Activity event = openEvent(next(login), "Startup Breakfast Meetup");
		Activity alice = member(event, community(event), "Alice Martin");
		TextView follow = alice.findViewById(R.id.txtTwitter);
		assertEquals("Follow", follow.getText().toString());
		follow.performClick();
		assertTrue(AppHost.waitFor(() -> follow.getText().toString().equals("Following"), 10000));
		assertTrue(ShadowToast.showedToast("Request Send Successsfull to Alice Martin"));
		assertTrue(new TwitterDBHelper(alice).isTwitterIdAvailable("2001"));
		AppHost.screenshot(alice, "social-attendee-following");
	}

	@Test
	public void attendeesPagesOpenAndSocialActionsWithoutTheirLogInGiveTheirMessages() throws Exception {
		// An e-mail log-in with no network connected: profile links still open pages, but the
		// social actions only give toasts.
		Activity event = openEvent(emailLogIn("chen@example.com", "chen123"), "Startup Breakfast Meetup");
		Activity alice = member(event, community(event), "Alice Martin");
		AppHost.screenshot(alice, "social-attendee");
		alice.findViewById(R.id.ivViewLinkedin).performClick();
		assertEquals("https://in.example/alice-martin", loadedUrl(next(alice), R.id.webview));
		alice.findViewById(R.id.ivViewTwitter).performClick();
		Activity twitterPage = next(alice);
		assertEquals("https://tw.example/alice_designs", loadedUrl(twitterPage, R.id.webview));
		AppHost.screenshot(twitterPage, "social-attendee-twitter-page");

		alice.findViewById(R.id.txtLinkedIn).performClick();
		assertEquals("Integrate your linkedIn account from edit profile to grow your professional network", ShadowToast.getTextOfLatestToast());
		alice.findViewById(R.id.txtTwitter).performClick();
		assertEquals("Integrate your Twitter account from edit profile to share and catch up on the latest tweets",
				ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------------------------------------
	// The LinkedIn library's sample screen

	@Test
	public void linkedInSampleLoadsTheSignedInProfileAndClearsTheTokens() throws Exception {
		System.setProperty("torritra.linkedin.account", "li-chen");
		// The library's sample screen is built directly, outside the app's navigation.
		SecoundActivitySample sample = Robolectric.buildActivity(SecoundActivitySample.class).setup().get();
		AppHost.screenshot(sample, "social-linkedin-sample");
		sample.findViewById(com.lormetor.linkedinapiintigrationlib.R.id.load).performClick();
		browse(linkedInDialog().findViewById(com.lormetor.linkedinapiintigrationlib.R.id.webkitWebView1));
		// onRetainNonConfigurationInstance returns the loaded Person once the profile load
		// finishes and null before, so it serves as the completion signal.
		assertTrue(AppHost.waitFor(() -> sample.onRetainNonConfigurationInstance() != null, 10000));
		assertEquals("Chen", ((Person) sample.onRetainNonConfigurationInstance()).getFirstName());
		SharedPreferences tokens = sample.getSharedPreferences("LIKEDIN_OAUTH", 0);
		assertTrue(tokens.getString("token", "").startsWith("li-chen."));
		// Clear removes the saved token, so the default null comes back.
		sample.findViewById(com.lormetor.linkedinapiintigrationlib.R.id.btnClear).performClick();
		assertEquals(null, tokens.getString("token", null));
	}

	// ---------------------------------------------------------------------------------------------
	// The user's way through the screens

	/** LoginSocial, from the guest dashboard the splash opens. */
	private Activity loginSocial() throws Exception {
		// The guest dashboard is built directly, skipping the splash.
		Activity guest = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		return loginSocial(guest);
	}

	private Activity loginSocial(Activity guest) throws Exception {
		// The Login button on the guest dashboard leads to LoginSocial.
		guest.findViewById(R.id.btnLoginConfirm).performClick();
		Activity login = AppHost.follow(guest);
		assertEquals(LoginSocial.class, login.getClass());
		return login;
	}

	/** Logs in with e-mail and password from LoginSocial; returns the member dashboard. */
	private Activity emailLogIn(String email, String password) throws Exception {
		Activity login = loginSocial();
		// txtLogin opens the e-mail log-in screen.
		login.findViewById(R.id.txtLogin).performClick();
		Activity screen = AppHost.follow(login);
		((EditText) screen.findViewById(R.id.et_email)).setText(email);
		((EditText) screen.findViewById(R.id.et_password)).setText(password);
		screen.findViewById(R.id.txtConfirm).performClick();
		return next(screen);
	}

	/** The activity the given one starts next, once it has started one. */
	private static Activity next(Activity from) {
		// Allows 15 seconds for screens that wait on the server; AppHost.follow then takes the
		// started activity.
		assertTrue(AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 15000));
		return AppHost.follow(from);
	}

	/** Member dashboard → profile → log out; returns the guest dashboard. */
	private static Activity logOut(Activity dashboard) {
		Activity profile = profile(dashboard);
		profile.findViewById(R.id.ivLogoutUser).performClick();
		// Log-out is confirmed in a dialog, so OK is tapped in the newest one.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnLogoutOK).performClick();
		Activity guest = next(profile);
		assertEquals(DashBoardActivity.class, guest.getClass());
		return guest;
	}

	private static Activity profile(Activity dashboard) {
		View photo = dashboard.findViewById(R.id.ivUserProfile);
		(photo.isShown() ? photo : dashboard.findViewById(R.id.ivUserProfileNA)).performClick();
		return next(dashboard);
	}

	private static Activity editProfile(Activity dashboard) {
		Activity profile = profile(dashboard);
		profile.findViewById(R.id.tvEditProfile).performClick();
		Activity editor = next(profile);
		assertEquals(EditProfileActivity2.class, editor.getClass());
		return editor;
	}

	private static Activity openEvent(Activity dashboard, String name) {
		// The event list sits inside a pull-to-refresh wrapper; its rows live in the inner
		// ListView.
		ListView home = ((PullToRefreshListView) dashboard.findViewById(R.id.listViewSearchEvent)).getRefreshableView();
		tap(home, name);
		return next(dashboard);
	}

	/** The event's Community tab, joined (the join is a toggle on the server, so a member's first tap leaves). */
	private static ListView community(Activity event) {
		event.findViewById(R.id.btnCommunity).performClick();
		AppHost.settle(500);
		View overlay = event.findViewById(R.id.rellayDialog);
		// The overlay hides the tab until the user has joined. Joining toggles on the server, so a
		// member's first tap leaves and the second joins again; at most two taps, each waiting for
		// the progress dialog to close.
		for (int i = 0; i < 2 && overlay.isShown(); i++) {
			event.findViewById(R.id.btnJoin).performClick();
			assertTrue(AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
			AppHost.settle(300);
		}
		// Still covered after two taps means the join never took.
		assertFalse(overlay.isShown());
		return ((PullToRefreshListView) event.findViewById(R.id.listView1)).getRefreshableView();
	}

	private static Activity member(Activity event, ListView members, String name) {
		tap(members, name);
		Activity profile = next(event);
		assertEquals(UserProfileActivity.class, profile.getClass());
		return profile;
	}

	/**
	 * Waits for the LinkedIn sign-in dialog, signs in on its page and hands the callback on; returns what the owner starts then
	 * (null when it starts nothing within the wait).
	 */
	private Activity linkedInSignIn(Activity owner, String screenName) throws Exception {
		Dialog dialog = linkedInDialog();
		// The screenshot is optional; a null name skips it.
		if (screenName != null) {
			screenshot(dialog.getWindow().getDecorView(), screenName);
		}
		browse(dialog.findViewById(com.lormetor.linkedinapiintigrationlib.R.id.webkitWebView1));
		// The dialog closes once its client has handled the callback.
		assertFalse(dialog.isShowing());
		// waitFor gives false on timeout, so an owner that starts nothing (the profile editor)
		// yields null instead of failing.
		return AppHost.waitFor(() -> shadowOf(owner).peekNextStartedActivity() != null, 10000) ? AppHost.follow(owner) : null;
	}

	private static Dialog linkedInDialog() {
		// Waits until the newest dialog is a showing LinkedInAuthDialog.
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LinkedInAuthDialog
				&& ShadowDialog.getLatestDialog().isShowing(), 10000));
		return ShadowDialog.getLatestDialog();
	}

	/** The browser's part: opens the page the web view loads and hands the callback URL it is sent to on to the web view's client. */
	private static void browse(WebView webView) throws Exception {
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
		// Redirects are off so the Location header, the callback URL the stub page sends to, can
		// be read; following it would lose it.
		page.setInstanceFollowRedirects(false);
		String callback = page.getHeaderField("Location");
		page.disconnect();
		assertNotNull(callback);
		// True means the client took over the URL instead of letting the WebView load it; its work
		// runs on, hence the settle.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, callback));
		AppHost.settle(300);
	}

	private static String loadedUrl(Activity page, int webViewId) {
		return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
	}

	/** The speaker thumbnail of the agenda whose tag is that speaker. */
	private static View speakerThumb(View view, String speakerName) {
		// Depth-first search that returns the first view tagged with that speaker's SpeakerInfo,
		// or null.
		if (view.getTag() instanceof com.torritra.social.been.SpeakerInfo
				&& speakerName.equals(((com.torritra.social.been.SpeakerInfo) view.getTag()).getName())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = speakerThumb(((ViewGroup) view).getChildAt(i), speakerName);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The position of the list row that shows the text, -1 when none does. */
	private static int position(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		// A null adapter gives -1. Each row is built fresh by getView without a recycled view, so
		// off-screen rows count too, and headers such as "In connection" have positions like any
		// row.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (texts(adapter.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** Taps the list row that shows the text. */
	private static void tap(ListView list, String text) {
		// The text is the failure message, so a missing row is named.
		assertTrue(text, AppHost.waitFor(() -> position(list, text) >= 0, 10000));
		int i = position(list, text);
		View row = list.getAdapter().getView(i, null, list);
		// A freshly built row with its own click listener handles the tap and returns true;
		// otherwise the list's item click gets the row's position and adapter id.
		if (!row.performClick()) {
			list.performItemClick(row, i, list.getAdapter().getItemId(i));
		}
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Collects the text of every TextView under the view in pre-order, buttons included.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	private static int count(List<String> texts, String text) {
		int n = 0;
		for (String t : texts) {
			n += t.equals(text) ? 1 : 0;
		}
		return n;
	}

	/** A dialog's or pop-up's window as a PNG under target/screens. */
	private static void screenshot(View root, String name) throws Exception {
		// A dialog or pop-up not yet laid out reports size 0; it is then measured and laid out
		// exactly at 480×800 before drawing.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens", name + ".png");
		// Creates target/screens when missing so the file can be written.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// The server's side

	private static String preference(Context context, String name) {
		// Default preferences hold the logged_in_* values the app saves; a missing one gives null.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(name, null);
	}

	/** A call of the web service, as another device makes it. */
	private JSONObject call(String file, String tag, String... keysAndValues) {
		try {
			JSONObject in = new JSONObject();
			// Keys and values alternate: ("user_id", "7") becomes {"user_id":"7"}; an odd count
			// runs past the end and is rethrown below.
			for (int i = 0; i < keysAndValues.length; i += 2) {
				in.put(keysAndValues[i], keysAndValues[i + 1]);
			}
			URL url = new URL(base + "eventApp/ws/android/" + file + "?" + tag + "=" + URLEncoder.encode(in.toString(), "UTF-8"));
			try (InputStream stream = url.openStream()) {
				return new JSONObject(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			// Any network or JSON failure becomes unchecked, so waitFor lambdas can call the
			// server without handling checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	/** A new account (password "secret1"); returns its e-mail. */
	private String account(String first, String last) {
		String email = first.toLowerCase() + System.nanoTime() + "@example.com";
		call("registration.php", "Register_Request", "emailid", email, "password", "secret1", "firstname", first, "lastname", last);
		return email;
	}

	/** The server's log-in reply for the account, with its social keys. */
	private JSONObject logInReply(String email, String password) {
		// The log-in reply carries the connected_* flags, network ids and secret keys the tests
		// check.
		return call("login_1.php", "Login_Request", "emailid", email, "password", password);
	}

	/** True when the account's profile photo was uploaded after the time. */
	private boolean uploadedSince(String userId, long time) {
		String photo = call("useralldetails.php", "Useralldetails_Request", "user_id", userId).optString("profile_img");
		// The photo must be named u<id>_<digits>.jpg. Non-digits become spaces, e.g.
		// "u42_5000.jpg" gives "42 5000", so part [1] is the upload time, 5000, compared with
		// time.
		return photo.matches("u" + userId + "_\\d+\\.jpg") && Long.parseLong(photo.replaceAll("\\D+", " ").trim().split(" ")[1]) >= time;
	}

	private static String decode(String base64) {
		// The MIME decoder skips line breaks, so base64 split over lines still decodes.
		return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
	}
}
