/*
 * Fetches the full details of one sponsor by id and reports either a parsed SponsorsInfo or an
 * error pair to a listener. The constructor builds the URL with the sponsor id as URI-encoded
 * JSON. doInBackground calls the service off the main thread. onPostExecute checks the status and
 * hands the whole response object to SponsorHelper for parsing.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.torritra.social.been.SponsorsInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.ws_helper.SponsorHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSingleSponsorDetailAsync extends AsyncTask<Void, String, String> {


    private static final String ERROR_FAIL = "Error in Responce Or Null Value";
    private static final String ERROR_IN_JSON_NOT_VALID = "Json Responce Invalid";
    public static final String URL_PARA_SINGLE_SPONCER_DETAIL = "?Sponsoralldetails_Request=";
    /**
     * The server base is read from the torritra.server system property when the class is
     * initialised, so setting the property later does not change this constant.
     */
    public static final String URL_SINGLE_SPONCER_DETAIL = System.getProperty("torritra.server", "https://www.eventhost.example/") + "eventApp/ws/sponsoralldetails.php";
    private String requestWithParamiter = "";
    /**
     * It holds only sponsor_id and is filled once, in the constructor.
     */
    JSONObject jsonObject = new JSONObject();
    public OnLoadSpncerInfoListioner mOnLoadSpncerInfoListioner;
    private Context myContext;
    private String mSponcerId;
    private SponsorHelper sponcerHelper;

    public GetSingleSponsorDetailAsync(Context context, String sponcerId, OnLoadSpncerInfoListioner onLoadSpncerInfoListioner) {
        this.mSponcerId = sponcerId;
        this.mOnLoadSpncerInfoListioner = onLoadSpncerInfoListioner;
        this.myContext = context;
        sponcerHelper = new SponsorHelper(myContext);
        try {

            jsonObject.put("sponsor_id", mSponcerId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestWithParamiter = URL_SINGLE_SPONCER_DETAIL +
                URL_PARA_SINGLE_SPONCER_DETAIL +
                GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        String jsonResonce = null;
        // Any exception is swallowed, which leaves null; onPostExecute reports that as ERROR_FAIL.
        try {

            jsonResonce = GeneralHelper.callWS(requestWithParamiter);

        } catch (Exception e) {
        }


        return jsonResonce;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        if (s != null) {
            if (SponsorHelper.isJSONValid(s)) {
                try {

                    JSONObject jsonObjectSponcerInfo = new JSONObject(s);

                    if (jsonObjectSponcerInfo.has("status")) {
                        // The status is compared ignoring case, so "Success" and "success" both
                        // pass.
                        if (jsonObjectSponcerInfo.getString("status").equalsIgnoreCase("success")) {


                            try {

                                // The whole response object is passed to the parser, not a nested
                                // field. Any exception from parsing, not only JSONException,
                                // becomes onLoadError("fail", ERROR_FAIL).
                                SponsorsInfo sponsorsInfo = sponcerHelper
                                        .parceAndGetSponcerInfo(jsonObjectSponcerInfo);

                                mOnLoadSpncerInfoListioner.onLoadSuccessfull(sponsorsInfo);


                            } catch (Exception e) {

                                mOnLoadSpncerInfoListioner.onLoadError("fail", ERROR_FAIL);

                            }


                        } else if (jsonObjectSponcerInfo.has("msg")) {

                            // A non-success status with a msg field is passed through as given;
                            // for example, status "fail" and the msg text become the two
                            // arguments.
                            mOnLoadSpncerInfoListioner.onLoadError(jsonObjectSponcerInfo.getString("status"),
                                    jsonObjectSponcerInfo.getString("msg"));
                        } else {

                            mOnLoadSpncerInfoListioner.onLoadError("fail", ERROR_FAIL);

                        }
                    } else {

                        mOnLoadSpncerInfoListioner.onLoadError("fail", ERROR_FAIL);
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    mOnLoadSpncerInfoListioner.onLoadError("fail", ERROR_FAIL);
                }
            } else {
                mOnLoadSpncerInfoListioner.onLoadError("fail", ERROR_FAIL);
            }

        } else {
            mOnLoadSpncerInfoListioner.onLoadError("fail", ERROR_FAIL);
        }
    }

    /**
     * The first argument of onLoadError is either the literal "fail" or the server's status
     * string. The second is either ERROR_FAIL or the server's msg.
     */
    public interface OnLoadSpncerInfoListioner {
        public void onLoadError(String error, String errorMsg);

        public void onLoadSuccessfull(SponsorsInfo sponcerInfo);
    }
}
