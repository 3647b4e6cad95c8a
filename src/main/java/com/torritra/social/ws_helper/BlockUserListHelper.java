/*
 * Parses the blocked-users response into a list of BlockUserInfo, one per element of the
 * "blocked_user_list" array, copying id, first and last name and profile image when present.
 * Parsing is best-effort: JSON errors are logged and the entries built so far are returned.
 */
package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.BlockUserInfo;
import com.torritra.social.helper.AppUtill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockUserListHelper {

	/**
	 * Response keys; the id comes from the organizer id field.
	 */
	private static final String	BLOCKED_USER_LIST			= "blocked_user_list";
	private static final String	BLOCKED_ORGANIZER_ID		= "blocked_organizer_id";
	private static final String	FIRST_NAME					= "firstname";
	private static final String	LAST_NAME					= "lastname";
	private static final String	PROFILE_IMAGE				= "profile_img";
	/**
	 * Public tags for block and unblock actions; this class does not read them.
	 */
	public static final String	BLOCK_TAG						= "block";
	public static final String	UNBLOCK_TAG						= "unblock";
	private Context mContext;

	public BlockUserListHelper(Context mContext) {
		this.mContext = mContext;
	}

	/*********************************************
	 * Use to Parcing and Getting Block User List
	 ********************************************/

	public ArrayList<BlockUserInfo> parceAndGetBlockedUserList(final String result) {
		// Created before parsing so the method never returns null; an invalid JSON string or a
		// missing key gives an empty list.
		ArrayList<BlockUserInfo> arrayListBlockUserList = new ArrayList<>();
		try {
			JSONObject jObjectResult = new JSONObject(result);
			AppUtill.showLog("jObjectResult = "+jObjectResult);
			if(jObjectResult.has(BLOCKED_USER_LIST)) {
				AppUtill.showLog("if(jObjectResult.has(BLOCKED_USER_LIST)) {");
				JSONArray jArrayBlockedUserList = jObjectResult.getJSONArray(BLOCKED_USER_LIST);
				AppUtill.showLog("jArrayBlockedUserList.length() = "+jArrayBlockedUserList.length());
				// An empty array skips the loop and leaves the list empty.
				if (jArrayBlockedUserList != null && jArrayBlockedUserList.length() > 0) {
					AppUtill.showLog("jArrayBlockedUserList = "+jArrayBlockedUserList);
					for (int i = 0; i < jArrayBlockedUserList.length(); i++) {
						JSONObject jObject = jArrayBlockedUserList.getJSONObject(i);
						BlockUserInfo blockUserInfo = new BlockUserInfo();
						// Absent fields stay unset in the BlockUserInfo, which is still added.
						if(jObject.has(BLOCKED_ORGANIZER_ID)) {
							blockUserInfo.setId(jObject.getString(BLOCKED_ORGANIZER_ID));
						}
						if(jObject.has(FIRST_NAME)) {
							blockUserInfo.setFirstName(jObject.getString(FIRST_NAME));
						}
						if(jObject.has(LAST_NAME)) {
							blockUserInfo.setLastName(jObject.getString(LAST_NAME));
						}
						if(jObject.has(PROFILE_IMAGE)) {
							blockUserInfo.setUserProfilePicPath(jObject.getString(PROFILE_IMAGE));
						}
						arrayListBlockUserList.add(blockUserInfo);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arrayListBlockUserList;
	}

}
