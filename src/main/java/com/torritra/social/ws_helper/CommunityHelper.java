/*
 * Turns a community reply string into a list of CommunityInfo beans, and narrows such a list by a
 * typed name. parceAndGetCommunityList checks the reply envelope, then walks the member array and
 * copies each present key through the bean's setters; any exception drops the whole result to
 * null. getSearchingArrayResultInfoList works on a list that has already been built and returns a
 * new list. The two methods share only the key fields, and neither keeps anything between calls.
 */
package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.CommunityInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps the community (joined members) reply into CommunityInfo entries, and filters such a list
 * by name. Lookups go by these exact key strings, so they must match the response field names.
 */
public class CommunityHelper extends GeneralHelper {

	/**
	 * Envelope keys. SUCCESS is compared with equals, so the match is case-sensitive: a status of
	 * "success" or "SUCCESS" counts as a failure, and the method returns null.
	 */
	private String	STATUS					= "status";
	private String	SUCCESS					= "Success";
	private String	COMMUNITY_LIST			= "communitylist";

	private String	USER_ID					= "user_id";
	private String	FIRST_NAME				= "firstname";
	private String	LAST_NAME				= "lastname";
	private String	EMAIL_ID				= "emailid";
	private String	PROFILE_IMAGE			= "profile_img";
	private String	DESIGNATION				= "designation";
	private String	ORGANIZATION			= "organization";
	private String	ABOUT_ME				= "aboutme";
	private String	ADDRESS					= "address";
	private String	CITY					= "city";
	private String	COUNTRY					= "country";
	private String	INDUSTRY				= "industry";
	private String	INDUSTRY_NAME			= "industryname";
	private String	INTEREST				= "interest";
	private String	INTEREST_NAME			= "interestname";
	private String	INTEREST_IMAGE			= "interest_img";
	private String	WEBSITE					= "website";
	private String	CONNECTED_FB			= "connected_fb";
	private String	FB_ID					= "fb_id";
	private String	CONNECTED_LINKEDIN		= "connected_linkedin";
	private String	LINKEDIN_ID				= "linkedin_id";
	private String	LINKEDIN_PUBLIC_URL		= "linkedin_public_url";
	private String	CONNECTED_TWITTER		= "connected_twitter";
	private String	TWITTER_ID				= "twitter_id";
	private String	TWITTER_PUBLIC_URL		= "twitter_public_url";
	private String	RATING					= "rating";
	private String	RATING_DESC				= "rating_desc";

	public CommunityHelper(Context context) {
		super(context);
	}

