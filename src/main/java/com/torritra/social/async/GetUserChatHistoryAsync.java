/*
 * Requests one page of chat messages between the logged-in user and a target user, stores each
 * parsed message in the local chat database, and hands the page back to the listener. The
 * constructor builds the JSON query from the page number, the stored user id and the target id and
 * encodes it into the URL; doInBackground fetches it; onPostExecute validates and parses the
 * reply. A reply with a status but no conversation key goes to onNotGettingConversetionTag, while
 * invalid JSON, a non-Success status, missing or empty message_data and parse errors go to onFail.
 * The fromLoadMore flag is passed back untouched with the loaded page.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.UserChatHistoryListHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserChatHistoryAsync extends AsyncTask<Void, Void, String> {

    private String mStringUrlWithParameter;
    private OnLoadUserChatHistoryListener mOnLoadUserChatHistoryListener;
    private Context mContext;
    /**
     * Not used in parsing; only echoed back to the listener with the loaded page.
     */
    private boolean mFromLoadMore;
    private GeneralHelper generalHelper;
    private DBHelperUserChat dbHelperUserChat;


    private String tag = "m_tag";

    private static final String MESSAGE_DATA = "message_data";

    public GetUserChatHistoryAsync(Context context, String targetUserId, int pagination, OnLoadUserChatHistoryListener onLoadUserChatHistoryListener, boolean fromLoadMore) {
        this.mContext = context;
        this.generalHelper = new GeneralHelper(mContext);
        // Every parsed message is inserted through this helper before the list is delivered.
        this.dbHelperUserChat = new DBHelperUserChat(mContext);
        this.mOnLoadUserChatHistoryListener = onLoadUserChatHistoryListener;
        this.mFromLoadMore = fromLoadMore;

        JSONObject mainObj = new JSONObject();

        try {
            // The page is sent as a string, so 2 becomes "2".
            mainObj.put("page", String.valueOf(pagination));
            mainObj.put("self_user_id", generalHelper.loadPreferences("logged_in_user_id"));
            mainObj.put("target_user_id", targetUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(tag, "getting userHistoryList = " + mainObj.toString());

        // The encoded JSON is the value of the Getmessage_Request query parameter.
        mStringUrlWithParameter = UtilityEventApp.URL_GET_USER_CHAT_HISTORY_LIST + "?Getmessage_Request=" + GeneralHelper.uriEncoding(mainObj.toString());

    }

    @Override
    protected String doInBackground(Void... strings) {
        String result = null;
        try {

            result = GeneralHelper.callWS(mStringUrlWithParameter);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        Log.d(tag, "result For Get User Chat History ===> " + result);
        ArrayList<UserChatHistoryBeen> mUserChatHistoryBeens = new ArrayList<>();
        JSONObject jsonObjResultItemInfo;

        // for exception handling
        if (result == null || result.isEmpty() || !GeneralHelper.isJSONValid(result)) {
            mOnLoadUserChatHistoryListener.onFail();

            return;
        }

        try {
            JSONObject jsonObj;
            jsonObj = new JSONObject(result);

            // if status is not present then it's an invalid response
            if (!jsonObj.has("status")) {
                mOnLoadUserChatHistoryListener.onFail();

            } else if (!jsonObj.has("conversation")) {
                // Checked before status, so even a non-Success reply that lacks conversation lands
                // here rather than in onFail.
                mOnLoadUserChatHistoryListener.onNotGettingConversetionTag();
            } else if (jsonObj.getString("status").equals("Success")) {

                // A Success reply without message_data is a failure here, not an empty page.
                if (!jsonObj.has(MESSAGE_DATA)) {
                    mOnLoadUserChatHistoryListener.onFail();
                } else {

                    JSONArray jsonResultItemArray = jsonObj.getJSONArray(MESSAGE_DATA);


                    // if the array is missing or empty then report a failure
                    if (jsonResultItemArray == null) {
                        mOnLoadUserChatHistoryListener.onFail();
                    } else if (jsonResultItemArray.length() == 0) {
                        // An empty page is reported through onFail rather than as an empty list.
                        mOnLoadUserChatHistoryListener.onFail();
                    } else {

                        //loop through the array and get all items
                        for (int i = 0; i < jsonResultItemArray.length(); i++) {


                            // A non-object element throws and fails the whole page through the
                            // catch, though messages inserted for earlier elements stay in the
                            // database.
                            jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);

                            // result not found!
                            if (jsonObjResultItemInfo == null) {
                                continue;
                            } else {

                                UserChatHistoryListHelper userChatHistoryListHelper = new UserChatHistoryListHelper(mContext);
                                UserChatHistoryBeen userChatHistoryBeen = userChatHistoryListHelper.parseJsonUserChatHistory(jsonObjResultItemInfo);

                                // Each message is inserted before it is added to the list, so it
                                // is already stored even if a later element or the conversation
                                // value makes the page fail.
                                dbHelperUserChat.insertUserChat(userChatHistoryBeen);

                                mUserChatHistoryBeens.add(userChatHistoryBeen);


                            }
                        }
                        // Read only after the loop; a value such as "3" gives 3, while a
                        // non-numeric value throws NumberFormatException, which the catch turns
                        // into onFail after the messages were already stored.
                        int mConversation = Integer.parseInt(jsonObj.getString("conversation"));

                        mOnLoadUserChatHistoryListener.onLoadUserChatHistory(mUserChatHistoryBeens, mConversation,mFromLoadMore);
                    }
                }

            } else {

                mOnLoadUserChatHistoryListener.onFail();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Catches JSON errors, a failed parse of conversation, and any exception from the
            // parsing helper or the database insert.
            mOnLoadUserChatHistoryListener.onFail();
        }
    }


    //Client Interfaces

    public interface OnLoadUserChatHistoryListener {
        /**
         * mConversation is the parsed conversation value and fromLoadmore echoes the flag given to
         * the constructor.
         */
        void onLoadUserChatHistory(ArrayList<UserChatHistoryBeen> userChatHistoryBeens, int mConversation, boolean fromLoadmore);

        void onNotGettingConversetionTag();

        void onFail();
    }
}
