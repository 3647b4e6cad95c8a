/*
 * Sends one chat message to the server, records it in the local chat database and reports the
 * outcome through a three-way listener. The constructor builds a JSON body with the text, sender
 * and receiver and encodes it into the Sendmessage_Request query parameter. doInBackground calls
 * the service with that URL. onPostExecute checks the reply, shows a toast, parses it into a
 * UserChatHistoryBeen, updates the recent-history row, and only then calls onComplete.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.UserChatHistoryListHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageChatMessageSendAsync extends AsyncTask<Void, Void, String> {
	private Context mContext;
	private String mStringUrlWithParameter;
	private String tag = "m_tag";
	private String MESSAGE_TEXT = "message_text";
	private String USER_SENDER_ID = "user_sender_id";
	private String USER_RECEIVER_ID = "user_receiver_id";
	private OnMessageChatMessageSendListener mOnMessageChatMessageSendListener;
	private DBHelperUserChat dbHelperUserChat;

	/**
	 * onComplete carries the parsed message. onFailMessagefromTheServer carries the server's text
	 * for a non-success status. onFail covers an empty, invalid or unparseable reply.
	 */
	public interface OnMessageChatMessageSendListener {
		public void onComplete(UserChatHistoryBeen userChatHistoryBeen);

		public void onFailMessagefromTheServer(String msg);

		public void onFail();
	}

	public MessageChatMessageSendAsync(Context mContext, String msg, String user_sender_id, String user_receiver_id, OnMessageChatMessageSendListener onMessageChatMessageSendListener) {
		this.mContext = mContext;
		dbHelperUserChat = new DBHelperUserChat(mContext);
		mOnMessageChatMessageSendListener = onMessageChatMessageSendListener;
		JSONObject requestBodyForSendMessgeChat = new JSONObject();
		try {
			requestBodyForSendMessgeChat.put(MESSAGE_TEXT, msg);
			requestBodyForSendMessgeChat.put(USER_SENDER_ID, user_sender_id);
			requestBodyForSendMessgeChat.put(USER_RECEIVER_ID, user_receiver_id);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(tag, "requestBodyForSendMessgeChat = " + requestBodyForSendMessgeChat.toString());

		mStringUrlWithParameter = UtilityEventApp.URL_FOR_MESSGE_CHAT_SEND + "?Sendmessage_Request=";
		// The JSON is URL-encoded so it survives as one query value.
		mStringUrlWithParameter = mStringUrlWithParameter + GeneralHelper.uriEncoding(requestBodyForSendMessgeChat.toString());

	}

	@Override
	protected String doInBackground(Void... arg0) {
		String result = null;
		try {
			result = GeneralHelper.callWS(mStringUrlWithParameter);
		} catch (Exception e) {
			e.printStackTrace();

		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.d(tag, "result For Send Message Chat===> " + result);

		// A null or empty reply, invalid JSON, or any exception while handling the reply ends in
		// onFail.
		if (result != null && !result.isEmpty()) {
			if (GeneralHelper.isJSONValid(result)) {
				UserChatHistoryListHelper userChatHistoryListHelper = new UserChatHistoryListHelper(mContext);
				try {
					JSONObject collectionSendChatJSONdata = new JSONObject(result);
					// The match is case-sensitive, so "success" counts as a failure. A missing
					// status makes getString throw, which leads to onFail.
					if (collectionSendChatJSONdata.getString("status").equals("Success")) {
						Log.d(tag, "gettting Success Message");
						Toast.makeText(mContext, "Message sent successfully", Toast.LENGTH_SHORT).show();

						// The whole response object is given to the parser, not a nested field.
						UserChatHistoryBeen userChatHistoryBeen = userChatHistoryListHelper.parseJsonUserChatHistory(collectionSendChatJSONdata);
						// store in the data base
						dbHelperUserChat.updateSelfChatRecentHistory(userChatHistoryBeen.getMessage_id() + "", userChatHistoryBeen.getUser_receiver_id(), userChatHistoryBeen.getMessage_text());

						// The database row is updated before the listener is told, so a throw
						// there reaches onFail instead, after the success toast.
						mOnMessageChatMessageSendListener.onComplete(userChatHistoryBeen);

					} else {

						Log.d(tag, "not gettting Success Message");

						// "message" is preferred over "msg". If the reply has neither key, no
						// callback is made at all.
						if (collectionSendChatJSONdata.has("message")) {
							mOnMessageChatMessageSendListener.onFailMessagefromTheServer(collectionSendChatJSONdata.getString("message"));

						} else if (collectionSendChatJSONdata.has("msg")) {
							mOnMessageChatMessageSendListener.onFailMessagefromTheServer(collectionSendChatJSONdata.getString("msg"));
						}

					}
				} catch (Exception e) {

					e.printStackTrace();
					mOnMessageChatMessageSendListener.onFail();
				}

			} else {
				mOnMessageChatMessageSendListener.onFail();
			}

		} else {
			mOnMessageChatMessageSendListener.onFail();
		}
	}

}
