/*
 * Searches for events and festivals linked to the user's LinkedIn, Facebook and Twitter
 * connections, and hands the parsed results to an OnLoadFestivalEventListioner. The constructor
 * does all request building: it reads the logged-in user id and turns each supplied id list into a
 * JSON string stored as a form pair. doInBackground sends those pairs to the connection-search
 * URL. onPostExecute then turns the reply's event list into ResuiltInfoItem objects, using
 * FestivalHelper for festival entries and EventHelper for event entries.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.async.apibeen.OnLoadFestivalEventListioner;
import com.torritra.social.been.FacebookInfo;
import com.torritra.social.been.LinkedInInfoDb;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.been.TwiterUserDBInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.EventHelper;
import com.torritra.social.ws_helper.FestivalHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchByConnection extends AsyncTask<Void, Void, String> {
	private final static String SEARCH_LIST = "eventlist";
	private final static String IS_FESTIVAL = "is_festival";
	
	private ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	private ActivityIndicator activityIndicator;
	private EventHelper eventHelper;
	private FestivalHelper fastivalHelper;
	private String mUrl;
	private OnLoadFestivalEventListioner mOnLoadFestivalEventListioner;
	/**
	 * Set once in the constructor. activityIndicator is only created when this is true, so both
	 * the show in the constructor and the cancel in onPostExecute must check this same flag.
	 */
	private boolean mIsProgressVisible=false;
	public SearchByConnection(Context context, ArrayList<LinkedInInfoDb> linkedInInfoDbs,
			ArrayList<FacebookInfo> faceBookInfoDBs, ArrayList<TwiterUserDBInfo> twiterUserDBInfos,OnLoadFestivalEventListioner onLoadFestivalEventListioner,boolean isProgressaVisible) {
		
		this.mIsProgressVisible=isProgressaVisible;
		fastivalHelper = new FestivalHelper(context);
		eventHelper = new EventHelper(context);
		if(mIsProgressVisible) {
			activityIndicator = new ActivityIndicator(context);
			activityIndicator.setCancelable(false);
			activityIndicator.show();
			activityIndicator.setMessageOnProgress("Loading");
		}
		// The user id pair is added first, before any network list.
		nameValuePairs.add(new BasicNameValuePair("user_id",
				fastivalHelper.loadPreferences("logged_in_user_id")));
		
		// A non-null LinkedIn list adds a pair even when it is empty. For ids a and b the value is
		// {"linkedin_list":["a","b"]}, and an empty list gives {"linkedin_list":[]}.
		if (linkedInInfoDbs != null) {
			JSONObject linkedInJsonObj = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < linkedInInfoDbs.size(); i++) {
				jsonArray.put(linkedInInfoDbs.get(i).getLinkedInId());
			}
			try {
				linkedInJsonObj.put("linkedin_list", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			nameValuePairs.add(new BasicNameValuePair(
					"linkedin_ids", linkedInJsonObj.toString()));
			System.out.println("Facebook Array====> "
					+ linkedInJsonObj.toString());
		}

		if (faceBookInfoDBs != null) {
			JSONObject faceBookJsonObj = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < faceBookInfoDBs.size(); i++) {
				jsonArray.put(faceBookInfoDBs.get(i).getFacebookId());
			}
			try {
				faceBookJsonObj.put("fb_list", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			nameValuePairs.add(new BasicNameValuePair(
					"fb_ids", faceBookJsonObj.toString()));
			System.out.println("Facebook Array====> "
					+ faceBookJsonObj.toString());
		}

		JSONObject twitterJsonObject = new JSONObject();
		// Unlike the LinkedIn and Facebook blocks, an empty Twitter list adds no twitter_ids pair
		// at all.
		if (twiterUserDBInfos != null && twiterUserDBInfos.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < twiterUserDBInfos.size(); i++) {
				jsonArray.put(twiterUserDBInfos.get(i).getTwiterId());
			}
			try {
				twitterJsonObject.put("twitter_list", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			nameValuePairs.add(new BasicNameValuePair(
					"twitter_ids", twitterJsonObject.toString()));
			System.out.println("Twitter Array====> "
					+ twitterJsonObject.toString());
		}
		mOnLoadFestivalEventListioner = onLoadFestivalEventListioner;
		
	}

	@Override
	protected String doInBackground(Void... params) {
		// Any exception from the request is swallowed, so result stays null and onPostExecute
		// reports it through onFail.
		String result = null;
		try {
			result = EventHelper.uploadImageOnPhpServer(nameValuePairs,
					UtilityEventApp.URL_BY_CONNECTION_SEARCH);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		System.out.println("Response of event searched by keyword==> " + result);
		if(mIsProgressVisible)
			activityIndicator.cancel();
		ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<ResuiltInfoItem>();
		// A null reply fails at once. The following non-null check is a separate branch, so onFail
		// is not called twice here.
		if (result == null) {
			mOnLoadFestivalEventListioner.onFail();
		}
		if (result != null) {
			boolean jsonValid = GeneralHelper.isJSONValid(result);

			try {
				if (jsonValid) {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.has("status")) {
						if (jsonObject.getString("status")
								.equals("Success")) {
							if (jsonObject.has(SEARCH_LIST)) {
								JSONArray jsonResultItemArray = jsonObject
										.getJSONArray(SEARCH_LIST);
								if (jsonResultItemArray != null) {
									if (jsonResultItemArray.length() != 0) {
										for (int i = 0; i < jsonResultItemArray
												.length(); i++) {
											JSONObject jsonObjResultItemInfo = jsonResultItemArray
													.getJSONObject(i);
											// Only entries that carry is_festival are kept. "1" is
											// parsed as a festival and "0" as an event. Any other
											// value is still added, but with neither info set.
											if (jsonObjResultItemInfo != null
													&& jsonObjResultItemInfo
															.has(IS_FESTIVAL)) {
												ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
												if (jsonObjResultItemInfo
														.getString(
																IS_FESTIVAL)
														.equals("1")) {
													resuiltInfoItem
															.setFastival(true);
													resuiltInfoItem
															.setFestivalInfo(fastivalHelper
																	.parceAndGetOnlyFastivalInfo(jsonObjResultItemInfo));
												} else if (jsonObjResultItemInfo
														.getString(
																IS_FESTIVAL)
														.equals("0")) {
													resuiltInfoItem
															.setFastival(false);
													resuiltInfoItem
															.setEventInfo(eventHelper
																	.parceAndGetEventInfo(jsonObjResultItemInfo));
												}
												resuiltInfoItemsArray
														.add(resuiltInfoItem);
											}
										}
										
										
										// An exception thrown by the listener is swallowed here,
										// so it does not reach the outer catch and cause a second
										// onFail. The logging loop below still runs.
										try
										{
											mOnLoadFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArray);
										}catch(Exception e){}
										
										System.out.println("Result Item info ==> "+resuiltInfoItemsArray.size());
										// Logs each item's name. Event items whose event info is
										// null are skipped.
										for(int i=0; i<resuiltInfoItemsArray.size(); i++)
										{	
										   if(resuiltInfoItemsArray.get(i).isFastival())
										   {
											   System.out.println("Festival name=== > "+resuiltInfoItemsArray.get(i).getFestivalInfo().getName());
										   }
										   else if(resuiltInfoItemsArray.get(i).getEventInfo() != null)
										   {
											   System.out.println("Event name=== > "+resuiltInfoItemsArray.get(i).getEventInfo().getEventName());
										   }
										}
									} else {
										// A list that is present but empty counts as a failure,
										// not as an empty success.
										mOnLoadFestivalEventListioner.onFail();
									}

								} else {
									mOnLoadFestivalEventListioner.onFail();
								}
							} else {
								mOnLoadFestivalEventListioner.onFail();
							}
						} else {
							mOnLoadFestivalEventListioner.onFail();
						}
					}
				}
			} catch (Exception e) {
				// Any parse error, including an array element that is not an object, ends in
				// onFail.
				mOnLoadFestivalEventListioner.onFail();
				e.printStackTrace();
			}
		}
	}
}
