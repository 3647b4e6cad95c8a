package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import org.json.JSONObject;

/**
 * Maps one row of the recent-conversations reply (one per chat partner) into a
 * MessageChatUserBeen. Lookups go by these exact key strings, so they must match the response
 * field names.
 */
public class MessageChatHistoryListHelper extends GeneralHelper {

	private String	TARGET_USER_ID		= "target_user_id";
	private String	FIRST_NAME			= "firstname";
	private String	LAST_NAME			= "lastname";
	private String	PROFILE_IMAGE		= "profile_img";
	private String	TARGET_USER_IMAGE	= "target_user_img";
	private String	MESSAGE_TEXT		= "message_text";
	private String	LAST_CHAT_ID		= "last_chat_id";
	private String	READ_UNREAD			= "read_unread";
	private String	IS_BLOCKED			= "is_blocked";

	public MessageChatHistoryListHelper(Context context) {
		super(context);
	}

	/**
	 * Copies each field only when its key is present. userId is the chat partner's id and the
	 * names and images are the partner's; last_chat_id and read_unread keep the bean's defaults
	 * when they are not whole numbers. Returns null if reading a field throws.
	 */
	public MessageChatUserBeen parseJsonMessageChatUserBeen(JSONObject chatUserJsonObject) {
		try {
			MessageChatUserBeen messageChatUserBeen = new MessageChatUserBeen();
			if (chatUserJsonObject.has(TARGET_USER_ID)) {
				messageChatUserBeen.setUserId(chatUserJsonObject.getString(TARGET_USER_ID));
			}
			if (chatUserJsonObject.has(FIRST_NAME)) {
				messageChatUserBeen.setUserFirstName(chatUserJsonObject.getString(FIRST_NAME));
			}
			if (chatUserJsonObject.has(LAST_NAME)) {
				messageChatUserBeen.setUserLastName(chatUserJsonObject.getString(LAST_NAME));
			}
			if (chatUserJsonObject.has(PROFILE_IMAGE)) {
				messageChatUserBeen.setUserImg(chatUserJsonObject.getString(PROFILE_IMAGE));
			}
			if (chatUserJsonObject.has(TARGET_USER_IMAGE)) {
				messageChatUserBeen.setTarget_user_img(chatUserJsonObject.getString(TARGET_USER_IMAGE));
			}
			if (chatUserJsonObject.has(MESSAGE_TEXT)) {
				messageChatUserBeen.setUserLastMsg(chatUserJsonObject.getString(MESSAGE_TEXT));
			}
			if (chatUserJsonObject.has(LAST_CHAT_ID)) {
				try {
					messageChatUserBeen.setLastChatId(Integer.parseInt(chatUserJsonObject.getString(LAST_CHAT_ID)));
				} catch (NumberFormatException e) {
					AppUtill.showLog("last_chat_id is not a number");
				}
			}
			if (chatUserJsonObject.has(READ_UNREAD)) {
				try {
					messageChatUserBeen.setReadUnRead(Integer.parseInt(chatUserJsonObject.getString(READ_UNREAD)));
				} catch (NumberFormatException e) {
					AppUtill.showLog("read_unread is not a number");
				}
			}
			if (chatUserJsonObject.has(IS_BLOCKED)) {
				messageChatUserBeen.setIsBlocked(chatUserJsonObject.getString(IS_BLOCKED));
			}
			return messageChatUserBeen;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
