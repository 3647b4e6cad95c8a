/*
 * Stores Twitter users in the TwitterFriendList table and reads them back through the SQL helpers
 * inherited from DBHelper. Statements are built by string concatenation, and names and looked-up
 * ids pass through escapeSql before they are quoted. Writes return the table's Id key for the
 * affected row, or -1 when nothing was written or a step threw. Lookups match by twitterId or
 * screenName, and the list read returns null rather than an empty list.
 */
package com.torritra.social.helper;

import android.content.Context;
import android.database.Cursor;

import com.torritra.social.been.TwiterUserDBInfo;

import java.util.ArrayList;

import twitter4j.User;

public class TwitterDBHelper extends DBHelper {
	/**
	 * Column names shared by the queries; the INSERT statements also spell these columns out
	 * literally, so a rename here must be repeated in those strings.
	 */
	private static final String TABLE_TWITTER_IDS = "TwitterFriendList";
	private static final String TWITER_ID = "twitterId";
	private static final String TWITTER_PRIMARY_KEY_ID = "Id";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "desc";
	private static final String LANGUAGE = "language";
	private static final String PROFILE_IMAGE_PATH = "profImagePath";
	private static final String BACK_IMAGE_PATH = "backImagePath";
	private static final String STATUS = "status";
	private static final String SCREAN_NAME = "screenName";

	public TwitterDBHelper(Context context) {
		super(context);
	}

