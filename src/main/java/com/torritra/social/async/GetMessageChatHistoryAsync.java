package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.MessageChatHistoryListHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h2>GetMessageChatHistoryAsync</h2>
 * <p>
 * Async class for fetching message chat history list of users and load them from server
 */
public class GetMessageChatHistoryAsync extends AsyncTask<Void, Void, String> {

    /**
     * Key of the array read in onPostExecute. It is only looked at when "status" equals "Success"
     * exactly, since the comparison is case-sensitive.
     */
    private static final String RECENT_HISTORY_LIST = "recenthistorylist";

    private Context mContext;
    private GeneralHelper generalHelper;
    private String mStringUrlWithParameter;
    private OnMessageChatHistoryLoadListener monChatHistoryLoadListener;
    private ActivityIndicator mActivityIndicator;
    private String tag = "m_tag";
    private boolean mIsProgressDisplay = false;


    /**
     * Constructor of class <code>GetMessageChatHistoryAsync</code> receive parameter as
     *
     * @param context                   - context of activity
     * @param onChatHistoryLoadListener - listener
     * @param isProgressDisplay         - show/hide progress dialog
     */
    public GetMessageChatHistoryAsync(Context context, OnMessageChatHistoryLoadListener onChatHistoryLoadListener, boolean isProgressDisplay) {

        /** assigning value in fields */
        this.mContext = context;
        generalHelper =  new GeneralHelper(mContext);
        this.monChatHistoryLoadListener = onChatHistoryLoadListener;
        this.mIsProgressDisplay = isProgressDisplay;

        /** Crating json object for sending into request */
        JSONObject jsonObject = new JSONObject();


        // The request carries only the logged-in user id. If put throws, the request still goes
        // out with whatever the object holds.
        try {
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d(tag, "requestBodyForGetListMessageChat = " + jsonObject.toString());
        // The URL is built once here, so the user id is read at construction, not when the task
        // runs. The JSON body is URL-encoded into the single query parameter
        // Recentmessage_Request.
        mStringUrlWithParameter = UtilityEventApp.URL_GET_MESSAGE_CHAT_HISTORY_LIST + "?Recentmessage_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());


    }

    @Override
    protected String doInBackground(Void... params) {

        String jsonRespone = null;

        // Any exception from the call is swallowed and null is returned. onPostExecute treats that
        // null as a failure.
        try {
            /** Calling WS for getting list of user List as response in string format */
            jsonRespone = GeneralHelper.callWS(mStringUrlWithParameter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonRespone;
    }

    /**
     * Runs on the UI thread. Both callbacks echo mIsProgressDisplay back, so the caller knows
     * whether it showed a progress indicator.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        /** logging the raw result */
        Log.d(tag, "result For Get Message Chat History ===> " + result);

        /** checking result for validation */
        if (result != null && !result.isEmpty()) {
            if (GeneralHelper.isJSONValid(result)) {

                try {
                    JSONObject jsonObject = new JSONObject(result);

                    /** check status field in json as success or fail */
                    if (jsonObject.has("status")) {
                         /* * If status is success */
                        if (jsonObject.getString("status").equals("Success")) {
                            /**  checking recent history list field in json */
                            if (jsonObject.has(RECENT_HISTORY_LIST)) {
                                // getJSONArray throws if the value is not an array. That lands in
                                // the catch below and becomes onFail.
                                JSONArray jsonResultItemArray = jsonObject.getJSONArray(RECENT_HISTORY_LIST);

                                /** Checking that json result history array is null or not */
                                if (jsonResultItemArray != null) {

                                    /** checking length == 0, if 0 than return  fail to callback interface */
                                    if (jsonResultItemArray.length() != 0) {

                                        /** Crating array and go in for loop for parsing json in MessageChatUserBeen object */
                                        ArrayList<MessageChatUserBeen> mArrayListMessageChatUserBeen = new ArrayList<>();
                                        // A single entry that is not a JSON object makes
                                        // getJSONObject throw. The whole list is then dropped and
                                        // onFail is called instead of delivering a partial list.
                                        for (int i = 0; i < jsonResultItemArray.length(); i++) {

                                            /**
                                             *  parsing MessageChatUserBeen json object from result item array
                                             *  call parseJsonMessageChatUserBeen method of MessageChatHistoryListHelper
                                             * class and add the result to MessageChatUserBeen Array
                                             * */
                                            JSONObject jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);
                                            if (jsonObjResultItemInfo != null) {
                                                MessageChatHistoryListHelper messageChatHistoryListHelper = new MessageChatHistoryListHelper(mContext);
                                                mArrayListMessageChatUserBeen.add(messageChatHistoryListHelper.parseJsonMessageChatUserBeen(jsonObjResultItemInfo));

                                            }
                                        }
                                        /** calling the respective callback method of interface and also sending list of ifo items */
                                        monChatHistoryLoadListener.onMessageChatHistoryLoad(mArrayListMessageChatUserBeen, mIsProgressDisplay);


                                    } else {/** return fail to callback interface */
                                        // An empty history array is reported as failure, not as an
                                        // empty list. Callers cannot tell "no chats" apart from an
                                        // error.
                                        monChatHistoryLoadListener.onFail(mIsProgressDisplay);
                                    }
                                }
                            } else { /** return fail to callback interface */
                                monChatHistoryLoadListener.onFail(mIsProgressDisplay);
                            }


                        } else {/** return fail to callback interface */
                            monChatHistoryLoadListener.onFail(mIsProgressDisplay);
                        }
                    } else {/** return fail to callback interface */
                        monChatHistoryLoadListener.onFail(mIsProgressDisplay);
                    }

                } catch (Exception error) { /** return fail to callback interface */
                    // The try also wraps the success callback. An exception thrown by the listener
                    // itself ends here and calls onFail after onMessageChatHistoryLoad has already
                    // run.
                    monChatHistoryLoadListener.onFail(mIsProgressDisplay);
                }

            } else {/** return fail to callback interface */
                monChatHistoryLoadListener.onFail(mIsProgressDisplay);
            }
        } else {/** return fail to callback interface */
            // Covers a null body, which is what doInBackground returns after a swallowed network
            // error, and an empty body.
            monChatHistoryLoadListener.onFail(mIsProgressDisplay);
        }

    }

    /**
     * onMessageChatHistoryLoad only ever gets a non-empty list. onFail covers network errors,
     * invalid JSON, a missing or non-"Success" status, a missing or empty list, and parse errors.
     */
    public interface OnMessageChatHistoryLoadListener {
        void onMessageChatHistoryLoad(ArrayList<MessageChatUserBeen> messageChatUsers, boolean isProgressDisplay);

        void onFail(boolean isProgressDisplay);
    }
}
