/*
 * Logs a single user interaction with a festival or event to the server, with no callback to the
 * caller. The constructor reads the logged-in user id from preferences. It puts the given id under
 * festival_id or event_id according to isFestival and sets each interaction flag from the TypeHit.
 * The JSON is URI-encoded into the HitLog_Request query parameter. doInBackground calls the
 * service, and onPostExecute only logs the response.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.been.TypeHit;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHitOnAppAsync extends AsyncTask<Void, Void, String> {

    /**
     * These two constants are meant to be passed as the isFestival constructor argument.
     */
    public static final boolean IS_FESTIVAL = true;
    public static final boolean IS_EVENT = false;

    private Context mContext;
    private GeneralHelper generalHelper;
    private String mUrl;

    public UserHitOnAppAsync(Context context, String festivalEventId, boolean isFestival ,
                             TypeHit typeHit) {
        mContext = context;
        generalHelper = new GeneralHelper(mContext);

        JSONObject JSobj= new JSONObject();
        try {
            JSobj.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
            // Example: with isFestival true and id "12", festival_id is "12" and event_id is "0";
            // with false the two values swap.
            JSobj.put("festival_id", isFestival ? festivalEventId : "0");
            JSobj.put("event_id", isFestival ? "0" : festivalEventId);
            // Each flag is "1" only when typeHit equals its matching constant, so at most one flag
            // is "1"; a null typeHit leaves all nine flags at "0".
            JSobj.put("community_linkedin_connect", typeHit == TypeHit.community_linkedin_connect ? "1"
                    : "0");
            JSobj.put("community_twitter_follow", typeHit == TypeHit.community_twitter_follow ? "1"
                    : "0");
            JSobj.put("community_message", typeHit == TypeHit.community_message ? "1"
                    : "0");
            JSobj.put("twitter_followed", typeHit == TypeHit.twitter_followed ? "1"
                    : "0");
            JSobj.put("event_website_click", typeHit == TypeHit.event_website_click ? "1"
                    : "0");
            JSobj.put("fb_liked", typeHit == TypeHit.fb_liked ? "1"
                    : "0");
            JSobj.put("sponsor_web", typeHit == TypeHit.sponsor_web ? "1"
                    : "0");
            JSobj.put("sponsor_fb", typeHit == TypeHit.sponsor_fb ? "1"
                    : "0");
            JSobj.put("sponsor_twitter", typeHit == TypeHit.sponsor_twitter ? "1"
                    : "0");

        } catch (JSONException e){
            e.printStackTrace();
        }

        Log.v("FINAL_ALPAN", "JSON OBJECT Request ===> " + JSobj.toString());
        mUrl = UtilityEventApp.URL_HIT_ON_APP_WEB_SERVICES + "?HitLog_Request="
                + GeneralHelper.uriEncoding(JSobj.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        String myResponse = null;
        // Exceptions are swallowed and null is returned; onPostExecute then only logs the null and
        // skips the validity check.
        try {
            myResponse = GeneralHelper.callWS(mUrl);
        } catch (Exception exception) {
        }
        return myResponse;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        Log.v("FINAL_ALPAN" , "Message ===> " + result);

        // Only a non-null response that fails JSON validation produces the "On load Invalid" log
        // line; null and valid responses are just logged above.
        if (result != null && !GeneralHelper.isJSONValid(result)) {
            AppUtill.showLog("On load Invalid");
        }
    }
}
