/*
 * Fetches, for the logged-in user, the list of events and festivals that have notifications and
 * turns it into ResuiltInfoItem objects for a listener. The constructor reads the user id from
 * preferences and builds the full request URL once. doInBackground calls the web service off the
 * main thread and hands the raw string to onPostExecute, which runs on the main thread. There,
 * each parsed item is written to the local notification database as it is built and added to a
 * list. The listener then gets either OnLoadFestivalEvent with that list or onLoadFail, each
 * carrying the progress flag given to the constructor.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.async.apibeen.OnLoadNotificationFestivalEventListioner;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.CommunityHelper;
import com.torritra.social.ws_helper.EventHelper;
import com.torritra.social.ws_helper.FestivalHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AsyncTask instance can be executed only once, so each refresh needs a new instance. The URL
 * is fixed at construction, so a different logged-in user also needs a new task.
 */
public class GetNotificationEventFestivalListAsync extends AsyncTask<Void, Void, String> {

    /**
     * These are the keys read from the response: the top-level array of items, and for each item
     * its type flag, unread count, last message id and last message text.
     */
    private static final String EVENTY_LIST = "eventlist";
    private static final String IS_FESTIVAL = "is_festival";
    private static final String UNREAD_NOTIFICATION_COUNT = "unread_notification_count";
    private static final String LAST_CHAT_ID = "last_chat_id";
    private static final String LAST_NOTIFICATION_MESSAGE = "last_chat_message";
    /**
     * This is built as a CommunityHelper, which the assignment shows is a GeneralHelper subtype.
     * Here it is used only through loadPreferences, to read the user id.
     */
    private GeneralHelper generalHelper;

    private String mStringUrlWithParameter = "";
    private Context mContext;
    private OnLoadNotificationFestivalEventListioner mOnLoadNotificationFestivalEventListioner;
    /**
     * This flag is not used to show anything in this class. It is passed back unchanged in every
     * callback, success or fail.
     */
    private boolean mIsProgressDisplay = false;
    /**
     * It receives every parsed item that has is_festival, and each write happens before the
     * listener is called.
     */
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestival;
    private FestivalHelper mFestivalHelper;
    private EventHelper mEventHelper;

    public GetNotificationEventFestivalListAsync(Context context, OnLoadNotificationFestivalEventListioner onChatHistoryLoadListener, boolean isProgressDisplay) {
        this.mContext = context;
        // These helpers are created once per task and reused for every array element in
        // onPostExecute.
        generalHelper =  new CommunityHelper(context);
        mFestivalHelper = new FestivalHelper(mContext);
        mEventHelper = new EventHelper(mContext);
        dbHelperEventFestival = new DBHelperEventFestivalNotificationMessage(mContext);
        this.mIsProgressDisplay = isProgressDisplay;
        this.mOnLoadNotificationFestivalEventListioner = onChatHistoryLoadListener;




        /** Crating json object for sending into request */
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("NOTIFICATION_REQUEST", "requestBodyForGetListMessageChat = " + jsonObject.toString());

        // The whole JSON text is URI-encoded and appended as the value of one query parameter. For
        // example, {"user_id":"7"} becomes the encoded value of
        // UserNotificationFestivalEventList_Request.
        mStringUrlWithParameter = UtilityEventApp.URL_NOTIFICATION_FESTIVAL_EVENT_LIST + "?UserNotificationFestivalEventList_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
        AppUtill.showLog("Final Url===> " + mStringUrlWithParameter);

    }

