/*
 * Background task whose work step does nothing and returns null.
 */
package com.torritra.social.async;

import android.os.AsyncTask;

public class RegistrationDataSubmitAsync extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... arg0) {

		return null;
	}

}
