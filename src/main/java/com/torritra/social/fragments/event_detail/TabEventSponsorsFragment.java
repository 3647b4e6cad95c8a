/*
 * Shows the sponsors of one event as a searchable list, cached per event. onCreateView first shows
 * any sponsors stored by EventDataiIO for the event id, then starts SponcerDetailListAsync if the
 * device is online. The async result comes back through onLoadSponcerListListioner, which
 * re-caches the list and redraws it. Typing in the search box filters the current
 * arrayListSponsors through SponsorHelper into arrayListSponsorsTemp. The fragment needs an
 * EventInfo from the one-argument constructor. If the platform recreates it through the
 * no-argument constructor, it shows only the bare layout.
 */
package com.torritra.social.fragments.event_detail;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;

import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForSponsers;
import com.torritra.social.async.SponcerDetailListAsync;
import com.torritra.social.async.apibeen.OnLoadSponcerListListioner;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.SponsorsInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.EventDataiIO;
import com.torritra.social.ws_helper.SponsorHelper;

import java.util.ArrayList;

public class TabEventSponsorsFragment extends Fragment {

    private ListView listViewSponsors;
    private GeneralHelper generalHelper;
    private Typeface typeFace1;
    private EventInfo mEventInfo;
    private EventDataiIO eventDataiIO;
    /**
     * Master list for the event. It is replaced by the cached list in onCreateView and by each
     * non-empty network result, so searches always filter the newest data.
     */
    private ArrayList<SponsorsInfo> arrayListSponsors = new ArrayList<>();
    /**
     * Search results list. It is cleared and refilled in place on every keystroke, and a fresh
     * adapter is built over it.
     */
    private ArrayList<SponsorsInfo> arrayListSponsorsTemp = new ArrayList<>();
    private SponsorHelper mSponsorHelper;
    private EditText edtSearchingKeyword;
    private LinearLayout linLayNoDataFound;
    private TableRow trSearch;

    /**
     * Receives the network load. A non-empty result is written to the cache under the event id
     * before it replaces the master list, so the next onCreateView can show it offline. An empty
     * or null result hides both the list and the search row.
     */
    private OnLoadSponcerListListioner onLoadSponcerListListioner = new OnLoadSponcerListListioner() {
        @Override
        public void onLoadSponcerList(ArrayList<SponsorsInfo> sponsorsInfos) {
            try {
                if (sponsorsInfos != null && sponsorsInfos.size() > 0) {
                    eventDataiIO.writeSponcerInfoArray(mEventInfo.getEventId(), sponsorsInfos);
                    arrayListSponsors = sponsorsInfos;
                    linLayNoDataFound.setVisibility(View.GONE);
                    listViewSponsors.setVisibility(View.VISIBLE);
                    trSearch.setVisibility(View.VISIBLE);
                    listViewSponsors.setAdapter(new CustomAdapterForSponsers(getActivity(), sponsorsInfos, mEventInfo.getEventId(), false));
                } else {

                    listViewSponsors.setVisibility(View.GONE);
                    trSearch.setVisibility(View.GONE);
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail() {
            System.out.println("Fail");
            listViewSponsors.setVisibility(View.GONE);
            trSearch.setVisibility(View.GONE);
            linLayNoDataFound.setVisibility(View.VISIBLE);
        }
    };

    public TabEventSponsorsFragment() {
    }

    public TabEventSponsorsFragment(EventInfo paramEventInfo) {
        this.mEventInfo = paramEventInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.event_sponsors, container, false);
        // Guard for a fragment built without an EventInfo; every later step needs its event id.
        if (mEventInfo == null) {
            return view;
        }

        generalHelper = new GeneralHelper(getActivity());
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
        eventDataiIO = new EventDataiIO(getActivity());
        mSponsorHelper = new SponsorHelper(getActivity());

        listViewSponsors = (ListView) view.findViewById(R.id.listViewSponsors);
        linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);
        trSearch = (TableRow) view.findViewById(R.id.trSearch);
        edtSearchingKeyword = (EditText) view.findViewById(R.id.edtSearchingKeyword);
        edtSearchingKeyword.setTypeface(typeFace1);

        edtSearchingKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filters the full master list, never the previous results, so deleting characters
                // widens the match again. For example, with 5 sponsors and 2 matching the keyword,
                // arrayListSponsorsTemp ends with those 2.
                ArrayList<SponsorsInfo> arrayListSearchingTemp = mSponsorHelper.getSearcSponcerArray(arrayListSponsors, edtSearchingKeyword.getText().toString());
                if (arrayListSearchingTemp != null && arrayListSearchingTemp.size() > 0) {

                    arrayListSponsorsTemp.clear();
                    arrayListSponsorsTemp.addAll(arrayListSearchingTemp);

                    if (arrayListSponsorsTemp != null && arrayListSponsorsTemp.size() > 0) {

                        AppUtill.showLog("having result for search...,,,");
                        linLayNoDataFound.setVisibility(View.GONE);
                        listViewSponsors.setVisibility(View.VISIBLE);
                        trSearch.setVisibility(View.VISIBLE);

                        listViewSponsors.setAdapter(new CustomAdapterForSponsers(getActivity(), arrayListSponsorsTemp, mEventInfo.getEventId(), false));


                    } else {

                        AppUtill.showLog("not having result for search...,,,");
                        // On no match, the search row stays visible so the keyword can still be
                        // edited. Only the list is swapped for the no-data panel, and the old
                        // adapter is left in place.
                        linLayNoDataFound.setVisibility(View.VISIBLE);
                        listViewSponsors.setVisibility(View.GONE);
                        trSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtill.showLog("not having result for search...,,,");
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                    listViewSponsors.setVisibility(View.GONE);
                    trSearch.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Cache-first display: whatever was stored for this event is shown at once, and the
        // network refresh then overwrites it through the listener.
        arrayListSponsors = eventDataiIO.getSponcerInfoArrayList(mEventInfo.getEventId());
        if (arrayListSponsors != null && arrayListSponsors.size() != 0) {
            linLayNoDataFound.setVisibility(View.GONE);
            listViewSponsors.setVisibility(View.VISIBLE);
            trSearch.setVisibility(View.VISIBLE);
            listViewSponsors.setAdapter(new CustomAdapterForSponsers(getActivity(), arrayListSponsors, mEventInfo.getEventId(), false));

            if (InternetReachability.hasConnection(getActivity())) {
                // A background refresh behind already visible data; its final flag is false,
                // unlike the empty-cache call below, which passes true.
                new SponcerDetailListAsync(getActivity(), mEventInfo.getEventId(), false, onLoadSponcerListListioner, false).execute();
            } else {
                // Offline with a cache: the cached list stays visible and only the connection
                // error is shown.
                InternetReachability.showConnectionErrorMessage(getActivity());
            }

        } else {

            // With nothing cached, there is nothing to search, so the search row stays hidden
            // until the listener gets a non-empty result.
            trSearch.setVisibility(View.GONE);
            if (InternetReachability.hasConnection(getActivity())) {
                new SponcerDetailListAsync(getActivity(), mEventInfo.getEventId(), false, onLoadSponcerListListioner, true).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(getActivity());
            }
        }

        return view;
    }
}
