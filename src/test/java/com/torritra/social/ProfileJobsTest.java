/*
 * Drives the app through Robolectric from the splash screen to a member's profile, then checks the
 * profile's event lists, the profile editor and the photo change against a stub server. logIn and
 * openProfile bring each test to the profile, and openEditor opens the editor from there. ask,
 * newAccount and userDetails call the server over HTTP directly, to make fresh accounts and to
 * read back what the app saved. Pickers are opened with openPicker, chosen from with row and
 * closed with handBack, which passes their result to the editor by hand. choosePhoto and greenish
 * do the same job for the camera, gallery and crop screens.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile: my joined events, editing my profile, changing my photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

	/** From the start as a guest through Login and the e-mail log-in to the member dashboard. */
	private static Activity logIn(String email, String password) {
		// Brings up the stub server first. Tests that make an account call it themselves as well,
		// because newAccount needs the address before logIn runs.
		AppHost.server();
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// The splash screen starts its next screen only after some time, so this polls, up to the
		// 10000 given, until a started activity is queued instead of following too early.
		assertTrue(AppHost.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
		// Each follow returns the activity that the given one started, so these calls step one
		// screen at a time: guest, then social, then the log-in form.
		Activity guest = AppHost.follow(splash);
		guest.findViewById(R.id.btnLoginConfirm).performClick();
		Activity social = AppHost.follow(guest);
		social.findViewById(R.id.txtLogin).performClick();
		Activity login = AppHost.follow(social);
		((EditText) login.findViewById(R.id.et_email)).setText(email);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.txtConfirm).performClick();
		// The log-in waits on the server before the dashboard starts, so this polls for it the
		// same way the splash step does.
		assertTrue(AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
		Activity dashboard = AppHost.follow(login);
		assertEquals(DashBoardActivity2.class, dashboard.getClass());
		while (shadowOf(login).getNextStartedActivity() != null) {
			// the log-in opens the dashboard twice: the later one is open, the earlier one is done with
		}
		return dashboard;
	}

	/** The avatar of the member dashboard opens my profile. */
	private static Activity openProfile(Activity dashboard) {
		dashboard.findViewById(R.id.ivUserProfile).performClick();
		Activity profile = AppHost.follow(dashboard);
		assertEquals(UserProfile.class, profile.getClass());
		AppHost.settle(1000);
		return profile;
	}

	private static Activity openEditor(Activity profile) {
		profile.findViewById(R.id.tvEditProfile).performClick();
		Activity edit = AppHost.follow(profile);
		assertEquals(EditProfileActivity2.class, edit.getClass());
		// The editor fills its fields from the server. A non-empty first name shows that the reply
		// has arrived, so a test never types into fields that a late reply could overwrite.
		assertTrue(AppHost.waitFor(() -> ((TextView) edit.findViewById(R.id.etFirstNameProfile)).length() > 0, 10000));
		return edit;
	}

	/** The stub server's address (AppHost.server() has set it). */
	private static String server() {
		return System.getProperty("torritra.server");
	}

	/** Asks the stub server directly, as the app asks it (one JSON parameter): for test data only. */
	private static JSONObject ask(String file, String tag, JSONObject request) throws Exception {
		// The whole JSON goes into one query parameter. For example, tag Useralldetails_Request
		// with {"user_id":"7"} becomes
		// useralldetails.php?Useralldetails_Request=%7B%22user_id%22%3A%227%22%7D.
		URL url = new URL(server() + "eventApp/ws/android/" + file + "?" + tag + "="
				+ URLEncoder.encode(request.toString(), "UTF-8"));
		try (InputStream in = url.openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** A new account made through the server, {e-mail, password, user id}; complete: with its work filled in. */
	private static String[] newAccount(boolean complete) throws Exception {
		// nanoTime makes the e-mail differ on every call, so repeated runs against the same server
		// never register the same address twice.
		String email = "paula" + System.nanoTime() + "@example.com";
		JSONObject request = new JSONObject().put("emailid", email).put("password", "secret1")
				.put("firstname", "Paula").put("lastname", "Reis");
		if (complete) {
			request.put("industry", "4").put("designation", "Producer").put("organization", "Harbour Events");
		}
		JSONObject reply = ask("registration.php", "Register_Request", request);
		assertEquals("Success", reply.getString("status"));
		// Callers index this array as 0 for the e-mail, 1 for the password and 2 for the user id.
		return new String[] {email, "secret1", reply.getString("user_id")};
	}

	private static JSONObject userDetails(String userId) throws Exception {
		return ask("useralldetails.php", "Useralldetails_Request", new JSONObject().put("user_id", userId));
	}

	private static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	/** The shown row of the picker's list that reads the given text. */
	private static View row(Activity picker, String text) {
		ListView list = (ListView) picker.findViewById(R.id.listView);
		// Only child views are scanned, not the adapter, so a row must be laid out on screen to be
		// found. The first row whose joined texts contain the text as a substring is returned.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppHost.visibleTexts(picker).contains(text) && texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError(text + " not in " + AppHost.visibleTexts(picker));
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			// A TextView ends the recursion. The bar keeps neighbouring texts apart, so a row
			// holding Design and 4 yields "Design|4|".
			return ((TextView) view).getText() + "|";
		}
		StringBuilder all = new StringBuilder();
		// A view that is neither a TextView nor a ViewGroup fails the loop condition at once and
		// adds nothing.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	/** Taps the control, opens the activity it starts for a result and waits for its list. */
	private static Activity openPicker(Activity host, int control) {
		host.findViewById(control).performClick();
		Activity picker = AppHost.follow(host);
		// Waits until the list has at least one row, so row() has something to scan.
		assertTrue(AppHost.waitFor(() -> ((ListView) picker.findViewById(R.id.listView)).getChildCount() > 0, 10000));
		return picker;
	}

	/** The picker has closed: its result goes back to the host, as the system hands it. */
	private static void handBack(Activity host, Activity picker) {
		assertTrue(picker.isFinishing());
		// receiveResult matches the picker's own starting intent to its request code, and hands
		// the picker's code and data to the host's onActivityResult.
		shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		AppHost.settle(200);
	}

	@Test
	public void myProfileShowsMyJoinedEventsAndATapOpensThem() throws Exception {
		Activity profile = openProfile(logIn("alice@example.com", "alice123"));
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(profile).contains("Riverside Tech Festival"), 10000));
		assertTrue(AppHost.visibleTexts(profile).containsAll(java.util.Arrays.asList("Alice Martin", "alice@example.com",
				"Startup Breakfast Meetup", "Design Systems Summit", "Cloud Builders Day")));
		// Only upcoming joined events belong in this list, so this past event must stay out of it.
		assertFalse(AppHost.visibleTexts(profile).contains("Product Leaders Forum"));
		AppHost.screenshot(profile, "my-profile");

		ListView upcoming = (ListView) profile.findViewById(R.id.gridviewUpcoming);
		// Position 2 holds a festival and opens the festival screen. Position 0 holds a plain
		// event and opens the event screen, so the kind of row decides which detail screen starts.
		upcoming.performItemClick(upcoming.getChildAt(2), 2, 2);
		Activity festival = AppHost.follow(profile);
		assertEquals(FestivalDetailActivity.class, festival.getClass());
		upcoming.performItemClick(upcoming.getChildAt(0), 0, 0);
		Activity event = AppHost.follow(profile);
		assertEquals(EventDetailActivity.class, event.getClass());
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(event).contains("Startup Breakfast Meetup"), 10000));

		profile.findViewById(R.id.tvPastEvents).performClick();
		// The past-events tab has nothing for this member: it shows the empty message and drops
		// the upcoming rows.
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(profile).contains("No events to show yet."), 10000));
		assertFalse(AppHost.visibleTexts(profile).contains("Startup Breakfast Meetup"));
	}

	@Test
	public void editMyProfileTheServerKeepsItAndTheProfileShowsIt() throws Exception {
		AppHost.server();
		String[] me = newAccount(false);
		Activity profile = openProfile(logIn(me[0], me[1]));
		Activity edit = openEditor(profile);
		AppHost.screenshot(edit, "edit-personal");

		edit.findViewById(R.id.btnDOB).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so 5 is June. The server should then keep
		// 1991-06-15, and the editor should later show 15/06/1991.
		date.updateDate(1991, 5, 15);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Activity countries = openPicker(edit, R.id.btnSelectCountryArrow);
		assertTrue(AppHost.visibleTexts(countries).contains("Afghanistan"));
		// a keyword that matches nothing, erased: the whole list is back
		type(countries, R.id.editTextSearchEvent, "portx");
		type(countries, R.id.editTextSearchEvent, "");
		AppHost.settle(200);
		assertTrue(AppHost.visibleTexts(countries).contains("Afghanistan"));
		// "portu" narrows the list until the wanted row is laid out, which row() needs.
		type(countries, R.id.editTextSearchEvent, "portu");
		AppHost.settle(200);
		row(countries, "Portugal").performClick();
		handBack(edit, countries);
		type(edit, R.id.etFirstNameProfile, "Paulina");
		type(edit, R.id.editTextcity, "Porto");
		type(edit, R.id.editTextAboutMe, "I make events happen.");

		// Switches the editor to its professional section before typing into those fields.
		edit.findViewById(R.id.tvProfUserEdit).performClick();
		type(edit, R.id.editTextDesignation, "Producer");
		type(edit, R.id.editTextOrganization, "Harbour Events");
		Activity industries = openPicker(edit, R.id.btnSelectIndustryArrow);
		row(industries, "Design").performClick();
		handBack(edit, industries);
		Activity interests = openPicker(edit, R.id.btnSelectInterestsArrow);
		// The interests picker allows several choices, and the server stores them joined as "Art,
		// Food".
		row(interests, "Art").performClick();
		row(interests, "Food").performClick();
		AppHost.settle(200);
		AppHost.screenshot(interests, "interests");
		// The multi-choice picker closes only through this button, unlike the single-choice ones,
		// which close on the tap.
		interests.findViewById(R.id.btnDone).performClick();
		handBack(edit, interests);
		type(edit, R.id.editTextWebSite, "www.paula-reis.example");
		AppHost.screenshot(edit, "edit-professional");
		edit.findViewById(R.id.btnConfirmEP).performClick();
		assertTrue(AppHost.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null, 10000));
		// A successful save moves on to the member dashboard.
		assertEquals(DashBoardActivity2.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

		// Reads the saved values straight from the server, so the check does not depend on the
		// app's own display.
		JSONObject kept = userDetails(me[2]);
		assertEquals("Paulina", kept.getString("firstname"));
		assertEquals("1991-06-15", kept.getString("dob"));
		assertEquals("Portugal", kept.getString("country"));
		assertEquals("Porto", kept.getString("city"));
		assertEquals("Design", kept.getString("industryname"));
		assertEquals("Art, Food", kept.getString("interestname"));
		assertEquals("www.paula-reis.example", kept.getString("website"));

		// Opens the editor again from the profile that is still open, so its fields now come from
		// the saved record.
		Activity again = openEditor(profile);
		// The header shows the new first name joined with the unchanged last name.
		assertTrue(AppHost.visibleTexts(again).contains("Paulina Reis"));
		assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(again).contains("15/06/1991"), 10000));
		assertTrue(AppHost.visibleTexts(again).containsAll(java.util.Arrays.asList("Portugal", "Porto", "I make events happen.")));
		again.findViewById(R.id.tvProfUserEdit).performClick();
		assertTrue(AppHost.visibleTexts(again).containsAll(java.util.Arrays.asList("Design", "Producer", "Harbour Events",
				"Art, Food", "www.paula-reis.example")));
	}

	@Test
	public void editMyProfileRefusesEmptyCompulsoryFieldsAndABadWebsite() throws Exception {
		AppHost.server();
		// A complete account starts with every professional field filled, so each refusal below
		// comes only from the one field the test empties.
		String[] me = newAccount(true);
		Activity edit = openEditor(openProfile(logIn(me[0], me[1])));
		edit.findViewById(R.id.tvProfUserEdit).performClick();
		assertTrue(AppHost.visibleTexts(edit).contains("Producer"));

		type(edit, R.id.etLastNameProfile, "");
		// Each step empties or spoils one field, checks the refusal and puts the value back before
		// the next step.
		saveRefused(edit, "Please fill all compulsory fields");
		type(edit, R.id.etLastNameProfile, "Reis");
		type(edit, R.id.editTextDesignation, "");
		saveRefused(edit, "Please fill all compulsory fields");
		type(edit, R.id.editTextDesignation, "Producer");
		type(edit, R.id.editTextWebSite, "my site");
		saveRefused(edit, "Web Address is not valid");
		AppHost.settle(500);
		// After the refusals, nothing was started and the server's website is still empty.
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertEquals("", userDetails(me[2]).getString("website"));
	}

	private static void saveRefused(Activity edit, String message) {
		// Clearing old toasts ensures the text read afterwards belongs to this click.
		ShadowToast.reset();
		edit.findViewById(R.id.btnConfirmEP).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changeMyPhotoFromTheGalleryOrTheCameraAndSeeItServedBack() throws Throwable {
		AppHost.server();
		String[] me = newAccount(true);
		Activity profile = openProfile(logIn(me[0], me[1]));
		Activity edit = openEditor(profile);
		byte[] photo = Files.readAllBytes(Paths.get("stubs/data/images/profile/thumb/u4.png"));

		// the camera: it writes its picture where it is told, then the crop screen opens on it
		Intent capture = choosePhoto(edit, "Take a Photo");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Writes the test picture to the EXTRA_OUTPUT address, as a camera app would.
		try (OutputStream out = edit.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			out.write(photo);
		}
		// The camera result carries no data, because the picture already sits at the address the
		// editor gave.
		shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, null);
		Activity crop = AppHost.follow(edit);
		assertFalse(crop.isFinishing());
		crop.findViewById(R.id.btnCropCancel).performClick();
		// The cancel returns no data, so the editor keeps its earlier picture.
		shadowOf(edit).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), null);

		// the gallery: it hands back the chosen picture; the crop screen saves the square
		Intent pick = choosePhoto(edit, "Choose From Album");
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		java.io.File chosen = new java.io.File(edit.getCacheDir(), "holiday.png");
		Files.write(chosen.toPath(), photo);
		// The gallery returns a file URI in the cache directory as its data, which the editor
		// passes on to the crop screen.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		crop = AppHost.follow(edit);
		AppHost.screenshot(crop, "crop");
		crop.findViewById(R.id.btnCropSave).performClick();
		shadowOf(edit).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		ImageView preview = (ImageView) edit.findViewById(R.id.imageViewProfile);
		// The preview must be visible and show the green test picture rather than the grey
		// placeholder.
		assertTrue(preview.isShown() && greenish(preview));
		AppHost.screenshot(edit, "preview");

		edit.findViewById(R.id.btnConfirmEP).performClick();
		// The upload finishes later, so this polls the server. The lambda cannot throw checked
		// exceptions, so failures are wrapped in IllegalStateException.
		assertTrue(AppHost.waitFor(() -> {
			try {
				return !userDetails(me[2]).getString("profile_img").isEmpty();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}, 10000));
		String served = userDetails(me[2]).getString("profile_img");
		// The stored name must also resolve to a served image under the thumbnail path.
		try (InputStream in = new URL(server() + "eventApp/ws/images/profile/thumb/" + served).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}

		// Follows the screen the save started, then opens the profile from it to see the photo
		// served back.
		Activity shown = openProfile(AppHost.follow(edit));
		ImageView avatar = (ImageView) shown.findViewById(R.id.ivProfileUser);
		assertTrue(AppHost.waitFor(() -> greenish(avatar), 10000));
		AppHost.screenshot(shown, "photo-served-back");
	}

	/** Taps my picture and picks the context menu's item: the intent it hands to the camera or the gallery. */
	private static Intent choosePhoto(Activity edit, String item) {
		View initials = edit.findViewById(R.id.imageViewProfileNA);
		(initials.isShown() ? initials : edit.findViewById(R.id.imageViewProfile)).performClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		int at = 0;
		// Finds the menu item's index by its label.
		while (!menu.getListView().getAdapter().getItem(at).toString().equals(item)) {
			at++;
		}
		shadowOf(menu).clickOnItem(at);
		AppHost.settle(200);
		// The peek leaves the intent queued; the caller only needs it to pass back a result.
		return shadowOf(edit).peekNextStartedActivityForResult().intent;
	}

	/** The test photo is a plain green square; the placeholder is grey. */
	private static boolean greenish(ImageView view) {
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		// The centre pixel must lead both other channels by more than 30. For example, (40, 200,
		// 60) passes because 200 > 70 and 200 > 90, but a grey (128, 128, 128) fails.
		return Color.green(pixel) > Color.red(pixel) + 30 && Color.green(pixel) > Color.blue(pixel) + 30;
	}
}
