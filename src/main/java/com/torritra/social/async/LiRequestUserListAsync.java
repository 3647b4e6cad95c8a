/*
 * Asks the server for the invitation list of the given user id, sending {"user_id": id}
 * URL-encoded after the list URL's parameter prefix, built once in the constructor. The reply is
 * parsed on the UI thread in onPostExecute. Each entry's four fields are copied into a
 * LinkedInRequestedUserInfo before the database check. A network error, invalid JSON, a status
 * other than "Success" or a missing requestlist each end with nothing stored and no callback.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.LinkedInRequestedUserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.LinkedInDBHelper;
import com.torritra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the LinkedIn invitations the user has sent and keeps each one not yet stored in the
 * local LinkedIn database, so profiles of those members open as requested. Runs without a
 * dialog and reports nothing back.
 */
public class LiRequestUserListAsync extends AsyncTask<Void, Void, String> {

	private final String STATUS = "status";
	private final String REQUEST_LIST = "requestlist";
	private final String ID = "id";
	private final String USER_ID = "user_id";
	private final String REQUESTED_USER_ID = "requested_user_id";
	/**
	 * Key for the invitee's email in each entry; it has the same name as the request field that
	 * LiRequestedUserAsync sends.
	 */
	private final String EMAIL_ID = "emailid";

	private Context mContext;
	private String mStrinUrlWithPara = "";

	public LiRequestUserListAsync(Context mContext, String userId) {
		this.mContext = mContext;
		JSONObject jsonObjRequest = new JSONObject();
		try {
			jsonObjRequest.put("user_id", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppUtill.showLog("linkedin request list, requestBody = " + jsonObjRequest.toString());
		mStrinUrlWithPara = UtilityEventApp.URL_LINKED_IN_CONNECTION_REQUEST_LIST + UtilityEventApp.PARA_LINKED_IN_CONNECTION_REQUEST_LIST
				+ GeneralHelper.uriEncoding(jsonObjRequest.toString());
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			// An exception leaves result null, and onPostExecute then handles it like any invalid
			// reply.
			result = GeneralHelper.callWS(mStrinUrlWithPara);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtill.showLog("result for linkedin request list = " + result);

		if (result != null && GeneralHelper.isJSONValid(result)) {
			try {
				JSONObject jsonObjectResult = new JSONObject(result);
				if (jsonObjectResult.has(STATUS) && jsonObjectResult.getString(STATUS).equals("Success")
						&& jsonObjectResult.has(REQUEST_LIST)) {
					LinkedInDBHelper linkedInDBHelper = new LinkedInDBHelper(mContext);
					JSONArray jsonArrayRequest = jsonObjectResult.getJSONArray(REQUEST_LIST);
					for (int i = 0; i < jsonArrayRequest.length(); i++) {
						JSONObject jsonObjectRequest = jsonArrayRequest.getJSONObject(i);
						LinkedInRequestedUserInfo linkedInRequestedUserInfo = new LinkedInRequestedUserInfo();
						linkedInRequestedUserInfo.setId(jsonObjectRequest.getString(ID));
						linkedInRequestedUserInfo.setLogedInUserId(jsonObjectRequest.getString(USER_ID));
						linkedInRequestedUserInfo.setRequestedUserId(jsonObjectRequest.getString(REQUESTED_USER_ID));
						linkedInRequestedUserInfo.setEmailId(jsonObjectRequest.getString(EMAIL_ID));
						// The check is by requested user id only. A stored invitation to the same
						// member is left as it was, even if this entry's id or email differ.
						if (!linkedInDBHelper.isLiRequestedUserAllreadyAvailable(linkedInRequestedUserInfo.getRequestedUserId())) {
							linkedInDBHelper.insertRequestedUserIfo(linkedInRequestedUserInfo);
						}
					}
				}
			} catch (JSONException e) {
				// Entries before a malformed one have already been inserted, and the rest of the
				// array is skipped.
				AppUtill.showLog(e);
			}
		}
	}
}
