package com.torritra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.NotificationMessageBeen;
import com.torritra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

/**
 * Keeps the organisers' notifications locally: every notification message (NotificationMessage)
 * and one row per event or festival with its name, logo, last message and unread count
 * (EventFestivalNotification). A festival row has eventId "0"; an event row keeps the event's
 * festival id in festivalId. The unread counts summed give the notification part of the app icon
 * badge.
 */
public class DBHelperEventFestivalNotificationMessage extends DBHelper {

	private static final String TABLE_NOTIFICATION_MESSAGE = "NotificationMessage";
	private static final String TABLE_EVENT_FESTIVAL_NOTIFICATION = "EventFestivalNotification";

	private static final String ID = "Id";
	private static final String FESTIVAL_ID = "festivalId";
	private static final String EVENT_ID = "eventId";
	private static final String TOTAL_UNREAD_MESSAGE = "totalUnreadMessage";

	private static final String NOTIFICATION_ID = "notificationId";
	private static final String MESSAGE_ID = "messageId";
	private static final String CATEGORY = "category";
	private static final String MESSAGE = "message";
	private static final String SEND_TIME = "sendTime";
	private static final String SEND_TIME_IN_MILI_SECOND = "sendTimeInMiliSecond";
	private static final String READ_UNREAD = "readUnRead";
	private static final String EVENT_FESTIVAL_NAME = "eventFestivalName";
	private static final String EVENT_LOGO_IMAGE = "eventLogoImage";

	private static final String IS_FESTIVAL = "isFestival";
	private static final String NAME = "name";
	private static final String LOGO_IMAGE = "logoImage";
	private static final String LAST_MESSAGE_ID = "lastMessageId";
	private static final String LAST_MESSAGE_CHAT = "lastMessageChat";

	private static final String NO_EVENT = "0";

	public DBHelperEventFestivalNotificationMessage(Context context) {
		super(context);
	}

