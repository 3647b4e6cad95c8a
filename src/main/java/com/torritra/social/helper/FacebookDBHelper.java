package com.torritra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.model.GraphUser;

/**
 * Keeps the logged-in user's Facebook friends (FacebookFriendList: Facebook id and names).
 */
public class FacebookDBHelper extends DBHelper {

	private static final String TABLE_FACEBOOK_IDS = "FacebookFriendList";

	private static final String ID = "Id";
	private static final String FACEBOOK_ID = "facebookId";
	private static final String NAME = "name";
	private static final String FIRST_NAME = "firstName";
	private static final String LAST_NAME = "lastName";

	public FacebookDBHelper(Context context) {
		super(context);
	}

	/** True when a friend of this Facebook id is stored. */
	public boolean isFacebookIdAvailable(String facebookId) {
		boolean available = false;
		SQLiteDatabase db = getWritableDatabase();
		try {
			available = findId(db, facebookId) != -1;
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
		return available;
	}

	/**
	 * Stores the friend. With insertAndUpdate a stored row of the same Facebook id is updated
	 * instead of adding a second one.
	 */
	public void insertFacebookUserRecord(GraphUser user, boolean insertAndUpdate) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(FACEBOOK_ID, user.getId());
			values.put(NAME, user.getName());
			values.put(FIRST_NAME, user.getFirstName());
			values.put(LAST_NAME, user.getLastName());

			int rowId = insertAndUpdate ? findId(db, user.getId()) : -1;
			if (rowId != -1) {
				db.update(TABLE_FACEBOOK_IDS, values, ID + "=?", new String[] { String.valueOf(rowId) });
			} else {
				db.insert(TABLE_FACEBOOK_IDS, null, values);
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
		} finally {
			db.close();
		}
	}

	/** Id of the row of this Facebook id, or -1. */
	private static int findId(SQLiteDatabase db, String facebookId) {
		int rowId = -1;
		Cursor cursor = db.query(TABLE_FACEBOOK_IDS, new String[] { ID }, FACEBOOK_ID + "=?",
				new String[] { facebookId }, null, null, null);
		if (cursor.moveToFirst()) {
			rowId = cursor.getInt(0);
		}
		cursor.close();
		return rowId;
	}
}
