package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.helper.GeneralHelper;

import org.json.JSONObject;

/**
 * Maps one chat message (from the conversation history, the send reply or a push) into a
 * UserChatHistoryBeen. Lookups go by these exact key strings, so they must match the response
 * field names.
 */
public class UserChatHistoryListHelper extends GeneralHelper {

	private String	MESSAGE_ID			= "message_id";
	private String	MESSAGE_TEXT		= "message_text";
	private String	USER_SENDER_ID		= "user_sender_id";
	private String	USER_RECEIVER_ID	= "user_receiver_id";
	private String	FIRST_NAME			= "firstname";
	private String	LAST_NAME			= "lastname";
	private String	PROFILE_IMAGE		= "profile_img";

	public UserChatHistoryListHelper(Context context) {
		super(context);
	}

	/**
	 * Copies each field only when its key is present. The names and image are the sender's.
	 * readUnread and pageNo are left for the caller. Returns null if reading a field throws.
	 */
	public UserChatHistoryBeen parseJsonUserChatHistory(JSONObject chatJsonObject) {
		try {
			UserChatHistoryBeen userChatHistoryBeen = new UserChatHistoryBeen();
			if (chatJsonObject.has(MESSAGE_ID)) {
				userChatHistoryBeen.setMessage_id(chatJsonObject.getString(MESSAGE_ID));
			}
			if (chatJsonObject.has(MESSAGE_TEXT)) {
				userChatHistoryBeen.setMessage_text(chatJsonObject.getString(MESSAGE_TEXT));
			}
			if (chatJsonObject.has(USER_SENDER_ID)) {
				userChatHistoryBeen.setUser_sender_id(chatJsonObject.getString(USER_SENDER_ID));
			}
			if (chatJsonObject.has(USER_RECEIVER_ID)) {
				userChatHistoryBeen.setUser_receiver_id(chatJsonObject.getString(USER_RECEIVER_ID));
			}
			if (chatJsonObject.has(FIRST_NAME)) {
				userChatHistoryBeen.setFirstName(chatJsonObject.getString(FIRST_NAME));
			}
			if (chatJsonObject.has(LAST_NAME)) {
				userChatHistoryBeen.setLastName(chatJsonObject.getString(LAST_NAME));
			}
			if (chatJsonObject.has(PROFILE_IMAGE)) {
				userChatHistoryBeen.setProfileImage(chatJsonObject.getString(PROFILE_IMAGE));
			}
			return userChatHistoryBeen;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
