/*
 * Turns the festival reply into FestivalMainInfo entries and filters mixed festival/event result
 * lists by name. Each entry holds one FestivalInfo plus the events parsed from that festival's
 * eventlist. parceAndGetFestivalMainInfoDetail checks the envelope, then for each festival calls
 * parceAndGetOnlyFastivalInfo for the festival's own fields and EventHelper.parceAndGetEventInfo
 * for every nested event. A thrown failure anywhere in that walk turns the whole result into null.
 * getSearchingArrayResultInfoList does no parsing and works on ResuiltInfoItem lists.
 */
package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.FestivalMainInfo;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps festival JSON into beans, and filters result lists by name. Lookups go by these exact key
 * strings, so they must match the response field names.
 */
public class FestivalHelper extends GeneralHelper {

	/**
	 * Envelope and list keys; the status must equal "Success" exactly, case included.
	 */
	private String	STATUS					= "status";
	private String	SUCCESS					= "Success";
	private String	FESTIVAL_LIST			= "festivallist";
	private String	EVENT_LIST				= "eventlist";

	/**
	 * Festival field keys read by parceAndGetOnlyFastivalInfo. Each is optional, and an unknown or
	 * renamed key is skipped without error.
	 */
	private String	FESTIVAL_ID				= "festival_id";
	private String	FESTIVAL_NAME			= "festival_name";
	private String	DESCRIPTION				= "festival_description";
	private String	LOGO_IMAGE				= "festival_logo_img";
	private String	COVER_IMAGE				= "festival_cover_img";
	private String	VENUE_MAP				= "festival_venue_map";
	private String	START_DATE				= "festival_start_date";
	private String	END_DATE				= "festival_end_date";
	private String	START_DATE_MILI			= "start_date_mili";
	private String	END_DATE_MILI			= "end_date_mili";
	private String	TOTAL_DAY				= "total_day";
	private String	TOTAL_EVENT				= "total_event";
	private String	FACEBOOK				= "festival_fb";
	private String	TWITTER_FOLLOW			= "festival_twitter_follow";
	private String	WEBSITE					= "festival_website";
	private String	REGISTRATION_WEBSITE	= "festival_registration_website";
	private String	TYPE					= "festival_type";
	private String	ORGANIZER_ID			= "organizer_id";
	private String	LOCATION_ID				= "location_id";
	private String	ADDRESS					= "address";
	private String	CITY					= "city";
	private String	STATE					= "state";
	private String	COUNTRY					= "country";
	private String	LAT						= "lat";
	private String	LNG						= "lng";
	private String	IS_JOIN					= "is_join";

	public FestivalHelper(Context context) {
		super(context);
	}

