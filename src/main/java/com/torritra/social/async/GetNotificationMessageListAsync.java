/*
 * Loads the notification messages of one event or festival for the logged-in user, stores each
 * message in the local database and passes the list to a listener. The constructor builds the
 * request URL from the user id and the given id. doInBackground fetches it off the main thread,
 * and onPostExecute parses it on the main thread. It then calls either onLoadMessageList with the
 * messages or onLoadFail, which takes no arguments.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.async.apibeen.OnLoadGetNotificationMessageListioner;
import com.torritra.social.been.NotificationMessageBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.MessageNotificationHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotificationMessageListAsync extends AsyncTask<Void, Void, String> {

    /**
     * SUCCESS names a response key, not a value: the key is the lowercase "success", while its
     * value must equal "Success".
     */
    private final String SUCCESS = "success";
    private final String MESSAGE = "msg";
    private final String NOTIFICATION_LIST = "notificationlist";

    private Context mContext;
    private String mUrl;
    private OnLoadGetNotificationMessageListioner mOnLoadGetNotificationMessageListioner;
    private DBHelperEventFestivalNotificationMessage eventFestivalNotificationMessage;

    private MessageNotificationHelper messageNotificationHelper;


    /**
     * festivalEventId fills exactly one of event_id and festival_id, chosen by isFestival, and the
     * other is sent as an empty string.
     */
    public GetNotificationMessageListAsync(Context context, String festivalEventId, boolean isFestival, OnLoadGetNotificationMessageListioner notificationMessageListioner) {
        this.mContext = context;
        messageNotificationHelper=new MessageNotificationHelper(mContext);
        eventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);
        this.mOnLoadGetNotificationMessageListioner = notificationMessageListioner;

        /** Crating json object for sending into request */
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", messageNotificationHelper.loadPreferences("logged_in_user_id"));
            // For example, id "42" with isFestival true gives event_id "" and festival_id "42";
            // with false, the two swap.
            jsonObject.put("event_id", isFestival ? "" : festivalEventId);
            jsonObject.put("festival_id", isFestival ? festivalEventId : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppUtill.showLog("Notification Message Request ==> "+jsonObject.toString());

        mUrl = UtilityEventApp.URL_NOTIFICATION_MESSAGE_LIST + "?notificationDetail_Request=" +
                GeneralHelper.uriEncoding(jsonObject.toString());


    }


    @Override
    protected String doInBackground(Void... params) {

        String jsonResponse = null;
        try {
            // Exceptions here are swallowed without logging, so a failed call shows up only as a
            // null result.
            jsonResponse = GeneralHelper.callWS(mUrl);

        } catch (Exception error) {
        }

        return jsonResponse;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        AppUtill.showLog("Result for final Neotification Message===> " + result);

        // There is no separate null check. Everything sits inside one try, so any exception raised
        // while checking, parsing or inserting ends in onLoadFail.
        try {
            AppUtill.showLog("IN FOR PARCING TRY");
            if (GeneralHelper.isJSONValid(result)) {
                AppUtill.showLog("IN FOR PARCING VALID");
                JSONObject jsonObjectResult = new JSONObject(result);
                if (jsonObjectResult.has(SUCCESS)) {
                    AppUtill.showLog("IN FOR PARCING SUCCESS");
                    if (jsonObjectResult.getString(SUCCESS).equals("Success")) {
                        AppUtill.showLog("IN FOR PARCING");
                        if (jsonObjectResult.has(NOTIFICATION_LIST)) {
                            AppUtill.showLog("IN FOR PARCING LIST IN");
                            JSONArray jsonArrayNotificationList = jsonObjectResult.getJSONArray(NOTIFICATION_LIST);
                            // An empty notificationlist counts as a failure rather than as an
                            // empty success.
                            if (jsonArrayNotificationList.length() != 0) {
                                ArrayList<NotificationMessageBeen> notificationMessageBeenArrayList = new ArrayList<>();
                                NotificationMessageBeen notificationMessageBeen;
                                for (int i = 0; i < jsonArrayNotificationList.length(); i++) {
                                    // getJSONObject throws for a non-object element, which ends
                                    // the loop in the catch. Messages inserted before that element
                                    // stay in the database.
                                    notificationMessageBeen = messageNotificationHelper.parceAndGetMessageNotification(jsonArrayNotificationList.getJSONObject(i));
                                    notificationMessageBeenArrayList.add(notificationMessageBeen);
                                    eventFestivalNotificationMessage.insertNotificationMessage(notificationMessageBeen);
                                }

                                // This is called only after every element has been parsed and
                                // inserted.
                                mOnLoadGetNotificationMessageListioner.onLoadMessageList(notificationMessageBeenArrayList);
                            } else {
                                mOnLoadGetNotificationMessageListioner.onLoadFail();
                            }
                        } else {
                            mOnLoadGetNotificationMessageListioner.onLoadFail();
                        }
                    } else {
                        mOnLoadGetNotificationMessageListioner.onLoadFail();
                    }
                } else {
                    mOnLoadGetNotificationMessageListioner.onLoadFail();
                }
            } else {
                mOnLoadGetNotificationMessageListioner.onLoadFail();
            }
        } catch (Exception error) {
            error.printStackTrace();
            mOnLoadGetNotificationMessageListioner.onLoadFail();
        }


    }
}
