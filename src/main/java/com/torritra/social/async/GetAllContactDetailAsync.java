/*
 * Fetches a user's list of festivals and events from the upcoming-list web service and delivers
 * them as ResuiltInfoItem objects through an OnLoadUpComingFestivalEventListioner. The constructor
 * reads the logged-in user id from preferences and combines it with a search type into a
 * URL-encoded JSON request. doInBackground fetches the URL, and onPostExecute walks the reply's
 * contact array, handing each entry to FestivalHelper or EventHelper according to its is_festival
 * value. Transport and format problems end in onLoadFail, while a well-formed reply with no usable
 * items yields an empty list.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.async.apibeen.OnLoadUpComingFestivalEventListioner;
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

public class GetAllContactDetailAsync extends AsyncTask<Void, Void, String> {

    private String mUrl;
    private OnLoadUpComingFestivalEventListioner mOnLoadUpComingFestivalEventListioner;
    private FestivalHelper fastivalHelper;
    private EventHelper eventHelper;
    /**
     * Flag on each item in the reply: "1" marks a festival entry and "0" marks an event entry.
     */
    private static final String IS_FESTIVAL = "is_festival";
    /**
     * Key of the reply array that holds the items.
     */
    private static final String CONTACTS = "contact";
    private static final String SPEAKER = "speaker";

    public GetAllContactDetailAsync(Context ctx, String upcoming, OnLoadUpComingFestivalEventListioner onLoadUpCommingFestivalEventListioner) {
        GeneralHelper generalHelper = new GeneralHelper(ctx);
        fastivalHelper = new FestivalHelper(ctx);
        eventHelper = new EventHelper(ctx);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            // search_type is passed through exactly as the caller gave it.
            requestBody.put("search_type", upcoming);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.d("m_tag", "requesyBody for getting upComing Events = " + requestBody.toString());
        // The encoded JSON is appended directly to the URL constant, and no parameter name is
        // added here, unlike the other request builders.
        mUrl = UtilityEventApp.URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST + GeneralHelper.uriEncoding(requestBody.toString());
        mOnLoadUpComingFestivalEventListioner = onLoadUpCommingFestivalEventListioner;
        AppUtill.showLog("Final Request===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... params) {
        String responce = null;
        try {
            responce = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
            // Any exception from the call yields null, which onPostExecute reports through
            // onLoadFail.
            responce = null;
        }
        return responce;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Response of Upcoming Events==> " + result);

        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<>();

        // When the response is null or not valid JSON, onLoadFail is called.
        if (result != null) {
            if (GeneralHelper.isJSONValid(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // Items are read only when status is exactly "Success", case-sensitive.
                        // Any other status, a missing contact array or an empty one hands the
                        // listener an empty list rather than a failure, whereas a missing status
                        // key counts as a failure.
                        if (jsonObject.getString("status").equals("Success")) {
                            if (jsonObject.has(CONTACTS)) {
                                JSONArray jsonResultItemArray = jsonObject.getJSONArray(CONTACTS);
                                if (jsonResultItemArray != null) {
                                    if (jsonResultItemArray.length() != 0) {

                                        for (int i = 0; i < jsonResultItemArray.length(); i++) {
                                            JSONObject jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);
                                            if (jsonObjResultItemInfo != null) {
                                                // Entries without is_festival are skipped. For
                                                // example, an array holding a festival entry, an
                                                // event entry and one entry lacking is_festival
                                                // produces a two-item list, festival first, in reply
                                                // order.
                                                if (jsonObjResultItemInfo.has(IS_FESTIVAL)) {
                                                    ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
                                                    if (jsonObjResultItemInfo.getString(IS_FESTIVAL).equals("1")) {
                                                        resuiltInfoItem.setFastival(true);
                                                        resuiltInfoItem.setFestivalInfo(fastivalHelper.parceAndGetOnlyFastivalInfo(jsonObjResultItemInfo));
                                                    } else if (jsonObjResultItemInfo.getString(IS_FESTIVAL).equals("0")) {
                                                        resuiltInfoItem.setFastival(false);
                                                        resuiltInfoItem.setEventInfo(eventHelper.parceAndGetEventInfo(jsonObjResultItemInfo));
                                                    }
                                                    resuiltInfoItemsArray.add(resuiltInfoItem);
                                                }
                                            }
                                        }
                                        mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(resuiltInfoItemsArray);
                                    } else {
                                        mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
                                    }
                                } else {
                                    mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
                                }
                            } else {
                                mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
                            }

                        } else {
                            mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
                        }
                    } else {
                        mOnLoadUpComingFestivalEventListioner.onLoadFail();
                    }
                } catch (Exception e) {
                    // This catch also covers the listener call above, so an exception thrown
                    // inside OnLoadUpComingFestivalEvent is followed by onLoadFail.
                    mOnLoadUpComingFestivalEventListioner.onLoadFail();
                }
            } else {
                mOnLoadUpComingFestivalEventListioner.onLoadFail();
            }
        } else {
            mOnLoadUpComingFestivalEventListioner.onLoadFail();
        }
    }
}