	/**
	 * Copies only the festival's own keys; an "eventlist" inside the object is not read here.
	 * Absent keys leave the bean's defaults, and latitude/longitude stay 0.0 when they are not
	 * numbers. Returns null if reading a field throws.
	 */
	public FestivalInfo parceAndGetOnlyFastivalInfo(JSONObject festivalJsonObject) {
		// A single try covers all fields, so an unexpected exception discards the partly filled
		// bean and returns null.
		try {
			FestivalInfo festivalInfo = new FestivalInfo();
			if (festivalJsonObject.has(FESTIVAL_ID)) {
				festivalInfo.setFastival_Id(festivalJsonObject.getString(FESTIVAL_ID));
			}
			if (festivalJsonObject.has(FESTIVAL_NAME)) {
				festivalInfo.setName(festivalJsonObject.getString(FESTIVAL_NAME));
			}
			if (festivalJsonObject.has(DESCRIPTION)) {
				festivalInfo.setDescription(festivalJsonObject.getString(DESCRIPTION));
			}
			if (festivalJsonObject.has(LOGO_IMAGE)) {
				festivalInfo.setLogoImageName(festivalJsonObject.getString(LOGO_IMAGE));
			}
			if (festivalJsonObject.has(COVER_IMAGE)) {
				festivalInfo.setCoverImage(festivalJsonObject.getString(COVER_IMAGE));
			}
			if (festivalJsonObject.has(VENUE_MAP)) {
				festivalInfo.setVanueMap(festivalJsonObject.getString(VENUE_MAP));
			}
			if (festivalJsonObject.has(START_DATE)) {
				festivalInfo.setStartDate(festivalJsonObject.getString(START_DATE));
			}
			if (festivalJsonObject.has(END_DATE)) {
				festivalInfo.setEndDate(festivalJsonObject.getString(END_DATE));
			}
			if (festivalJsonObject.has(START_DATE_MILI)) {
				// The *_mili values are stored only as strings; unlike events, no Calendar is
				// built for festivals here.
				festivalInfo.setStart_date_mili(festivalJsonObject.getString(START_DATE_MILI));
			}
			if (festivalJsonObject.has(END_DATE_MILI)) {
				festivalInfo.setEnd_date_mili(festivalJsonObject.getString(END_DATE_MILI));
			}
			if (festivalJsonObject.has(TOTAL_DAY)) {
				festivalInfo.setTotalDay(festivalJsonObject.getString(TOTAL_DAY));
			}
			if (festivalJsonObject.has(TOTAL_EVENT)) {
				festivalInfo.setTotalEvent(festivalJsonObject.getString(TOTAL_EVENT));
			}
			if (festivalJsonObject.has(FACEBOOK)) {
				festivalInfo.setFacebookURL(festivalJsonObject.getString(FACEBOOK));
			}
			if (festivalJsonObject.has(TWITTER_FOLLOW)) {
				festivalInfo.setTwiterPublicUrl(festivalJsonObject.getString(TWITTER_FOLLOW));
			}
			if (festivalJsonObject.has(WEBSITE)) {
				festivalInfo.setWebSite(festivalJsonObject.getString(WEBSITE));
			}
			if (festivalJsonObject.has(REGISTRATION_WEBSITE)) {
				festivalInfo.setRegWebSite(festivalJsonObject.getString(REGISTRATION_WEBSITE));
			}
			if (festivalJsonObject.has(TYPE)) {
				festivalInfo.setType(festivalJsonObject.getString(TYPE));
			}
			if (festivalJsonObject.has(ORGANIZER_ID)) {
				festivalInfo.setOrgId(festivalJsonObject.getString(ORGANIZER_ID));
			}
			if (festivalJsonObject.has(LOCATION_ID)) {
				festivalInfo.setLocaionId(festivalJsonObject.getString(LOCATION_ID));
			}
			if (festivalJsonObject.has(ADDRESS)) {
				festivalInfo.setAddress(festivalJsonObject.getString(ADDRESS));
			}
			if (festivalJsonObject.has(CITY)) {
				festivalInfo.setCity(festivalJsonObject.getString(CITY));
			}
			if (festivalJsonObject.has(STATE)) {
				festivalInfo.setState(festivalJsonObject.getString(STATE));
			}
			if (festivalJsonObject.has(COUNTRY)) {
				festivalInfo.setCountry(festivalJsonObject.getString(COUNTRY));
			}
			if (festivalJsonObject.has(LAT)) {
				try {
					// parseDouble works on the string form: "23.7" gives 23.7, while "" or "N/A"
					// throws. The exception is caught here so the remaining fields are still read.
					festivalInfo.setLatituted(Double.parseDouble(festivalJsonObject.getString(LAT)));
				} catch (NumberFormatException e) {
					AppUtill.showLog("Festival lat is not a number");
				}
			}
			if (festivalJsonObject.has(LNG)) {
				try {
					festivalInfo.setLangituted(Double.parseDouble(festivalJsonObject.getString(LNG)));
				} catch (NumberFormatException e) {
					AppUtill.showLog("Festival lng is not a number");
				}
			}
			if (festivalJsonObject.has(IS_JOIN)) {
				// Only the exact string "1" marks the festival as joined; "0", "true" and similar
				// values set false.
				festivalInfo.setJoined(festivalJsonObject.getString(IS_JOIN).equals("1"));
			}
			return festivalInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Parses the festival-with-events reply: status "Success" and a "festivallist" of festival
	 * objects, each with its events under "eventlist". Returns null for a null or invalid reply,
	 * another status, a missing list or a parse error; an empty list gives an empty result.
	 */
	public ArrayList<FestivalMainInfo> parceAndGetFestivalMainInfoDetail(String result) {
		ArrayList<FestivalMainInfo> festivalMainInfosArray = null;
		// Rejected before any parsing, so a null or non-JSON reply returns null without logging;
		// isJSONValid decides what counts as valid.
		if (result == null || !isJSONValid(result)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			// has() is checked before each read, so a reply without status or festivallist returns
			// null instead of throwing.
			if (jsonObject.has(STATUS) && jsonObject.getString(STATUS).equals(SUCCESS) && jsonObject.has(FESTIVAL_LIST)) {
				// One EventHelper serves every festival in the loop; its parse method keeps no
				// state between calls.
				EventHelper eventHelper = new EventHelper(getContext());
				JSONArray jsonArrayFestival = jsonObject.getJSONArray(FESTIVAL_LIST);
				// Created only after the checks, so an empty festivallist gives an empty list, not
				// null.
				festivalMainInfosArray = new ArrayList<FestivalMainInfo>();
				for (int i = 0; i < jsonArrayFestival.length(); i++) {
					JSONObject jsonObjFestival = jsonArrayFestival.getJSONObject(i);
					FestivalMainInfo festivalMainInfo = new FestivalMainInfo();
					// This may store null when the festival's own fields fail to read; the entry
					// is still added below.
					festivalMainInfo.setFestivalInfo(parceAndGetOnlyFastivalInfo(jsonObjFestival));
					// eventlist is optional: a festival without it is kept, with no events set.
					if (jsonObjFestival.has(EVENT_LIST)) {
						JSONArray jsonArrayEvent = jsonObjFestival.getJSONArray(EVENT_LIST);
						for (int j = 0; j < jsonArrayEvent.length(); j++) {
							// Each event object leads to one setEventInfo call, in array order. A
							// null from a failed event parse is passed on as well.
							festivalMainInfo.setEventInfo(eventHelper.parceAndGetEventInfo(jsonArrayEvent.getJSONObject(j)));
						}
					}
					festivalMainInfosArray.add(festivalMainInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Error in parsing festival event list==> " + e.toString());
			// Reset so that a failure partway through returns null rather than a partial list, for
			// example when a festivallist element is not an object.
			festivalMainInfosArray = null;
		}
		return festivalMainInfosArray;
	}

	/**
	 * Returns the items whose festival or event name contains the keyword, ignoring case, in
	 * their list order. The given list is not changed.
	 */
	public ArrayList<ResuiltInfoItem> getSearchingArrayResultInfoList(ArrayList<ResuiltInfoItem> resuiltInfoItems, String keyword) {
		// A new list every call; a null input gives an empty result, not null.
		ArrayList<ResuiltInfoItem> searchedItems = new ArrayList<ResuiltInfoItem>();
		if (resuiltInfoItems == null) {
			return searchedItems;
		}
		// keyword must not be null. It is trimmed and lowercased once: "  Jazz" becomes "jazz" and
		// matches "Summer Jazz Week". A blank keyword becomes "", which every non-null name
		// contains.
		String keywordLower = keyword.trim().toLowerCase(Locale.getDefault());
		for (int i = 0; i < resuiltInfoItems.size(); i++) {
			ResuiltInfoItem item = resuiltInfoItems.get(i);
			String name = null;
			// isFastival picks which name to test: the festival name for festival items, the event
			// name otherwise. A missing bean leaves name null.
			if (item.isFastival()) {
				if (item.getFestivalInfo() != null) {
					name = item.getFestivalInfo().getName();
				}
			} else if (item.getEventInfo() != null) {
				name = item.getEventInfo().getEventName();
			}
			// Items with no name are skipped rather than matched; the null check has to stay
			// before toLowerCase.
			if (name != null && name.toLowerCase(Locale.getDefault()).contains(keywordLower)) {
				searchedItems.add(item);
			}
		}
		return searchedItems;
	}
}
