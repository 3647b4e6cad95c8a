/*
 * Filters a sponsor list by keyword, and turns one sponsor's JSON object into a SponsorsInfo. The
 * parse method reads the keys held in the instance fields and copies the strings as they are; only
 * the coordinates are converted, into doubles. The search method reads back the name and title
 * that parsing set. Neither method changes the key strings or keeps any other state between calls.
 */
package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.SponsorsInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Maps sponsor JSON into SponsorsInfo, and filters a sponsor list by name. Lookups go by these
 * exact key strings, so they must match the response field names.
 */
public class SponsorHelper extends GeneralHelper {

	private String	SPONSOR_NAME			= "sponsor_name";
	private String	SPONSOR_TITLE			= "sponsor_title";
	private String	DESCRIPTION				= "sponsor_description";
	private String	EMAIL_ID				= "sponsor_emailid";
	private String	LOGO_IMAGE				= "sponsor_logo_img";
	private String	WEBSITE					= "sponsor_website";
	private String	FACEBOOK				= "sponsor_fb";
	private String	TWITTER_FOLLOW			= "sponsor_twitter_follow";
	private String	LINKEDIN_LINK			= "sponsor_linkedin_link";
	private String	ADDRESS					= "sponsor_address";
	private String	CITY					= "sponsor_city";
	private String	COUNTRY					= "sponsor_country";
	private String	LAT						= "sponsor_lat";
	private String	LNG						= "sponsor_lng";
	private String	ORGANIZER_ID			= "sponsor_organizer_id";

	public SponsorHelper(Context context) {
		super(context);
	}

	/**
	 * Copies each field only when its key is present; lat and lng stay 0.0 when they are not
	 * numbers. Returns null if reading a field throws.
	 */
	public SponsorsInfo parceAndGetSponcerInfo(JSONObject sponsorJsonObject) {
		// The outer try turns any exception other than a coordinate parse failure into a null
		// result, so callers must check for null; a half-filled object is never returned.
		try {
			SponsorsInfo sponsorsInfo = new SponsorsInfo();
			// A missing key leaves its setter uncalled, so that field keeps whatever the
			// SponsorsInfo constructor set.
			if (sponsorJsonObject.has(SPONSOR_NAME)) {
				sponsorsInfo.setSponsorName(sponsorJsonObject.getString(SPONSOR_NAME));
			}
			if (sponsorJsonObject.has(SPONSOR_TITLE)) {
				sponsorsInfo.setSponserTitle(sponsorJsonObject.getString(SPONSOR_TITLE));
			}
			if (sponsorJsonObject.has(DESCRIPTION)) {
				sponsorsInfo.setDescription(sponsorJsonObject.getString(DESCRIPTION));
			}
			if (sponsorJsonObject.has(EMAIL_ID)) {
				sponsorsInfo.setEmailId(sponsorJsonObject.getString(EMAIL_ID));
			}
			if (sponsorJsonObject.has(LOGO_IMAGE)) {
				sponsorsInfo.setLogoImage(sponsorJsonObject.getString(LOGO_IMAGE));
			}
			if (sponsorJsonObject.has(WEBSITE)) {
				sponsorsInfo.setWebSite(sponsorJsonObject.getString(WEBSITE));
			}
			if (sponsorJsonObject.has(FACEBOOK)) {
				sponsorsInfo.setFacebookWebSite(sponsorJsonObject.getString(FACEBOOK));
			}
			if (sponsorJsonObject.has(TWITTER_FOLLOW)) {
				sponsorsInfo.setTwitterPublicProfile(sponsorJsonObject.getString(TWITTER_FOLLOW));
			}
			if (sponsorJsonObject.has(LINKEDIN_LINK)) {
				sponsorsInfo.setLinkedInWebSiteTemp(sponsorJsonObject.getString(LINKEDIN_LINK));
			}
			if (sponsorJsonObject.has(ADDRESS)) {
				sponsorsInfo.setAddress(sponsorJsonObject.getString(ADDRESS));
			}
			if (sponsorJsonObject.has(CITY)) {
				sponsorsInfo.setCity(sponsorJsonObject.getString(CITY));
			}
			if (sponsorJsonObject.has(COUNTRY)) {
				sponsorsInfo.setCountry(sponsorJsonObject.getString(COUNTRY));
			}
			if (sponsorJsonObject.has(LAT)) {
				// Each coordinate has its own try, so a bad value such as "" or "n/a" only logs
				// and skips that field. Without it, the NumberFormatException would reach the
				// outer catch and the whole sponsor, organizer id included, would come back null.
				// A value of "19.07" becomes 19.07.
				try {
					sponsorsInfo.setLat(Double.parseDouble(sponsorJsonObject.getString(LAT)));
				} catch (NumberFormatException e) {
					AppUtill.showLog("Sponsor lat is not a number");
				}
			}
			if (sponsorJsonObject.has(LNG)) {
				try {
					sponsorsInfo.setLng(Double.parseDouble(sponsorJsonObject.getString(LNG)));
				} catch (NumberFormatException e) {
					AppUtill.showLog("Sponsor lng is not a number");
				}
			}
			if (sponsorJsonObject.has(ORGANIZER_ID)) {
				sponsorsInfo.setOrganizationId(sponsorJsonObject.getString(ORGANIZER_ID));
			}
			return sponsorsInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the sponsors whose name or title (the text the list shows) contains the keyword,
	 * ignoring case, in list order. An empty keyword matches every sponsor; the given list is not
	 * changed.
	 */
	public ArrayList<SponsorsInfo> getSearcSponcerArray(ArrayList<SponsorsInfo> sponsorsInfos, String keyword) {
		ArrayList<SponsorsInfo> searchedSponsors = new ArrayList<SponsorsInfo>();
		// A null list gives an empty list rather than null, so callers can loop over the result
		// directly.
		if (sponsorsInfos == null) {
			return searchedSponsors;
		}
		// The keyword is trimmed and lowered once, using the same default locale as each name and
		// title below, so both sides are compared in one case form. For example, " acme " becomes
		// "acme" and matches a name "ACME Events".
		String keywordLower = keyword.trim().toLowerCase(Locale.getDefault());
		for (int i = 0; i < sponsorsInfos.size(); i++) {
			SponsorsInfo sponsorsInfo = sponsorsInfos.get(i);
			String name = sponsorsInfo.getSponsorName();
			String title = sponsorsInfo.getSponserTitle();
			// A null name or title is skipped rather than lowered. A sponsor matches through
			// either one, and is added only once even when both contain the keyword.
			if ((name != null && name.toLowerCase(Locale.getDefault()).contains(keywordLower))
					|| (title != null && title.toLowerCase(Locale.getDefault()).contains(keywordLower))) {
				searchedSponsors.add(sponsorsInfo);
			}
		}
		return searchedSponsors;
	}
}
