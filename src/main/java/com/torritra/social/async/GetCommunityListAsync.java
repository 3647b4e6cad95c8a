/*
 * Loads the community list for one festival or one event and reports it through an
 * OnLoadCommunityListListioner. The two constructors differ only in which id they fill and are
 * told apart by parameter order: the festival id comes after the listener, the event id before it.
 * Each builds a URL-encoded Communitylist_Request JSON that includes the logged-in user id read
 * through CommunityHelper. doInBackground fetches the URL, and onPostExecute lets CommunityHelper
 * parse the list. The visibility flag given at construction controls the progress indicator and is
 * passed back to every callback.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.async.apibeen.OnLoadCommunityListListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.CommunityHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommunityListAsync extends AsyncTask<Void, String, String> {

    private OnLoadCommunityListListioner mOnLoadCommunityListListioner;
    private String mStrinUrlWithPara = "";
    private CommunityHelper communityHelper;
    /**
     * When this is false no indicator is created, and activityIndicator stays null.
     */
    private boolean mIsProgressVIsible = false;

    private final static String ERROR_FAIL = "Error in Responce Or Null Value";
    private final static String ERROR_IN_JSON_NOT_VALID = "Json Responce Invalid";
    private Context myContext;

    public GetCommunityListAsync(Context ctx, OnLoadCommunityListListioner onLoadCommunityListListioner, String festivalId, boolean mIsProgressVIsible) {
        this.mIsProgressVIsible = mIsProgressVIsible;

        // The indicator is created and shown only when requested, so a load can run with no
        // blocking indicator at all.
        if (this.mIsProgressVIsible) {
            activityIndicator = new ActivityIndicator(ctx);

            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
            activityIndicator.show();
        }


        myContext = ctx;
        mOnLoadCommunityListListioner = onLoadCommunityListListioner;
        communityHelper = new CommunityHelper(myContext);
        JSONObject jsonObjCommunity = new JSONObject();
        try {
            jsonObjCommunity.put("festival_id", festivalId);
            // The id that does not apply is sent as an empty string, so every request carries all
            // three keys.
            jsonObjCommunity.put("event_id", "");
            jsonObjCommunity.put("user_id", communityHelper.loadPreferences("logged_in_user_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("Request=====> " + jsonObjCommunity.toString());
        mStrinUrlWithPara = UtilityEventApp.URL_COMMUNITY_LIST + "?Communitylist_Request=" + GeneralHelper.uriEncoding(jsonObjCommunity.toString());

    }

    public GetCommunityListAsync(Context ctx, String eventId, OnLoadCommunityListListioner onLoadCommunityListListioner, boolean mIsProgressVIsible) {
        this.mIsProgressVIsible = mIsProgressVIsible;

        if (this.mIsProgressVIsible) {
            activityIndicator = new ActivityIndicator(ctx);

            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
            activityIndicator.show();
        }


        myContext = ctx;
        mOnLoadCommunityListListioner = onLoadCommunityListListioner;
        communityHelper = new CommunityHelper(myContext);
        JSONObject jsonObjCommunity = new JSONObject();
        try {
            // Event variant: the festival id is empty and the event id is filled.
            jsonObjCommunity.put("festival_id", "");
            jsonObjCommunity.put("event_id", eventId);
            jsonObjCommunity.put("user_id", communityHelper.loadPreferences("logged_in_user_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("Request=====> " + jsonObjCommunity.toString());
        mStrinUrlWithPara = UtilityEventApp.URL_COMMUNITY_LIST + "?Communitylist_Request=" + GeneralHelper.uriEncoding(jsonObjCommunity.toString());

    }

    private ActivityIndicator activityIndicator;

    @Override
    protected String doInBackground(Void... params) {
        String responce = null;

        try {
            // Any exception from the call leaves the response null, which onPostExecute reports as
            // "Responce Null".
            responce = GeneralHelper.callWS(mStrinUrlWithPara);
        } catch (Exception e) {
            responce = null;
        }

        return responce;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The same flag guards the cancel, because the indicator exists only when the flag was
        // true; without the guard, cancel would be called on a null field.
        if (mIsProgressVIsible) {
            activityIndicator.cancel();
        }
        if (s != null) {
            if (GeneralHelper.isJSONValid(s)) {
                // A null result from parceAndGetCommunityList is reported as ERROR_FAIL; any
                // non-null list, even an empty one, counts as loaded.
                ArrayList<CommunityInfo> communityInfosArray = communityHelper.parceAndGetCommunityList(s);
                if (communityInfosArray != null) {
                    mOnLoadCommunityListListioner.onLoadCommunityLoded(communityInfosArray, mIsProgressVIsible);

                } else {
                    mOnLoadCommunityListListioner.onLoadError("fail", ERROR_FAIL, mIsProgressVIsible);
                }
            } else {
                mOnLoadCommunityListListioner.onLoadError("fail", ERROR_IN_JSON_NOT_VALID, mIsProgressVIsible);
            }

        } else {
            // Every failure passes "fail" as its status with a distinct message, so a null
            // response, invalid JSON and a null parse result can be told apart.
            mOnLoadCommunityListListioner.onLoadError("fail", "Responce Null", mIsProgressVIsible);
        }
    }
}
