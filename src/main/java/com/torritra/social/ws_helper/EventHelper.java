/*
 * Builds one EventInfo from one event JSON object by copying each known key into the matching
 * setter. Strings are stored as read; start_time_mili also becomes a Calendar used for sorting,
 * lat and lng are parsed to doubles, and the three yes/no flags become booleans. When a single
 * number fails to parse, the failure is logged and that field skipped; any other exception makes
 * the whole call return null. The method keeps no state between calls, so one instance can parse a
 * whole array of events.
 */
package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.EventInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps one event object of the event and festival lists into an EventInfo. Lookups go by these
 * exact key strings, so they must match the response field names.
 */
public class EventHelper extends GeneralHelper {

	/**
	 * Keys are matched exactly and case-sensitively by has() and getString(). A renamed response
	 * field is skipped without error and leaves the bean's default.
	 */
	private String	EVENT_ID					= "event_id";
	private String	EVENT_NAME					= "event_name";
	private String	DESCRIPTION					= "event_description";
	private String	LOGO_IMAGE					= "event_logo_img";
	private String	COVER_IMAGE					= "event_cover_img";
	private String	VENUE_MAP					= "event_venue_map";
	private String	START_DATE					= "event_start_date";
	private String	END_DATE					= "event_end_date";
	private String	START_DATE_TIME				= "event_start_datetime";
	private String	END_DATE_TIME				= "event_end_datetime";
	private String	START_TIME_MILI				= "start_time_mili";
	private String	END_TIME_MILI				= "end_time_mili";
	private String	TYPE						= "event_type";
	private String	WEBSITE						= "event_website";
	private String	FACEBOOK					= "event_fb";
	private String	TWITTER_FOLLOW				= "event_twitter_follow";
	private String	REGISTRATION_WEBSITE		= "event_registration_website";
	private String	FESTIVAL_ID					= "festival_id";
	private String	EVENT_FESTIVAL_ID			= "event_festival_id";
	private String	ORGANIZER_ID				= "organizer_id";
	private String	LOCATION_ID					= "location_id";
	private String	ADDRESS						= "address";
	private String	CITY						= "city";
	private String	STATE						= "state";
	private String	COUNTRY						= "country";
	private String	LAT							= "lat";
	private String	LNG							= "lng";
	private String	IS_JOIN						= "is_join";
	private String	IS_REGISTER					= "is_register";
	private String	CUSTOM_REGISTRATION_FORM	= "custom_registration_form";
	private String	CONTACT_NAME				= "contact_name";
	private String	CONTACT_PHONE				= "contact_phone";
	private String	PHONE						= "phone";

	/** Flag values are "1" for yes and "0" for no. */
	private String	FLAG_YES					= "1";

	public EventHelper(Context context) {
		super(context);
	}

