package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.google.code.linkedinapi.schema.Person;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.LinkedInDBHelper;

/**
 * Writes the LinkedIn connections of the fetched profile into the local LinkedIn database, so
 * community members with one of those LinkedIn ids count as connections. Ids already stored are
 * skipped.
 */
public class InsertDBLinkedInUserInAsync extends AsyncTask<Void, Void, Void> {

	private Context mContext;
	private Person mPerson;

	public InsertDBLinkedInUserInAsync(Context mContext, Person person) {
		this.mContext = mContext;
		mPerson = person;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (mPerson != null && mPerson.getConnections() != null) {
			LinkedInDBHelper linkedInDBHelper = new LinkedInDBHelper(mContext);
			for (Person connection : mPerson.getConnections().getPersonList()) {
				if (!linkedInDBHelper.isLinkedInIdAvailable(connection.getId())) {
					linkedInDBHelper.insertLinkedInUserRecord(connection);
				}
			}
			AppUtill.showLog("linkedin connections stored = " + mPerson.getConnections().getPersonList().size());
		}
		return null;
	}
}
