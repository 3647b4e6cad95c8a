/*
 * Fetches the events and festivals that the logged-in user has joined, filtered by a search type
 * given by the caller, and delivers them as a list to a listener. The constructor reads the user
 * id from preferences, URI-encodes a JSON body of user_id and search_type onto a fixed URL and
 * shows a non-cancelable indicator. doInBackground performs the call. onPostExecute closes the
 * indicator, then parses searchlist the same way as the keyword search, sorting each item into a
 * festival or an event through FestivalHelper or EventHelper.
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
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the events and festivals the logged-in user has joined.
 */
public class GetJoinedEventUserProfileAsync extends AsyncTask<Void, Void, String> {

    /**
     * Shown in the constructor, before execute, and cancelled at the start of onPostExecute.
     */
    private ActivityIndicator activityIndicator;
    private String mUrl;
    private FestivalHelper fastivalHelper;
    /**
     * Receives either the list through OnLoadUpComingFestivalEvent or a bare onLoadFail, never a
     * server message.
     */
    private OnLoadUpComingFestivalEventListioner mOnLoadUpComingFestivalEventListioner;
    private static final String SEARCH_LIST = "searchlist";
    private static final String IS_FESTIVAL = "is_festival";
    private static final String SPEAKER = "speaker";
    private EventHelper eventHelper;


    /**
     * The upcoming argument is sent unchanged as search_type.
     */
    public GetJoinedEventUserProfileAsync(Context context, String upcoming, OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner) {
        GeneralHelper generalHelper = new GeneralHelper(context);
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.setCancelable(false);
        activityIndicator.show();
        activityIndicator.setMessageOnProgress("Loading");
        fastivalHelper = new FestivalHelper(context);
        eventHelper = new EventHelper(context);
        JSONObject jsonObject = new JSONObject();
        try {
            // The id comes from the preference stored under logged_in_user_id, read through a
            // GeneralHelper made from the same context.
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            jsonObject.put("search_type", upcoming);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("m_tag","requesyBody for getting upComing Events = "+jsonObject.toString());
        // For example, with user id "7" and search type "upcoming", the encoded JSON holding those
        // two values is appended with no separator added here.
        mUrl = UtilityEventApp.URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST_USER_JOINED_USER
                + (GeneralHelper.uriEncoding(jsonObject.toString()));
        mOnLoadUpComingFestivalEventListioner = onLoadUpComingFestivalEventListioner;
        AppUtill.showLog("Final Request===> " +mUrl);
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        try {
            // Exceptions are swallowed and result stays null, which ends in onLoadFail.
            result = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Response of Upcoming Events==> " + result);
        // Cancelled before parsing, so it closes even for a null or non-JSON response, where
        // onLoadFail is called.
        activityIndicator.cancel();
        JSONObject jsonObjResultItemInfo;
        ResuiltInfoItem resuiltInfoItem;
        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<ResuiltInfoItem>();
        if (result != null && GeneralHelper.isJSONValid(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("status")) {
                    String status = jsonObject.getString("status");

                    // A status other than "Success" is not read further; unlike the keyword
                    // search, no msg is looked up.
                    if (status.equals("Success")) {
                        if (jsonObject.has(SEARCH_LIST)) {
                            JSONArray jsonResultItemArray = jsonObject.getJSONArray(SEARCH_LIST);
                            if (jsonResultItemArray != null) {
                                // An empty searchlist, a missing searchlist or a non-Success
                                // status are all reported as an empty list. This differs from the
                                // keyword search. Only a missing status, an exception or a null
                                // or non-JSON response calls onLoadFail.
                                if (jsonResultItemArray.length() != 0) {
                                    for (int i = 0; i < jsonResultItemArray.length(); i++) {
                                        jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);
                                        // Objects without is_festival are skipped; an is_festival
                                        // other than "1" or "0" still adds an item with neither
                                        // info set.
                                        if (jsonObjResultItemInfo != null && jsonObjResultItemInfo.has(IS_FESTIVAL)) {
                                            resuiltInfoItem = new ResuiltInfoItem();

                                            // The festival path passes the item object to
                                            // parceAndGetOnlyFastivalInfo and the event path to
                                            // parceAndGetEventInfo; an exception from either drops
                                            // the whole list through the catch below.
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
                                    // If the listener throws, the catch below also calls
                                    // onLoadFail, so both callbacks can run for one response.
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
                // The exception is neither logged nor printed; only onLoadFail reports it.
                mOnLoadUpComingFestivalEventListioner.onLoadFail();
            }
        } else {
            mOnLoadUpComingFestivalEventListioner.onLoadFail();
        }
    }
}
