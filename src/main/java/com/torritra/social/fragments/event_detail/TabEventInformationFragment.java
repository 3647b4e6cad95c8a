/*
 * Fills the event's information tab from one EventInfo in a single pass when the view is created,
 * then sends every button tap through one click handler that switches on the view id. The event
 * and the festival callback come in through the constructor. The context, the helpers and the
 * festival button are set in onCreateView and shared with onClick and showGoTofestivalView, so
 * both depend on the view having been created with a non-null event. Small helpers build the
 * dates, place and contact text, and each section is hidden when its text comes back empty.
 */
package com.torritra.social.fragments.event_detail;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.widget.LikeView;
import com.torritra.social.EventAppWebview;
import com.torritra.social.EventMapActivity;
import com.torritra.social.Listioners.OnFestivalEventChangedListionner;
import com.torritra.social.R;
import com.torritra.social.RateAppActivity;
import com.torritra.social.VenueMapActivity;
import com.torritra.social.async.UserHitOnAppAsync;
import com.torritra.social.async.apibeen.GoToFestivalListioner;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.TypeHit;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Info tab of an event: its cover, logo, name, type, dates, place, description and contact, and
 * the ways on: the website and the registration website (EventAppWebview), the place on the map
 * (EventMapActivity), the venue map (VenueMapActivity), rating the event (RateAppActivity), a
 * Facebook Like of the event's page and, once the activity knows it, the event's festival. Parts
 * the event has no data for are hidden.
 */
public class TabEventInformationFragment extends Fragment implements View.OnClickListener {

	/**
	 * Weekday, day, month, year, 12-hour time and an AM/PM marker; because the SimpleDateFormat is
	 * built from the pattern alone, it formats in the device's default locale and time zone.
	 */
	private static final String DATE_FORMAT = "EEE, d MMM yyyy, hh:mm a";

	/**
	 * Set only by the four-argument constructor; with the no-argument one it stays null and
	 * onCreateView returns the bare layout.
	 */
	private EventInfo mEventInfo;
	private GoToFestivalListioner mGoToFestivalListioner;

	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private ImageLoader imageLoader;

	/**
	 * Kept as a field, unlike the other views, because showGoTofestivalView changes it after
	 * onCreateView has returned.
	 */
	private Button btnGoToFestival;

	public TabEventInformationFragment() {
	}

	/**
	 * The information tab shows the event and changes nothing in it, so the change listener and
	 * the event's position, which the other tabs use to report a join, are not needed here.
	 */
	public TabEventInformationFragment(EventInfo eventInfo, OnFestivalEventChangedListionner onFestivalEventChangedListionner,
			int posSelectedEvent, GoToFestivalListioner goToFestivalListioner) {
		this.mEventInfo = eventInfo;
		this.mGoToFestivalListioner = goToFestivalListioner;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_event_information, container, false);
		// With no event, nothing is filled in or wired up, and mContext and btnGoToFestival stay
		// null, so neither a click nor a showGoTofestivalView call may follow.
		if (mEventInfo == null) {
			return view;
		}

		// Stored because onClick later needs it to build every intent and the hit report.
		mContext = getActivity();
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		imageLoader = new ImageLoader(mContext);

		ImageView imgEventCover = (ImageView) view.findViewById(R.id.imgEventCover);
		ImageView imgEventLogo = (ImageView) view.findViewById(R.id.imgEventLogo);
		TextView txtEventName = (TextView) view.findViewById(R.id.txtEventName);
		TextView txtEventType = (TextView) view.findViewById(R.id.txtEventType);
		TextView txtEventDates = (TextView) view.findViewById(R.id.txtEventDates);
		TextView txtEventPlace = (TextView) view.findViewById(R.id.txtEventPlace);
		TextView txtEventDescription = (TextView) view.findViewById(R.id.txtEventDescription);
		TextView txtEventContact = (TextView) view.findViewById(R.id.txtEventContact);
		LinearLayout linEventDates = (LinearLayout) view.findViewById(R.id.linEventDates);
		LinearLayout linEventPlace = (LinearLayout) view.findViewById(R.id.linEventPlace);
		LinearLayout linEventDescription = (LinearLayout) view.findViewById(R.id.linEventDescription);
		LinearLayout linEventContact = (LinearLayout) view.findViewById(R.id.linEventContact);
		Button btnEventWebsite = (Button) view.findViewById(R.id.btnEventWebsite);
		Button btnEventRegistrationSite = (Button) view.findViewById(R.id.btnEventRegistrationSite);
		Button btnEventMap = (Button) view.findViewById(R.id.btnEventMap);
		Button btnEventVenueMap = (Button) view.findViewById(R.id.btnEventVenueMap);
		Button btnRateEvent = (Button) view.findViewById(R.id.btnRateEvent);
		LikeView likeViewEvent = (LikeView) view.findViewById(R.id.likeViewEvent);
		btnGoToFestival = (Button) view.findViewById(R.id.btnGoToFestival);

