/*
 * Sends a join request for either a festival or an event to the join/unjoin web service and
 * reports the outcome through an OnLoadJoinUnjoinEventFestivalListioner. Each constructor packs
 * organizer, festival, event and user ids into one JSON object and URL-encodes it into the
 * Festivaloreventjoin_Request query parameter. Each also shows a blocking progress indicator
 * straight away, so the task should be executed soon after it is built. doInBackground fetches the
 * URL off the main thread, and onPostExecute hides the indicator and routes the reply to the
 * festival or event callbacks according to mIsFestivalJoin.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.async.apibeen.OnLoadJoinUnjoinEventFestivalListioner;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.EventJoinUnjoinHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async for JoinUnjoin Event Festival
 */

public class EventFestivalJoinUnJoinAsync extends AsyncTask<Void, Void, String> {

    private OnLoadJoinUnjoinEventFestivalListioner mOnLoadJoinUnjoinEventFestivalListioner;
    /**
     * Full request URL with the encoded JSON appended; it is built once in a constructor and read
     * only by doInBackground.
     */
    private String mStrinUrlWithPara = "";

    private EventJoinUnjoinHelper mEventJoinUnjoinHelper;

    /**
     * JSON keys of the request body; both constructors send all four keys, with the id that does
     * not apply sent as an empty string.
     */
    private final String ORGANIZATION_ID = "community_organizer_id";
    private final String FESTIVAL_ID = "community_festival_id";
    private final String EVENT_ID = "community_event_id";
    private final String USER_ID = "community_user_id";
    /**
     * Chooses which pair of listener callbacks onPostExecute uses: the festival ones when true,
     * the event ones when false.
     */
    private boolean mIsFestivalJoin = false;
    private Context myContext;


