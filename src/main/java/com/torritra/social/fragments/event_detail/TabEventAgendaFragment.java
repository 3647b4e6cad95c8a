/*
 * Shows an event's agenda grouped by day: a strip of round date buttons, one per day that has
 * items, above a list of the selected day's agenda items. On creation it reads the cached days and
 * items from EventDataiIO and, when both are non-empty, shows day 0 at once; in each case except a
 * null event it then starts GetEventFestivalAgendaAync to reload the agenda. The listener either
 * stores fresh results in the cache and rebuilds the screen, or on failure falls back to the
 * no-data panel. mArrayListEventDaysInfo is shared by fillScroll, the date-button click handlers
 * and the listener, and it must be assigned before fillScroll runs, because fillScroll takes its
 * buttons from it.
 */
package com.torritra.social.fragments.event_detail;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForAgendaEvents;
import com.torritra.social.async.GetEventFestivalAgendaAync;
import com.torritra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.EventDaysInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.EventDataiIO;

import java.util.ArrayList;

public class TabEventAgendaFragment extends Fragment {

    /**
     * Days in display order; each EventDaysInfo carries its own date Button and its own agenda
     * list, and a day's index here is the tag that fillScroll puts on its button.
     */
    private ArrayList<EventDaysInfo> mArrayListEventDaysInfo = new ArrayList<>();
    /**
     * Flat list of every agenda item across all days; it is only checked for emptiness, logged and
     * written to the cache, never handed to the list adapter.
     */
    private ArrayList<EventAgendaInfo> mArrayListTotalEventAgedaInfo = new ArrayList<>();

    private LinearLayout linDateContainer;
    private ListView listViewAgendsEvents;
    private Context mContext;
    private RelativeLayout linLayAgendaView;
    private LinearLayout linLayNoDataFound;

    private GeneralHelper generalHelper;
    private Typeface typaFace1;

    private EventDataiIO eventDataiIO;
    private EventInfo mEventInfo;

    public TabEventAgendaFragment() {
    }

    /**
     * The only way to supply the event; a fragment built with the no-argument constructor keeps
     * mEventInfo null and onCreateView shows the no-data panel.
     */
    public TabEventAgendaFragment(EventInfo eventInfo) {
        this.mEventInfo = eventInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_agenda, container, false);

        // Kept for convertDipToPixels and the EventDataiIO cache, both used after this method
        // returns.
        mContext = getActivity();

        {
            eventDataiIO = new EventDataiIO(mContext);
        }

        {
            generalHelper = new GeneralHelper(mContext);
            typaFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        }

        {
            linDateContainer = view.findViewById(R.id.linDateContainer);
            listViewAgendsEvents = view.findViewById(R.id.listViewAgendsEvents);
            linLayAgendaView = view.findViewById(R.id.linLayAgendaView);
            linLayNoDataFound = view.findViewById(R.id.linLayNoDataFound);
        }

        // Without an event there is no id to read the cache with or to request, so neither the
        // cache nor the server is touched.
        if (mEventInfo == null) {
            linLayAgendaView.setVisibility(View.GONE);
            linLayNoDataFound.setVisibility(View.VISIBLE);
            return view;
        }