	/**
	 * Copies each field only when its key is present; absent keys leave the bean's defaults. lat
	 * and lng stay 0.0 when they are not numbers. calendarForSort, which EventInfo's natural order
	 * uses, is set from start_time_mili (epoch milliseconds). Returns null if reading a field
	 * throws.
	 */
	public EventInfo parceAndGetEventInfo(JSONObject eventJsonObject) throws JSONException {
		// One try covers every field, so an unexpected exception after some setters have run
		// discards the half-filled bean and returns null rather than throwing.
		try {
			EventInfo eventInfo = new EventInfo();
			if (eventJsonObject.has(EVENT_ID)) {
				eventInfo.setEventId(eventJsonObject.getString(EVENT_ID));
			}
			if (eventJsonObject.has(EVENT_NAME)) {
				eventInfo.setEventName(eventJsonObject.getString(EVENT_NAME));
			}
			if (eventJsonObject.has(DESCRIPTION)) {
				eventInfo.setEventDescription(eventJsonObject.getString(DESCRIPTION));
			}
			if (eventJsonObject.has(LOGO_IMAGE)) {
				eventInfo.setLogoImage(eventJsonObject.getString(LOGO_IMAGE));
			}
			if (eventJsonObject.has(COVER_IMAGE)) {
				eventInfo.setCover_img(eventJsonObject.getString(COVER_IMAGE));
			}
			if (eventJsonObject.has(VENUE_MAP)) {
				eventInfo.setVanueMap(eventJsonObject.getString(VENUE_MAP));
			}
			if (eventJsonObject.has(START_DATE)) {
				eventInfo.setEventDate(eventJsonObject.getString(START_DATE));
			}
			if (eventJsonObject.has(END_DATE)) {
				eventInfo.setEventEndDate(eventJsonObject.getString(END_DATE));
			}
			// The date and date-time strings are stored untouched; no parsing or format check is
			// done on them.
			if (eventJsonObject.has(START_DATE_TIME)) {
				eventInfo.setStartDateTime(eventJsonObject.getString(START_DATE_TIME));
			}
			if (eventJsonObject.has(END_DATE_TIME)) {
				eventInfo.setEndDateTime(eventJsonObject.getString(END_DATE_TIME));
			}
			if (eventJsonObject.has(START_TIME_MILI)) {
				// The raw string is stored first, so it is kept even when it cannot be turned into
				// a Calendar below.
				eventInfo.setStart_time_mili(eventJsonObject.getString(START_TIME_MILI));
				try {
					// Calendar.getInstance uses the default time zone, but setTimeInMillis fixes
					// the instant, so ordering by calendarForSort depends only on the millisecond
					// value.
					Calendar calendarForSort = Calendar.getInstance();
					// parseLong needs a whole number. "1500" works, while "1500.0", "" or "abc"
					// throws; in that case calendarForSort is not set on the bean at all.
					calendarForSort.setTimeInMillis(Long.parseLong(eventInfo.getStart_time_mili()));
					eventInfo.setCalendarForSort(calendarForSort);
				} catch (NumberFormatException e) {
					AppUtill.showLog("start_time_mili is not a number==> " + eventInfo.getStart_time_mili());
				}
			}
			if (eventJsonObject.has(END_TIME_MILI)) {
				// end_time_mili is kept only as a string; no Calendar is built from it.
				eventInfo.setEnd_time_mili(eventJsonObject.getString(END_TIME_MILI));
			}
			if (eventJsonObject.has(TYPE)) {
				eventInfo.setType(eventJsonObject.getString(TYPE));
			}
			if (eventJsonObject.has(WEBSITE)) {
				eventInfo.setWebsite(eventJsonObject.getString(WEBSITE));
			}
			if (eventJsonObject.has(FACEBOOK)) {
				eventInfo.setEventFb(eventJsonObject.getString(FACEBOOK));
			}
			if (eventJsonObject.has(TWITTER_FOLLOW)) {
				eventInfo.setEventTwiterPublicUrl(eventJsonObject.getString(TWITTER_FOLLOW));
			}
			if (eventJsonObject.has(REGISTRATION_WEBSITE)) {
				eventInfo.setRegWeSite(eventJsonObject.getString(REGISTRATION_WEBSITE));
			}
			if (eventJsonObject.has(FESTIVAL_ID)) {
				// festival_id and event_festival_id are separate keys stored in separate fields,
				// and each is copied on its own.
				eventInfo.setFastivalId(eventJsonObject.getString(FESTIVAL_ID));
			}
			if (eventJsonObject.has(EVENT_FESTIVAL_ID)) {
				eventInfo.setEvent_festival_id(eventJsonObject.getString(EVENT_FESTIVAL_ID));
			}
			if (eventJsonObject.has(ORGANIZER_ID)) {
				eventInfo.setOrgId(eventJsonObject.getString(ORGANIZER_ID));
			}
			if (eventJsonObject.has(LOCATION_ID)) {
				eventInfo.setLocaId(eventJsonObject.getString(LOCATION_ID));
			}
			if (eventJsonObject.has(ADDRESS)) {
				eventInfo.setAddress(eventJsonObject.getString(ADDRESS));
			}
			if (eventJsonObject.has(CITY)) {
				eventInfo.setCity(eventJsonObject.getString(CITY));
			}
			if (eventJsonObject.has(STATE)) {
				eventInfo.setState(eventJsonObject.getString(STATE));
			}
			if (eventJsonObject.has(COUNTRY)) {
				eventInfo.setCountry(eventJsonObject.getString(COUNTRY));
			}
			if (eventJsonObject.has(LAT)) {
				try {
					// Coordinates arrive as strings and go through parseDouble. "12.5" gives 12.5,
					// while "" throws; the exception is caught here so the rest of the event is
					// still read.
					eventInfo.setLat(Double.parseDouble(eventJsonObject.getString(LAT)));
				} catch (NumberFormatException e) {
					AppUtill.showLog("Event lat is not a number");
				}
			}
			if (eventJsonObject.has(LNG)) {
				try {
					eventInfo.setLng(Double.parseDouble(eventJsonObject.getString(LNG)));
				} catch (NumberFormatException e) {
					AppUtill.showLog("Event lng is not a number");
				}
			}
			if (eventJsonObject.has(IS_JOIN)) {
				// For is_join, is_register and custom_registration_form, only the exact string "1"
				// means yes. Any other value, such as "true" or "1.0", sets false.
				eventInfo.setJoined(eventJsonObject.getString(IS_JOIN).equals(FLAG_YES));
			}
			if (eventJsonObject.has(IS_REGISTER)) {
				eventInfo.setRegister(eventJsonObject.getString(IS_REGISTER).equals(FLAG_YES));
			}
			if (eventJsonObject.has(CUSTOM_REGISTRATION_FORM)) {
				eventInfo.setCustom_registration_form(eventJsonObject.getString(CUSTOM_REGISTRATION_FORM).equals(FLAG_YES));
			}
			if (eventJsonObject.has(CONTACT_NAME)) {
				eventInfo.setContact_name(eventJsonObject.getString(CONTACT_NAME));
			}
			if (eventJsonObject.has(CONTACT_PHONE)) {
				eventInfo.setContact_phone(eventJsonObject.getString(CONTACT_PHONE));
			}
			if (eventJsonObject.has(PHONE)) {
				eventInfo.setPhone(eventJsonObject.getString(PHONE));
			}
			// Reached only when no field threw; absent keys are not errors.
			return eventInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// FestivalHelper passes this result straight to setEventInfo, so a null returned here can
		// reach that setter.
		return null;
	}
}