    @Override
    protected String doInBackground(Void... params) {
        String jsonRespone = null;

        // Any exception from the call is printed and swallowed, which leaves null. onPostExecute
        // treats null as a failure.
        try {
            /** Calling WS for getting list of notification festivals and events in string format */
            jsonRespone = GeneralHelper.callWS(mStringUrlWithParameter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonRespone;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        /** Crating Array list for result */
        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<>();

        /** checking result for validation */
        if (result != null) {

            if (GeneralHelper.isJSONValid(result)) {

                try {
                    // From here, any JSONException or other runtime error ends in the single catch
                    // below, which reports onLoadFail. The status value must equal "Success"
                    // exactly. getJSONArray and getJSONObject throw instead of returning null, so
                    // a missing array, a wrong type or a non-object element all reach that catch.
                    JSONObject jsonObject = new JSONObject(result);

                    /** check for field status in result json */
                    if (jsonObject.has("status")) {

                        /* * If status is success */
                        if (jsonObject.getString("status").equals("Success")) {


                            /** checking event list field */
                            if (jsonObject.has(EVENTY_LIST)) {

                                /**parsing result item array*/
                                JSONArray jsonResultItemArray = jsonObject.getJSONArray(EVENTY_LIST);


                                /** checking array is null or not */
                                if (jsonResultItemArray != null) {


                                    /** checking length == 0, if 0 than return  fail to callback interface */
                                    if (jsonResultItemArray.length() != 0) {

                                        /** go in for loop for parsing json in ResuiltInfoItem object */
                                        for (int i = 0; i < jsonResultItemArray.length(); i++) {


                                            /** parsing json object from result item array */
                                            JSONObject jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);

                                            /** Checking that json object is null or not, If == null than it is skipped */
                                            if (jsonObjResultItemInfo != null) {

                                                // Elements without is_festival are skipped without
                                                // notice: they are neither stored nor listed.
                                                if (jsonObjResultItemInfo.has(IS_FESTIVAL)) {

                                                    ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();

                                                    // The flag is compared as a string, and getString
                                                    // turns a numeric 1 into "1", so both forms select
                                                    // the festival branch. A value other than "1" or "0"
                                                    // still yields an item, with neither setFastival nor
                                                    // either info setter called.
                                                    if (jsonObjResultItemInfo.getString(IS_FESTIVAL).equals("1")) {

                                                        /** parsing event information as festival info and set into festival info */
                                                        resuiltInfoItem.setFastival(true);
                                                        resuiltInfoItem.setFestivalInfo(mFestivalHelper.parceAndGetOnlyFastivalInfo(jsonObjResultItemInfo));


                                                    } else if (jsonObjResultItemInfo.getString(IS_FESTIVAL).equals("0")) {

                                                        /** parsing event information as event info and set into event info */
                                                        resuiltInfoItem.setFastival(false);
                                                        resuiltInfoItem.setEventInfo(mEventHelper.parceAndGetEventInfo(jsonObjResultItemInfo));

                                                    }


                                                    /**  parsing total unread msg is available or not */
                                                    if (jsonObjResultItemInfo.has(UNREAD_NOTIFICATION_COUNT)) {
                                                        // getInt accepts a number or a numeric string; any
                                                        // other value throws and fails the whole load.
                                                        // Missing keys default to 0, 0 and "", so an item
                                                        // {"is_festival":"0"} ends up with unread count 0,
                                                        // last id 0 and last message "".
                                                        resuiltInfoItem.setTotalUnreadMessage(jsonObjResultItemInfo.getInt(UNREAD_NOTIFICATION_COUNT));
                                                    } else {
                                                        resuiltInfoItem.setTotalUnreadMessage(0);
                                                    }

                                                    /**  parsing last message  */
                                                    if (jsonObjResultItemInfo.has(LAST_CHAT_ID)) {
                                                        resuiltInfoItem.setLastMessageId(jsonObjResultItemInfo.getInt(LAST_CHAT_ID));
                                                    } else {
                                                        resuiltInfoItem.setLastMessageId(0);
                                                    }

                                                    if (jsonObjResultItemInfo.has(LAST_NOTIFICATION_MESSAGE)) {
                                                        resuiltInfoItem.setLastMessageChat(jsonObjResultItemInfo.getString(LAST_NOTIFICATION_MESSAGE));
                                                    } else {
                                                        resuiltInfoItem.setLastMessageChat("");
                                                    }

                                                    // The insert happens for each item inside the loop.
                                                    // If a later element throws, the earlier items are
                                                    // already stored even though the listener gets
                                                    // onLoadFail.
                                                    dbHelperEventFestival.insertChatHistoryUser(resuiltInfoItem);
                                                    resuiltInfoItemsArray.add(resuiltInfoItem);

                                                }
                                            }

                                        }


                                        /** calling the respective callback method of interface and also sending list of ifo items */
                                        mOnLoadNotificationFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArray, mIsProgressDisplay);

                                        // After the callback, the list is printed to standard
                                        // output, one line per festival and one per event that has
                                        // event info.
                                        System.out.println("Result Item info ==> " + resuiltInfoItemsArray.size());
                                        String strFestivalOrEvent = "";
                                        for (int i = 0; i < resuiltInfoItemsArray.size(); i++) {
                                            if (resuiltInfoItemsArray.get(i).isFastival()) {
                                                strFestivalOrEvent = "Festival name=== > " + resuiltInfoItemsArray.get(i).getFestivalInfo().getName();
                                                System.out.println(strFestivalOrEvent);
                                            } else if (resuiltInfoItemsArray.get(i).getEventInfo() != null) {
                                                strFestivalOrEvent = "Event name=== > " + resuiltInfoItemsArray.get(i).getEventInfo().getEventName();
                                                System.out.println(strFestivalOrEvent);
                                            }
                                        }

                                    } else {  /** return fail to callback interface */
                                        // This is reached when eventlist is present but empty, so
                                        // an empty list is reported as a failure, not as a
                                        // successful load of zero items.
                                        mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);
                                    }


                                } else {  /** return fail to callback interface */
                                    mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);
                                }
                            } else {  /** return fail to callback interface */
                                // A success status without an eventlist key is also a failure.
                                mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);
                            }
                        } else {  /** return fail to callback interface */
                            // This covers any status other than the exact string Success, such as
                            // "success" or "Fail".
                            mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);
                        }
                    } else {  /** return fail to callback interface */
                        mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);
                    }


                } catch (Exception error) {  /** return fail to callback interface */
                    // This catch also covers the listener's own OnLoadFestivalEvent call and the
                    // printing loop. An exception thrown there is followed by a call to
                    // onLoadFail.
                    mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);
                }

            } else {  /** return fail to callback interface */
                mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);
            }
        } else {  /** return fail to callback interface */
            mOnLoadNotificationFestivalEventListioner.onLoadFail(mIsProgressDisplay);
        }


    }


}
