package com.torritra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.been.UserChatHistoryBeen;

import java.util.ArrayList;

/**
 * Keeps the chat locally: every message of the logged-in user's conversations (UserChatHistory)
 * and one row per chat partner with the last message and the count of unread messages
 * (RecentChatUser). The unread counts summed give the chat part of the app icon badge.
 */
public class DBHelperUserChat extends DBHelper {

	private static final String TABLE_USER_CHAT = "UserChatHistory";
	private static final String TABLE_RECENT_CHAT_USER = "RecentChatUser";

	private static final String ID = "Id";

	private static final String MESSAGE_ID = "messageId";
	private static final String MESSAGE_TEXT = "messageText";
	private static final String USER_SENDER_ID = "userSenderId";
	private static final String USER_RECEIVER_ID = "userReceiverId";
	private static final String FIRST_NAME = "firstName";
	private static final String LAST_NAME = "lastName";
	private static final String PROFILE_IMAGE = "profileImage";
	private static final String READ_UNREAD = "readUnread";

	private static final String USER_ID = "userId";
	private static final String USER_FIRST_NAME = "userFirstName";
	private static final String USER_LAST_NAME = "userLastName";
	private static final String USER_IMG = "userImg";
	private static final String USER_LAST_MSG = "userLastMsg";
	private static final String UNREAD_COUNT = "readUnRead";
	private static final String LAST_CHAT_ID = "lastChatId";
	private static final String IS_BLOCKED = "isBlocked";
	private static final String TARGET_USER_IMG = "targetUserImg";

	public DBHelperUserChat(Context context) {
		super(context);
	}

	/**
	 * Stores the message, or refreshes the stored row of the same message id. The row's Id is the
	 * message id, so it orders with the last chat ids the server sends. Returns the row's Id, or -1
	 * when the write fails.
	 */
	public int insertUserChat(UserChatHistoryBeen userChatHistoryBeen) {
		int rowId = -1;
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(ID, userChatHistoryBeen.getMessage_id());
			values.put(MESSAGE_ID, userChatHistoryBeen.getMessage_id());
			values.put(MESSAGE_TEXT, userChatHistoryBeen.getMessage_text());
			values.put(USER_SENDER_ID, userChatHistoryBeen.getUser_sender_id());
			values.put(USER_RECEIVER_ID, userChatHistoryBeen.getUser_receiver_id());
			values.put(FIRST_NAME, userChatHistoryBeen.getFirstName());
			values.put(LAST_NAME, userChatHistoryBeen.getLastName());
			values.put(PROFILE_IMAGE, userChatHistoryBeen.getProfileImage());
			values.put(READ_UNREAD, userChatHistoryBeen.getReadUnread());

			rowId = findId(db, TABLE_USER_CHAT, MESSAGE_ID, userChatHistoryBeen.getMessage_id());
			if (rowId != -1) {
				db.update(TABLE_USER_CHAT, values, ID + "=?", new String[] { String.valueOf(rowId) });
			} else {
				rowId = (int) db.insert(TABLE_USER_CHAT, null, values);
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
			rowId = -1;
		} finally {
			db.close();
		}
		return rowId;
	}

	/** True when a message of this message id is stored. */
	public boolean isChatAvailable(String messageId) {
		return isAvailable(TABLE_USER_CHAT, MESSAGE_ID, messageId);
	}

	/** True when a recent-chat row of this partner is stored. */
	public boolean isChatHistoryuserAvailable(String userId) {
		return isAvailable(TABLE_RECENT_CHAT_USER, USER_ID, userId);
	}

