/*
 * Fills a festival's information tab from the FestivalInfo passed to its constructor and routes
 * its buttons to other screens. onCreateView sets the texts and images, then calls show() to
 * display each action button only when its data exists and to make this fragment the button's
 * listener. onClick maps each button id to its activity and sends the festival's data as extras.
 * mContext is set in onCreateView before any listener is attached, and onClick and openWebsite
 * rely on that.
 */
package com.torritra.social.fragments.festival_detail;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.widget.LikeView;
import com.torritra.social.EventAppWebview;
import com.torritra.social.EventMapActivity;
import com.torritra.social.R;
import com.torritra.social.RateAppActivity;
import com.torritra.social.VenueMapActivity;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Info tab of a festival, on the event Info tab's layout: its cover, logo, name, type, days,
 * place and description, and the ways on: the website and the registration website
 * (EventAppWebview), the place on the map (EventMapActivity), the venue map (VenueMapActivity),
 * rating the festival (RateAppActivity) and a Facebook Like of its page.
 */
public class TabFestivalInformationFragment extends Fragment implements View.OnClickListener {

	/**
	 * Short weekday name, day of month without padding, short month name and four-digit year.
	 * SimpleDateFormat applies the device's default locale.
	 */
	private static final String DATE_FORMAT = "EEE, d MMM yyyy";

	private FestivalInfo mFestivalInfo;
	/**
	 * Assigned only when mFestivalInfo is non-null, in the same branch that attaches the button
	 * listeners.
	 */
	private Context mContext;

	public TabFestivalInformationFragment() {
	}

	public TabFestivalInformationFragment(FestivalInfo festivalInfo) {
		this.mFestivalInfo = festivalInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_event_information, container, false);
		// Without a festival, as after Android re-creates the fragment with the empty constructor,
		// the layout is returned as inflated, with no data and no listeners.
		if (mFestivalInfo == null) {
			return view;
		}
		mContext = getActivity();
		ImageLoader imageLoader = new ImageLoader(mContext);

		TextView txtName = (TextView) view.findViewById(R.id.txtEventName);
		txtName.setTypeface(new GeneralHelper(mContext).fontTypeFace(UtilityEventApp.Roboto), Typeface.BOLD);
		txtName.setText(mFestivalInfo.getName());
		((TextView) view.findViewById(R.id.txtEventType)).setText(mFestivalInfo.getType());
		// Each image is requested only when the festival has one; otherwise its ImageView is left
		// untouched.
		if (mFestivalInfo.isCoverImageAvailable()) {
			imageLoader.DisplayImage(UtilityEventApp.URL_COVERIMAGE_FESTIVAL_THUMB + mFestivalInfo.getCoverImage(),
					(ImageView) view.findViewById(R.id.imgEventCover), false, new ProgressBar(mContext), false, R.drawable.cover_image_default);
		}
		if (mFestivalInfo.isLogoImageAvailable()) {
			imageLoader.DisplayImage(UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_THUMB + mFestivalInfo.getLogoImageName(),
					(ImageView) view.findViewById(R.id.imgEventLogo), false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
		}

		// The start and end dates arrive as strings of milliseconds. They are parsed to Date and
		// shown on two lines, the second beginning with "to ".
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
		((TextView) view.findViewById(R.id.txtEventDates)).setText(formatter.format(new Date(Long.parseLong(mFestivalInfo.getStart_date_mili())))
				+ "\nto " + formatter.format(new Date(Long.parseLong(mFestivalInfo.getEnd_date_mili()))));
		((TextView) view.findViewById(R.id.txtEventPlace)).setText(getPlace());
		((TextView) view.findViewById(R.id.txtEventDescription)).setText(mFestivalInfo.getDescription());
		// The contact block of this layout is always hidden for festivals.
		view.findViewById(R.id.linEventContact).setVisibility(View.GONE);

		show(view, R.id.btnEventWebsite, mFestivalInfo.isWebSiteAvailable());
		show(view, R.id.btnEventRegistrationSite, mFestivalInfo.isRegWebSiteAvailable());
		// A location counts as known when either coordinate is non-zero, so a location of exactly
		// 0,0 hides the map button.
		show(view, R.id.btnEventMap, mFestivalInfo.getLatituted() != 0 || mFestivalInfo.getLangituted() != 0);
		show(view, R.id.btnEventVenueMap, mFestivalInfo.isVanueMapAvailable());
		// Rating is offered for every festival.
		show(view, R.id.btnRateEvent, true);
		LikeView likeView = (LikeView) view.findViewById(R.id.likeViewEvent);
		// The Like view is shown and given the festival's Facebook URL as its object id only when
		// that URL is available.
		likeView.setVisibility(mFestivalInfo.isFacebookURLAvailable() ? View.VISIBLE : View.GONE);
		if (mFestivalInfo.isFacebookURLAvailable()) {
			likeView.setObjectId(mFestivalInfo.getFacebookURL());
		}
		return view;
	}

