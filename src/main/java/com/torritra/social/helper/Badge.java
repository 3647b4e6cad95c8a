package com.torritra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/**
 * One row of the launcher's badge provider: the count shown on the icon of an activity (package
 * and class). Without that provider on the device every method does nothing.
 */
public class Badge implements BadgeColumns {

	private static final String AUTHORITY = "com.sec.badge";
	private static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/apps");

	public String mPackage;
	public String mClass;
	public int mBadgeCount;

	/** True when a launcher badge provider is installed. */
	public static boolean isBadgingSupported(Context context) {
		return context.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
	}

	/** Removes every badge of this app's package. */
	public static void deleteAllBadges(Context context) {
		if (!isBadgingSupported(context)) {
			return;
		}
		context.getContentResolver().delete(CONTENT_URI, PACKAGE + "=?",
				new String[] { context.getPackageName() });
	}

	/** Adds this badge as a new row. */
	public void save(Context context) {
		if (!isBadgingSupported(context)) {
			return;
		}
		context.getContentResolver().insert(CONTENT_URI, toValues());
	}

	/** Writes the count of the row of this package and class. */
	public void update(Context context) {
		if (!isBadgingSupported(context)) {
			return;
		}
		context.getContentResolver().update(CONTENT_URI, toValues(), PACKAGE + "=? AND " + CLASS + "=?",
				new String[] { mPackage, mClass });
	}

	/** Removes the row of this package and class. */
	public void delete(Context context) {
		if (!isBadgingSupported(context)) {
			return;
		}
		context.getContentResolver().delete(CONTENT_URI, PACKAGE + "=? AND " + CLASS + "=?",
				new String[] { mPackage, mClass });
	}

	private ContentValues toValues() {
		ContentValues values = new ContentValues();
		values.put(PACKAGE, mPackage);
		values.put(CLASS, mClass);
		values.put(BADGE_COUNT, mBadgeCount);
		return values;
	}
}
