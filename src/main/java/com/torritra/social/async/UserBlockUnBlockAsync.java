/*
 * Sends a request to block or unblock another user and reports the outcome to a callback. The
 * constructor builds a JSON body from the action, the logged-in user id read from preferences and
 * the target user id, then URI-encodes it into the Blockuser_Request query parameter and shows a
 * progress indicator. doInBackground calls the web service with that URL. onPostExecute hides the
 * indicator and calls either onBlockUnBlockUser or onFail, based on the response's status field.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBlockUnBlockAsync extends AsyncTask<Void, Void, String>
{
	private Context mContext;
	private String mStrinUrlWithPara = "";
	private OnBlockUnblocUser mOnBlockUnblocUser;
	private GeneralHelper generalHelper;

	private ActivityIndicator activityIndicator;

	/**
	 * Kept so that the success callback can hand the caller back the same user id it passed in.
	 */
	private String mBlockUserId;


	public UserBlockUnBlockAsync(Context context, String action, String userID, OnBlockUnblocUser onBlockUnblocUser)
	{
		this.mContext = context;
		this.mOnBlockUnblocUser = onBlockUnblocUser;
		this.mBlockUserId=userID;

		generalHelper = new GeneralHelper(mContext);
		activityIndicator = new ActivityIndicator(mContext);
		// The indicator is shown in the constructor rather than in onPreExecute, and only
		// onPostExecute cancels it.
		activityIndicator.show();

		JSONObject JSobj= new JSONObject();
		try {
			JSobj.put("action", action);
			JSobj.put("organizer_id", generalHelper.loadPreferences("logged_in_user_id"));
			JSobj.put("blocked_organizer_id", userID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AppUtill.showLog("before block - unblock, requestBody = " + JSobj.toString());
		AppUtill.showLog("url = " + UtilityEventApp.URL_BLOCK_UNBLOCK_USER + "?Blockuser_Request=");

		mStrinUrlWithPara = UtilityEventApp.URL_BLOCK_UNBLOCK_USER + "?Blockuser_Request="
				+ GeneralHelper.uriEncoding(JSobj.toString());
	}

	@Override
	protected String doInBackground(Void... params)
	{
		String myResponse = null;
		// Any exception from callWS is swallowed and null is returned, which onPostExecute reports
		// through onFail with an empty message.
		try
		{
			myResponse = GeneralHelper.callWS(mStrinUrlWithPara);
		}
		catch (Exception exception)
		{
		}
		return myResponse;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

		activityIndicator.cancel();

		// These start empty, so a missing "msg" key reaches the callbacks as "" and a missing
		// "status" key counts as failure.
		String status = "";
		String messages = "";

		if (result != null)
		{
			System.out.println("result = " + result);
			try
			{
				JSONObject jsonObject = new JSONObject(result.toString());
				if (jsonObject.has("msg"))
				{
					messages = jsonObject.getString("msg");
				}
				if (jsonObject.has("status"))
				{
					status = jsonObject.getString("status");
				}
				// The comparison ignores case, so "success" or "SUCCESS" also succeed; any other
				// value, including "", goes to onFail with the msg text.
				if (status.equalsIgnoreCase("Success"))
				{
					mOnBlockUnblocUser.onBlockUnBlockUser(messages, mBlockUserId);
				}
				else
				{
					mOnBlockUnblocUser.onFail(messages);
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
				mOnBlockUnblocUser.onFail(messages);
			}
		} else
		{
			mOnBlockUnblocUser.onFail(messages);
		}
	}

	public interface OnBlockUnblocUser
	{
		void onBlockUnBlockUser(String message, String userId);
		void onFail(String message);
	}
}