	/**
	 * Returns the members of a reply with status "Success" and a "communitylist" array, possibly
	 * empty. Returns null for another status, a missing list or invalid JSON. Each member's fields
	 * are copied only when their key is present; the connected flags are "1" for connected, and
	 * a rating that is not a number stays 0.
	 */
	public ArrayList<CommunityInfo> parceAndGetCommunityList(String result) {
		// Stays null unless the envelope checks pass, which is how a non-success reply becomes
		// null rather than an empty list.
		ArrayList<CommunityInfo> communityInfosArray = null;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// has() is checked before each read, so a reply without status or communitylist falls
			// through to null instead of throwing; the && tests run left to right and stop at the
			// first false.
			if (jsonObject.has(STATUS) && jsonObject.getString(STATUS).equals(SUCCESS) && jsonObject.has(COMMUNITY_LIST)) {
				JSONArray jsonArrayCommunity = jsonObject.getJSONArray(COMMUNITY_LIST);
				// Created only after the checks, so {"status":"Success","communitylist":[]} yields
				// an empty list, not null.
				communityInfosArray = new ArrayList<CommunityInfo>();
				for (int i = 0; i < jsonArrayCommunity.length(); i++) {
					// getJSONObject throws if an element is not an object, such as a bare string;
					// the catch below then discards every member already parsed.
					JSONObject jObject = jsonArrayCommunity.getJSONObject(i);
					CommunityInfo communityInfo = new CommunityInfo();
					if (jObject.has(USER_ID)) {
						communityInfo.setUserId(jObject.getString(USER_ID));
					}
					if (jObject.has(FIRST_NAME)) {
						communityInfo.setFirstName(jObject.getString(FIRST_NAME));
					}
					if (jObject.has(LAST_NAME)) {
						communityInfo.setLastName(jObject.getString(LAST_NAME));
					}
					if (jObject.has(EMAIL_ID)) {
						communityInfo.setEmailid(jObject.getString(EMAIL_ID));
					}
					if (jObject.has(PROFILE_IMAGE)) {
						communityInfo.setProfile_img(jObject.getString(PROFILE_IMAGE));
					}
					if (jObject.has(DESIGNATION)) {
						communityInfo.setDesignation(jObject.getString(DESIGNATION));
					}
					if (jObject.has(ORGANIZATION)) {
						communityInfo.setOrganization(jObject.getString(ORGANIZATION));
					}
					if (jObject.has(ABOUT_ME)) {
						communityInfo.setAboutme(jObject.getString(ABOUT_ME));
					}
					if (jObject.has(ADDRESS)) {
						communityInfo.setAddress(jObject.getString(ADDRESS));
					}
					if (jObject.has(CITY)) {
						communityInfo.setCity(jObject.getString(CITY));
					}
					if (jObject.has(COUNTRY)) {
						communityInfo.setCountry(jObject.getString(COUNTRY));
					}
					if (jObject.has(INDUSTRY)) {
						communityInfo.setIndustry(jObject.getString(INDUSTRY));
					}
					if (jObject.has(INDUSTRY_NAME)) {
						communityInfo.setIndustryname(jObject.getString(INDUSTRY_NAME));
					}
					if (jObject.has(INTEREST)) {
						communityInfo.setInterest(jObject.getString(INTEREST));
					}
					if (jObject.has(INTEREST_NAME)) {
						communityInfo.setInterestname(jObject.getString(INTEREST_NAME));
					}
					if (jObject.has(INTEREST_IMAGE)) {
						communityInfo.setInterestimg(jObject.getString(INTEREST_IMAGE));
					}
					if (jObject.has(WEBSITE)) {
						communityInfo.setWebsite(jObject.getString(WEBSITE));
					}
					if (jObject.has(CONNECTED_FB)) {
						// Only the exact string "1" counts as connected; "0", "true" or "yes" set
						// false, and an absent key leaves the bean's default. The same rule holds
						// for LinkedIn and Twitter below.
						communityInfo.setFacebookConnected(jObject.getString(CONNECTED_FB).equals("1"));
					}
					if (jObject.has(FB_ID)) {
						communityInfo.setFacebookId(jObject.getString(FB_ID));
					}
					if (jObject.has(CONNECTED_LINKEDIN)) {
						communityInfo.setLinkedInConnected(jObject.getString(CONNECTED_LINKEDIN).equals("1"));
					}
					if (jObject.has(LINKEDIN_ID)) {
						communityInfo.setLinkedId(jObject.getString(LINKEDIN_ID));
					}
					if (jObject.has(LINKEDIN_PUBLIC_URL)) {
						communityInfo.setLinkedInPublicUrl(jObject.getString(LINKEDIN_PUBLIC_URL));
					}
					if (jObject.has(CONNECTED_TWITTER)) {
						communityInfo.setTwitterConnected(jObject.getString(CONNECTED_TWITTER).equals("1"));
					}
					if (jObject.has(TWITTER_ID)) {
						communityInfo.setTwitterId(jObject.getString(TWITTER_ID));
					}
					if (jObject.has(TWITTER_PUBLIC_URL)) {
						communityInfo.setTwiterPublicUrl(jObject.getString(TWITTER_PUBLIC_URL));
					}
					if (jObject.has(RATING)) {
						try {
							// The rating is parsed from its string form: "4" gives 4, while "4.5"
							// or "" throws NumberFormatException. That exception is caught here,
							// so one bad rating loses neither the member nor the list.
							communityInfo.setRating(Integer.parseInt(jObject.getString(RATING)));
						} catch (NumberFormatException e) {
							AppUtill.showLog("Community rating is not a number");
						}
					}
					if (jObject.has(RATING_DESC)) {
						communityInfo.setRating_desc(jObject.getString(RATING_DESC));
					}
					// Each array element yields one entry, in array order, even one with no known
					// keys; such an element becomes a bean holding only defaults.
					communityInfosArray.add(communityInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Error in parsing community list==> " + e.toString());
			// Reset so that a failure partway through returns null, never a partly filled list.
			communityInfosArray = null;
		}
		return communityInfosArray;
	}

	/**
	 * Returns the members whose full name contains the keyword, ignoring case, in list order.
	 * Section header rows (see CommunityInfo.getFlagForHeaderSet) are skipped; the given list is
	 * not changed.
	 */
	public ArrayList<CommunityInfo> getSearchingArrayResultInfoList(ArrayList<CommunityInfo> communityInfos, String keyword) {
		ArrayList<CommunityInfo> searchedCommunity = new ArrayList<CommunityInfo>();
		if (communityInfos == null) {
			return searchedCommunity;
		}
		// keyword must not be null. It is trimmed and lowercased once, so "  ANN " becomes "ann"
		// and matches any full name containing those letters in any case. An all-blank keyword
		// becomes the empty string, which every name contains, so all member rows are returned.
		String keywordLower = keyword.trim().toLowerCase(Locale.getDefault());
		for (int i = 0; i < communityInfos.size(); i++) {
			CommunityInfo communityInfo = communityInfos.get(i);
			// Only rows whose header flag is exactly 0 are candidates. The name test runs second,
			// so header rows are never asked for a full name.
			if (communityInfo.getFlagForHeaderSet() == 0
					&& communityInfo.getFullName().toLowerCase(Locale.getDefault()).contains(keywordLower)) {
				searchedCommunity.add(communityInfo);
			}
		}
		return searchedCommunity;
	}
}
