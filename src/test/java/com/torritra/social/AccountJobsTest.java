/*
 * Robolectric tests that drive the account screens end to end against the stub server that AppHost
 * starts. Each test begins at the splash screen through start(), reaches LoginSocial, then taps,
 * types and reads toasts the way a user would. AppHost.waitFor and settle run the paused
 * background work and the main looper; without them no server reply or posted UI change would
 * happen. Preferences and the server's accounts carry over between steps, so the order of calls
 * within a test matters.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.social_detail.CustomPreff;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the app's start: sign up, terms, log in, forgotten password, log out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

	/** The splash, then the screen it opens (activities started before and not opened are dropped). */
	private static Activity start() {
		// server() must run before any activity is built, so that the app points at the stub
		// server and its AsyncTasks go to the paused executor.
		AppHost.server();
		// The empty loop body is intended: each getNextStartedActivity call removes one queued
		// intent, until none remain.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// The splash must both have queued its next activity and be finishing; waitFor keeps
		// running the looper and background work for up to 10 seconds until that holds.
		assertTrue(AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing(), 10000));
		return AppHost.follow(splash);
	}

	/** The guest dashboard's Login: LoginSocial, whose GCM registration the service gets as from the system. */
	private static Activity loginSocial() {
		Activity dashboard = start();
		// start() opens DashBoardActivity2 instead once a log-in is kept, as the last line of
		// logOut checks, so this is only valid while the user is logged out.
		assertEquals(DashBoardActivity.class, dashboard.getClass());
		dashboard.findViewById(R.id.btnLoginConfirm).performClick();
		Activity social = AppHost.follow(dashboard);
		// Robolectric records startService intents without running them, so the GCM registration
		// only happens once deliverToService runs it. The wait below ends once a registration id
		// has been stored.
		deliverToService();
		assertTrue(AppHost.waitFor(() -> !GCMRegistrar.getRegistrationId(social).isEmpty(), 10000));
		return social;
	}

	/** Starts GCMIntentService with each service intent the app started, as the system would. */
	private static void deliverToService() {
		Intent started;
		// getNextStartedService removes each intent it returns, so each intent is delivered once;
		// the arguments to startCommand are flags 0 and start id 1.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
		}
	}

	private static Activity open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		// follow returns null when the click started nothing, so a wrong view id shows up as a
		// NullPointerException in the next step.
		return AppHost.follow(from);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// 200 ms lets the validation toast appear. If the click shows no toast, the text of the
		// last earlier toast comes back.
		AppHost.settle(200);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Types into LoginScreenUser and taps Log in. */
	private static void logIn(Activity login, String email, String password) {
		type(login, R.id.et_email, email);
		type(login, R.id.et_password, password);
		// Does not wait; each caller waits for the outcome it expects.
		login.findViewById(R.id.txtConfirm).performClick();
	}

	/** Opens the activity that from started for a result, lets the user act in it, and hands its result back. */
	private static void answer(Activity from, Consumer<Activity> user) {
		// peek leaves the request queued. receiveResult later matches request.intent to find the
		// request code for the original onActivityResult.
		ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
		Activity child = AppHost.follow(from);
		user.accept(child);
		// The child has to call finish itself; otherwise its result code and intent have not been
		// set as the app would set them.
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Waits for the list's rows and taps those at the given places. */
	private static void tapRows(Activity activity, int... rows) {
		ListView list = activity.findViewById(R.id.listView);
		// Waiting for the last given index only covers all of them if the indexes rise: rows 0 and
		// 2 wait until at least 3 rows exist.
		assertTrue(AppHost.waitFor(() -> list.getChildCount() > rows[rows.length - 1], 10000));
		for (int row : rows) {
			list.getChildAt(row).performClick();
		}
	}

	@Test
	public void signUpWithEmailPhotoIndustryAndInterests() throws Exception {
		Activity signUp = open(loginSocial(), R.id.txtSignup);
		// nanoTime makes the address new on every run; a reused one would be refused as "Email
		// already registered", as in signUpChecksAndRefusal.
		String email = "erin" + System.nanoTime() + "@example.com";
		type(signUp, R.id.etFirstnameSign, "Erin");
		type(signUp, R.id.etLastnameSign, "Novak");
		type(signUp, R.id.etEmailSign, email);
		type(signUp, R.id.etPasswordSign, "erin1234");
		type(signUp, R.id.etConfirmPasswordSign, "erin1234");
		signUp.findViewById(R.id.btnFeMale).performClick();
		signUp.findViewById(R.id.etDOBSign).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so 4 is May; the server later reports 1991-05-17.
		picker.updateDate(1991, 4, 17);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// photo: "Choose From Album", the gallery's pick, then CropImage's Save
		signUp.findViewById(R.id.ivProfileSign).performClick();
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Position 1 is the second entry of the photo menu.
		menu.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult pick = shadowOf(signUp).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A real 120×80 PNG is registered under the content URI, so the app can open the picked
		// image through its ContentResolver.
		Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");
		shadowOf(signUp.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(signUp).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
		answer(signUp, crop -> crop.findViewById(R.id.btnCropSave).performClick());

		signUp.findViewById(R.id.viewTickAgreeWithSU).performClick();
		signUp.findViewById(R.id.txtNextS1).performClick();
		assertTrue(signUp.findViewById(R.id.llSignup2).isShown());
		type(signUp, R.id.etDesignationSignup, "Engineer");
		type(signUp, R.id.etOrganistionSignup, "Acme Labs");
		type(signUp, R.id.etAboutMeSign, "Builds things.");
		signUp.findViewById(R.id.etIndustrySignup).performClick();
		// Row 1 gives the industry "Design", checked below.
		answer(signUp, industries -> tapRows(industries, 1));
		signUp.findViewById(R.id.etInterestsSign).performClick();
		answer(signUp, interests -> {
			// Rows 0 and 2 become "Art, Dance": the chosen interests are joined with ", ".
			tapRows(interests, 0, 2);
			interests.findViewById(R.id.btnDone).performClick();
		});
		assertEquals("Design", ((TextView) signUp.findViewById(R.id.etIndustrySignup)).getText().toString());
		assertEquals("Art, Dance", ((TextView) signUp.findViewById(R.id.etInterestsSign)).getText().toString());

		signUp.findViewById(R.id.ivCircle3).performClick();
		signUp.findViewById(R.id.txtConfirmS3).performClick();
		assertTrue(AppHost.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null && signUp.isFinishing(), 10000));
		// The sign-up must queue the member dashboard first; the loop below fails if a second
		// DashBoardActivity2 is queued within the next second. A component-less intent is compared
		// as null.
		assertEquals(DashBoardActivity2.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
		AppHost.settle(1000);
		for (Intent more; (more = shadowOf(signUp).getNextStartedActivity()) != null;) {
			assertFalse(DashBoardActivity2.class.getName().equals(more.getComponent() == null ? null : more.getComponent().getClassName()));
		}

		// the server keeps the account and serves its photo
		GeneralHelper prefs = new GeneralHelper(signUp);
		assertEquals(email, prefs.loadPreferences("logged_in_email_id"));
		// Reads the account back from the user-info service, with the request JSON URL-encoded
		// into a single query parameter.
		JSONObject user = new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO + "?Useralldetails_Request="
				+ GeneralHelper.uriEncoding(new JSONObject().put("user_id", prefs.loadPreferences("logged_in_user_id")).toString())));
		assertEquals(email + " Erin Novak female 1991-05-17 Engineer Acme Labs Design Art, Dance",
				String.join(" ", user.getString("emailid"), user.getString("firstname"), user.getString("lastname"), user.getString("gender"),
						user.getString("dob"), user.getString("designation"), user.getString("organization"),
						user.getString("industryname"), user.getString("interestname")));
		// The downloaded photo must be non-empty, which shows the cropped image was uploaded.
		assertTrue(new URL(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + user.getString("profile_img")).openStream().readAllBytes().length > 0);
	}

	@Test
	public void signUpChecksAndRefusal() throws Exception {
		Activity signUp = open(loginSocial(), R.id.txtSignup);
		// The checks run in a fixed order: first name, email format, password length, terms, then
		// matching passwords. Each assertion below passes only at its step.
		assertEquals("Please enter first name", click(signUp, R.id.txtNextS1));
		type(signUp, R.id.etFirstnameSign, "Erin");
		type(signUp, R.id.etLastnameSign, "Novak");
		type(signUp, R.id.etEmailSign, "erin@example");
		assertEquals("Please enter a valid email address", click(signUp, R.id.txtNextS1));
		type(signUp, R.id.etEmailSign, "alice@example.com");
		type(signUp, R.id.etPasswordSign, "abc");
		// "abc" has 3 characters and fails the length check; "alice123" has 8 and passes it.
		assertEquals("Please provide password of more than 6 characters", click(signUp, R.id.txtNextS1));
		type(signUp, R.id.etPasswordSign, "alice123");
		type(signUp, R.id.etConfirmPasswordSign, "alice124");
		assertEquals("Please check terms and conditions.", click(signUp, R.id.txtNextS1));
		signUp.findViewById(R.id.txtIAgreeWithSignUp).performClick();
		assertEquals("Confirm password doesn't match", click(signUp, R.id.txtNextS1));
		type(signUp, R.id.etConfirmPasswordSign, "alice123");
		signUp.findViewById(R.id.txtNextS1).performClick();
		signUp.findViewById(R.id.txtSkipS2).performClick();
		assertTrue(AppHost.waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertFalse(signUp.isFinishing());

		// with a new address and no photo, the sign-up logs in once and opens one dashboard
		signUp.findViewById(R.id.txtPreviousS2).performClick();
		type(signUp, R.id.etEmailSign, "erin" + System.nanoTime() + "@example.com");
		signUp.findViewById(R.id.txtNextS1).performClick();
		signUp.findViewById(R.id.txtSkipS2).performClick();
		assertTrue(AppHost.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null, 10000));
		AppHost.settle(1000);
		assertEquals(DashBoardActivity2.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
		// A second queued activity would mean the dashboard was opened twice.
		assertEquals(null, shadowOf(signUp).getNextStartedActivity());
	}

	@Test
	public void readTermsOfUse() throws Exception {
		Activity terms = open(open(loginSocial(), R.id.txtSignup), R.id.txtTermsOfUseSignUp);
		assertEquals(TermsAndConditionActivity.class, terms.getClass());
		// The second visible text is the start of the terms body.
		assertTrue(AppHost.visibleTexts(terms).get(1).startsWith("1. Using Torritra"));
		AppHost.screenshot(terms, "terms");
	}

	@Test
	public void logInWithEmailAndPassword() throws Exception {
		Activity login = open(loginSocial(), R.id.txtLogin);
		AppHost.screenshot(login, "login");
		logIn(login, "bruno@example.com", "bruno123");
		assertTrue(AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
		// The toast is read only after the next activity is queued, since both follow the server's
		// reply.
		assertEquals("You Have Successfully Logged In", ShadowToast.getTextOfLatestToast());
		Activity member = AppHost.follow(login);
		assertEquals(DashBoardActivity2.class, member.getClass());
		// The first name is stored asynchronously after the dashboard opens, so this is waited for
		// rather than read at once.
		assertTrue(AppHost.waitFor(() -> "Bruno".equals(new CustomPreff(member).getFirstName()), 10000));
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertTrue(member.findViewById(R.id.ivUserProfile).isShown());
		assertEquals("bruno@example.com", new GeneralHelper(member).loadPreferences("logged_in_email_id"));
		// Server-side GCM registration finishes after the log-in, so it has to be waited for.
		assertTrue(AppHost.waitFor(() -> GCMRegistrar.isRegisteredOnServer(member), 10000));
		AppHost.screenshot(member, "member");
	}

	@Test
	public void logInChecksAndRefusal() throws Exception {
		Activity login = open(loginSocial(), R.id.txtLogin);
		assertEquals("Please enter email address", click(login, R.id.txtConfirm));
		type(login, R.id.et_email, "bruno@example.com");
		assertEquals("Please enter password", click(login, R.id.txtConfirm));
		// Checked straight after the tap with no wait, since the email-format check happens during
		// the click.
		logIn(login, "bruno@example", "bruno123");
		assertEquals("Please enter valid email", ShadowToast.getTextOfLatestToast());
		// A well-formed but wrong password reaches the server, whose refusal leaves the login
		// screen open.
		logIn(login, "bruno@example.com", "wrong-password");
		assertTrue(AppHost.waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertFalse(login.isFinishing());
	}

	@Test
	public void resetForgottenPassword() throws Exception {
		Activity forgot = open(open(loginSocial(), R.id.txtLogin), R.id.tvForgotPwd);
		AppHost.screenshot(forgot, "forgot");
		type(forgot, R.id.editTextEmailId, "alice@example.com");
		forgot.findViewById(R.id.btnSubmit).performClick();
		// A successful reset closes the screen; the toast is checked afterwards.
		assertTrue(AppHost.waitFor(forgot::isFinishing, 10000));
		assertEquals("Password sent to your email", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgottenPasswordChecksAndRefusal() throws Exception {
		Activity forgot = open(open(loginSocial(), R.id.txtLogin), R.id.tvForgotPwd);
		assertEquals("Please enter email address", click(forgot, R.id.btnSubmit));
		type(forgot, R.id.editTextEmailId, "nobody@example.com");
		forgot.findViewById(R.id.btnSubmit).performClick();
		assertTrue(AppHost.waitFor(() -> "Email not registered".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertFalse(forgot.isFinishing());
	}

	@Test
	public void logOut() throws Exception {
		Activity login = open(loginSocial(), R.id.txtLogin);
		logIn(login, "chen@example.com", "chen123");
		assertTrue(AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
		Activity profile = open(AppHost.follow(login), R.id.ivUserProfile);
		assertEquals(UserProfile.class, profile.getClass());
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(profile).contains("Chen Wei"), 10000));
		AppHost.screenshot(profile, "profile");
		// Registration must be complete first, or the wait after logout would not show an
		// unregistration.
		assertTrue(AppHost.waitFor(() -> GCMRegistrar.isRegisteredOnServer(profile), 10000));
		profile.findViewById(R.id.ivLogoutUser).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnLogoutOK).performClick();
		// Logout queues a GCM service intent, which must be delivered before the server
		// registration clears.
		deliverToService();
		assertTrue(AppHost.waitFor(() -> !GCMRegistrar.isRegisteredOnServer(profile), 10000));
		Intent guest = shadowOf(profile).getNextStartedActivity();
		assertEquals(DashBoardActivity.class.getName(), guest.getComponent().getClassName());
		// Logout clears the stored first name and sets the login flag to "no".
		assertEquals("", new CustomPreff(profile).getFirstName());
		assertEquals("no", new GeneralHelper(profile).loadPreferences("is_user_login_preff"));

		// the next start opens the guest dashboard, and after a log-in the member one
		Activity again = open(loginSocial(), R.id.txtLogin);
		logIn(again, "chen@example.com", "chen123");
		assertTrue(AppHost.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null, 10000));
		// After a fresh log-in the registration counts as complete, so start() now skips the guest
		// dashboard.
		assertTrue(new UsaerLoginPreferenceUtil(again).isRegisterCompleately());
		assertEquals(DashBoardActivity2.class, start().getClass());
	}
}
