/*
 * Sends one delete call whose parameter is the JSON {"requested_user_id": id}, URL-encoded and
 * appended to the delete URL after its parameter prefix; the constructor builds this URL once. The
 * reply is checked on the UI thread, and every path ends in exactly one listener call.
 */
package com.torritra.social.async;

import android.os.AsyncTask;

import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes the stored LinkedIn invitation(s) for a member who is now a LinkedIn connection. Runs
 * without a dialog; the member's user id is the only thing sent.
 */
public class LiRequestUserDeleteAsync extends AsyncTask<Void, Void, String> {

	private final String STATUS = "status";

	private String mRequestedUserId;
	private OnLiRequestedDeleteListioner mOnLiRequestedDeleteListioner;
	private String mStrinUrlWithPara = "";

	public LiRequestUserDeleteAsync(String requestedUserId, OnLiRequestedDeleteListioner onLiRequestedDeleteListioner) {
		mRequestedUserId = requestedUserId;
		mOnLiRequestedDeleteListioner = onLiRequestedDeleteListioner;

		JSONObject jsonObjRequest = new JSONObject();
		try {
			jsonObjRequest.put("requested_user_id", mRequestedUserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppUtill.showLog("linkedin request delete, requestBody = " + jsonObjRequest.toString());
		// Example: id 42 gives the delete URL, its prefix, then the encoded form of
		// {"requested_user_id":"42"}.
		mStrinUrlWithPara = UtilityEventApp.URL_LINKED_IN_CONNECTION_DELETE + UtilityEventApp.PARA_LINKED_IN_CONNECTION_DELETE
				+ GeneralHelper.uriEncoding(jsonObjRequest.toString());
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// An exception leaves result null, which onPostExecute reports as onFail.
			result = GeneralHelper.callWS(mStrinUrlWithPara);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtill.showLog("result for linkedin request delete = " + result);

		if (result != null && GeneralHelper.isJSONValid(result)) {
			try {
				JSONObject jsonObjectResult = new JSONObject(result);
				if (jsonObjectResult.has(STATUS) && jsonObjectResult.getString(STATUS).equals("Success")) {
					// Hands back the id given to the constructor, not a value from the reply, so
					// the caller can tell which member's invitation was removed.
					mOnLiRequestedDeleteListioner.onLoadSucess(mRequestedUserId);
				} else {
					mOnLiRequestedDeleteListioner.onFail();
				}
			} catch (JSONException e) {
				AppUtill.showLog(e);
				// A parse error also ends in onFail, so the caller always hears back.
				mOnLiRequestedDeleteListioner.onFail();
			}
		} else {
			mOnLiRequestedDeleteListioner.onFail();
		}
	}

	public interface OnLiRequestedDeleteListioner {
		public void onLoadSucess(String requestedId);

		public void onFail();
	}
}
