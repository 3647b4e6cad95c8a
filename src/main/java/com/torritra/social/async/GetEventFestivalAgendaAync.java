/*
 * Loads the agenda of one event or one festival from a webservice and delivers it grouped by day.
 * Each constructor puts a single id into a JSON request, URI-encodes it as the value of a fixed
 * query parameter on the event or festival agenda URL, and can show a non-cancelable indicator.
 * doInBackground fetches the response. onPostExecute closes the indicator, walks daylist, gives
 * each day an EventDaysInfo holding its agenda items and a Button labelled with the day's date,
 * and collects every agenda item in a second flat list. Both lists go to onLoadAgenda; a missing
 * piece, an empty list or an exception ends in onFailed.
 */
package com.torritra.social.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;

import com.torritra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.EventDaysInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.ws_helper.AgendaHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEventFestivalAgendaAync extends AsyncTask<Void, Void, String> {

    /**
     * Kept for AgendaHelper and for the date Buttons created in onPostExecute.
     */
    private Context mContext;
    private String mUrl;
    private ActivityIndicator activityIndicator;
    /**
     * Decides both whether the constructors create the indicator and whether onPostExecute cancels
     * it; when false, activityIndicator stays null and is never touched.
     */
    private boolean mIsProgressVisible = false;
    private AgendaHelper agendaHelper;
    private OnLoadEventFestivalAgendaListioner mOnLoadEventFestivalAgendaListioner;
    /**
     * Response keys: daylist holds one object per day, each with an agendaList array and a date
     * string in yyyy-MM-dd form.
     */
    private final String DAY_LIST = "daylist";
    private final String AGENDA_LIST = "agendaList";
    private final String DATE_ = "date";

    /**
     * Event variant: the request is the event id under event_id, sent as the
     * Agendaeventdetails_Request parameter of URL_AGENDA_EVENT.
     */
    public GetEventFestivalAgendaAync(Context context, EventInfo eventInfo,
                                      final OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner,
                                      boolean isProgressVisible) {
        mContext = context;
        mIsProgressVisible = isProgressVisible;
        if (mIsProgressVisible) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
        }
        agendaHelper = new AgendaHelper(mContext);
        mOnLoadEventFestivalAgendaListioner = onLoadEventFestivalAgendaListioner;
        JSONObject jsonObject = new JSONObject();
        try {

            // A JSONException here is only printed; the URL is still built from whatever the
            // object holds.
            jsonObject.put("event_id", eventInfo.getEventId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("in async, requestBody = "
                + jsonObject.toString());
        // For an integer id of 12 the URL is the base, then "?Agendaeventdetails_Request=", then
        // the encoded text of {"event_id":12}.
        mUrl = UtilityEventApp.URL_AGENDA_EVENT
                + "?Agendaeventdetails_Request="
                + (GeneralHelper.uriEncoding(jsonObject.toString()));
        System.out.println("Final  Url===> " + mUrl);
    }

    /**
     * Festival variant, the same except that the id goes under festival_id and is sent as the
     * Agendafestivaldetails_Request parameter of URL_AGENDA_FESTIVAL.
     */
    public GetEventFestivalAgendaAync(Context context,
                                      FestivalInfo festivalInfo, final OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner, boolean isProgressVisible) {
        mContext = context;
        mIsProgressVisible = isProgressVisible;
        if (mIsProgressVisible) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.setCancelable(false);
            activityIndicator.show();
            activityIndicator.setMessageOnProgress("Loading");
        }
        agendaHelper = new AgendaHelper(mContext);
        mOnLoadEventFestivalAgendaListioner = onLoadEventFestivalAgendaListioner;
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("festival_id", festivalInfo.getFastival_Id());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("in async, requestBody = "
                + jsonObject.toString());
        mUrl = UtilityEventApp.URL_AGENDA_FESTIVAL +
                "?Agendafestivaldetails_Request="
                + (GeneralHelper.uriEncoding(jsonObject.toString()));
        System.out.println("Final  Url===> " + mUrl);
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;
        try {
            // Exceptions are swallowed, leaving result null, which onPostExecute reports through
            // onFailed.
            result = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        System.out.println("Result of Agenda===> "+result);
        // Cancelled before any parsing, so the indicator closes on every failure path as well as
        // on success.
        if (mIsProgressVisible) {
            activityIndicator.cancel();
        }
        JSONObject dayinfo;
        EventDaysInfo eventDaysInfo;
        ArrayList<EventDaysInfo> mArrayListEventDaysInfo = new ArrayList<EventDaysInfo>();
        // Flat list of every agenda item across all days, in daylist order and then agendaList
        // order; each day's EventDaysInfo also receives its own items through seteventAgendaInfo.
        ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfo = new ArrayList<EventAgendaInfo>();
        // An exception thrown during parsing is printed and onFailed is called, as in the explicit
        // failure branches below.
        try {
            if (result != null) {
                if (GeneralHelper.isJSONValid(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray dayListJsonArray, agendaListJsonArray;
                    if (jsonObject != null) {
                        if (jsonObject.has(DAY_LIST)) {

                            dayListJsonArray = jsonObject
                                    .getJSONArray(DAY_LIST);
                            if (dayListJsonArray != null) {
                                // An empty daylist is a failure, not an empty agenda.
                                if (dayListJsonArray.length() != 0) {
                                    for (int i = 0; i < dayListJsonArray.length(); i++) {
                                        dayinfo = dayListJsonArray
                                                .getJSONObject(i);

                                        // A day object is added even with neither agendaList nor
                                        // date, so positions in the day list follow daylist one
                                        // for one.
                                        eventDaysInfo = new EventDaysInfo();
                                        if (dayinfo != null
                                                && dayinfo.has(AGENDA_LIST)) {

                                            agendaListJsonArray = dayinfo
                                                    .getJSONArray(AGENDA_LIST);
                                            JSONObject agendaJsonObject;
                                            EventAgendaInfo agendaInfo;
                                            for (int j = 0; j < agendaListJsonArray
                                                    .length(); j++) {
                                                agendaJsonObject = agendaListJsonArray
                                                        .getJSONObject(j);

                                                // Each parsed item is handed both to the current day
                                                // and to the flat list below.
                                                agendaInfo = agendaHelper
                                                        .parceEventAgendaInfo(agendaJsonObject);
                                                eventDaysInfo
                                                        .seteventAgendaInfo(agendaInfo);
                                                mArrayListTotalEventAgedaInfo
                                                        .add(agendaInfo);
                                            }
                                        }
                                        if (dayinfo != null
                                                && dayinfo.has(DATE_)) {
                                            // onPostExecute runs on the UI thread, so the Button
                                            // can be created here with mContext; an unparseable
                                            // date leaves its text empty.
                                            Button btn1 = new Button(mContext);

                                            btn1.setText(convertDateToShortDate(dayinfo.getString(DATE_)));
                                            eventDaysInfo.setBtnDate(btn1);
                                        }

                                        mArrayListEventDaysInfo
                                                .add(eventDaysInfo);
                                    }
                                    // Called once, after all days are built; an exception thrown
                                    // by the listener falls into the catch below, which then calls
                                    // onFailed as well.
                                    mOnLoadEventFestivalAgendaListioner
                                            .onLoadAgenda(
                                                    mArrayListEventDaysInfo,
                                                    mArrayListTotalEventAgedaInfo);
                                } else {
                                    mOnLoadEventFestivalAgendaListioner
                                            .onFailed();

                                }
                            } else {
                                mOnLoadEventFestivalAgendaListioner.onFailed();

                            }
                        } else {
                            mOnLoadEventFestivalAgendaListioner.onFailed();

                        }
                    } else {
                        mOnLoadEventFestivalAgendaListioner.onFailed();

                    }
                } else {
                    mOnLoadEventFestivalAgendaListioner.onFailed();

                }
            } else {
                mOnLoadEventFestivalAgendaListioner.onFailed();

            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnLoadEventFestivalAgendaListioner.onFailed();
        }
    }


    /**
     * Reformats a yyyy-MM-dd string as "dd MMM" in the default locale, so day 5 of the third month
     * becomes "05" plus that locale's short month name, for example "05 Mar" in English. On a
     * ParseException the error is logged and the empty string is returned.
     */
    private String convertDateToShortDate(String dateInYearFormat) {
        Date dateToConvertFromYearToMillis = null;
        Date startDateOfEvent = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateForButton = "";
        try {
            startDateOfEvent = new Date();
            // SimpleDateFormat.parse reads from the start of the string and ignores any text after
            // the date, and the formatter is lenient by default, so out-of-range fields roll over
            // instead of failing.
            dateToConvertFromYearToMillis = formatter.parse(dateInYearFormat);
            AppUtill.showLog("returning, millis = " + dateToConvertFromYearToMillis.getTime() + "\n date = " + dateToConvertFromYearToMillis);
            formatter = new SimpleDateFormat("dd MMM");
            dateForButton = formatter.format(dateToConvertFromYearToMillis);

            AppUtill.showLog("returing date for setting button = " + dateForButton);

        } catch (ParseException e) {
            e.printStackTrace();
            AppUtill.showLog("ERROR WHILE CONVERING DATE IN TO MILLIS,");
            e.printStackTrace();
        }

        return dateForButton;
    }
}