	/** escapes single quotes so a value can be placed inside a quoted SQL literal */
	private static String escapeSql(String value) {
		// Doubling each quote keeps the value inside its literal, so O'Brien becomes O''Brien;
		// null stays null and would be concatenated as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/** delete all twitter record */
	public void deleteALlTableFromTwiterTable() {
		String deleteTableaDetail = "DELETE FROM " + TABLE_TWITTER_IDS;
		executeSelectQuery(deleteTableaDetail);
	}

	/**
	 * Returns true only when the query yields at least one row for this twitterId; a null cursor
	 * or any exception gives false.
	 */
	public boolean isTwitterIdAvailable(String id) {
		boolean flag = false;
		try {
			String selectQuery = "SELECT " + TWITTER_PRIMARY_KEY_ID + " FROM "
					+ TABLE_TWITTER_IDS + " WHERE " + TWITER_ID + "='" + escapeSql(id)
					+ "'";
			Cursor cursor = executeSelectQuery(selectQuery);
			if (cursor != null && cursor.getCount() != 0) {
				flag = true;
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			flag = false;
			AppUtill.showLog(e);
		}
		return flag;
	}

	/**
	 * Unlike the two-argument form, this does no lookup first and always attempts an INSERT. The
	 * screen name goes into the name column, and every other text column is stored empty. Returns
	 * the new row's Id, or -1 when the user has no id, the insert fails or anything throws.
	 */
	public int insertTwitterUserRecord(User mUser) {

		int userDBId = -1;
		try {
			
			long twitterId=0;
			
			// Each field read is wrapped on its own, so one failing getter falls back to its
			// default without abandoning the record; an id of 0 then blocks the write below.
			try {
				twitterId= mUser.getId();
			} catch (Exception e) {
				twitterId=0;
				e.printStackTrace();
			}
			String name="";
			try {
				name=mUser.getScreenName();
			} catch (Exception e) {
				name="";
				e.printStackTrace();
			}
			
			String description="";
			try {
				description="";
			} catch (Exception e) {
				description="";
				e.printStackTrace();
			}
			
			String language="";
			try {
				language="";
			} catch (Exception e) {
				language="";
				e.printStackTrace();
			}
			
			String profImagePath="";
			try {
				profImagePath="";
			} catch (Exception e) {
				profImagePath="";
				e.printStackTrace();
			}			
			
			String backImagePath="";
			try {
				backImagePath="";
			} catch (Exception e) {
				backImagePath="";
				e.printStackTrace();
			}
			
			String screanName="";
			try {
				screanName="";
			} catch (Exception e) {
				screanName="";
				e.printStackTrace();
			}
			
			String status="";
			try {
				status="";
			} catch (Exception e) {
				status="";
				e.printStackTrace();
			}
			
			// An id of 0, whether read from the user or set as the fallback, skips the write and
			// leaves the result at -1.
			if (twitterId != 0) {

				String insertLinkedInUserData = "INSERT INTO "
						+ TABLE_TWITTER_IDS
						+ " (twitterId ,name ,desc ,language ,profImagePath ,backImagePath ,screenName ,status ) values('"
						+ twitterId
						+ "','"
						+ escapeSql(name)
						+ "','"
						+ description + "','" + language + "','"
						+ profImagePath + "','" + backImagePath + "','"
						+ screanName + "','" + status + "')";
				AppUtill.showLog("Inserting Twitter User " + insertLinkedInUserData);

				// The new key is taken as MAX(Id) after the insert, which holds only while the new
				// row has the largest Id in the table.
				if (insertRecord(insertLinkedInUserData)) {
					Cursor lastRecord = executeSelectQuery("SELECT  MAX("
							+ TWITTER_PRIMARY_KEY_ID + ") FROM "
							+ TABLE_TWITTER_IDS);
					lastRecord.moveToLast();
					userDBId = lastRecord.getInt(0);
					lastRecord.close();
				}

				AppUtill.showLog("Inserted");
			}

		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog(e.toString());
			userDBId = -1;
		}

		return userDBId;

	}

	/**
	 * Updates the row for this user's twitterId when one exists, and inserts a new one otherwise.
	 * Here name comes from getName and the screen name goes into the screenName column. An update
	 * leaves the status column as it was. Returns the existing or new Id, or -1 on id 0, a failed
	 * write or any exception.
	 */
	public int insertTwitterUserRecord(User mUser, boolean insertAndUpdate) {

		int userDBId = -1;
		try {
			

			long twitterId=0;
			
			try {
				twitterId= mUser.getId();
			} catch (Exception e) {
				twitterId=0;
				e.printStackTrace();
			}
			String name="";
			try {
				name=mUser.getName();
			} catch (Exception e) {
				name="";
				e.printStackTrace();
			}
			
			String description="";
			try {
				description="";
			} catch (Exception e) {
				description="";
				e.printStackTrace();
			}
			
			String language="";
			try {
				language="";
			} catch (Exception e) {
				language="";
				e.printStackTrace();
			}
			
			String profImagePath="";
			try {
				profImagePath="";
			} catch (Exception e) {
				profImagePath="";
				e.printStackTrace();
			}			
			
			String backImagePath="";
			try {
				backImagePath="";
			} catch (Exception e) {
				backImagePath="";
				e.printStackTrace();
			}
			
			String screanName="";
			try {
				screanName=mUser.getScreenName();
			} catch (Exception e) {
				screanName="";
				e.printStackTrace();
			}
			
			String status="";
			try {
				status="";
			} catch (Exception e) {
				status="";
				e.printStackTrace();
			}
			AppUtill.showLog("In");
			if (twitterId != 0) {
				 // twitterDatabaseId returns -1 when no row matches or the lookup fails, which
				 // sends control to the insert branch.
				 int checkTwitterId = twitterDatabaseId(String.valueOf(twitterId));
			
				if (checkTwitterId!=-1) {
					String updateQuery = "UPDATE " + TABLE_TWITTER_IDS +" SET " 
										 + NAME+"='"+escapeSql(name)+"'," 
										 + DESCRIPTION+"='"+description+"',"
										 + LANGUAGE+"='"+language+"'," 
										 + PROFILE_IMAGE_PATH+"='"+profImagePath+"'," 
										 + BACK_IMAGE_PATH+"='"+backImagePath+"'," 
										 + SCREAN_NAME+"='"+escapeSql(screanName)+"'" 
										 + " WHERE " + TWITER_ID+"='"+twitterId+"'";
					
					
					AppUtill.showLog("Update" + updateQuery);

					// If the update reports false, userDBId stays -1 even though the row exists.
					boolean update = executeUpdateUpery(updateQuery);
					if (update) {
						userDBId = checkTwitterId;
						AppUtill.showLog("Update successfull");
					}

				} else {
					
					String insertLinkedInUserData = "INSERT INTO "
							+ TABLE_TWITTER_IDS
							+ " (twitterId ,name ,desc ,language ,profImagePath ,backImagePath ,screenName ,status ) values('"
							+ twitterId
							+ "','"
							+ escapeSql(name)
							+ "','"
							+ description + "','" + language + "','"
							+ profImagePath + "','" + backImagePath + "','"
							+ escapeSql(screanName) + "','" + status + "')";
					AppUtill.showLog("Inserting Twitter User " + insertLinkedInUserData);
					if (insertRecord(insertLinkedInUserData)) {
						Cursor lastRecord = executeSelectQuery("SELECT  MAX("
								+ TWITTER_PRIMARY_KEY_ID + ") FROM "
								+ TABLE_TWITTER_IDS);
						lastRecord.moveToLast();
						userDBId = lastRecord.getInt(0);
						lastRecord.close();
					} 
					AppUtill.showLog("Inserted");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showErrorLog(e.toString());
			userDBId = -1;
		}
		
		return userDBId;

	}

	/**
	 * Returns the Id of the row whose twitterId matches, or -1 when none matches; exceptions are
	 * swallowed and also give -1, and the cursor is closed after the try either way.
	 */
	public int twitterDatabaseId(String twitterId) {
		int dbId=-1;
		Cursor cursor = null;
		try {
			String selectLinkedInQuery = "SELECT * FROM " + TABLE_TWITTER_IDS
					+ " WHERE " + TWITER_ID + "='" + escapeSql(twitterId) + "'";
			cursor = executeSelectQuery(selectLinkedInQuery);
			if (cursor != null && cursor.getCount() != 0) {
			
				dbId=cursor.getInt(cursor
						.getColumnIndex(TWITTER_PRIMARY_KEY_ID));
				
			}
		} catch (Exception e) {
		}
		
		if (cursor != null) {
			cursor.close();
		}
		return dbId;
	}
	
	
	/**
	 * Matches on the screenName column, which only the two-argument insert fills; rows from the
	 * one-argument insert keep an empty screenName and are not found here by screen name.
	 */
	public boolean isTwitterScreenIdAvailable(String id) {
		boolean flag = false;
		try {
			String selectQuery = "SELECT * FROM "
					+ TABLE_TWITTER_IDS + " WHERE " + SCREAN_NAME + "='" + escapeSql(id)
					+ "'";
			Cursor cursor = executeSelectQuery(selectQuery);
			if (cursor != null && cursor.getCount() != 0) {
				flag = true;
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			flag = false;
			AppUtill.showLog(e);
		}
		return flag;
	}

	/**
	 * Builds one TwiterUserDBInfo per row and reads every column as a string. Returns null, not an
	 * empty list, when the table is empty, the cursor is null or any read throws.
	 */
	public ArrayList<TwiterUserDBInfo> getTwitterUserInInfoList() {

		ArrayList<com.torritra.social.been.TwiterUserDBInfo> twiterUserInfoList = null;
		Cursor cursor = null;
		try {
			String selectLinkedInQuery = "SELECT * FROM " + TABLE_TWITTER_IDS;
			cursor = executeSelectQuery(selectLinkedInQuery);
			if (cursor != null) {
				if (cursor.getCount() != 0) {
					twiterUserInfoList = new ArrayList<TwiterUserDBInfo>();
					TwiterUserDBInfo mTwiterUserDBInfo=new TwiterUserDBInfo();
					for (int i = 0; i < cursor.getCount(); i++) {
						// A fresh object per row keeps the list entries independent of each other.
						mTwiterUserDBInfo=new TwiterUserDBInfo();
						
						mTwiterUserDBInfo.setDbId(cursor.getString(cursor
								.getColumnIndex(TWITTER_PRIMARY_KEY_ID)));
						mTwiterUserDBInfo.setTwiterId(cursor.getString(cursor
								.getColumnIndex(TWITER_ID)));
						mTwiterUserDBInfo.setName(cursor.getString(cursor
								.getColumnIndex( NAME)));
						mTwiterUserDBInfo.setDescription(cursor.getString(cursor
								.getColumnIndex(DESCRIPTION)));
						mTwiterUserDBInfo.setLanguage(cursor.getString(cursor
								.getColumnIndex(LANGUAGE)));
						mTwiterUserDBInfo.setProfileImagePath(cursor.getString(cursor
								.getColumnIndex(PROFILE_IMAGE_PATH)));
						mTwiterUserDBInfo.setBackImageName(cursor.getString(cursor
								.getColumnIndex(BACK_IMAGE_PATH)));
						
						mTwiterUserDBInfo.setScreenName(cursor.getString(cursor
								.getColumnIndex(SCREAN_NAME)));
						mTwiterUserDBInfo.setStatus(cursor.getString(cursor
								.getColumnIndex(STATUS)));
						twiterUserInfoList.add(mTwiterUserDBInfo);
						
						cursor.moveToNext();
					}
					
					
				}
			}
		} catch (Exception e) {
			// A partly built list is dropped, so callers never see an incomplete result.
			twiterUserInfoList = null;

		}
		if (cursor != null) {
			cursor.close();
		}
		return twiterUserInfoList;
	}
}
