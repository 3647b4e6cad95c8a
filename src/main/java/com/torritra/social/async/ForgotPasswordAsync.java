/*
 * Asks the forgot-password web service to act for one email address and hands the reply's status
 * and msg to an IOnLoadFargotPassWord callback. The constructor shows a progress indicator and
 * builds the URL with the address inside a URL-encoded Forgetpassword_Request JSON parameter.
 * doInBackground fetches the URL, and onPostExecute parses the reply, calls back and then hides
 * the indicator.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.lormetor.activityindicator.ActivityIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordAsync extends AsyncTask<Void, Void, String> {


    private ActivityIndicator activityIndicator;
    private String mEmailId;
    private IOnLoadFargotPassWord mIOnLoadFargotPassWord;
    private String mUrl;

    private final String STATUS = "status";
    private final String MESSAGE = "msg";

    public ForgotPasswordAsync(Context ctx, String emailid, IOnLoadFargotPassWord onLoadFargotPassWord) {
        activityIndicator = new ActivityIndicator(ctx);
        activityIndicator.show();
        mEmailId = emailid;
        mIOnLoadFargotPassWord = onLoadFargotPassWord;

        // Make Param str
        JSONObject jsonObjForgotPassWord = new JSONObject();
        try {
            jsonObjForgotPassWord.put("emailid", mEmailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mUrl = UtilityEventApp.URL_FOR_FORGOT_PASSWORD + "?Forgetpassword_Request=" + GeneralHelper.uriEncoding(jsonObjForgotPassWord.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        String responce = null;
        try {
            // Exceptions are swallowed here, which leaves the response null for onPostExecute.
            responce = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }

        return responce;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Result===> " + result);

        // Failure, either a reply that is not valid JSON or a parse error, is signalled as
        // onLoad(null, null). A valid reply that lacks a key gives an empty string for that key
        // instead, so callers can tell the two cases apart.
        if (GeneralHelper.isJSONValid(result)) {
            try {
                JSONObject jsonObjectResult = new JSONObject(result);
                String status = "";
                String msg = "";
                if (jsonObjectResult.has(STATUS)) {
                    status = jsonObjectResult.getString(STATUS);
                }
                if (jsonObjectResult.has(MESSAGE)) {
                    msg = jsonObjectResult.getString(MESSAGE);
                }

                mIOnLoadFargotPassWord.onLoad(status, msg);
            } catch (JSONException e) {
                mIOnLoadFargotPassWord.onLoad(null, null);
                e.printStackTrace();
            }
        } else {
            mIOnLoadFargotPassWord.onLoad(null, null);
        }

        // The indicator is cancelled only after the callback returns, so it stays visible while
        // the listener runs.
        activityIndicator.cancel();

    }


    /**
     * The listener is called from onPostExecute, so it runs on the main thread.
     */
    public interface IOnLoadFargotPassWord {
        public void onLoad(String status, String msg);
    }
}
