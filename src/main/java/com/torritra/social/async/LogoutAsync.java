/*
 * Sends a logout request for the stored user and the given device and ignores the reply. The
 * constructor builds the JSON body and URL-encodes it into the Logout_Request query parameter.
 * doInBackground calls the service, and onPostExecute only writes a log line.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutAsync extends AsyncTask<Void, Void, String> {

	private final String USER_ID = "user_id";
	private final String DEVICE_ID = "deviceId";
	private GeneralHelper generalHelper;
	private String mUrlString = "";

	public LogoutAsync(Context context, String deviceId) {
		generalHelper = new GeneralHelper(context);

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(USER_ID, generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put(DEVICE_ID, deviceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mUrlString = UtilityEventApp.URL_LOGOUT +"?Logout_Request=";
		// Encoding keeps the JSON braces and quotes valid inside the query string.
		mUrlString = mUrlString+GeneralHelper.uriEncoding(jsonObject.toString());
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			result = GeneralHelper.callWS(mUrlString);
			
		} catch (Exception e) {

		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// This is logged whatever the outcome, even when the result is null.
		AppUtill.showLog("Logout Successfully");
	}
}