    /**
     * Festival Join Constructor
     */
    public EventFestivalJoinUnJoinAsync(Context ctx, String organirationId, String festival_id, String user_id,
                                        OnLoadJoinUnjoinEventFestivalListioner onLoadJoinUnjoinEventFestivalListioner, boolean isFestivalJoin) {
        mIsFestivalJoin = false;
        // After these two assignments the flag is true, so every result from this constructor goes
        // to the festival callbacks.
        mIsFestivalJoin = true;
        mEventJoinUnjoinHelper = new EventJoinUnjoinHelper(myContext);
        mOnLoadJoinUnjoinEventFestivalListioner = onLoadJoinUnjoinEventFestivalListioner;

        JSONObject jsonObjJoinUnjoinRequest = new JSONObject();
        try {
            jsonObjJoinUnjoinRequest.put(ORGANIZATION_ID, organirationId);
            jsonObjJoinUnjoinRequest.put(FESTIVAL_ID, festival_id);
            // The event id is sent as an empty string rather than left out, so the request always
            // carries the same four keys.
            jsonObjJoinUnjoinRequest.put(EVENT_ID, "");
            jsonObjJoinUnjoinRequest.put(USER_ID, user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("eVENT jOIN rEQUEST===> " + UtilityEventApp.URL_JOIN_UNJOIN_FESTIVAL_EVENT + "?Festivaloreventjoin_Request=" + jsonObjJoinUnjoinRequest.toString());
        // The log line above prints the raw JSON, but the URL actually used carries it
        // URL-encoded, because JSON braces and quotes cannot appear unescaped in a query string.
        mStrinUrlWithPara = UtilityEventApp.URL_JOIN_UNJOIN_FESTIVAL_EVENT + "?Festivaloreventjoin_Request=" + GeneralHelper.uriEncoding(jsonObjJoinUnjoinRequest.toString());


        // The indicator is non-cancelable and shown here, and only onPostExecute dismisses it, so
        // the task must be executed or the indicator never goes away.
        activityIndicator = new ActivityIndicator(ctx);
        activityIndicator.setCancelable(false);
        activityIndicator.show();
        activityIndicator.setMessageOnProgress("Please wait...");
    }


    /**
     * Event Join Constructor
     */
    public EventFestivalJoinUnJoinAsync(Context ctx, String organirationId, String event_id, String user_id,
                                        OnLoadJoinUnjoinEventFestivalListioner onLoadJoinUnjoinEventFestivalListioner) {
        // Builds the same request as the festival constructor with the roles swapped: the festival
        // id is empty, the event id is filled, and the flag stays false so the event callbacks are
        // used. Java picks this overload because it has no trailing boolean.
        mIsFestivalJoin = false;
        mEventJoinUnjoinHelper = new EventJoinUnjoinHelper(myContext);
        mOnLoadJoinUnjoinEventFestivalListioner = onLoadJoinUnjoinEventFestivalListioner;

        JSONObject jsonObjJoinUnjoinRequest = new JSONObject();
        try {
            jsonObjJoinUnjoinRequest.put(ORGANIZATION_ID, organirationId);
            jsonObjJoinUnjoinRequest.put(FESTIVAL_ID, "");
            jsonObjJoinUnjoinRequest.put(EVENT_ID, event_id);
            jsonObjJoinUnjoinRequest.put(USER_ID, user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("fESTIVAL jOIN rEQUEST===> " + UtilityEventApp.URL_JOIN_UNJOIN_FESTIVAL_EVENT + "?Festivaloreventjoin_Request=" + jsonObjJoinUnjoinRequest.toString());
        mStrinUrlWithPara = UtilityEventApp.URL_JOIN_UNJOIN_FESTIVAL_EVENT + "?Festivaloreventjoin_Request=" + GeneralHelper.uriEncoding(jsonObjJoinUnjoinRequest.toString());


        activityIndicator = new ActivityIndicator(ctx);
        activityIndicator.setCancelable(false);
        activityIndicator.show();
        activityIndicator.setMessageOnProgress("Please Wait");


    }


    private ActivityIndicator activityIndicator;

    @Override
    protected String doInBackground(Void... params) {
        String responcse = null;
        // Any exception from the web-service call, such as a network failure, becomes a null
        // result, which onPostExecute reports as onFailed.
        try {
            responcse = GeneralHelper.callWS(mStrinUrlWithPara);
        } catch (Exception e) {


            responcse = null;
        }
        return responcse;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        JSONObject jsonObjJoinUnjoinBeen;
        System.out.println("result===> " + s);
        // The indicator is dismissed before any branch runs, so it is hidden on success and on
        // every failure path alike.
        activityIndicator.cancel();

        if (s != null) {
            if (GeneralHelper.isJSONValid(s)) {
                try {
                    // The reply is parsed before checkForJoinUnjoin runs, so one that cannot be
                    // read as a JSON object throws here and ends in onFailed.
                    jsonObjJoinUnjoinBeen = new JSONObject(s);
                    if (mIsFestivalJoin) {
                        // checkForJoinUnjoin judges success from the raw string. On success the
                        // parsed result object is passed on. Otherwise status and msg are read
                        // when present, each defaulting to an empty string, and handed to the
                        // unjoined callback.
                        if (mEventJoinUnjoinHelper.checkForJoinUnjoin(s)) {
                            mOnLoadJoinUnjoinEventFestivalListioner.onLoadFestivalJoined(mEventJoinUnjoinHelper.parceJsonObjGetJoinUnjoin(jsonObjJoinUnjoinBeen));
                        } else {
                            String status = "";
                            String msg = "";
                            if (jsonObjJoinUnjoinBeen.has("status"))
                                status = jsonObjJoinUnjoinBeen.getString("status");
                            if (jsonObjJoinUnjoinBeen.has("msg")) msg = jsonObjJoinUnjoinBeen.getString("msg");
                            mOnLoadJoinUnjoinEventFestivalListioner.onLoadFestivalUnJoined(status, msg);
                        }
                    } else {
                        // The event branch mirrors the festival one, using onLoadEventJoined and
                        // onLoadEventUnJoined.
                        if (mEventJoinUnjoinHelper.checkForJoinUnjoin(s)) {
                            mOnLoadJoinUnjoinEventFestivalListioner.onLoadEventJoined(mEventJoinUnjoinHelper.parceJsonObjGetJoinUnjoin(jsonObjJoinUnjoinBeen));
                        } else {
                            String status = "";
                            String msg = "";
                            if (jsonObjJoinUnjoinBeen.has("status"))
                                status = jsonObjJoinUnjoinBeen.getString("status");
                            if (jsonObjJoinUnjoinBeen.has("msg")) msg = jsonObjJoinUnjoinBeen.getString("msg");
                            mOnLoadJoinUnjoinEventFestivalListioner.onLoadEventUnJoined(status, msg);
                        }
                    }
                } catch (Exception e) {
                    // This catch also covers the listener calls above, so an exception thrown
                    // inside a callback is followed by onFailed.
                    System.out.println("Fail");
                    mOnLoadJoinUnjoinEventFestivalListioner.onFailed();
                }
            } else {
                mOnLoadJoinUnjoinEventFestivalListioner.onFailed();
            }
        } else {
            mOnLoadJoinUnjoinEventFestivalListioner.onFailed();

        }
    }
}
