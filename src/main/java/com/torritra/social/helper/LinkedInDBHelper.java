package com.torritra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.code.linkedinapi.schema.Person;
import com.torritra.social.been.LinkedInRequestedUserInfo;

/**
 * Keeps the LinkedIn ids of the logged-in user's connections (LinkedInFriendList) and the users
 * the logged-in user has sent a LinkedIn connection request to (LinkedInRequestedUser).
 */
public class LinkedInDBHelper extends DBHelper {

	private static final String TABLE_LINKEDIN_IDS = "LinkedInFriendList";
	private static final String TABLE_LINKEDIN_REQUESTED_USER = "LinkedInRequestedUser";

	private static final String ID = "Id";
	private static final String LINKEDIN_ID = "linkedInId";
	private static final String LOGED_IN_USER_ID = "logedInUserId";
	private static final String REQUESTED_USER_ID = "requestedUserId";
	private static final String EMAIL_ID = "emailId";

	public LinkedInDBHelper(Context context) {
		super(context);
	}

	/** True when this LinkedIn id is one of the stored connections. */
	public boolean isLinkedInIdAvailable(String linkedInId) {
		return isAvailable(TABLE_LINKEDIN_IDS, LINKEDIN_ID, linkedInId);
	}

	/** Stores the LinkedIn id of a connection. Returns the new row's Id, or -1 when the write fails. */
	public long insertLinkedInUserRecord(Person person) {
		long rowId = -1;
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(LINKEDIN_ID, person.getId());
			rowId = db.insert(TABLE_LINKEDIN_IDS, null, values);
		} catch (Exception e) {
			AppUtill.showLog(e);
			rowId = -1;
		} finally {
			db.close();
		}
		return rowId;
	}

	/** True when a connection request to this user is stored. */
	public boolean isLiRequestedUserAllreadyAvailable(String requestedUserId) {
		return isAvailable(TABLE_LINKEDIN_REQUESTED_USER, REQUESTED_USER_ID, requestedUserId);
	}

	/** Stores the sent request. Returns the new row's Id, or -1 when the write fails. */
	public long insertRequestedUserIfo(LinkedInRequestedUserInfo linkedInRequestedUserInfo) {
		long rowId = -1;
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(LOGED_IN_USER_ID, linkedInRequestedUserInfo.getLogedInUserId());
			values.put(REQUESTED_USER_ID, linkedInRequestedUserInfo.getRequestedUserId());
			values.put(EMAIL_ID, linkedInRequestedUserInfo.getEmailId());
			rowId = db.insert(TABLE_LINKEDIN_REQUESTED_USER, null, values);
		} catch (Exception e) {
			AppUtill.showLog(e);
			rowId = -1;
		} finally {
			db.close();
		}
		return rowId;
	}

	/** Deletes the stored connections and requests (log out). */
	public void deleteALlRecordFromLinkedInDatabase() {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.delete(TABLE_LINKEDIN_IDS, null, null);
			db.delete(TABLE_LINKEDIN_REQUESTED_USER, null, null);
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
			Cursor cursor = db.query(table, new String[] { ID }, column + "=?", new String[] { value }, null, null,
					null);
			available = cursor.getCount() != 0;
			cursor.close();
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
		return available;
	}
}
