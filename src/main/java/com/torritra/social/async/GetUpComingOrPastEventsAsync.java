/*
 * Builds a request carrying a search type, fetches the matching upcoming or past list off the main
 * thread, and turns each JSON entry into a ResuiltInfoItem holding either festival or event
 * details. The constructor encodes the JSON body into the request URL and creates the two parsing
 * helpers; doInBackground performs the network call; onPostExecute parses the reply and reports to
 * the listener. Replies that are null or invalid JSON, that lack a status, or that raise a parse
 * exception go to onLoadFail. A status other than Success, or a missing or empty searchlist,
 * yields an empty list instead.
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

/**
 * This Class is responsible for getting upcoming or past events and festivals from server
 * @request_type_pram is the search type sent to the server, e.g. upcoming for only upcoming events
 * @param context used to initialize helper classes
 * @OnLoadUpComingFestivalEventListioner is a callback to return async task result;
 */
public class GetUpComingOrPastEventsAsync extends AsyncTask<Void, Void, String> {

    /**
     * Receives either the parsed list or a failure signal; AsyncTask calls onPostExecute on the UI
     * thread, so these callbacks run there.
     */
    private OnLoadUpComingFestivalEventListioner mOnLoadUpComingFestivalEventListioner;
    /**
     * Complete request URL, fixed in the constructor and read unchanged by doInBackground.
     */
    private String mUrl;
    private FestivalHelper fastivalHelper;
    private EventHelper eventHelper;
    private static final String SEARCH_LIST = "searchlist";
    /**
     * Entries without this key are skipped; "1" marks a festival and "0" an event.
     */
    private static final String IS_FESTIVAL = "is_festival";
    private static final String SPEAKER = "speaker";

    public GetUpComingOrPastEventsAsync(Context context, String request_type_pram, OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner) {
        GeneralHelper generalHelper = new GeneralHelper(context);
        fastivalHelper = new FestivalHelper(context);
        eventHelper = new EventHelper(context);

        JSONObject mainObj = new JSONObject();

        try {

            // For a search type of upcoming the body is {"search_type":"upcoming"}, which is
            // passed through GeneralHelper.uriEncoding and appended to the base URL.
            mainObj.put("search_type", request_type_pram);


        } catch (JSONException e) {
            // The error is only printed; the URL is still built from whatever the object holds.
            e.printStackTrace();
        }
        Log.d("m_tag", "requesyBody for getting upComing Events = " + mainObj.toString());
        mUrl = UtilityEventApp.URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST + GeneralHelper.uriEncoding(mainObj.toString());
        this.mOnLoadUpComingFestivalEventListioner = onLoadUpComingFestivalEventListioner;

        AppUtill.showLog("Final Request===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... strings) {
        String result = null;
        try {
            // Any exception leaves result null, which onPostExecute reports as a load failure.
            result = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Response of Upcoming Events==> " + result);
        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<>();
        JSONObject jsonObjResultItemInfo;

        // a missing or malformed response is reported as a load failure
        if (result == null || !GeneralHelper.isJSONValid(result)) {
            mOnLoadUpComingFestivalEventListioner.onLoadFail();
            return;
        }

        try {
            JSONObject jsonObj;
            jsonObj = new JSONObject(result);

            // if status is not present then it's an invalid response
            if (!jsonObj.has("status")) {
                mOnLoadUpComingFestivalEventListioner.onLoadFail();
            } else if (jsonObj.getString("status").equals("Success")) {

                // A Success reply without searchlist is treated as no matches, so an empty list is
                // delivered rather than onLoadFail.
                if (!jsonObj.has(SEARCH_LIST)) {
                    mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
                } else {

                    JSONArray jsonResultItemArray = jsonObj.getJSONArray(SEARCH_LIST);


                    // if the array is missing or empty then return an empty list
                    if (jsonResultItemArray == null) {
                        mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
                    } else if (jsonResultItemArray.length() == 0) {
                        mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
                    } else {

                        //loop through the array and get all items of events and fastival
                        for (int i = 0; i < jsonResultItemArray.length(); i++) {

                            // If an element is not a JSON object this throws, and the catch
                            // reports the whole load as failed, dropping items already parsed.
                            jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);

                            // result not found!
                            if (jsonObjResultItemInfo == null || !jsonObjResultItemInfo.has(IS_FESTIVAL)) {
                                continue;
                            } else {
                                ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
                                // An is_festival value other than "1" or "0" still adds an item,
                                // but with neither festival nor event info set.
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
                        // Delivered once after the loop; it can be empty when every entry lacked
                        // is_festival.
                        mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(resuiltInfoItemsArray);
                    }
                }

            } else {
                // Any status other than the exact, case-sensitive Success is treated as no results
                // rather than as a failure.
                mOnLoadUpComingFestivalEventListioner.OnLoadUpComingFestivalEvent(new ArrayList<ResuiltInfoItem>());
            }

        } catch (Exception e) {
            // Catches JSON errors from getString, getJSONArray and getJSONObject as well as
            // anything the two helper parsers throw.
            mOnLoadUpComingFestivalEventListioner.onLoadFail();
        }
    }
}
