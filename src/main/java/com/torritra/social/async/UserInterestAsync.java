/*
 * Runs a web-service call on a background thread while a progress indicator is shown, then parses
 * an interest name out of the response. The requestBody string is passed straight to
 * GeneralHelper.callWS with no encoding added here. onPostExecute cancels the indicator, stops on
 * a null or empty result, and otherwise copies "interestname" into a new UserInfo.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.UserInfo;
import com.torritra.social.helper.GeneralHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONObject;

public class UserInterestAsync extends AsyncTask<Void, Void, String>
{

	private GetUserAllInfoAsync.IGetUserAllInfoLisener mIGetUserAllInfoLisener;
	private ActivityIndicator mActivityIndicator;
	private Context mContext;
	private String mRequestBody;
	private GeneralHelper generalHelper;

	public UserInterestAsync(Context context, String requestBody, final GetUserAllInfoAsync.IGetUserAllInfoLisener iGetUserAllInfoLisener)
	{
		this.mIGetUserAllInfoLisener = iGetUserAllInfoLisener;
		this.mRequestBody = requestBody;
		this.mContext = context;
		mActivityIndicator = new ActivityIndicator(mContext);
		// The indicator is shown at construction, and onPostExecute is the only place that cancels
		// it.
		mActivityIndicator.show();
		generalHelper = new GeneralHelper(mContext);
	}

	@Override
	protected String doInBackground(Void... params)
	{
		String myResponse = GeneralHelper.callWS(mRequestBody);
		return myResponse;
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);

		mActivityIndicator.cancel();

		// The indicator has already been cancelled at this point, so an empty or failed response
		// still dismisses it.
		if (result == null || result.isEmpty())
			return;

		try
		{
			JSONObject respobj = new JSONObject(result);
			UserInfo userInfo = new UserInfo();

			if (respobj.has("interestname"))
			{
				userInfo.setInterest_name(respobj.getString("interestname"));
			}

		} catch (Exception e)
		{

		}
	}
}