        {
            // Show cached agenda first, then refresh it from the server
            ArrayList<EventDaysInfo> eventDaysInfos = eventDataiIO.getEventAgendaDaysInfo(mEventInfo.getEventId());
            ArrayList<EventAgendaInfo> eventAgendaInfos = eventDataiIO.getEventAgendaInfo(mEventInfo.getEventId());

            // The cache is used only if both the days and the flat item list were read back; if
            // either is missing the screen stays blank until the request answers.
            if (eventDaysInfos != null && eventAgendaInfos != null) {
                mArrayListEventDaysInfo = eventDaysInfos;
                mArrayListTotalEventAgedaInfo = eventAgendaInfos;

                if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null) {
                    // With cached data, as after a server load, the list starts with day 0 only.
                    if (mArrayListEventDaysInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                        linLayNoDataFound.setVisibility(View.GONE);
                        linLayAgendaView.setVisibility(View.VISIBLE);
                        listViewAgendsEvents.setAdapter(new CustomAdapterForAgendaEvents(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typaFace1));
                        // Builds the date strip from the same list, marking button 0 as selected
                        // so that it matches the adapter set above.
                        fillScroll();
                        // The reload runs even when cached data is shown; onLoadAgenda then
                        // replaces the lists and redraws, and onFailed leaves the cached view in
                        // place.
                        new GetEventFestivalAgendaAync(getActivity(), mEventInfo, onLoadEventFestivalAgendaListioner, true).execute();
                    } else {
                        // Cache exists but is empty: show no-data now, and a successful reload can
                        // still switch to the agenda view.
                        linLayAgendaView.setVisibility(View.GONE);
                        linLayNoDataFound.setVisibility(View.VISIBLE);
                        new GetEventFestivalAgendaAync(getActivity(), mEventInfo, onLoadEventFestivalAgendaListioner, true).execute();
                    }
                } else {
                    linLayAgendaView.setVisibility(View.GONE);
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                    new GetEventFestivalAgendaAync(getActivity(), mEventInfo, onLoadEventFestivalAgendaListioner, true).execute();
                }
            } else {
                // Both panels hidden, so nothing is shown until onLoadAgenda or onFailed picks
                // one; onFailed will then show no-data because the agenda view is not visible.
                linLayAgendaView.setVisibility(View.GONE);
                linLayNoDataFound.setVisibility(View.GONE);
                new GetEventFestivalAgendaAync(getActivity(), mEventInfo, onLoadEventFestivalAgendaListioner, true).execute();
            }
        }
        return view;
    }

    /**
     * Debug dump called only from onLoadAgenda: first every day with its button text and items,
     * then the flat list, through AppUtill.showLog.
     */
    private void showLogForBothArray(ArrayList<EventDaysInfo> arrayListEventDaysInfo, ArrayList<EventAgendaInfo> arrayListTotalEventAgedaInfo) {

        AppUtill.showLog(" ============== going to show log for days info ============== size = " + arrayListEventDaysInfo.size());
        for (int counter = 0; counter < arrayListEventDaysInfo.size(); counter++) {

            AppUtill.showLog("\n.\n =====+===== Day" + (counter) + " =====+=====");
            AppUtill.showLog("getBtnDate().getText()" + arrayListEventDaysInfo.get(counter).getBtnDate().getText());
            AppUtill.showLog("getArrayListeventAgendaInfo().size()" + arrayListEventDaysInfo.get(counter).getArrayListeventAgendaInfo().size());

            for (int counterK = 0; counterK < arrayListEventDaysInfo.get(counter).getArrayListeventAgendaInfo().size(); counterK++) {
                AppUtill.showLog("\n.\n =+= Inner Agenda Array Of Day" + counterK + " =+=");
                AppUtill.showLog("getAgendaName = " + arrayListEventDaysInfo.get(counter).getArrayListeventAgendaInfo().get(counterK).getAgendaName());
                AppUtill.showLog("getDesription = " + arrayListEventDaysInfo.get(counter).getArrayListeventAgendaInfo().get(counterK).getDesription());
                AppUtill.showLog("getDate() = " + arrayListEventDaysInfo.get(counter).getArrayListeventAgendaInfo().get(counterK).getDate());
                AppUtill.showLog("getDate() = " + arrayListEventDaysInfo.get(counter).getArrayListeventAgendaInfo().get(counterK).getDate());
                AppUtill.showLog("getStartTime() = " + arrayListEventDaysInfo.get(counter).getArrayListeventAgendaInfo().get(counterK).getStartTime());
                AppUtill.showLog("getEndTime()  = " + arrayListEventDaysInfo.get(counter).getArrayListeventAgendaInfo().get(counterK).getEndTime());
            }
        }

        AppUtill.showLog("\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.\n.");
        for (int counter = 0; counter < arrayListTotalEventAgedaInfo.size(); counter++) {
            AppUtill.showLog("\n.\n. =====+===== EventAgenda" + (counter) + " =====+=====");
            AppUtill.showLog("getAgendaName() = " + arrayListTotalEventAgedaInfo.get(counter).getAgendaName());
            AppUtill.showLog("getDesription() = " + arrayListTotalEventAgedaInfo.get(counter).getDesription());
            AppUtill.showLog("getDate() = " + arrayListTotalEventAgedaInfo.get(counter).getDate());
            AppUtill.showLog("getStartTime() = " + arrayListTotalEventAgedaInfo.get(counter).getStartTime());
            AppUtill.showLog("getEndTime() = " + arrayListTotalEventAgedaInfo.get(counter).getEndTime());
        }
    }

    /**
     * Converts dp to whole pixels using the display density; the cast truncates, so adding 0.5
     * rounds to nearest, e.g. 90 dp at density 1.5 gives 135.5, stored as 135, and at density 2.0
     * gives 180.5, stored as 180.
     */
    private int convertDipToPixels(Context c, float dips) {
        return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rebuilds the date strip: for each day that has at least one agenda item it adds a row
     * holding the day's button and a white bar sized by item count, and wires the button to show
     * that day's items; days with no items get no row and only a log line.
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    private void fillScroll() {

        // Needed because fillScroll runs again after the reload; without clearing, the new rows
        // would be appended after the cached ones.
        linDateContainer.removeAllViews();
        for (int i = 0; i < mArrayListEventDaysInfo.size(); i++) {

            LinearLayout linDateAndLine = new LinearLayout(getActivity());
            LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


            // ==========Manage Buttons===========
            Button btnDate = mArrayListEventDaysInfo.get(i).getBtnDate();
            // Each date button is a fixed 90 by 90 dp square, converted to pixels for this screen.
            LinearLayout.LayoutParams layoutParamsForDateButton = new LinearLayout.LayoutParams(convertDipToPixels(mContext, 90), convertDipToPixels(mContext, 90));

            layoutParamsForDateButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            layoutParamsForDateButton.weight = 1;
            // Only the first day starts highlighted, matching onCreateView and onLoadAgenda, which
            // both open on day 0.
            if (i == 0) {
                btnDate.setBackgroundResource(R.drawable.date_round_selected);

            } else {
                layoutParamsForDateButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                btnDate.setBackgroundResource(R.drawable.date_round_unselected);
            }
            btnDate.setGravity(Gravity.CENTER);
            btnDate.setPadding(0, 5, 0, 0);
            btnDate.setTextSize(12);
            btnDate.setTextColor(getActivity().getResources().getColor(R.color.white));
            // The tag is the index into mArrayListEventDaysInfo, including skipped empty days, so
            // the click handler can look the day up directly.
            btnDate.setTag(i);

            try {
                mArrayListEventDaysInfo.get(i).setBtnDate(btnDate);
            } catch (Exception e) {
                AppUtill.showLog(e);
            }
            // ==========Manage Line===========
            View view = new View(getActivity());

            ArrayList<EventAgendaInfo> eventAgendaInfosArray = mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo();
            if (eventAgendaInfosArray != null && eventAgendaInfosArray.size() > 0) {

                // Bar height in pixels is 20 per agenda item and width is 10 pixels, e.g. a day
                // with 5 items gets a 100 px bar and one with 15 items a 300 px bar.
                int viewHightRunTime = mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().size() * 20;
                RelativeLayout.LayoutParams layoutParamsForView = new RelativeLayout.LayoutParams(10, viewHightRunTime);
                view.setBackgroundColor(getActivity().getResources().getColor(R.color.white));


                linDateAndLine.addView(btnDate, layoutParamsForDateButton);
                linDateAndLine.addView(view, layoutParamsForView);

                linDateContainer.addView(linDateAndLine, layoutParamsForlinDateAndLine);
                //======================= Button btnDate Click =================

                btnDate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Highlights the clicked button and resets every other day's button by
                        // comparing tags; it reads the field at click time, so after a reload it
                        // walks the current list.
                        for (int j = 0; j < mArrayListEventDaysInfo.size(); j++) {

                            if ((Integer) v.getTag() == (Integer) mArrayListEventDaysInfo.get(j).getBtnDate().getTag()) {
                                mArrayListEventDaysInfo.get(j).getBtnDate().setBackgroundResource(R.drawable.date_round_selected);
                            } else {
                                mArrayListEventDaysInfo.get(j).getBtnDate().setBackgroundResource(R.drawable.date_round_unselected);
                            }
                        }

                        // The clicked button's tag is the day index used to pick the item list to
                        // show.
                        int getTag = (Integer) v.getTag();
                        System.out.println("v.getTag = " + getTag);
                        AppUtill.showLog("TOTOAL ARRAY====> " + getTag);

                        AppUtill.showLog("TOTOAL ARRAY====> " + mArrayListEventDaysInfo.get(getTag).getArrayListeventAgendaInfo().size());
                        try {
                            // Replaces the adapter with the chosen day's items; any exception is
                            // only logged, so the list keeps its previous contents.
                            listViewAgendsEvents.setAdapter(new CustomAdapterForAgendaEvents(getActivity(), mArrayListEventDaysInfo.get(getTag).getArrayListeventAgendaInfo(), typaFace1));
                        } catch (Exception e) {
                            AppUtill.showLog(e);
                        }
                    }
                });

            } else {
                AppUtill.showLog("No Data Found");
            }
        }
    }

    /**
     * Builds five sample days with 5, 10, 5, 10 and 15 items, adding each item both to its day and
     * to the flat list, so the flat list ends 45 long and equals the days' items laid end to end.
     */
    private void fillEventDaysInfo() {

        {
            EventDaysInfo eventDaysInfo = new EventDaysInfo();
            for (int i = 0; i < 5; i++) {
                EventAgendaInfo eventAgendaInfo = new EventAgendaInfo();
                eventAgendaInfo.setAgendaName("Event of june 1, e" + i);
                eventAgendaInfo.setDesription("this is event description " + i + " this is event description " + i + "this is event description " + i + "this is event description " + i);
                eventAgendaInfo.setStartTime("11:30 to 12:" + i);

                eventDaysInfo.seteventAgendaInfo(eventAgendaInfo);
                mArrayListTotalEventAgedaInfo.add(eventAgendaInfo);
            }

            mArrayListEventDaysInfo.add(eventDaysInfo);
        }

        {
            EventDaysInfo eventDaysInfo = new EventDaysInfo();
            for (int i = 0; i < 10; i++) {
                EventAgendaInfo eventAgendaInfo = new EventAgendaInfo();
                eventAgendaInfo.setAgendaName("Event of june 2, e" + i);
                eventAgendaInfo.setDesription("this is event description " + i + " this is event description " + i + "this is event description " + i + "this is event description " + i);
                eventAgendaInfo.setStartTime("11:30 to 12:" + i);

                eventDaysInfo.seteventAgendaInfo(eventAgendaInfo);
                mArrayListTotalEventAgedaInfo.add(eventAgendaInfo);
            }

            mArrayListEventDaysInfo.add(eventDaysInfo);
        }

        {
            EventDaysInfo eventDaysInfo = new EventDaysInfo();
            for (int i = 0; i < 5; i++) {
                EventAgendaInfo eventAgendaInfo = new EventAgendaInfo();
                eventAgendaInfo.setAgendaName("Event of june 3, e" + i);
                eventAgendaInfo.setDesription("this is event description " + i + " this is event description " + i + "this is event description " + i + "this is event description " + i);
                eventAgendaInfo.setStartTime("11:30 to 12:" + i);

                eventDaysInfo.seteventAgendaInfo(eventAgendaInfo);
                mArrayListTotalEventAgedaInfo.add(eventAgendaInfo);
            }

            mArrayListEventDaysInfo.add(eventDaysInfo);
        }

        {
            EventDaysInfo eventDaysInfo = new EventDaysInfo();
            for (int i = 0; i < 10; i++) {
                EventAgendaInfo eventAgendaInfo = new EventAgendaInfo();
                eventAgendaInfo.setAgendaName("Event of june 4, e" + i);
                eventAgendaInfo.setDesription("this is event description " + i + " this is event description " + i + "this is event description " + i + "this is event description " + i);
                eventAgendaInfo.setStartTime("11:30 to 12:" + i);

                eventDaysInfo.seteventAgendaInfo(eventAgendaInfo);
                mArrayListTotalEventAgedaInfo.add(eventAgendaInfo);
            }


            mArrayListEventDaysInfo.add(eventDaysInfo);
        }

        {
            EventDaysInfo eventDaysInfo = new EventDaysInfo();
            for (int i = 0; i < 15; i++) {
                EventAgendaInfo eventAgendaInfo = new EventAgendaInfo();
                eventAgendaInfo.setAgendaName("Event of june 5, e" + i);
                eventAgendaInfo.setDesription("this is event description " + i + " this is event description " + i + "this is event description " + i + "this is event description " + i);
                eventAgendaInfo.setStartTime("11:30 to 12:" + i);

                eventDaysInfo.seteventAgendaInfo(eventAgendaInfo);
                mArrayListTotalEventAgedaInfo.add(eventAgendaInfo);
            }
            mArrayListEventDaysInfo.add(eventDaysInfo);
        }
    }

    /**
     * Returns the flat-list index of the first item of day btnPosition by summing the sizes of all
     * earlier days; with day sizes 5, 10, 5, day 2 gives 5 + 10 = 15 and day 0 gives 0.
     */
    private int getPositionToBeSetSelection(int btnPosition) {
        int finalPos = 0;

        for (int i = 0; i < btnPosition; i++) {
            finalPos = finalPos + mArrayListEventDaysInfo.get(i).getArrayListeventAgendaInfo().size();
        }

        return finalPos;
    }

    /**
     * Callback for GetEventFestivalAgendaAync; it replaces the fragment's lists with the server
     * result and refreshes the cache and the screen.
     */
    private OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner = new OnLoadEventFestivalAgendaListioner() {


        @Override
        public void onLoadAgenda(ArrayList<EventDaysInfo> eventDaysInfos, ArrayList<EventAgendaInfo> eventAgendaInfos) {
            // The fields are replaced before any checks, so the click handlers from the earlier
            // fillScroll call immediately see the new lists.
            mArrayListEventDaysInfo = eventDaysInfos;
            mArrayListTotalEventAgedaInfo = eventAgendaInfos;
            try {
                if (mArrayListEventDaysInfo != null && mArrayListTotalEventAgedaInfo != null) {
                    if (mArrayListEventDaysInfo.size() > 0 && mArrayListTotalEventAgedaInfo.size() > 0) {
                        AppUtill.showLog(". \n mArrayListEventDaysInfo and mArrayListTotalEventAgedaInfo != null, mArrayListEventDaysInfo.size() = " + mArrayListEventDaysInfo.size() +
                                " mArrayListTotalEventAgedaInfo.size() = " + mArrayListTotalEventAgedaInfo.size());
                        showLogForBothArray(mArrayListEventDaysInfo, mArrayListTotalEventAgedaInfo);

                        // Cache is written only for a non-empty result, keyed by the event id, so
                        // onCreateView can show this data next time before the request returns.
                        eventDataiIO.writeAgendaInfiormationDaysInfo(mEventInfo.getEventId(), mArrayListEventDaysInfo);
                        eventDataiIO.writeAgendaInformation(mEventInfo.getEventId(), mArrayListTotalEventAgedaInfo);

                        linLayNoDataFound.setVisibility(View.GONE);
                        linLayAgendaView.setVisibility(View.VISIBLE);
                        // Resets to day 0, matching the selection that fillScroll applies to the
                        // first button.
                        listViewAgendsEvents.setAdapter(new CustomAdapterForAgendaEvents(getActivity(), mArrayListEventDaysInfo.get(0).getArrayListeventAgendaInfo(), typaFace1));
                        fillScroll();

                    } else {
                        linLayAgendaView.setVisibility(View.GONE);
                        linLayNoDataFound.setVisibility(View.VISIBLE);
                    }
                } else {
                    linLayAgendaView.setVisibility(View.GONE);
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any exception here, including from the cache writes or view updates, is only
                // printed, so the screen stays in whatever state it reached.
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed() {
            // A failed refresh keeps cached data that is already on screen.
            if (linLayAgendaView.getVisibility() == View.VISIBLE) {
                return;
            }
            // Reached when the screen is blank or already shows no-data, so the no-data panel is
            // the only sensible state.
            linLayAgendaView.setVisibility(View.GONE);
            linLayNoDataFound.setVisibility(View.VISIBLE);
        }
    };

}
