/*
 * Sends the user's rating and written feedback for either one event or one festival, then reports
 * the server's verdict through OnLoadFeedBackSendListioner. Each constructor builds a JSON
 * request, fills the id field for its own kind and blanks the other, then URL-encodes the JSON
 * into a single query parameter. Each constructor also shows a non-cancelable progress indicator
 * right away. onPostExecute dismisses that indicator and calls exactly one listener method on
 * every path that does not throw.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class SendUserFeedBackAsync extends AsyncTask<Void, Void, String>{
	
	
	/**
	 * onSuccessfull gets the server's msg text, or "" when the reply carries none.
	 */
	public static interface OnLoadFeedBackSendListioner{
		public void onSuccessfull(String msg);
		public void onFailed();
	}
	private String tag = "m_tag";
	private static final String STATUS = "status";
	private static final String IS_JOIN = "is_join";
	private static final String MESSAGE = "msg";
	private static final String SUCCESS = "Success";
	private EventInfo mEventInfo;
	private FestivalInfo mFestivalInfo;
	private String mUrl;
	private ActivityIndicator activityIndicator;
	private OnLoadFeedBackSendListioner mOnLoadFeedBackSendListioner;
	
	private GeneralHelper generalHelper;
	
	/**
	 * eventInfo must be non-null, because its organizer id is read in the log line below before
	 * anything else uses it.
	 */
	public SendUserFeedBackAsync(Context context, EventInfo eventInfo, int rate, String feedBackDesc, OnLoadFeedBackSendListioner onLoadFeedBackSendListioner) {
		mEventInfo=eventInfo;
		generalHelper = new GeneralHelper(context);
		Log.d(tag, "getting rate in constRuctoR, Rate = " + rate + "mEventInfo.getOrgId() = " + mEventInfo.getOrgId());
		activityIndicator = new ActivityIndicator(context);
		activityIndicator.setCancelable(false);
		activityIndicator.show();
		activityIndicator.setMessageOnProgress("Loading");
		mOnLoadFeedBackSendListioner = onLoadFeedBackSendListioner;
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("community_user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("community_organizer_id", mEventInfo.getOrgId());
			jsonObject.put("community_event_id", mEventInfo.getEventId());
			// For event feedback the festival id is sent as "". The festival constructor does the
			// mirror image with the event id.
			jsonObject.put("community_festival_id", "");
			// Both values are sent as strings. A rate of 4 becomes "4", and a null feedBackDesc
			// becomes the text "null" through string concatenation.
			jsonObject.put("rating", rate+"");
			jsonObject.put("rating_desc", feedBackDesc+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("in async, requestBody for send feedback of event = " + jsonObject.toString());
		// The whole request travels as the encoded JSON value of Userfeedback_Request on the
		// feedback URL.
		mUrl = UtilityEventApp.URL_SEND_USER_FEEDBACK + "?Userfeedback_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
	}
	
	/**
	 * The festival twin of the event constructor, differing only in which id is filled.
	 */
	public SendUserFeedBackAsync(Context context, FestivalInfo festivalInfo, int rate, String feedBackDesc, OnLoadFeedBackSendListioner onLoadFeedBackSendListioner) {
		mFestivalInfo = festivalInfo;
		generalHelper = new GeneralHelper(context);
		mOnLoadFeedBackSendListioner = onLoadFeedBackSendListioner;
		
		activityIndicator = new ActivityIndicator(context);
		activityIndicator.setCancelable(false);
		activityIndicator.show();
		activityIndicator.setMessageOnProgress("Loading");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("community_user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("community_organizer_id", mFestivalInfo.getOrgId());
			jsonObject.put("community_festival_id", mFestivalInfo.getFastival_Id());
			jsonObject.put("community_event_id", "");
			jsonObject.put("rating", rate+"");
			jsonObject.put("rating_desc", feedBackDesc+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("in async, requestBody for send feedback of festival = " + jsonObject.toString());
		mUrl = UtilityEventApp.URL_SEND_USER_FEEDBACK + "?Userfeedback_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
		
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		try {
			AppUtill.showLog("Final URL===> "+mUrl );
			// Any exception leaves result null, which onPostExecute treats as a failure.
			result = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activityIndicator.cancel();
		
		// Exceptions in parsing or thrown by either listener method are swallowed, so in that case
		// no further callback happens.
		try {
			if(result!=null)
			{
				if(GeneralHelper.isJSONValid(result))
				{
					JSONObject jsonObject=new JSONObject(result);
					if(jsonObject.has(STATUS))
					{
						// The status match is case-sensitive: only exactly "Success" counts.
						if(jsonObject.getString(STATUS).equals(SUCCESS))
						{  
							if(jsonObject.has(MESSAGE))
								mOnLoadFeedBackSendListioner.onSuccessfull(jsonObject.getString(MESSAGE));
							else
								mOnLoadFeedBackSendListioner.onSuccessfull("");
						}else{
							mOnLoadFeedBackSendListioner.onFailed();
						}
					}else{
						mOnLoadFeedBackSendListioner.onFailed();
					}
				}else{
					mOnLoadFeedBackSendListioner.onFailed();
				}
			}else{
				mOnLoadFeedBackSendListioner.onFailed();
			}
		} catch (Exception e) {}
	}

}
