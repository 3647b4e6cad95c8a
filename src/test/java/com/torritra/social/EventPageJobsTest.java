/*
 * Drives the app's event and festival screens end to end under Robolectric, against the server
 * AppHost.server() returns, by tapping views and checking visible texts, toasts, dialogs, started
 * activities and web-service replies. Private helpers do the shared steps: open a row from the
 * home list, sign up a fresh account through the sign-up screen, reach a Community tab, and walk
 * view trees to find fields, rows and texts. Tests that act as a member call signUp before opening
 * a page, and the rest run as a guest. Each new screen is picked up from the one that started it
 * with AppHost.follow, so several screens can be opened one after another without closing any.
 * Screens are saved through AppHost.screenshot, and dialogs through shoot.
 */
package com.torritra.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Event and festival pages: their tabs, joining, the registration form, attendees and the agenda. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventPageJobsTest {

	/** Taps the home list's row of that event or festival and opens the page it starts. */
	private static Activity open(Activity home, String name) {
		// The home list can have header rows, so the adapter position is the name's index in
		// DiscoverJobsTest.names shifted by the header count: with one header and the name third
		// in names, the position is 3. With one header and a name that is not listed, indexOf
		// gives -1 and the position is 0, the header row.
		ListView list = DiscoverJobsTest.list(home);
		int position = list.getHeaderViewsCount() + DiscoverJobsTest.names(home).indexOf(name);
		// The row is built fresh from the adapter rather than taken from the laid-out children, so
		// the click works even for a row that is not on screen.
		View row = list.getAdapter().getView(position, null, list);
		// performItemClick runs the list's item-click listener as a tap would, passing the
		// adapter's item id; the activity it starts is then taken up by AppHost.follow.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return AppHost.follow(home);
	}

	/**
	 * Checks for the whole text as one entry in AppHost.visibleTexts, not for a substring of some
	 * text.
	 */
	private static boolean shows(Activity activity, String text) {
		return AppHost.visibleTexts(activity).contains(text);
	}

	private static void click(Activity activity, int id) {
		// performClick calls the view's click listener directly, whether or not the view is shown;
		// an id with no view in the layout throws NullPointerException.
		activity.findViewById(id).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Makes a new account through the sign-up screen, as a user would; the app is then logged in as it. */
	private static void signUp(String firstName, String lastName) {
		// Called only for its effect before the sign-up screen is built; the returned base URL is
		// not used here.
		AppHost.server();
		Activity signUp = Robolectric.buildActivity(SignUpUser.class).setup().get();
		type(signUp, R.id.etFirstnameSign, firstName);
		type(signUp, R.id.etLastnameSign, lastName);
		// System.nanoTime makes each address unique, so several sign-ups in one run never reuse an
		// email.
		type(signUp, R.id.etEmailSign, "member" + System.nanoTime() + "@example.com");
		type(signUp, R.id.etPasswordSign, "secret12");
		type(signUp, R.id.etConfirmPasswordSign, "secret12");
		// The agreement tick comes before Next, and the first step's Next comes before the final
		// confirm, in the order the screen shows them.
		click(signUp, R.id.viewTickAgreeWithSU);
		click(signUp, R.id.txtNextS1);
		click(signUp, R.id.txtConfirm);
		// These are the app's own login preferences, so waiting on isRegisterCompleately shows
		// that the sign-up actually finished, not just that the clicks ran.
		UsaerLoginPreferenceUtil prefs = new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication());
		assertTrue(AppHost.waitFor(prefs::isRegisterCompleately, 10000));
	}

	/** The event's Community tab with its attendee list loaded. */
	private static Activity community(String eventName) {
		Activity event = open(DiscoverJobsTest.home(), eventName);
		// The tab's content loads after the click, so the join button being shown is taken as the
		// sign that the tab is ready; the short settle then lets the attendee list fill in.
		click(event, R.id.btnCommunity);
		assertTrue(AppHost.waitFor(() -> event.findViewById(R.id.btnJoin) != null && event.findViewById(R.id.btnJoin).isShown(), 5000));
		AppHost.settle(300);
		return event;
	}

	/** Every view under the view, the view first. */
	private static List<View> all(View view) {
		// Pre-order walk: the view, then each child's subtree in child order. For a group A with
		// children B and C, where B holds D, the result is A, B, D, C.
		List<View> views = new ArrayList<View>();
		views.add(view);
		// The instanceof test in the loop condition ends the loop at once for a plain view, so a
		// leaf adds only itself.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			views.addAll(all(((ViewGroup) view).getChildAt(i)));
		}
		return views;
	}

	/** The shown text field under the view with that hint, or the shown button (check box, radio button) with that text. */
	private static TextView field(View in, String hintOrText) {
		// The first shown match in pre-order wins. A text field matches by its hint even while
		// empty, and Button subclasses such as CheckBox and RadioButton match by their label.
		// String.valueOf turns a missing hint into the text "null".
		for (View v : all(in)) {
			if (v instanceof TextView && v.isShown() && (hintOrText.equals(String.valueOf(((TextView) v).getHint()))
					|| (v instanceof Button && hintOrText.equals(((TextView) v).getText().toString())))) {
				return (TextView) v;
			}
		}
		// An AssertionError makes a missing field fail the test with the text that was looked for.
		throw new AssertionError("no field " + hintOrText);
	}

	/** Opens the event's registration form (REGISTER) and returns its dialog. */
	private static Dialog registrationForm(Activity event) {
		// The latest dialog is remembered before the click, so the wait below can tell a newly
		// opened form from one shown earlier in the same test.
		Dialog before = ShadowDialog.getLatestDialog();
		click(event, R.id.btnJoin);
		// Waiting for a different dialog that is also showing covers a form that opens only after
		// the server replies.
		assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 5000));
		return ShadowDialog.getLatestDialog();
	}

	/** The texts of the TextViews in a view. */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// A TextView adds its text and ends the descent at that view; buttons and edit texts
		// count, since they extend TextView.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The row of a list that shows the text. */
	private static View row(ListView list, String text) {
		// Only the list's laid-out children are searched, so a row scrolled out of view is not
		// found; the first child whose texts contain the exact text is returned.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	@Test
	public void eventInfoTabWithMapVenueMapAndWebsite() throws Exception {
		Activity event = open(DiscoverJobsTest.home(), "Design Systems Summit");
		assertEquals(EventDetailActivity.class, event.getClass());
		// The address is the event's address parts joined with commas. No account is signed up in
		// this test, and the page shows Login.
		assertTrue(AppHost.waitFor(() -> shows(event, "Piet Heinkade 5, Amsterdam, North Holland, Netherlands"), 5000));
		assertTrue(shows(event, "Talks and workshops on design tokens, component libraries and accessible interfaces."));
		assertTrue(shows(event, "Login"));
		AppHost.screenshot(event, "event_info");

		// Each of the three buttons starts its own screen from the event page; follow(event) takes
		// the one just started, so the next button can be clicked without going back.
		click(event, R.id.btnEventMap);
		Activity map = AppHost.follow(event);
		assertEquals(EventMapActivity.class, map.getClass());
		String mapText = String.join(" ", AppHost.visibleTexts(map));
		// The map screen's texts must hold both coordinates and the address; mapText is the
		// assertion message, so the texts are printed when the check fails.
		assertTrue(mapText, mapText.contains("52.378") && mapText.contains("4.913") && mapText.contains("Piet Heinkade 5"));
		AppHost.screenshot(map, "event_map");

		click(event, R.id.btnEventVenueMap);
		Activity venue = AppHost.follow(event);
		ImageView venueMap = (ImageView) venue.findViewById(R.id.imageViewVenueMap);
		// A BitmapDrawable wider than one pixel is taken to mean that the venue image itself has
		// loaded.
		assertTrue(AppHost.waitFor(() -> venueMap.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) venueMap.getDrawable()).getBitmap().getWidth() > 1, 10000));
		AppHost.screenshot(venue, "venue_map");

		click(event, R.id.btnEventWebsite);
		Activity web = AppHost.follow(event);
		assertTrue(shows(web, "Event Website"));
		// The shadow keeps the last URL the WebView was asked to load, which must be the event's
		// website.
		assertEquals("https://design-systems-summit.example",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void eventOfAFestivalLeadsToItsFestival() throws Exception {
		Activity event = open(DiscoverJobsTest.home(), "Cloud Builders Day");
		View toFestival = event.findViewById(R.id.btnGoToFestival);
		// The festival button is waited on because it is shown only after the event's details have
		// loaded.
		assertTrue(AppHost.waitFor(toFestival::isShown, 5000));
		toFestival.performClick();
		Activity festival = AppHost.follow(event);
		assertEquals(FestivalDetailActivity.class, festival.getClass());
	}

	@Test
	public void sponsorsTabAndSponsorPage() throws Exception {
		Activity event = open(DiscoverJobsTest.home(), "Startup Breakfast Meetup");
		click(event, R.id.btnSponsor);
		// the rows show the sponsors' titles
		assertTrue(AppHost.waitFor(() -> shows(event, "Coffee partner"), 5000));
		ListView sponsors = (ListView) event.findViewById(R.id.listViewSponsors);
		assertTrue(shows(event, "Breakfast partner"));
		AppHost.screenshot(event, "sponsors");

		// row() searches only laid-out rows, so the sponsor row must be on screen; clicking the
		// row view runs the row's own click handler, which opens the sponsor page.
		row(sponsors, "Breakfast partner").performClick();
		Activity sponsor = AppHost.follow(event);
		assertEquals(SponcerInfoActivity.class, sponsor.getClass());
		assertTrue(shows(sponsor, "Berlin, Germany"));
		assertTrue(shows(sponsor, "hello@seedline.example"));
		AppHost.screenshot(sponsor, "sponsor_page");

		// The web icon and the address row each start a screen from the sponsor page, and
		// follow(sponsor) picks up each one in turn.
		click(sponsor, R.id.ivSponserWeb);
		Activity web = AppHost.follow(sponsor);
		assertEquals("https://seedline.example", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		click(sponsor, R.id.trAddress);
		Activity map = AppHost.follow(sponsor);
		assertEquals(EventAppMapActivity.class, map.getClass());
		String mapText = String.join(" ", AppHost.visibleTexts(map));
		assertTrue(mapText, mapText.contains("52.5285") && mapText.contains("13.4005"));
		AppHost.screenshot(map, "sponsor_map");
	}

	@Test
	public void festivalPageWithItsTabs() throws Exception {
		// Signing up first makes the Community join below act for a member, whose full name then
		// appears in the attendee list.
		signUp("Omid", "Rahimi");
		Activity festival = open(DiscoverJobsTest.home(), "Riverside Tech Festival");
		assertEquals(FestivalDetailActivity.class, festival.getClass());
		assertTrue(AppHost.waitFor(() -> shows(festival, "Cais do Sodre 12, Lisbon, Lisbon, Portugal"), 5000));
		assertTrue(shows(festival, "Two days of talks, workshops and meetups about building software, by the river."));
		AppHost.screenshot(festival, "festival_info");
		// A second instance is built from the same intent and recreated, to check that the page
		// shows its title again after recreation; the first instance is the one used below.
		Activity recreated = Robolectric.buildActivity(FestivalDetailActivity.class, festival.getIntent()).setup().recreate().get();
		assertTrue(AppHost.waitFor(() -> shows(recreated, "Riverside Tech Festival"), 5000));

		click(festival, R.id.btnCommunity);
		assertTrue(AppHost.waitFor(() -> shows(festival, "Are you coming to this festival?"), 5000));
		// For a festival, JOIN acts at once, with no form: the question goes away and the member's
		// name is listed.
		click(festival, R.id.btnJoin);
		assertTrue(AppHost.waitFor(() -> shows(festival, "Omid Rahimi"), 5000));
		assertTrue(!shows(festival, "Are you coming to this festival?"));
		AppHost.screenshot(festival, "festival_community");

		click(festival, R.id.btnAgenda);
		assertTrue(AppHost.waitFor(() -> shows(festival, "Serverless in practice"), 5000));
		// The agenda shows one day at a time, so the second day's session is hidden while the
		// first day is selected.
		assertTrue(shows(festival, "Panel: running costs") && !shows(festival, "Hands-on open data"));
		// The day container is taken from shown views only, because findViewById returns the first
		// view with the id whether or not it is shown.
		ViewGroup days = (ViewGroup) all(festival.findViewById(android.R.id.content)).stream()
				.filter(v -> v.getId() == R.id.linDateContainer && v.isShown()).findFirst().get();
		// Child 1 is the second day; after a tap and a settle, the listed sessions switch days.
		days.getChildAt(1).performClick();
		AppHost.settle(200);
		assertTrue(shows(festival, "Hands-on open data") && !shows(festival, "Serverless in practice"));
		AppHost.screenshot(festival, "festival_agenda");

		click(festival, R.id.btnSponsor);
		assertTrue(AppHost.waitFor(() -> shows(festival, "Cloud partner") && shows(festival, "Data partner"), 5000));
		AppHost.screenshot(festival, "festival_sponsors");

		click(festival, R.id.btnEvents);
		assertTrue(AppHost.waitFor(() -> shows(festival, "Cloud Builders Day"), 5000));
		AppHost.screenshot(festival, "festival_events");
		// The events tab holds a pager of lists; the first shown ListView under it belongs to the
		// current page.
		ListView dayEvents = (ListView) all(festival.findViewById(R.id.viewPagerEvents)).stream()
				.filter(v -> v instanceof ListView && v.isShown()).findFirst().get();
		row(dayEvents, "Cloud Builders Day").performClick();
		Activity event = AppHost.follow(festival);
		assertEquals(EventDetailActivity.class, event.getClass());
		assertTrue(AppHost.waitFor(() -> shows(event, "Practical sessions on running services in the cloud, from first deploy to on-call."), 5000));
	}

	/** Rates the event from its Info tab and returns the toast that answers. */
	private static String rate(String eventName) throws Exception {
		Activity event = open(DiscoverJobsTest.home(), eventName);
		click(event, R.id.btnRateEvent);
		Activity rating = AppHost.follow(event);
		((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
		type(rating, R.id.ed_feedBack, "Clear talks, good coffee.");
		AppHost.screenshot(rating, "rate");
		click(rating, R.id.btnSubmit);
		// Submitting finishes the rating screen; the toast read afterwards tells whether the
		// server took the feedback.
		assertTrue(AppHost.waitFor(rating::isFinishing, 5000));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void rateAnEventAsMemberAndAsGuest() throws Exception {
		// As a guest, the feedback is refused with an error toast; after signUp in the same test,
		// the same event accepts it.
		assertEquals("Error in sending feedback", rate("Startup Breakfast Meetup"));
		signUp("Rosa", "Lind");
		assertEquals("Feedback sent successfully", rate("Startup Breakfast Meetup"));
	}

	@Test
	public void joinAndLeaveAnEvent() throws Exception {
		signUp("Nora", "Quinn");
		Activity event = community("Cloud Builders Day");
		assertTrue(shows(event, "Are you coming to this event?"));
		AppHost.screenshot(event, "before_join");

		// The same button joins and then leaves; each state is checked by the question being
		// hidden or shown.
		click(event, R.id.btnJoin);
		assertTrue(AppHost.waitFor(() -> shows(event, "Nora Quinn"), 5000));
		assertTrue(!shows(event, "Are you coming to this event?"));
		AppHost.screenshot(event, "joined");

		click(event, R.id.btnJoin);
		assertTrue(AppHost.waitFor(() -> shows(event, "Are you coming to this event?"), 5000));
		AppHost.settle(500);
		// Looks at the attendee list's own texts after a settle, so a name still shown elsewhere
		// on the page does not count.
		assertTrue(!texts(event.findViewById(R.id.listView1)).contains("Nora Quinn"));
	}

	@Test
	public void guestGetsTheLoginDialog() throws Exception {
		Activity event = community("Startup Breakfast Meetup");
		click(event, R.id.btnJoin);
		// The dialog is read right after the click, with no wait, so the guest's login dialog must
		// open synchronously.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("Please log in to join this event and meet the other attendees."));
		dialog.findViewById(R.id.btnLoginDialog).performClick();
		// The dialog's login button starts LoginSocial from the event page; getNextStartedActivity
		// takes that intent from the shadow's record of started intents.
		assertEquals(LoginSocial.class.getName(), shadowOf(event).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void browseAndSearchAttendees() throws Exception {
		signUp("Ivo", "Stern");
		Activity event = community("Cloud Builders Day");
		click(event, R.id.btnJoin);
		assertTrue(AppHost.waitFor(() -> shows(event, "Ivo Stern"), 5000));
		assertTrue(shows(event, "Alice Martin"));
		AppHost.screenshot(event, "attendees");

		// Setting the text filters the attendees as typed. The lower-case keyword still keeps the
		// matching attendee's row and hides the new member.
		type(event, R.id.editTextSearchEvent, "alice");
		assertTrue(AppHost.waitFor(() -> !shows(event, "Ivo Stern"), 2000));
		AppHost.screenshot(event, "search");
		assertTrue(shows(event, "Alice Martin"));

		type(event, R.id.editTextSearchEvent, "nobody-here");
		assertTrue(AppHost.waitFor(() -> shows(event, "Keyword entered doesn\u2019t match any profile"), 2000));
		AppHost.screenshot(event, "attendees_search_no_match");
	}

	@Test
	public void registerThroughTheEventsFormAndARequiredFieldLeftEmpty() throws Exception {
		signUp("Lena", "Park");
		Activity event = community("Design Systems Summit");
		// For this event the join button reads REGISTER, so a tap opens a form instead of joining
		// at once.
		assertEquals("REGISTER", ((TextView) event.findViewById(R.id.btnJoin)).getText().toString());

		// the job title is required, but the app checks nothing: left empty, the server takes the form
		Dialog form = registrationForm(event);
		field(form.findViewById(R.id.linearRegister), "Standard").performClick();
		// a profile field the form asks for reaches the server with the form
		field(form.findViewById(R.id.linearDefault), "City").setText("Rotterdam");
		field(form.findViewById(R.id.linearRegister), "Submit").performClick();
		// The label turning to LEAVE is the sign that the form was taken and the member joined.
		assertTrue(AppHost.waitFor(() -> "LEAVE".equals(((TextView) event.findViewById(R.id.btnJoin)).getText().toString()), 5000));
		// The profile is read straight from the web service, with the logged-in id from the app's
		// preferences inside a URL-encoded JSON request, to see that the form's City reached the
		// account.
		String profile = read(AppHost.server() + "eventApp/ws/android/useralldetails.php?Useralldetails_Request=" + URLEncoder.encode(
				"{\"user_id\":\"" + new GeneralHelper(event).loadPreferences("logged_in_user_id") + "\"}", "UTF-8"));
		assertTrue(profile.contains("Rotterdam"));
		assertTrue(!form.isShowing());
		assertTrue(!shows(event, "Are you coming to this event?"));
		AppHost.screenshot(event, "registered");

		// The second opening fills every kind of field; each one is found by its hint or its
		// label.
		Dialog again = registrationForm(event);
		View fields = again.findViewById(R.id.linearRegister);
		field(fields, "Your current role").setText("Interaction designer");
		field(fields, "A few words").setText("Tokens at scale");
		field(fields, "Accessibility audit").performClick();
		field(fields, "Student").performClick();
		field(fields, "0 to 50").setText("6");
		field(fields, "https://").setText("https://lena.example");
		field(fields, "name@company").setText("lena@studio.example");
		field(fields, "Name").setText("Tom Park");
		field(fields, "Email ID").setText("tom@studio.example");
		field(fields, "Member 1").setText("Tom Park");
		field(fields, "Address").setText("Keizersgracht 1");
		field(fields, "City").setText("Amsterdam");
		field(fields, "Country").setText("Netherlands");
		// the drop-down opens its own list
		TextView size = null;
		// The drop-down is an EditText that can't take focus, has a click listener and no hint.
		// The loop keeps the last such view; if none matches, size stays null and the click below
		// throws.
		for (View v : all(fields)) {
			if (v instanceof EditText && v.isShown() && !v.isFocusable() && v.hasOnClickListeners() && ((EditText) v).getHint() == null) {
				size = (TextView) v;
			}
		}
		size.performClick();
		Dialog choices = ShadowDialog.getLatestDialog();
		ListView sizes = (ListView) all(choices.getWindow().getDecorView()).stream().filter(v -> v instanceof ListView).findFirst().get();
		// Position 1 is the second choice in the list; Select then writes it into the field as M.
		sizes.performItemClick(sizes.getChildAt(1), 1, 1);
		field(choices.getWindow().getDecorView(), "Select").performClick();
		assertEquals("M", size.getText().toString());
		// the date field opens a date picker
		field(fields, "Day you arrive").performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so month 0 is January, and the field shows
		// day/month/year: day 5 of month 0 reads 05/01 before the year.
		picker.updateDate(2026, 0, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle(100);
		assertEquals("05/01/2026", field(fields, "Day you arrive").getText().toString());
		// the profile's fields that the form asks for and the account lacks
		View defaults = again.findViewById(R.id.linearDefault);
		// linearDefault holds the profile fields that this form asks for, separate from the
		// event's own questions in linearRegister.
		field(defaults, "City").setText("Utrecht");
		field(defaults, "Organization").setText("Studio Park");
		shoot(again, "form");
		// a form this user already filled is refused
		field(fields, "Submit").performClick();
		assertTrue(AppHost.waitFor(() -> !again.isShowing(), 5000));
		assertEquals("Already Filled the form", ShadowToast.getTextOfLatestToast());
		// The community list for event 2, with empty festival and user ids, is read straight from
		// the server and searched for the member's first name.
		String members = read(AppHost.server() + "eventApp/ws/android/communitylist.php?Communitylist_Request="
				+ URLEncoder.encode("{\"event_id\":\"2\",\"festival_id\":\"\",\"user_id\":\"\"}", "UTF-8"));
		assertTrue(members.contains("Lena"));

		// opened again, the event is known as registered and joined
		Activity reopened = community("Design Systems Summit");
		// Reopening through community() builds a fresh page, whose button now reads JOIN instead
		// of REGISTER.
		assertEquals("JOIN", ((TextView) reopened.findViewById(R.id.btnJoin)).getText().toString());
		assertTrue(!shows(reopened, "Are you coming to this event?"));
		AppHost.screenshot(reopened, "reopened");
	}

	@Test
	public void agendaByDaySessionDetailsCalendarAndSpeaker() throws Exception {
		Activity event = open(DiscoverJobsTest.home(), "Design Systems Summit");
		click(event, R.id.btnAgenda);
		assertTrue(AppHost.waitFor(() -> shows(event, "Keynote: Systems that scale design"), 5000));
		assertTrue(shows(event, "Workshop: tokens and themes"));
		assertTrue(!shows(event, "Accessibility by default"));
		ViewGroup days = (ViewGroup) event.findViewById(R.id.linDateContainer);
		// One child per agenda day; this event has two.
		assertEquals(2, days.getChildCount());
		AppHost.screenshot(event, "agenda_day1");

		((ViewGroup) days.getChildAt(1)).getChildAt(0).performClick();
		AppHost.settle(200);
		assertTrue(shows(event, "Accessibility by default"));
		assertTrue(!shows(event, "Keynote: Systems that scale design"));
		AppHost.screenshot(event, "agenda_day2");

		// the session's page
		row((ListView) event.findViewById(R.id.listViewAgendsEvents), "Accessibility by default").performClick();
		Activity session = AppHost.follow(event);
		assertEquals(AgendaInformationActivity.class, session.getClass());
		// The time line is the start and the end with two spaces on each side of "to".
		assertTrue(shows(session, "09:30  to  11:00"));
		assertTrue(shows(session, "Building components everyone can use."));
		assertTrue(shows(session, "Omar Haddad") && shows(session, "Maya Lindqvist"));
		AppHost.screenshot(session, "session");

		// into the phone's calendar
		click(session, R.id.btnAdd);
		// The shadow content resolver records inserts; index 0 is the first calendar entry made in
		// this test.
		ContentValues entry = shadowOf(session.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals("Accessibility by default", entry.getAsString(CalendarContract.Events.TITLE));
		// Both the app and this format use the default time zone. DTSTART and DTEND are epoch
		// milliseconds, so each is compared with txtDate's day, which must read as yyyy-MM-dd, at
		// the session's start or end time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String day = ((TextView) session.findViewById(R.id.txtDate)).getText().toString();
		assertEquals(format.parse(day + " 09:30").getTime(), (long) entry.getAsLong(CalendarContract.Events.DTSTART));
		assertEquals(format.parse(day + " 11:00").getTime(), (long) entry.getAsLong(CalendarContract.Events.DTEND));
		assertEquals("Event Added To Your Calendar", ShadowToast.getTextOfLatestToast());

		// the speaker's profile
		row((ListView) session.findViewById(R.id.listViewAgenda), "Maya Lindqvist").performClick();
		Activity speaker = AppHost.follow(session);
		assertEquals(SpeakerProfileActivity.class, speaker.getClass());
		assertTrue(shows(speaker, "Principal Engineer, Cloudway Labs"));
		AppHost.screenshot(speaker, "speaker");

		// a session that ends at noon (the calendar's second entry)
		((ViewGroup) days.getChildAt(0)).getChildAt(0).performClick();
		AppHost.settle(200);
		row((ListView) event.findViewById(R.id.listViewAgendsEvents), "Workshop: tokens and themes").performClick();
		Activity workshop = AppHost.follow(event);
		click(workshop, R.id.btnAdd);
		ContentValues noon = shadowOf(workshop.getContentResolver()).getInsertStatements().get(1).getContentValues();
		String day1 = ((TextView) workshop.findViewById(R.id.txtDate)).getText().toString();
		// HH is the 24-hour field, so 12:00 parses as noon, and the app's end time must equal it.
		assertEquals(format.parse(day1 + " 12:00").getTime(), (long) noon.getAsLong(CalendarContract.Events.DTEND));
		AppHost.screenshot(workshop, "session_to_noon");
	}

	/** Draws a dialog into target/screens/NAME.png. */
	private static void shoot(Dialog dialog, String name) throws Exception {
		View root = dialog.getWindow().getDecorView();
		// The dialog must already be laid out: a zero width or height makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so target/screens must exist; PNG is lossless,
		// so the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static String read(String url) throws Exception {
		// Makes a plain GET and decodes the whole body as UTF-8.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