		txtEventName.setTypeface(typeFace1, Typeface.BOLD);
		txtEventName.setText(mEventInfo.getEventName());
		txtEventType.setText(mEventInfo.getType());

		// The thumbnail URL is the fixed base plus the stored file name; with no cover image, the
		// default drawable is set directly and the loader is not called.
		if (mEventInfo.isCoverImageAvailable()) {
			imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB + mEventInfo.getCoverImage(), imgEventCover, false,
					new ProgressBar(mContext), false, R.drawable.cover_image_default);
		} else {
			imgEventCover.setImageResource(R.drawable.cover_image_default);
		}
		if (mEventInfo.isLogoImageAvailable()) {
			imageLoader.DisplayImage(UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB + mEventInfo.getLogoImage(), imgEventLogo, false,
					new ProgressBar(mContext), false, R.drawable.default_profile_pic);
		} else {
			imgEventLogo.setImageResource(R.drawable.default_profile_pic);
		}

		// Each derived section below follows the same rule: set the text, then show the row only
		// when that text is non-empty, so an event with no start time, no known place part or no
		// contact hides that row.
		String dates = getDates();
		txtEventDates.setText(dates);
		linEventDates.setVisibility(dates.length() > 0 ? View.VISIBLE : View.GONE);

		String place = getPlace();
		txtEventPlace.setText(place);
		linEventPlace.setVisibility(place.length() > 0 ? View.VISIBLE : View.GONE);

		// The text is set even when it is blank, but the row's visibility follows
		// isDescriptionAvailable rather than the text's length.
		txtEventDescription.setText(mEventInfo.getEventDescription());
		linEventDescription.setVisibility(mEventInfo.isDescriptionAvailable() ? View.VISIBLE : View.GONE);

		String contact = getContact();
		txtEventContact.setText(contact);
		linEventContact.setVisibility(contact.length() > 0 ? View.VISIBLE : View.GONE);

		btnEventWebsite.setVisibility(mEventInfo.isWebSiteAvailable() ? View.VISIBLE : View.GONE);
		btnEventRegistrationSite.setVisibility(mEventInfo.isRegistrationSiteAvailable() ? View.VISIBLE : View.GONE);
		// An event without coordinates has 0,0 (see EventInfo), which is no place to show.
		btnEventMap.setVisibility(mEventInfo.getLat() != 0 || mEventInfo.getLng() != 0 ? View.VISIBLE : View.GONE);
		btnEventVenueMap.setVisibility(mEventInfo.isVanueMapAvailable() ? View.VISIBLE : View.GONE);

		// The Like button targets the event's Facebook page address.
		if (mEventInfo.isFacebookURLAvailable()) {
			likeViewEvent.setObjectId(mEventInfo.getEventFb());
			likeViewEvent.setVisibility(View.VISIBLE);
		} else {
			likeViewEvent.setVisibility(View.GONE);
		}

		// btnRateEvent and btnGoToFestival get listeners but no visibility rule here: rating is
		// always offered, and the festival button keeps its layout visibility until
		// showGoTofestivalView is called.
		btnEventWebsite.setOnClickListener(this);
		btnEventRegistrationSite.setOnClickListener(this);
		btnEventMap.setOnClickListener(this);
		btnEventVenueMap.setOnClickListener(this);
		btnRateEvent.setOnClickListener(this);
		btnGoToFestival.setOnClickListener(this);
		return view;
	}

	/**
	 * Shows or hides the button to the event's festival; the activity calls it once it has loaded
	 * the festival.
	 */
	public void showGoTofestivalView(boolean show) {
		// Callable only after onCreateView has run with a non-null event, because btnGoToFestival
		// is assigned there, after the null check.
		btnGoToFestival.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnEventWebsite:
			// Only the website tap reports a hit, tagged as an event-website click, before it
			// opens the page; the registration tap opens its page with no report.
			new UserHitOnAppAsync(mContext, mEventInfo.getEventId(), UserHitOnAppAsync.IS_EVENT, TypeHit.event_website_click).execute();
			openWebsite(mEventInfo.getWebsite(), "Event Website");
			break;
		case R.id.btnEventRegistrationSite:
			openWebsite(mEventInfo.getRegWeSite(), "Registration");
			break;
		case R.id.btnEventMap:
			Intent mapIntent = new Intent(mContext, EventMapActivity.class);
			// The map gets the same joined place text this tab shows, plus the coordinates boxed
			// as Double; the button is visible only when at least one coordinate is non-zero.
			mapIntent.putExtra(EventMapActivity.MAP_ADDRESS_PREF, getPlace());
			mapIntent.putExtra(EventMapActivity.MAP_LATITUTED_PREF, Double.valueOf(mEventInfo.getLat()));
			mapIntent.putExtra(EventMapActivity.MAP_LONGITUTED_PREF, Double.valueOf(mEventInfo.getLng()));
			startActivity(mapIntent);
			break;
		case R.id.btnEventVenueMap:
			Intent venueMapIntent = new Intent(mContext, VenueMapActivity.class);
			venueMapIntent.putExtra(VenueMapActivity.VENUE_MAP_KEY, mEventInfo.getVanueMap());
			venueMapIntent.putExtra(VenueMapActivity.VENUE_MAP_EVENT_FESTIVAL_KEY, false);
			startActivity(venueMapIntent);
			break;
		case R.id.btnRateEvent:
			Intent rateIntent = new Intent(mContext, RateAppActivity.class);
			// The whole EventInfo travels as an extra, so it has to remain a type that putExtra
			// accepts, Serializable or Parcelable.
			rateIntent.putExtra("event_info_class_pref", mEventInfo);
			startActivity(rateIntent);
			break;
		case R.id.btnGoToFestival:
			mGoToFestivalListioner.goToFestival();
			break;
		}
	}

	private void openWebsite(String url, String title) {
		// Both website buttons share this helper; the URL is passed exactly as stored, and the
		// title labels the web screen.
		Intent intentWeb = new Intent(mContext, EventAppWebview.class);
		intentWeb.putExtra(EventAppWebview.URL_PREF, url);
		intentWeb.putExtra(EventAppWebview.TITLE_WEB_VIEW, title);
		startActivity(intentWeb);
	}

	/**
	 * Start and end from the millisecond fields, e.g. "Sat, 4 May 2024, 10:00 AM\nto Sun, 5 May
	 * 2024, 06:00 PM"; "" when the start is not known.
	 */
	private String getDates() {
		// Only the start decides whether anything is shown: an end without a start is dropped.
		// Values are trimmed before Long.parseLong, so " 1700000000000 " parses, while text that
		// is not a whole number throws NumberFormatException, which nothing here catches.
		String startMillis = mEventInfo.getStart_time_mili();
		if (startMillis == null || startMillis.trim().length() == 0) {
			return "";
		}
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
		String dates = formatter.format(new Date(Long.parseLong(startMillis.trim())));
		String endMillis = mEventInfo.getEnd_time_mili();
		if (endMillis != null && endMillis.trim().length() != 0) {
			dates += "\nto " + formatter.format(new Date(Long.parseLong(endMillis.trim())));
		}
		return dates;
	}

	/**
	 * Address, city, state and country, those that are known, joined with ", ".
	 */
	private String getPlace() {
		// Example: with address "12 Main St " and country "India" available, and city and state
		// not, the result is "12 Main St, India", because appendPart trims each part and adds ", "
		// only between parts.
		StringBuilder place = new StringBuilder();
		appendPart(place, mEventInfo.isAddressAvailable(), mEventInfo.getAddress());
		appendPart(place, mEventInfo.isCityAvailable(), mEventInfo.getCity());
		appendPart(place, mEventInfo.isStateAvailable(), mEventInfo.getState());
		appendPart(place, mEventInfo.isCountryAvailable(), mEventInfo.getCountry());
		return place.toString();
	}

	/**
	 * Contact name and phone number, those that are known, one per line.
	 */
	private String getContact() {
		StringBuilder contact = new StringBuilder();
		// contact_phone wins, and the general phone is used only when contact_phone is null or
		// blank. Example: name "Front desk", a blank contact phone and phone "555" give "Front
		// desk\n555".
		String phone = mEventInfo.getContact_phone();
		if (phone == null || phone.trim().length() == 0) {
			phone = mEventInfo.getPhone();
		}
		appendLine(contact, mEventInfo.getContact_name());
		appendLine(contact, phone);
		return contact.toString();
	}

	private static void appendPart(StringBuilder builder, boolean available, String part) {
		// Only the available flag is checked: part is trimmed with no null check, so the flag must
		// be false whenever the value is null.
		if (available) {
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(part.trim());
		}
	}

	private static void appendLine(StringBuilder builder, String line) {
		// Unlike appendPart, this checks for null or blank itself, so it can take raw values
		// straight from the event.
		if (line != null && line.trim().length() != 0) {
			if (builder.length() > 0) {
				builder.append("\n");
			}
			builder.append(line.trim());
		}
	}
}
