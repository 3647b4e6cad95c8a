/*
 * Fetches the sponsor list for one event or one festival and delivers parsed SponsorsInfo objects
 * through OnLoadSponcerListListioner. The constructor encodes the request into the
 * Sponsorslist_Request query parameter and can show a progress indicator. onPostExecute hides that
 * indicator and parses each element of the data array through SponsorHelper. Any missing or
 * unexpected part of the reply ends in onFail.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.async.apibeen.OnLoadSponcerListListioner;
import com.torritra.social.been.SponsorsInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.SponsorHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SponcerDetailListAsync extends AsyncTask<Void, Void, String> {

	public static final String SPONCER_LIST="data";
	public static final String STATUS="status";
	public static final String MESSAGE="msg";
	
	private Context myContext;
	private final String LOADING_MESSAGE="Loading";
	private ActivityIndicator activityIndicator;
	private SponsorHelper mSponsorHelper;
	private OnLoadSponcerListListioner mOnSponcerListListioner;
	private String mStrinUrlWithPara;
	private boolean mIsProgressShow=false;
	private static final String ERROR_FAIL = "Error in Responce Or Null Value";
	private static final String ERROR_IN_JSON_NOT_VALID = "Json Responce Invalid";
	
	
	
	/**
	 * eventFestivalId is sent as the festival id or the event id, depending on isFestival.
	 */
	public SponcerDetailListAsync(Context context, String eventFestivalId, boolean isFestival, OnLoadSponcerListListioner onLoadSponcerListListioner, boolean isProgressShow) {
		myContext=context;
		mSponsorHelper=new SponsorHelper(context);
		mIsProgressShow=isProgressShow;
		
		JSONObject jsonObject = new JSONObject();
		try {
			// For isFestival true and id "7", the request is {"festival_id":"7","event_id":""}.
			// For false it is {"festival_id":"","event_id":"7"}.
			jsonObject.put("festival_id", isFestival ? eventFestivalId : "" );
			jsonObject.put("event_id", isFestival ? "" : eventFestivalId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		mOnSponcerListListioner = onLoadSponcerListListioner;
		
		AppUtill.showLog("getting sponsors, url and para = " + UtilityEventApp.URL_SPONCER_LIST+ "?Sponsorslist_Request="+" requestBody = " + jsonObject.toString());
		
		mStrinUrlWithPara = UtilityEventApp.URL_SPONCER_LIST + "?Sponsorslist_Request="+ GeneralHelper.uriEncoding(jsonObject.toString());
		// The indicator is only created here when requested. onPostExecute checks the same flag
		// before cancelling it.
		if (mIsProgressShow) {
			activityIndicator=new ActivityIndicator(myContext);
			activityIndicator.show();
			activityIndicator.setMessageOnProgress(LOADING_MESSAGE);
			activityIndicator.setCancelable(false);
		}
		
		AppUtill.showLog("Sponcer Search Festival URL====> "+mStrinUrlWithPara);
	}
	
	

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			result = GeneralHelper.callWS(mStrinUrlWithPara);
		} catch (Exception e) {}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (mIsProgressShow)
			activityIndicator.cancel();
		try {
			// Invalid JSON, a missing status, a status other than Success, a missing data key and
			// an empty array all lead to onFail.
			if (GeneralHelper.isJSONValid(result)) {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has(SponcerDetailListAsync.STATUS)) {
					// Unlike the other tasks, the status match here ignores case, so "success" is
					// accepted too.
					if (jsonObject.getString(SponcerDetailListAsync.STATUS).equalsIgnoreCase("Success")) {
						if (jsonObject.has(SPONCER_LIST)) {
							JSONArray jsonArraySponcerList=jsonObject.getJSONArray(SPONCER_LIST);
							ArrayList<SponsorsInfo> sponsorsInfosArray=new ArrayList<SponsorsInfo>();
							if(jsonArraySponcerList!=null){
								if(jsonArraySponcerList.length()!=0)
								{
									for (int i = 0; i < jsonArraySponcerList.length(); i++) {
										JSONObject jsonObjSponcerInfo = jsonArraySponcerList
												.getJSONObject(i);

										// Every element must be a JSON object. A non-object
										// element throws and sends the whole result to onFail, not
										// just that one item.
										SponsorsInfo sponsorsInfo = mSponsorHelper.parceAndGetSponcerInfo(jsonObjSponcerInfo);
										sponsorsInfosArray.add(sponsorsInfo);
										
									}
									mOnSponcerListListioner.onLoadSponcerList(sponsorsInfosArray);

								}else{
									mOnSponcerListListioner.onFail();
								}
							} else {
								mOnSponcerListListioner.onFail();
							}
						}else{
							mOnSponcerListListioner.onFail();
						}
					}else{
						
						mOnSponcerListListioner.onFail();
					}
				}else{
					mOnSponcerListListioner.onFail();
				}
			} else {
				
				mOnSponcerListListioner.onFail();
			}

		} catch (Exception e) {
			// This also catches an exception thrown from inside onLoadSponcerList, so that path
			// calls onFail after the success callback has started.
			mOnSponcerListListioner.onFail();
		}
	}
}
