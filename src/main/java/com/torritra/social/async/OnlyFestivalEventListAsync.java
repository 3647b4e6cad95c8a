/*
 * Loads the festival and event list for one event or one festival and passes the parsed list to a
 * listener. The two constructors differ only in which id they fill: the other id is sent as an
 * empty string, and both send the stored user id. The request JSON is URL-encoded into the
 * Userfestivaleventlistfromeventid_Request parameter. doInBackground fetches the reply, and
 * onPostExecute parses it with FestivalHelper and picks the success or failure callback.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.async.apibeen.OnFestivalEventLoadListioner;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.FestivalMainInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.FestivalHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlyFestivalEventListAsync extends AsyncTask<Void, Void, String> {

	private String mUrl;
	private Context myContext;
	private ActivityIndicator mActivityIndicator;
	private OnFestivalEventLoadListioner mOnFestivalEventLoadListioner;
	private FestivalHelper mFestivalHelper;
	/**
	 * When this is false, mActivityIndicator is never created and stays null.
	 */
	private boolean mIsProgressShowing = false;

	public OnlyFestivalEventListAsync(Context context, EventInfo eventInfo, OnFestivalEventLoadListioner onFestivalEventLoadListioner, boolean iSProgressShow) {
		mIsProgressShowing = iSProgressShow;
		myContext = context;

		if (mIsProgressShowing) {
			mActivityIndicator = new ActivityIndicator(context);
			mActivityIndicator.show();
		}

		mOnFestivalEventLoadListioner = onFestivalEventLoadListioner;
		mFestivalHelper = new FestivalHelper(myContext);

		JSONObject jsonObjectReq = new JSONObject();
		try {
			jsonObjectReq.put("event_id", eventInfo.getEventId());
			// The festival id is sent empty, so the server filters by event.
			jsonObjectReq.put("festival_id", "");
			jsonObjectReq.put("user_id", mFestivalHelper.loadPreferences("logged_in_user_id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mUrl = UtilityEventApp.URL_EVENT_FESTIVAL_BASE_ALL_INFO + "?Userfestivaleventlistfromeventid_Request=";
		mUrl = mUrl + GeneralHelper.uriEncoding(jsonObjectReq.toString());
		AppUtill.showLog("Event Event List====> " + mUrl);

	}// end of contructor

	public OnlyFestivalEventListAsync(Context context, FestivalInfo festivalInfo, OnFestivalEventLoadListioner onFestivalEventLoadListioner, boolean iSProgressShow) {
		mIsProgressShowing = iSProgressShow;
		myContext = context;
		if (mIsProgressShowing) {
			mActivityIndicator = new ActivityIndicator(context);
			mActivityIndicator.show();
		}
		mOnFestivalEventLoadListioner = onFestivalEventLoadListioner;
		mFestivalHelper = new FestivalHelper(myContext);

		JSONObject jsonObjectReq = new JSONObject();
		try {
			// The event id is sent empty, so the server filters by festival.
			jsonObjectReq.put("event_id", "");
			jsonObjectReq.put("festival_id", festivalInfo.getFastival_Id());
			jsonObjectReq.put("user_id", mFestivalHelper.loadPreferences("logged_in_user_id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mUrl = UtilityEventApp.URL_EVENT_FESTIVAL_BASE_ALL_INFO + "?Userfestivaleventlistfromeventid_Request=";
		mUrl = mUrl + GeneralHelper.uriEncoding(jsonObjectReq.toString());
		AppUtill.showLog("Festival Event List====> " + mUrl);

	}// end of contructor

	@Override
	protected String doInBackground(Void... arg0) {
		AppUtill.showLog("Final Log===> " + mUrl);
		String result = null;
		try {
			// An exception is swallowed and leaves the result null, which is still passed on to
			// parsing.
			result = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {

		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("Response of Festival Event List ==> " + result);
		// This guard matches the one in the constructor. Without it, cancel would be called on a
		// null indicator.
		if (mIsProgressShowing) {
			mActivityIndicator.cancel();
		}

		// A null result reaches the parser too, so the choice of callback depends on what
		// parceAndGetFestivalMainInfoDetail returns for it.
		ArrayList<FestivalMainInfo> listFestivalInfoEvent = mFestivalHelper.parceAndGetFestivalMainInfoDetail(result);
		// Only null counts as failure. An empty non-null list still goes to the success callback.
		if (listFestivalInfoEvent != null) {

			mOnFestivalEventLoadListioner.onLoadFestivalEventSearchedInfoList(listFestivalInfoEvent);
		} else {
			mOnFestivalEventLoadListioner.onLoadFail();
		}

	}

}
