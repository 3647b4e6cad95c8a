/*
 * Loads the events and festivals that two users share and delivers them as ResuiltInfoItem
 * objects. The constructor builds the request URL from both user ids, and doInBackground fetches
 * it. onPostExecute parses each element of the eventlist array into a festival item or an event
 * item through FestivalHelper or EventHelper, then calls OnLoadFestivalEvent with the list. A
 * missing status, a status other than Success, a missing or empty eventlist, or any exception
 * while parsing ends in onFail instead.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.async.apibeen.OnLoadFestivalEventListioner;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.EventHelper;
import com.torritra.social.ws_helper.FestivalHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommanEventListAsync extends AsyncTask<Void, Void, String>{


	private boolean mIsProgressVisible=false;
	/**
	 * Response keys: eventlist holds the items, and is_festival tells the kind of each item.
	 */
	private final static String EVENTY_LIST="eventlist";
	private final static String IS_FESTIVAL="is_festival";
	private OnLoadFestivalEventListioner mOnLoadFestivalEventListioner;
	private String requestWithParamiter;

	private EventHelper mEventHelper;
	private FestivalHelper mFestivalHelper;

	public CommanEventListAsync(Context mContext,String userId,String targetUserId,OnLoadFestivalEventListioner onLoadFestivalEventListioner,boolean isProgressVisible) {
		this.mIsProgressVisible=isProgressVisible;
		mFestivalHelper=new FestivalHelper(mContext);
		mEventHelper=new EventHelper(mContext);
		this.mOnLoadFestivalEventListioner=onLoadFestivalEventListioner;
		JSONObject jsonObjLogin=new JSONObject();
		try{
			jsonObjLogin.put("user_id", userId);
			jsonObjLogin.put("target_user_id", targetUserId);
		}catch(JSONException ex){
			ex.printStackTrace();
		}
		AppUtill.showLog("requestBody for get common events = " +UtilityEventApp.URL_COMMAN_EVENTLIST +"?Usercommonfestivaleventlist_Request=\n"+jsonObjLogin.toString());
		// Both ids are sent as one URI-encoded JSON object in the
		// Usercommonfestivaleventlist_Request query parameter.
		requestWithParamiter=UtilityEventApp.URL_COMMAN_EVENTLIST+"?Usercommonfestivaleventlist_Request="+GeneralHelper.uriEncoding(jsonObjLogin.toString());
	}
	@Override
	protected String doInBackground(Void... arg0) {
		String result=null;
		try {
			// Exceptions are swallowed here, leaving result null so that onPostExecute reports
			// onFail.
			result=GeneralHelper.callWS(requestWithParamiter);
		}catch(Exception ex){

		}
		return result;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtill.showLog("result for getting common events = " + result);

		ArrayList<ResuiltInfoItem> resuiltInfoItemsArray=new ArrayList<ResuiltInfoItem>();

		// A null result calls onFail. A non-JSON result falls through here without calling either listener method.
		if(result!=null)
		{

			if(GeneralHelper.isJSONValid(result))
			{
				try{
					JSONObject jsonObject=new JSONObject(result);
					if(jsonObject.has("status")){
						// The comparison is case-sensitive, so a status of success or SUCCESS also
						// ends in onFail.
						if(jsonObject.getString("status").equals("Success"))
						{
							if(jsonObject.has(EVENTY_LIST))
							{
								JSONArray jsonResultItemArray=jsonObject.getJSONArray(EVENTY_LIST);
								if(jsonResultItemArray!=null)
								{
									if(jsonResultItemArray.length()!=0)
									{
										for(int i=0;i<jsonResultItemArray.length();i++)
										{
											JSONObject jsonObjResultItemInfo=jsonResultItemArray.getJSONObject(i);
											// Elements without is_festival are skipped and are not
											// added to the delivered list.
											if(jsonObjResultItemInfo!=null && jsonObjResultItemInfo.has(IS_FESTIVAL))
											{
												ResuiltInfoItem resuiltInfoItem=new ResuiltInfoItem();
												// is_festival is read as a string: 1 makes a
												// festival item, 0 makes an event item, and any
												// other value still adds an item with neither info
												// set.
												if(jsonObjResultItemInfo.getString(IS_FESTIVAL).equals("1"))
												{
													resuiltInfoItem.setFastival(true);
													resuiltInfoItem.setFestivalInfo(mFestivalHelper.parceAndGetOnlyFastivalInfo(jsonObjResultItemInfo));

												}else if(jsonObjResultItemInfo.getString(IS_FESTIVAL).equals("0"))
												{
													resuiltInfoItem.setFastival(false);
													resuiltInfoItem.setEventInfo(mEventHelper.parceAndGetEventInfo(jsonObjResultItemInfo));

												}
												resuiltInfoItemsArray.add(resuiltInfoItem);

											}
										}
										System.out.println("Result Item info ==> "+resuiltInfoItemsArray.size());
										// Debug output of each parsed item's name; an exception
										// thrown here is caught below and turns the whole load
										// into onFail.
										for(int k=0;k<resuiltInfoItemsArray.size();k++)
										{
											if(resuiltInfoItemsArray.get(k).isFastival()){
												System.out.println("Festival name=== > "+resuiltInfoItemsArray.get(k).getFestivalInfo().getName());
											}else{
												System.out.println("Event name=== > "+resuiltInfoItemsArray.get(k).getEventInfo().getEventName());
											}
										}

										// Example: an array holding one element with is_festival 1
										// and then one with 0 delivers a two-item list in array
										// order, festival first.
										mOnLoadFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArray);

									}else{// if json array length is zero
										mOnLoadFestivalEventListioner.onFail();
									}
								}else{
									mOnLoadFestivalEventListioner.onFail();
								}
							}else{
								mOnLoadFestivalEventListioner.onFail();
							}
						}else{
							mOnLoadFestivalEventListioner.onFail();
						}
					}else{
						mOnLoadFestivalEventListioner.onFail();
					}
				}catch(Exception ex){
					ex.printStackTrace();
					mOnLoadFestivalEventListioner.onFail();
				}
			}
		}else{
			mOnLoadFestivalEventListioner.onFail();
		}


	}
}