	/**
	 * The messages sent to or received from this partner, oldest (smallest message id) first.
	 * Returns null when the read fails.
	 */
	public ArrayList<UserChatHistoryBeen> getUserChatDetail(String personId) {
		ArrayList<UserChatHistoryBeen> userChatHistoryBeens = null;
		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor cursor = db.query(TABLE_USER_CHAT, null, USER_SENDER_ID + "=? OR " + USER_RECEIVER_ID + "=?",
					new String[] { personId, personId }, null, null, "CAST(" + MESSAGE_ID + " AS INTEGER)");
			userChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
			while (cursor.moveToNext()) {
				UserChatHistoryBeen userChatHistoryBeen = new UserChatHistoryBeen();
				userChatHistoryBeen.setMessage_id(cursor.getString(cursor.getColumnIndex(MESSAGE_ID)));
				userChatHistoryBeen.setMessage_text(cursor.getString(cursor.getColumnIndex(MESSAGE_TEXT)));
				userChatHistoryBeen.setUser_sender_id(cursor.getString(cursor.getColumnIndex(USER_SENDER_ID)));
				userChatHistoryBeen.setUser_receiver_id(cursor.getString(cursor.getColumnIndex(USER_RECEIVER_ID)));
				userChatHistoryBeen.setFirstName(cursor.getString(cursor.getColumnIndex(FIRST_NAME)));
				userChatHistoryBeen.setLastName(cursor.getString(cursor.getColumnIndex(LAST_NAME)));
				userChatHistoryBeen.setProfileImage(cursor.getString(cursor.getColumnIndex(PROFILE_IMAGE)));
				userChatHistoryBeen.setReadUnread(cursor.getString(cursor.getColumnIndex(READ_UNREAD)));
				userChatHistoryBeens.add(userChatHistoryBeen);
			}
			cursor.close();
		} catch (Exception e) {
			AppUtill.showLog(e);
			userChatHistoryBeens = null;
		} finally {
			db.close();
		}
		return userChatHistoryBeens;
	}

	/** Marks read every message this partner sent to the logged-in user. */
	public void updateAllBageRelatedToUnreadCheat(String personId, String logedInUserId) {
		ContentValues values = new ContentValues();
		values.put(READ_UNREAD, "0");
		update(TABLE_USER_CHAT, values, USER_SENDER_ID + "=? AND " + USER_RECEIVER_ID + "=?",
				new String[] { personId, logedInUserId });
	}

	/** Stores the partner's recent-chat row, or replaces the stored row of the same partner. */
	public void insertChatHistoryUser(MessageChatUserBeen messageChatUserBeen) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(USER_ID, messageChatUserBeen.getUserId());
			values.put(USER_FIRST_NAME, messageChatUserBeen.getUserFirstName());
			values.put(USER_LAST_NAME, messageChatUserBeen.getUserLastName());
			values.put(USER_IMG, messageChatUserBeen.getUserImg());
			values.put(USER_LAST_MSG, messageChatUserBeen.getUserLastMsg());
			values.put(UNREAD_COUNT, messageChatUserBeen.getReadUnRead());
			values.put(LAST_CHAT_ID, messageChatUserBeen.getLastChatId());
			values.put(IS_BLOCKED, messageChatUserBeen.getIsBlocked());
			values.put(TARGET_USER_IMG, messageChatUserBeen.getTarget_user_img());

			if (findId(db, TABLE_RECENT_CHAT_USER, USER_ID, messageChatUserBeen.getUserId()) != -1) {
				db.update(TABLE_RECENT_CHAT_USER, values, USER_ID + "=?",
						new String[] { messageChatUserBeen.getUserId() });
			} else {
				db.insert(TABLE_RECENT_CHAT_USER, null, values);
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	/**
	 * A new message from this partner: sets the last chat id and last message, and adds one to
	 * the unread count when readUnread is "1".
	 */
	public void updateOnlyLastChatIdOrBageCount(String lastChatId, String senderId, String messageText,
			String readUnread) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.execSQL("UPDATE " + TABLE_RECENT_CHAT_USER + " SET " + LAST_CHAT_ID + "=?, " + USER_LAST_MSG + "=?, "
					+ UNREAD_COUNT + "=MAX(" + UNREAD_COUNT + ",0)+? WHERE " + USER_ID + "=?",
					new Object[] { lastChatId, messageText, "1".equals(readUnread) ? 1 : 0, senderId });
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	/** A message the logged-in user sent: sets the receiver's last chat id and last message. */
	public void updateSelfChatRecentHistory(String messageId, String receiverId, String messageText) {
		ContentValues values = new ContentValues();
		values.put(LAST_CHAT_ID, messageId);
		values.put(USER_LAST_MSG, messageText);
		update(TABLE_RECENT_CHAT_USER, values, USER_ID + "=?", new String[] { receiverId });
	}

	/** The partner's messages have been seen: their unread count goes to 0. */
	public void userBageCountReaded(String personId) {
		ContentValues values = new ContentValues();
		values.put(UNREAD_COUNT, 0);
		update(TABLE_RECENT_CHAT_USER, values, USER_ID + "=?", new String[] { personId });
	}

	/** Every recent-chat row; null when the read fails. */
	public ArrayList<MessageChatUserBeen> getRecentChatUserRecentList() {
		ArrayList<MessageChatUserBeen> messageChatUserBeens = null;
		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor cursor = db.query(TABLE_RECENT_CHAT_USER, null, null, null, null, null, null);
			messageChatUserBeens = new ArrayList<MessageChatUserBeen>();
			while (cursor.moveToNext()) {
				MessageChatUserBeen messageChatUserBeen = new MessageChatUserBeen();
				messageChatUserBeen.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
				messageChatUserBeen.setUserFirstName(cursor.getString(cursor.getColumnIndex(USER_FIRST_NAME)));
				messageChatUserBeen.setUserLastName(cursor.getString(cursor.getColumnIndex(USER_LAST_NAME)));
				messageChatUserBeen.setUserImg(cursor.getString(cursor.getColumnIndex(USER_IMG)));
				messageChatUserBeen.setUserLastMsg(cursor.getString(cursor.getColumnIndex(USER_LAST_MSG)));
				messageChatUserBeen.setReadUnRead(cursor.getInt(cursor.getColumnIndex(UNREAD_COUNT)));
				messageChatUserBeen.setLastChatId(cursor.getInt(cursor.getColumnIndex(LAST_CHAT_ID)));
				messageChatUserBeen.setIsBlocked(cursor.getString(cursor.getColumnIndex(IS_BLOCKED)));
				messageChatUserBeen.setTarget_user_img(cursor.getString(cursor.getColumnIndex(TARGET_USER_IMG)));
				messageChatUserBeens.add(messageChatUserBeen);
			}
			cursor.close();
		} catch (Exception e) {
			AppUtill.showLog(e);
			messageChatUserBeens = null;
		} finally {
			db.close();
		}
		return messageChatUserBeens;
	}

	/** Total of the unread counts of all partners, 0 when there is none. */
	public int displayBageCountOnAppIcon() {
		int bageCount = 0;
		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT TOTAL(" + UNREAD_COUNT + ") FROM " + TABLE_RECENT_CHAT_USER + " WHERE "
					+ UNREAD_COUNT + ">0", null);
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

	/** Deletes every stored message and recent-chat row (log out). */
	public void deleteAllUserChatHistoryTableRecord() {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.delete(TABLE_USER_CHAT, null, null);
			db.delete(TABLE_RECENT_CHAT_USER, null, null);
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	private void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.update(table, values, whereClause, whereArgs);
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	private boolean isAvailable(String table, String column, String value) {
		boolean available = false;
		SQLiteDatabase db = getWritableDatabase();
		try {
			available = findId(db, table, column, value) != -1;
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
		return available;
	}

	/** Id of the first row whose column holds the value, or -1. */
	private static int findId(SQLiteDatabase db, String table, String column, String value) {
		int rowId = -1;
		Cursor cursor = db.query(table, new String[] { ID }, column + "=?", new String[] { value }, null, null, null);
		if (cursor.moveToFirst()) {
			rowId = cursor.getInt(0);
		}
		cursor.close();
		return rowId;
	}
}
