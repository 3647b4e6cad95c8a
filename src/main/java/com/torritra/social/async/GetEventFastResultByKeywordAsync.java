/*
 * Runs a keyword search for events and festivals against a webservice and hands the parsed results
 * to a listener. The constructor URI-encodes the caller's request body onto a fixed base URL and
 * shows a progress indicator at once. doInBackground fetches the response, and onPostExecute
 * parses it on the UI thread. A "Success" status with a non-empty searchlist yields a list of
 * items, each marked as a festival or an event and filled by FestivalHelper or EventHelper. A
 * non-Success status reports the server's msg, the other outcomes call onFail, and the indicator
 * is cancelled at the end of onPostExecute.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torritra.social.async.apibeen.OnLoadFestivalEventListioner;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.EventHelper;
import com.torritra.social.ws_helper.FestivalHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches events and festivals by keyword through the webservice.
 */
public class GetEventFastResultByKeywordAsync extends AsyncTask<Void, Void, String> {

    /**
     * Created and shown in the constructor and cancelled only at the end of onPostExecute, so it
     * is visible from construction, not just from execute, until the response has been handled.
     */
    private ActivityIndicator activityIndicator;
    private String mUrl;
    private FestivalHelper fastivalHelper;
    private EventHelper eventHelper;
    private OnLoadFestivalEventListioner mOnLoadFestivalEventListioner;
    /**
     * Key of the array of result objects; each object carries IS_FESTIVAL as the string "1" for a
     * festival or "0" for an event.
     */
    private static final String SEARCH_LIST = "searchlist";
    private static final String IS_FESTIVAL = "is_festival";

    public GetEventFastResultByKeywordAsync(Context context, String requestBody,
                                            OnLoadFestivalEventListioner onLoadFestivalEventListioner) {
        fastivalHelper = new FestivalHelper(context);
        eventHelper = new EventHelper(context);

        System.out.println("in async, requestBody = " + requestBody);
        // The encoded body is appended as-is, with no separator added here, so the base constant
        // decides where in the URL it lands.
        mUrl = UtilityEventApp.URL_FOR_GET_EVENT_FESTIVAL_LIST
                + (GeneralHelper.uriEncoding(requestBody));
        mOnLoadFestivalEventListioner = onLoadFestivalEventListioner;
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        // Any exception from the call is swallowed and result stays null, which onPostExecute
        // turns into onFail.
        try {
            result = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Response of event searched by keyword==> "
                + result);
        JSONObject jsonObjResultItemInfo;
        ResuiltInfoItem resuiltInfoItem;
        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<ResuiltInfoItem>();
        // A null or non-JSON response, as when the call fails, ends in onFail.
        if (result != null && GeneralHelper.isJSONValid(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Without a status key the response counts as a failure. With one, a value other
                // than "Success" is reported through onFailWithMessage, and if that response has
                // no msg the getString throws and the catch below calls onFail instead.
                if (jsonObject.has("status")) {
                    String status = jsonObject.getString("status");

                    if (status.equals("Success")) {
                        if (jsonObject.has(SEARCH_LIST)) {
                            JSONArray jsonResultItemArray = jsonObject.getJSONArray(SEARCH_LIST);
                            if (jsonResultItemArray != null) {
                                // An empty searchlist is treated as a failure through onFail, not
                                // as an empty result.
                                if (jsonResultItemArray.length() != 0) {
                                    for (int i = 0; i < jsonResultItemArray.length(); i++) {
                                        jsonObjResultItemInfo = jsonResultItemArray.getJSONObject(i);
                                        // Objects without is_festival are skipped, so the
                                        // delivered list can be shorter than the array. An object
                                        // whose is_festival is neither "1" nor "0" is still added,
                                        // but with neither info setter called.
                                        if (jsonObjResultItemInfo != null && jsonObjResultItemInfo.has(IS_FESTIVAL)) {
                                            resuiltInfoItem = new ResuiltInfoItem();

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
                                    try {

                                        // A listener exception is logged and swallowed so that the
                                        // debug logging below and the indicator cancel still run.
                                        mOnLoadFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArray);

                                    } catch (Exception e) {
                                        Log.d("m_tag", "ERROR IN Get result by keyword, at home list");
                                        e.printStackTrace();
                                    }
                                    System.out.println("Result Item info ==> " + resuiltInfoItemsArray.size());

                                    // Logs only; for a non-festival item with no event info
                                    // nothing is printed.
                                    for (int i = 0; i < resuiltInfoItemsArray.size(); i++) {

                                        if (resuiltInfoItemsArray.get(i).isFastival()) {
                                            System.out.println("Festival name=== > " +
                                                    resuiltInfoItemsArray.get(i).getFestivalInfo().getName());
                                        } else if (resuiltInfoItemsArray.get(i).getEventInfo() != null) {
                                            System.out.println("Event name=== > " +
                                                    resuiltInfoItemsArray.get(i).getEventInfo().getEventName());
                                        }
                                    }
                                } else {
                                    mOnLoadFestivalEventListioner.onFail();
                                }
                            } else {
                                mOnLoadFestivalEventListioner.onFail();
                            }
                        } else {
                            mOnLoadFestivalEventListioner.onFail();
                        }
                    } else {
                        String messaeg = jsonObject.getString("msg");
                        mOnLoadFestivalEventListioner.onFailWithMessage(messaeg);
                    }
                } else {
                    mOnLoadFestivalEventListioner.onFail();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mOnLoadFestivalEventListioner.onFail();
            }
        } else {
            mOnLoadFestivalEventListioner.onFail();
        }
        // Reached after whichever callback ran, including the path through the catch above.
        activityIndicator.cancel();
    }

}
