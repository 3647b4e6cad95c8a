/*
 * Fetches one of two lists from the server on a background thread, then parses and stores it on
 * the UI thread in onPostExecute. The constructor does the setup: it picks the URL by isInterest
 * and, when asked, shows a modal indicator at once, so execute must follow construction or the
 * indicator stays up. The reply must be valid JSON whose status is exactly "Success". The array is
 * then read under the key of the chosen list, written through IndustryIo and passed to the
 * matching listener method; the other listener method is not called.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.IndustryInfo;
import com.torritra.social.been.InterestInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.IndustryIo;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the industry list, or the interest list when isInterest is set, stores it through
 * IndustryIo for the next screen and hands it to the listener. A failed load calls nothing.
 */
public class IndustryListAsync extends AsyncTask<Void, Void, String> {

	/**
	 * JSON keys of the reply. industry_id and industry_name are read only from industrylist
	 * entries, and interest_id and interest_name only from interestlist entries.
	 */
	private final String STATUS = "status";
	private final String INDUSTRY_LIST = "industrylist";
	private final String INDUSTRY_ID = "industry_id";
	private final String INDUSTRY_NAME = "industry_name";
	private final String INTEREST_LIST = "interestlist";
	private final String INTEREST_ID = "interest_id";
	private final String INTEREST_NAME = "interest_name";

	private Context mContext;
	private OnLoadIndustryInfoListioner mOnLoadIndustryInfoListioner;
	/**
	 * Decides the URL, the array key, the IndustryIo writer and the listener method that
	 * onPostExecute uses.
	 */
	private boolean mIsInterest = false;
	private boolean mIsProgressVisible = false;
	private ActivityIndicator activityIndicator;
	private String mUrl;

	public IndustryListAsync(Context context, OnLoadIndustryInfoListioner onLoadIndustryInfoListioner, boolean isInterest, boolean isProgressVisible) {
		mContext = context;
		mOnLoadIndustryInfoListioner = onLoadIndustryInfoListioner;
		mIsInterest = isInterest;
		mIsProgressVisible = isProgressVisible;
		// The indicator exists only when the flag is set, and onPostExecute checks the same flag.
		if (mIsProgressVisible) {
			activityIndicator = new ActivityIndicator(mContext);
			// Not cancelable, so it stays on screen until onPostExecute cancels it.
			activityIndicator.setCancelable(false);
			activityIndicator.show();
			activityIndicator.setMessageOnProgress("Loading");
		}
		// Both lists are plain GETs without a request parameter.
		if (mIsInterest) {
			mUrl = UtilityEventApp.URL_INTEREST;
		} else {
			mUrl = UtilityEventApp.URL_FOR_INDUSTRY_LIST;
		}
		AppUtill.showLog("url = " + mUrl);
	}

	@Override
	protected String doInBackground(Void... params) {
		String responce = null;
		try {
			// Any exception from the call becomes a null result. onPostExecute treats that like an
			// invalid reply: it logs a line and calls no listener.
			responce = GeneralHelper.callWS(mUrl);
		} catch (Exception e) {
			responce = null;
		}
		return responce;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (mIsProgressVisible) {
			activityIndicator.cancel();
		}
		AppUtill.showLog("result for industry/interest list = " + result);

		if (result != null && GeneralHelper.isJSONValid(result)) {
			try {
				JSONObject jsonObjectResult = new JSONObject(result);
				// A missing status key or any other value, for example "success" in lower case,
				// ends here with only a log line.
				if (jsonObjectResult.has(STATUS) && jsonObjectResult.getString(STATUS).equals("Success")) {
					IndustryIo industryIo = new IndustryIo(mContext);
					if (mIsInterest) {
						ArrayList<InterestInfo> interestInfosArray = new ArrayList<InterestInfo>();
						JSONArray jsonArrayInterest = jsonObjectResult.getJSONArray(INTEREST_LIST);
						// getString throws if an entry lacks a key, so one bad entry sends the
						// whole list to the catch below before anything is written or reported. An
						// empty array still writes and reports an empty list.
						for (int i = 0; i < jsonArrayInterest.length(); i++) {
							JSONObject jsonObjectInterest = jsonArrayInterest.getJSONObject(i);
							InterestInfo interestInfo = new InterestInfo();
							interestInfo.setInterestId(jsonObjectInterest.getString(INTEREST_ID));
							interestInfo.setInterestName(jsonObjectInterest.getString(INTEREST_NAME));
							interestInfosArray.add(interestInfo);
						}
						industryIo.writeInterestInfoArray(interestInfosArray);
						mOnLoadIndustryInfoListioner.onLoadInterestList(interestInfosArray);
					} else {
						ArrayList<IndustryInfo> industryInfosArray = new ArrayList<IndustryInfo>();
						JSONArray jsonArrayIndustry = jsonObjectResult.getJSONArray(INDUSTRY_LIST);
						for (int i = 0; i < jsonArrayIndustry.length(); i++) {
							JSONObject jsonObjectIndustry = jsonArrayIndustry.getJSONObject(i);
							IndustryInfo industryInfo = new IndustryInfo();
							industryInfo.setIndustryId(jsonObjectIndustry.getString(INDUSTRY_ID));
							industryInfo.setIndustrName(jsonObjectIndustry.getString(INDUSTRY_NAME));
							industryInfosArray.add(industryInfo);
						}
						industryIo.writeIndustryInfoArray(industryInfosArray);
						mOnLoadIndustryInfoListioner.onLoadIndustryList(industryInfosArray);
					}
				} else {
					AppUtill.showLog("industry/interest list not loaded, status not Success");
				}
			} catch (JSONException e) {
				AppUtill.showLog(e);
			}
		} else {
			AppUtill.showLog("industry/interest list not loaded, responce null or invalid");
		}
	}

	/**
	 * At most one of these is called per run, and only after a Success reply has been fully
	 * parsed.
	 */
	public interface OnLoadIndustryInfoListioner {
		public void onLoadIndustryList(ArrayList<IndustryInfo> industryInfosArray);

		public void onLoadInterestList(ArrayList<InterestInfo> interestInfosArray);
	}
}