	/** Shows the button, with this fragment as its click listener, or hides it. */
	private void show(View view, int id, boolean available) {
		Button button = (Button) view.findViewById(id);
		button.setVisibility(available ? View.VISIBLE : View.GONE);
		// The listener is attached whether or not the button is shown. A GONE button takes no
		// taps.
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case matches a button set up through show(); any other id does nothing.
		switch (v.getId()) {
		case R.id.btnEventWebsite:
			openWebsite(mFestivalInfo.getWebSite(), "Festival Website");
			break;
		case R.id.btnEventRegistrationSite:
			openWebsite(mFestivalInfo.getRegWebSite(), "Registration");
			break;
		case R.id.btnEventMap:
			Intent mapIntent = new Intent(mContext, EventMapActivity.class);
			mapIntent.putExtra(EventMapActivity.MAP_ADDRESS_PREF, getPlace());
			// The coordinates are sent as Double extras, together with the joined place text from
			// getPlace.
			mapIntent.putExtra(EventMapActivity.MAP_LATITUTED_PREF, Double.valueOf(mFestivalInfo.getLatituted()));
			mapIntent.putExtra(EventMapActivity.MAP_LONGITUTED_PREF, Double.valueOf(mFestivalInfo.getLangituted()));
			startActivity(mapIntent);
			break;
		case R.id.btnEventVenueMap:
			Intent venueMapIntent = new Intent(mContext, VenueMapActivity.class);
			venueMapIntent.putExtra(VenueMapActivity.VENUE_MAP_KEY, mFestivalInfo.getVanueMap());
			// VenueMapActivity receives the venue map value plus a true flag under
			// VENUE_MAP_EVENT_FESTIVAL_KEY.
			venueMapIntent.putExtra(VenueMapActivity.VENUE_MAP_EVENT_FESTIVAL_KEY, true);
			startActivity(venueMapIntent);
			break;
		case R.id.btnRateEvent:
			// The whole FestivalInfo is sent to the rating screen as an extra.
			startActivity(new Intent(mContext, RateAppActivity.class).putExtra("festival_info_class_pref", mFestivalInfo));
			break;
		}
	}

	/**
	 * Both website buttons use this method: the URL and a fixed title are sent to the in-app web
	 * view.
	 */
	private void openWebsite(String url, String title) {
		Intent intentWeb = new Intent(mContext, EventAppWebview.class);
		intentWeb.putExtra(EventAppWebview.URL_PREF, url);
		intentWeb.putExtra(EventAppWebview.TITLE_WEB_VIEW, title);
		startActivity(intentWeb);
	}

	/** Address, city, state and country, those that are known, joined with ", ". */
	private String getPlace() {
		StringBuilder place = new StringBuilder();
		for (String part : new String[] { mFestivalInfo.getAddress(), mFestivalInfo.getCity(), mFestivalInfo.getState(), mFestivalInfo.getCountry() }) {
			// Null and blank parts are skipped, kept parts are trimmed, and ", " is added only
			// between kept parts. For example, null, "X ", "  ", "Y" gives "X, Y", and four empty
			// parts give an empty string.
			if (part != null && part.trim().length() != 0) {
				place.append(place.length() > 0 ? ", " : "").append(part.trim());
			}
		}
		return place.toString();
	}
}
