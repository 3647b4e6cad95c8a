package com.torritra.social.ws_helper;

import android.content.Context;

import com.torritra.social.helper.GeneralHelper;

/**
 * Helper of the registration-form task; it has nothing beyond GeneralHelper's shared methods.
 */
public class RegistrationHelper extends GeneralHelper {

	public RegistrationHelper(Context context) {
		super(context);
	}
}
