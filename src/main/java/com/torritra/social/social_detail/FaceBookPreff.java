/*
 * Subclass of UsaerLoginPreferenceUtil that adds only the "user_name" key constant and a
 * pass-through constructor.
 */
package com.torritra.social.social_detail;

import android.content.Context;

import com.torritra.social.helper.UsaerLoginPreferenceUtil;

public class FaceBookPreff extends UsaerLoginPreferenceUtil {

	public static final String USER_NAME = "user_name";
	
	public FaceBookPreff(Context context) {
		super(context);
	}
}
