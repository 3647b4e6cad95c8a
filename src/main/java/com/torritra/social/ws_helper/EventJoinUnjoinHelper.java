package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.JoinedUnjoinedBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import org.json.JSONObject;

/**
 * Reads the join/leave reply. The server toggles the membership and says which way it went:
 * "is_join" "1" (with the new community row) for joined, "0" for left.
 */
public class EventJoinUnjoinHelper extends GeneralHelper {

	private String	STATUS					= "status";
	private String	SUCCESS					= "Success";
	private String	IS_JOIN					= "is_join";
	private String	COMMUNITY_ID			= "community_id";
	private String	COMMUNITY_ORGANIZER_ID	= "community_organizer_id";
	private String	COMMUNITY_FESTIVAL_ID	= "community_festival_id";
	private String	COMMUNITY_EVENT_ID		= "community_event_id";
	private String	COMMUNITY_USER_ID		= "community_user_id";

	public EventJoinUnjoinHelper(Context context) {
		super(context);
	}

	/**
	 * True when the reply has status "Success" and is_join "1", i.e. the user is now a member.
	 * Anything else, including text that is not JSON, gives false.
	 */
	public boolean checkForJoinUnjoin(String result) {
		boolean isJoined = false;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has(STATUS) && jsonObject.getString(STATUS).equals(SUCCESS)
					&& jsonObject.has(IS_JOIN) && jsonObject.getString(IS_JOIN).equals("1")) {
				isJoined = true;
			}
		} catch (Exception e) {
			AppUtill.showLog("Join unjoin responce not valid==> " + e.toString());
			isJoined = false;
		}
		return isJoined;
	}

	/**
	 * Copies the community row of a joined reply; absent keys stay null.
	 */
	public JoinedUnjoinedBeen parceJsonObjGetJoinUnjoin(JSONObject jsonObject) {
		JoinedUnjoinedBeen joinedUnjoinedBeen = new JoinedUnjoinedBeen();
		try {
			if (jsonObject.has(COMMUNITY_ID)) {
				joinedUnjoinedBeen.setCommunity_id(jsonObject.getString(COMMUNITY_ID));
			}
			if (jsonObject.has(COMMUNITY_ORGANIZER_ID)) {
				joinedUnjoinedBeen.setCommunity_organizer_id(jsonObject.getString(COMMUNITY_ORGANIZER_ID));
			}
			if (jsonObject.has(COMMUNITY_FESTIVAL_ID)) {
				joinedUnjoinedBeen.setCommunity_festival_id(jsonObject.getString(COMMUNITY_FESTIVAL_ID));
			}
			if (jsonObject.has(COMMUNITY_EVENT_ID)) {
				joinedUnjoinedBeen.setCommunity_event_id(jsonObject.getString(COMMUNITY_EVENT_ID));
			}
			if (jsonObject.has(COMMUNITY_USER_ID)) {
				joinedUnjoinedBeen.setCommunity_user_id(jsonObject.getString(COMMUNITY_USER_ID));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return joinedUnjoinedBeen;
	}
}
