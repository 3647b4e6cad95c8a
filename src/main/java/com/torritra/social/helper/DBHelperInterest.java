package com.torritra.social.helper;

import android.content.Context;

/**
 * The splash screen's handle on the database; making it copies the asset database (DBHelper) when
 * it is not in place yet.
 */
public class DBHelperInterest extends DBHelper {

	public DBHelperInterest(Context context) {
		super(context);
	}
}