	/** True when a message of this notification id is stored. */
	public boolean isMessageNotificationAvailabele(String notificationId) {
		boolean available = false;
		SQLiteDatabase db = getWritableDatabase();
		try {
			available = findId(db, TABLE_NOTIFICATION_MESSAGE, NOTIFICATION_ID + "=?", new String[] { notificationId }) != -1;
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
		return available;
	}

	/** Stores the message, or refreshes the stored message of the same notification id. */
	public void insertNotificationMessage(NotificationMessageBeen notificationMessageBeen) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(NOTIFICATION_ID, notificationMessageBeen.getNotificationId());
			values.put(MESSAGE_ID, notificationMessageBeen.getMessageId());
			values.put(FESTIVAL_ID, notificationMessageBeen.getFestivalId());
			values.put(EVENT_ID, notificationMessageBeen.getEventId());
			values.put(CATEGORY, notificationMessageBeen.getCategory());
			values.put(MESSAGE, notificationMessageBeen.getMessage());
			values.put(SEND_TIME, notificationMessageBeen.getSendTime());
			values.put(SEND_TIME_IN_MILI_SECOND, notificationMessageBeen.getSendTimeInMiliSecond());
			values.put(READ_UNREAD, notificationMessageBeen.getReadUnRead());
			values.put(TOTAL_UNREAD_MESSAGE, notificationMessageBeen.getTotalUnreadMessage());
			values.put(EVENT_FESTIVAL_NAME, notificationMessageBeen.getEventFestivalName());
			values.put(EVENT_LOGO_IMAGE, notificationMessageBeen.getEventLogoImage());

			int rowId = findId(db, TABLE_NOTIFICATION_MESSAGE, NOTIFICATION_ID + "=?",
					new String[] { notificationMessageBeen.getNotificationId() });
			if (rowId != -1) {
				db.update(TABLE_NOTIFICATION_MESSAGE, values, ID + "=?", new String[] { String.valueOf(rowId) });
			} else {
				db.insert(TABLE_NOTIFICATION_MESSAGE, null, values);
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	/**
	 * The messages of one festival (eventId "0": the festival's own messages) or of one event (an
	 * event id is enough to find them), in the order they were stored. Returns null when the read
	 * fails.
	 */
	public ArrayList<NotificationMessageBeen> getNotificationMessageBeenArray(String festivalId, String eventId) {
		ArrayList<NotificationMessageBeen> notificationMessageBeens = null;
		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor cursor;
			if (NO_EVENT.equals(eventId)) {
				cursor = db.query(TABLE_NOTIFICATION_MESSAGE, null, FESTIVAL_ID + "=? AND " + EVENT_ID + "=?",
						new String[] { festivalId, NO_EVENT }, null, null, ID);
			} else {
				cursor = db.query(TABLE_NOTIFICATION_MESSAGE, null, EVENT_ID + "=?", new String[] { eventId }, null,
						null, ID);
			}
			notificationMessageBeens = new ArrayList<NotificationMessageBeen>();
			while (cursor.moveToNext()) {
				NotificationMessageBeen notificationMessageBeen = new NotificationMessageBeen();
				notificationMessageBeen.setNotificationId(cursor.getString(cursor.getColumnIndex(NOTIFICATION_ID)));
				notificationMessageBeen.setMessageId(cursor.getString(cursor.getColumnIndex(MESSAGE_ID)));
				notificationMessageBeen.setFestivalId(cursor.getString(cursor.getColumnIndex(FESTIVAL_ID)));
				notificationMessageBeen.setEventId(cursor.getString(cursor.getColumnIndex(EVENT_ID)));
				notificationMessageBeen.setCategory(cursor.getString(cursor.getColumnIndex(CATEGORY)));
				notificationMessageBeen.setMessage(cursor.getString(cursor.getColumnIndex(MESSAGE)));
				notificationMessageBeen.setSendTime(cursor.getString(cursor.getColumnIndex(SEND_TIME)));
				notificationMessageBeen.setSendTimeInMiliSecond(cursor.getString(cursor
						.getColumnIndex(SEND_TIME_IN_MILI_SECOND)));
				notificationMessageBeen.setReadUnRead(cursor.getString(cursor.getColumnIndex(READ_UNREAD)));
				notificationMessageBeen.setTotalUnreadMessage(cursor.getString(cursor
						.getColumnIndex(TOTAL_UNREAD_MESSAGE)));
				notificationMessageBeen.setEventFestivalName(cursor.getString(cursor
						.getColumnIndex(EVENT_FESTIVAL_NAME)));
				notificationMessageBeen.setEventLogoImage(cursor.getString(cursor.getColumnIndex(EVENT_LOGO_IMAGE)));
				notificationMessageBeens.add(notificationMessageBeen);
			}
			cursor.close();
		} catch (Exception e) {
			AppUtill.showLog(e);
			notificationMessageBeens = null;
		} finally {
			db.close();
		}
		return notificationMessageBeens;
	}

	/**
	 * The messages of the festival (isFestival) or event of this id have been seen: they are
	 * marked read and the row's unread count goes to 0.
	 */
	public void updateAllBageFromTheDataBase(String eventFestivalId, boolean isFestival) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues readValues = new ContentValues();
			readValues.put(READ_UNREAD, "0");
			ContentValues countValues = new ContentValues();
			countValues.put(TOTAL_UNREAD_MESSAGE, 0);
			if (isFestival) {
				db.update(TABLE_NOTIFICATION_MESSAGE, readValues, FESTIVAL_ID + "=? AND " + EVENT_ID + "=?",
						new String[] { eventFestivalId, NO_EVENT });
				db.update(TABLE_EVENT_FESTIVAL_NOTIFICATION, countValues, IS_FESTIVAL + "=1 AND " + FESTIVAL_ID + "=?",
						new String[] { eventFestivalId });
			} else {
				db.update(TABLE_NOTIFICATION_MESSAGE, readValues, EVENT_ID + "=?", new String[] { eventFestivalId });
				db.update(TABLE_EVENT_FESTIVAL_NOTIFICATION, countValues, IS_FESTIVAL + "=0 AND " + EVENT_ID + "=?",
						new String[] { eventFestivalId });
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	/**
	 * Stores the row of the item's festival or event (from the server's notification list), or
	 * replaces the stored row of the same festival or event.
	 */
	public void insertChatHistoryUser(ResuiltInfoItem resuiltInfoItem) {
		ContentValues values = new ContentValues();
		String festivalId;
		String eventId;
		if (resuiltInfoItem.isFastival()) {
			FestivalInfo festivalInfo = resuiltInfoItem.getFestivalInfo();
			festivalId = festivalInfo.getFastival_Id();
			eventId = NO_EVENT;
			values.put(NAME, festivalInfo.getName());
			values.put(LOGO_IMAGE, festivalInfo.getLogoImageName());
		} else {
			EventInfo eventInfo = resuiltInfoItem.getEventInfo();
			festivalId = eventInfo.getEvent_festival_id();
			eventId = eventInfo.getEventId();
			values.put(NAME, eventInfo.getEventName());
			values.put(LOGO_IMAGE, eventInfo.getLogoImage());
		}
		values.put(TOTAL_UNREAD_MESSAGE, resuiltInfoItem.getTotalUnreadMessage());
		values.put(LAST_MESSAGE_ID, resuiltInfoItem.getLastMessageId());
		values.put(LAST_MESSAGE_CHAT, resuiltInfoItem.getLastMessageChat());
		saveEventFestival(values, resuiltInfoItem.isFastival(), festivalId, eventId);
	}

	/**
	 * A pushed notification: stores or refreshes the row of its festival (isFestival) or event
	 * with the last message, its notification id and the unread count the server sent (kept as it
	 * is when that count is not a number).
	 */
	public void updateBackgroundEventFestivalNotitication(String totalUnreadMessage, String message,
			String notificationId, boolean isFestival, String festivalId, String eventFestivalName,
			String logoImage, String eventId) {
		ContentValues values = new ContentValues();
		values.put(NAME, eventFestivalName);
		values.put(LOGO_IMAGE, logoImage);
		values.put(LAST_MESSAGE_CHAT, message);
		try {
			values.put(TOTAL_UNREAD_MESSAGE, Integer.parseInt(totalUnreadMessage));
		} catch (NumberFormatException e) {
			AppUtill.showLog(e);
		}
		try {
			values.put(LAST_MESSAGE_ID, Integer.parseInt(notificationId));
		} catch (NumberFormatException e) {
			AppUtill.showLog(e);
		}
		saveEventFestival(values, isFestival, festivalId, isFestival ? NO_EVENT : eventId);
	}

	/**
	 * Every festival and event row as a festival or event item with its unread count, last message
	 * id and last message. Returns null when the read fails.
	 */
	public ArrayList<ResuiltInfoItem> getEventFestivalListNotification() {
		ArrayList<ResuiltInfoItem> resuiltInfoItems = null;
		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor cursor = db.query(TABLE_EVENT_FESTIVAL_NOTIFICATION, null, null, null, null, null, null);
			resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
			while (cursor.moveToNext()) {
				ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
				if (cursor.getInt(cursor.getColumnIndex(IS_FESTIVAL)) == 1) {
					FestivalInfo festivalInfo = new FestivalInfo();
					festivalInfo.setFastival_Id(cursor.getString(cursor.getColumnIndex(FESTIVAL_ID)));
					festivalInfo.setName(cursor.getString(cursor.getColumnIndex(NAME)));
					festivalInfo.setLogoImageName(cursor.getString(cursor.getColumnIndex(LOGO_IMAGE)));
					resuiltInfoItem.setFastival(true);
					resuiltInfoItem.setFestivalInfo(festivalInfo);
				} else {
					EventInfo eventInfo = new EventInfo();
					eventInfo.setEvent_festival_id(cursor.getString(cursor.getColumnIndex(FESTIVAL_ID)));
					eventInfo.setEventId(cursor.getString(cursor.getColumnIndex(EVENT_ID)));
					eventInfo.setEventName(cursor.getString(cursor.getColumnIndex(NAME)));
					eventInfo.setLogoImage(cursor.getString(cursor.getColumnIndex(LOGO_IMAGE)));
					resuiltInfoItem.setFastival(false);
					resuiltInfoItem.setEventInfo(eventInfo);
				}
				resuiltInfoItem.setTotalUnreadMessage(cursor.getInt(cursor.getColumnIndex(TOTAL_UNREAD_MESSAGE)));
				resuiltInfoItem.setLastMessageId(cursor.getInt(cursor.getColumnIndex(LAST_MESSAGE_ID)));
				resuiltInfoItem.setLastMessageChat(cursor.getString(cursor.getColumnIndex(LAST_MESSAGE_CHAT)));
				resuiltInfoItems.add(resuiltInfoItem);
			}
			cursor.close();
		} catch (Exception e) {
			AppUtill.showLog(e);
			resuiltInfoItems = null;
		} finally {
			db.close();
		}
		return resuiltInfoItems;
	}

	/** Total of the unread counts of all festivals and events, 0 when there is none. */
	public int displayBageCountOnAppIcon() {
		int bageCount = 0;
		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT TOTAL(" + TOTAL_UNREAD_MESSAGE + ") FROM "
					+ TABLE_EVENT_FESTIVAL_NOTIFICATION + " WHERE " + TOTAL_UNREAD_MESSAGE + ">0", null);
			if (cursor.moveToFirst()) {
				bageCount = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
		return bageCount;
	}

	/** Deletes every stored message and festival/event row (log out). */
	public void deleteAllRecordFromTheNotificationDetail() {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.delete(TABLE_NOTIFICATION_MESSAGE, null, null);
			db.delete(TABLE_EVENT_FESTIVAL_NOTIFICATION, null, null);
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	/**
	 * Updates the row of the festival (by festivalId) or event (by eventId) with the values, or
	 * inserts it.
	 */
	private void saveEventFestival(ContentValues values, boolean isFestival, String festivalId, String eventId) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			values.put(IS_FESTIVAL, isFestival ? 1 : 0);
			values.put(FESTIVAL_ID, festivalId);
			values.put(EVENT_ID, eventId);
			String whereClause = isFestival ? IS_FESTIVAL + "=1 AND " + FESTIVAL_ID + "=?" : IS_FESTIVAL + "=0 AND "
					+ EVENT_ID + "=?";
			String[] whereArgs = new String[] { isFestival ? festivalId : eventId };
			int rowId = findId(db, TABLE_EVENT_FESTIVAL_NOTIFICATION, whereClause, whereArgs);
			if (rowId != -1) {
				db.update(TABLE_EVENT_FESTIVAL_NOTIFICATION, values, ID + "=?", new String[] { String.valueOf(rowId) });
			} else {
				db.insert(TABLE_EVENT_FESTIVAL_NOTIFICATION, null, values);
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	/** Id of the first row matching the where clause, or -1. */
	private static int findId(SQLiteDatabase db, String table, String whereClause, String[] whereArgs) {
		int rowId = -1;
		Cursor cursor = db.query(table, new String[] { ID }, whereClause, whereArgs, null, null, null);
		if (cursor.moveToFirst()) {
			rowId = cursor.getInt(0);
		}
		cursor.close();
		return rowId;
	}
}
