/*
 * Sends the logged-in user id, the requested member's id and the email as one JSON parameter,
 * URL-encoded and appended after the request URL's parameter prefix. The constructor shows the
 * indicator and builds the URL at once, so execute must follow, since only onPostExecute cancels
 * the indicator. Each run ends in one listener call: the same info object on a Success reply,
 * onFailRequested otherwise.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.LinkedInRequestedUserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores on the server that the logged-in user sent a LinkedIn invitation to another member. On
 * success the server's row id is set on the same info object, which goes back to the listener.
 */
public class LiRequestedUserAsync extends AsyncTask<Void, Void, String> {

	private final String STATUS = "status";
	private final String ID = "id";

	/**
	 * Owned by the caller and changed in place: only its id is written, and only on success.
	 */
	private LinkedInRequestedUserInfo mLinkedInRequestedUserInfo;
	private OnLoadLinkedInRequestedUserListioner mOnLoadLinkedInRequestedUserListioner;
	private ActivityIndicator activityIndicator;
	private String mStrinUrlWithPara = "";

	public LiRequestedUserAsync(Context mContext, LinkedInRequestedUserInfo linkedInRequestedUserInfo, OnLoadLinkedInRequestedUserListioner onLoadLinkedInRequestedUserListioner) {
		mLinkedInRequestedUserInfo = linkedInRequestedUserInfo;
		mOnLoadLinkedInRequestedUserListioner = onLoadLinkedInRequestedUserListioner;
		// Shown here rather than in onPreExecute, so it appears as soon as the task object is
		// created.
		activityIndicator = new ActivityIndicator(mContext);
		activityIndicator.show();

		JSONObject jsonObjRequest = new JSONObject();
		try {
			jsonObjRequest.put("user_id", mLinkedInRequestedUserInfo.getLogedInUserId());
			jsonObjRequest.put("requested_user_id", mLinkedInRequestedUserInfo.getRequestedUserId());
			jsonObjRequest.put("emailid", mLinkedInRequestedUserInfo.getEmailId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppUtill.showLog("linkedin request, requestBody = " + jsonObjRequest.toString());
		mStrinUrlWithPara = UtilityEventApp.URL_LINKED_IN_CONNECTION_REQUEST + UtilityEventApp.PARA_LINKED_IN_CONNECTION_REQUEST
				+ GeneralHelper.uriEncoding(jsonObjRequest.toString());
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// An exception leaves result null, which onPostExecute reports as onFailRequested.
			result = GeneralHelper.callWS(mStrinUrlWithPara);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Cancelled before any listener call, so a listener that opens another screen or dialog
		// finds the indicator already gone.
		activityIndicator.cancel();
		AppUtill.showLog("result for linkedin request = " + result);

		if (result != null && GeneralHelper.isJSONValid(result)) {
			try {
				JSONObject jsonObjectResult = new JSONObject(result);
				if (jsonObjectResult.has(STATUS) && jsonObjectResult.getString(STATUS).equals("Success")) {
					// A Success reply without an id still reports success, and the object keeps
					// the id it had before the call.
					if (jsonObjectResult.has(ID)) {
						mLinkedInRequestedUserInfo.setId(jsonObjectResult.getString(ID));
					}
					mOnLoadLinkedInRequestedUserListioner.onLoadRequestedListioner(mLinkedInRequestedUserInfo);
				} else {
					mOnLoadLinkedInRequestedUserListioner.onFailRequested();
				}
			} catch (JSONException e) {
				AppUtill.showLog(e);
				mOnLoadLinkedInRequestedUserListioner.onFailRequested();
			}
		} else {
			mOnLoadLinkedInRequestedUserListioner.onFailRequested();
		}
	}

	/**
	 * onLoadRequestedListioner receives the object passed to the constructor itself.
	 */
	public interface OnLoadLinkedInRequestedUserListioner {
		public void onLoadRequestedListioner(LinkedInRequestedUserInfo linkedInRequestedUserInfo);

		public void onFailRequested();
	}
}
