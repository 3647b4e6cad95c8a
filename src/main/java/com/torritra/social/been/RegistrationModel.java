package com.torritra.social.been;

import android.content.Context;

/**
 * One field of an event's registration form, known by its label. The context may be null: both
 * callers build the model before their own context is set.
 */
public class RegistrationModel {

	private Context mContext;
	private String label;

	public RegistrationModel(Context context) {
		mContext = context;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
