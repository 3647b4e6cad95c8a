/*
 * Turns one notification JSON object into a NotificationMessageBeen by copying each known key that
 * is present into the bean as a string. Keys are read in a fixed order, so a fallback key fills a
 * field only when the primary key left it blank, and a later message key overrides an earlier one.
 * Any failure while reading discards the partly filled bean and yields null, so callers must check
 * for null.
 */
package com.torritra.social.helper;

import android.content.Context;

import com.torritra.social.been.NotificationMessageBeen;

import org.json.JSONObject;

public class MessageNotificationHelper extends GeneralHelper {
	private final String EVENT_FESTIVAL_ID="event_festival_id";
	private static final String FESTIVAL_ID = "festival_id";
	private static final String EVENT_ID = "event_id";
	private static final String FESTIVAL_NAME = "festival_name";
	private static final String EVENT_FESTIVAL_NAME="event_name";
	private static final String MESSAGE = "notification_message";
	private static final String DATE_TIME = "notification_send_time";
	private static final String READ_UNREAD_MESSAGE_COUNT = "unread_message_count";
	private static final String NOTIFICATION_LOG_ID = "notification_log_id";
	private static final String EVENT_LOGO_IMAGE="event_logo_img";
	private static final String CATEGORY="category";
	private static final String DATE_TIME_MILI="notification_send_time_mili";
	private static final String MSG="message";
 public MessageNotificationHelper(Context context) {
		super(context);
		
	}
 
 /**
  * Absent keys leave the bean's field untouched, so the result holds only what the payload
  * carried; a null argument or a getString failure lands in the catch.
  */
 public NotificationMessageBeen parceAndGetMessageNotification(JSONObject mJsonObject){
	 
	 NotificationMessageBeen mNotificationBean = null;
		try {
			
			mNotificationBean = new NotificationMessageBeen();
			
			if (mJsonObject.has(NOTIFICATION_LOG_ID)) {
				mNotificationBean.setNotificationId(mJsonObject
						.getString(NOTIFICATION_LOG_ID));
			}
			
			
			
			if (mJsonObject.has(FESTIVAL_ID)) {
				mNotificationBean.setFestivalId(mJsonObject
						.getString(FESTIVAL_ID));
			}
			
			// event_festival_id is only a fallback, used when festival_id was missing, empty,
			// blank or "0". Example: {"festival_id":"0","event_festival_id":"12"} gives festival
			// id "12", while festival_id "5" makes the event key be ignored.
			if (mJsonObject.has(EVENT_FESTIVAL_ID)) {
				if(mNotificationBean.getFestivalId()==null || mNotificationBean.getFestivalId().isEmpty() || mNotificationBean.getFestivalId().trim().length()==0 || mNotificationBean.getFestivalId().equals("0")){
					mNotificationBean.setFestivalId(mJsonObject.getString(EVENT_FESTIVAL_ID));
				}
				
			}
			
			
			if (mJsonObject.has(EVENT_ID)) {
				mNotificationBean.setEventId(mJsonObject.getString(EVENT_ID));
			}
			
			
			
			if (mJsonObject.has(CATEGORY)) {
				mNotificationBean.setCategory(mJsonObject.getString(CATEGORY));
			}
			
			
			if (mJsonObject.has(EVENT_FESTIVAL_NAME)) {
				mNotificationBean.setEventFestivalName(mJsonObject.getString(EVENT_FESTIVAL_NAME));
			}
			
			// festival_name fills the display name only when event_name was absent or blank, so
			// event_name wins when both are sent.
			if (mJsonObject.has(FESTIVAL_NAME)) {
				if(mNotificationBean.getEventFestivalName()==null || mNotificationBean.getEventFestivalName().isEmpty() || mNotificationBean.getEventFestivalName().trim().length()==0){
					mNotificationBean.setEventFestivalName(mJsonObject.getString(FESTIVAL_NAME));
				}
				
			}

			
			if (mJsonObject.has(EVENT_LOGO_IMAGE)) {
				mNotificationBean.setEventLogoImage(mJsonObject.getString(EVENT_LOGO_IMAGE));
			}

			if (mJsonObject.has(MSG)) {
				mNotificationBean.setMessage(mJsonObject.getString(MSG));

			}
			
			// Runs after the "message" key, so when both keys are present the bean keeps
			// notification_message.
			if (mJsonObject.has(MESSAGE)) {
				mNotificationBean.setMessage(mJsonObject.getString(MESSAGE));
				
			}

			if (mJsonObject.has(DATE_TIME)) {
				mNotificationBean.setSendTime(mJsonObject.getString(DATE_TIME));
				
			}
			
			if (mJsonObject.has(DATE_TIME_MILI)) {
				mNotificationBean.setSendTimeInMiliSecond(mJsonObject
						.getString(DATE_TIME_MILI));
			}
			

			if (mJsonObject.has(READ_UNREAD_MESSAGE_COUNT)) {
				mNotificationBean.setTotalUnreadMessage(mJsonObject
						.getString(READ_UNREAD_MESSAGE_COUNT));
			}

			

		} catch (Exception e) {
			// The partly filled bean is dropped so callers never get a half-read notification.
			mNotificationBean = null;
		}
	
		return mNotificationBean;
	}
}
