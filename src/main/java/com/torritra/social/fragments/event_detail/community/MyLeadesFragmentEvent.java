/*
 * Shows the members who joined an event (the community list) and lets the user join the event or
 * filter the list by keyword. The list is shown from the EventDataiIO cache first, then refreshed
 * by GetCommunityListAsync on creation and on pull-to-refresh. Results arrive through the
 * onLoadCommunityListListioner field, which keeps mCommunityInfosArray as the master list that
 * every search filters into mCommunityInfosArrayTemp. The join button runs
 * EventFestivalJoinUnJoinAsync. Its callbacks flip the joined flag on the shared mEventInfo, show
 * or hide the join panel, and tell both the caller's listener and CustomModel about the change. A
 * fragment created without an EventInfo shows only its layout.
 */
package com.torritra.social.fragments.event_detail.community;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.Listioners.OnFestivalEventChangedListionner;
import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForCimmunityMyLeads;
import com.torritra.social.async.EventFestivalJoinUnJoinAsync;
import com.torritra.social.async.GetCommunityListAsync;
import com.torritra.social.async.apibeen.OnLoadCommunityListListioner;
import com.torritra.social.async.apibeen.OnLoadJoinUnjoinEventFestivalListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.JoinedUnjoinedBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.CustomModel;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.EventDataiIO;
import com.torritra.social.ws_helper.CommunityHelper;

import java.util.ArrayList;

public class MyLeadesFragmentEvent extends Fragment implements View.OnClickListener, OnLoadCommunityListListioner {

    private EventInfo mEventInfo;
    private EventDataiIO eventDataiIO;
    private GeneralHelper generalHelper;
    private PullToRefreshListView listView1Community;
    private EditText editTextSearchEvent;
    private Button btnJoin;
    private RelativeLayout rellayDialog;
    /**
     * Caller's listener, told about each join or unjoin together with mPositionSelectedEvent so it
     * can update the matching entry in its own list.
     */
    private OnFestivalEventChangedListionner mOnFestivalEventChangedListionner;
    private int mPositionSelectedEvent;
    private LinearLayout linLayNoDataFound;
    private CommunityHelper communityHelper;
    private ArrayList<CommunityInfo> mArrayListCommunityInfo = new ArrayList<>();
    private Typeface typaFace1;
    /**
     * Master member list. Searches always read from it and never modify it.
     */
    private ArrayList<CommunityInfo> mCommunityInfosArray = new ArrayList<CommunityInfo>();
    /**
     * Filtered copy. It is cleared and refilled in place for each search, then wrapped in a new
     * adapter.
     */
    private ArrayList<CommunityInfo> mCommunityInfosArrayTemp = new ArrayList<CommunityInfo>();
    private TableRow trSearch;
    private TextView txtNoDataFound;

    /**
     * Given to every adapter built here. When the adapter reports a blank list, the list and
     * search row are swapped for the no-data panel.
     */
    private CustomAdapterForCimmunityMyLeads.OnLoadBlanArrayListioner onLoadBlanArrayListioner = new CustomAdapterForCimmunityMyLeads.OnLoadBlanArrayListioner() {
        @Override
        public void onLoadBlank() {
            listView1Community.setVisibility(View.GONE);
            trSearch.setVisibility(View.GONE);
            linLayNoDataFound.setVisibility(View.VISIBLE);
        }
    };

    private OnLoadCommunityListListioner onLoadCommunityListListioner = new OnLoadCommunityListListioner() {

        @Override
        public void onLoadError(String status, String messsage, boolean isProgressVisible) {
            listView1Community.onRefreshComplete();
            txtNoDataFound.setText("No one has joined the event yet\t");
            if (mCommunityInfosArray == null || mCommunityInfosArray.size() == 0) {
                listView1Community.setVisibility(View.GONE);
                trSearch.setVisibility(View.GONE);
                linLayNoDataFound.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadCommunityLoded(ArrayList<CommunityInfo> communityInfos, boolean isProgressVisible) {
            listView1Community.onRefreshComplete();
            AppUtill.showLog(" data found");
            try {
                if (communityInfos != null && communityInfos.size() > 0) {
                    mCommunityInfosArray = communityInfos;
                    eventDataiIO.writeCommunityInfoArray(mEventInfo.getEventId(), communityInfos);
                    displayLog(mCommunityInfosArray);
                    linLayNoDataFound.setVisibility(View.GONE);
                    listView1Community.setVisibility(View.VISIBLE);
                    trSearch.setVisibility(View.VISIBLE);
                    listView1Community.setAdapter(new CustomAdapterForCimmunityMyLeads(getActivity(), mCommunityInfosArray, mEventInfo.getEventId(), false, onLoadBlanArrayListioner));
                } else {
                    listView1Community.setVisibility(View.GONE);
                    trSearch.setVisibility(View.GONE);
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public MyLeadesFragmentEvent() {
    }

    /**
     * Only this constructor supplies the EventInfo, the change listener and the list position used
     * by the join callbacks. The no-argument constructor leaves them null, and onCreateView then
     * returns the bare layout.
     */
    public MyLeadesFragmentEvent(EventInfo mEventInfo, OnFestivalEventChangedListionner mOnFestivalEventChangedListionner, int mPositionSelectedEvent) {
        this.mEventInfo = mEventInfo;
        this.mOnFestivalEventChangedListionner = mOnFestivalEventChangedListionner;
        this.mPositionSelectedEvent = mPositionSelectedEvent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.event_detail__communication__my_leads, container, false);
        if (mEventInfo == null) {
            return view;
        }

        eventDataiIO = new EventDataiIO(getActivity());

        generalHelper = new GeneralHelper(getActivity());
        typaFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);

        communityHelper = new CommunityHelper(getActivity());

        listView1Community = (PullToRefreshListView) view.findViewById(R.id.listView1);
        editTextSearchEvent = (EditText) view.findViewById(R.id.editTextSearchEvent);
        btnJoin = (Button) view.findViewById(R.id.btnJoin);
        rellayDialog = (RelativeLayout) view.findViewById(R.id.rellayDialog);
        linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);
        trSearch = (TableRow) view.findViewById(R.id.trSearch);
        txtNoDataFound = (TextView) view.findViewById(R.id.txtNoDataFound);

        editTextSearchEvent.setTypeface(typaFace1);

        btnJoin.setOnClickListener(this);


        listView1Community.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads through the same field listener with the final flag
                // false, the same value used when a cache is already showing.
                new GetCommunityListAsync(getActivity(), mEventInfo.getEventId(), onLoadCommunityListListioner, false).execute();
            }
        });

        mCommunityInfosArray = eventDataiIO.getCommunityInfoArrayList(mEventInfo.getEventId());
        // Cache-first: stored members appear at once, and a background load with flag false then
        // replaces them. With no cache, the load is started with flag true instead.
        if (mCommunityInfosArray != null && mCommunityInfosArray.size() != 0) {
            linLayNoDataFound.setVisibility(View.GONE);
            listView1Community.setVisibility(View.VISIBLE);
            trSearch.setVisibility(View.VISIBLE);
            listView1Community.setAdapter(new CustomAdapterForCimmunityMyLeads(getActivity(), mCommunityInfosArray, mEventInfo.getEventId(), false, onLoadBlanArrayListioner));
            new GetCommunityListAsync(getActivity(), mEventInfo.getEventId(), onLoadCommunityListListioner, false).execute();
        } else {
            new GetCommunityListAsync(getActivity(), mEventInfo.getEventId(), onLoadCommunityListListioner, true).execute();
        }

        // The join panel is offered only while the event is not joined. The join callbacks below
        // toggle it to match.
        if (mEventInfo.isJoined()) {
            rellayDialog.setVisibility(View.GONE);
        } else {
            rellayDialog.setVisibility(View.VISIBLE);
        }

        editTextSearchEvent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A trimmed, non-empty keyword filters the list. Clearing the box restores a
                // full-list adapter over the master list and hides the no-data panel.
                if (s.toString().trim().length() > 0) {
                    filterArrayByKeyWord(s.toString().trim());
                } else {
                    linLayNoDataFound.setVisibility(View.GONE);
                    listView1Community.setVisibility(View.VISIBLE);
                    listView1Community.setAdapter(new CustomAdapterForCimmunityMyLeads(getActivity(), mCommunityInfosArray, mEventInfo.getEventId(), false, onLoadBlanArrayListioner));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editTextSearchEvent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed, by returning true. Other actions return
                // false so the default editor handling still runs. A blank keyword hides the
                // keyboard and asks for input instead of filtering.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (editTextSearchEvent.getText().toString().trim().length() > 0) {
                        filterArrayByKeyWord(editTextSearchEvent.getText().toString().trim());
                    } else {
                        generalHelper.hideKeyboard();
                        Toast.makeText(getActivity(), "Please Enter Keyword", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    /**
     * Writes each member's fields to the debug log under the tag "m_tag", one block per index. A
     * null or empty list logs nothing.
     */
    private void displayLog(ArrayList<CommunityInfo> communityInfosArray) {

        String m_tag = "m_tag";

        if (communityInfosArray != null && communityInfosArray.size() > 0) {
            Log.d(m_tag, "communityInfosArray is not null, size = " + communityInfosArray.size());

            for (int i = 0; i < communityInfosArray.size(); i++) {
                Log.d(m_tag, "==========" + i + " =============");
                Log.d(m_tag, "email = " + communityInfosArray.get(i).getEmailid());
                Log.d(m_tag, "about me = " + communityInfosArray.get(i).getAboutme());
                Log.d(m_tag, "address = " + communityInfosArray.get(i).getAddress());
                Log.d(m_tag, "city = " + communityInfosArray.get(i).getCity());
                Log.d(m_tag, "country = " + communityInfosArray.get(i).getCountry());
                Log.d(m_tag, "firstName = " + communityInfosArray.get(i).getFirstName());
                Log.d(m_tag, "lastName = " + communityInfosArray.get(i).getLastName());
                Log.d(m_tag, "industry = " + communityInfosArray.get(i).getIndustry() + " \nindustry_name = " + communityInfosArray.get(i).getIndustryname());
                Log.d(m_tag, "interest = " + communityInfosArray.get(i).getInterest() + " \ninterest_name = " + communityInfosArray.get(i).getInterestname());
            }
        }
    }

    /**
     * Handles the join request started from onClick. Only the event callbacks act; the festival
     * ones are empty. Each event callback updates mEventInfo before notifying the listener and
     * CustomModel, so both receive the new joined state.
     */
    private OnLoadJoinUnjoinEventFestivalListioner onLoadJoinUnjoinEventFestivalListioner = new OnLoadJoinUnjoinEventFestivalListioner() {

        @Override
        public void onLoadFestivalUnJoined(String status, String message) {
        }

        @Override
        public void onLoadFestivalJoined(JoinedUnjoinedBeen mJoinedUnjoinedBeen) {
        }

        @Override
        public void onLoadEventUnJoined(String status, String message) {
            System.out.println("Festival Unjoined===> " + message);
            rellayDialog.setVisibility(View.VISIBLE);
            mEventInfo.setJoined(false);
            mOnFestivalEventChangedListionner.onEventChanged(mEventInfo, mPositionSelectedEvent);
            CustomModel.getInstance().setEventInfoChangeOnEveryWhere(mEventInfo);
        }

        @Override
        public void onLoadEventJoined(JoinedUnjoinedBeen mJoinedUnjoinedBeen) {
            System.out.println("Festioval joined");
            rellayDialog.setVisibility(View.GONE);
            mEventInfo.setJoined(true);
            mOnFestivalEventChangedListionner.onEventChanged(mEventInfo, mPositionSelectedEvent);
            CustomModel.getInstance().setEventInfoChangeOnEveryWhere(mEventInfo);
        }

        @Override
        public void onFailed() {
            System.out.println("Fail");
        }
    };

    @Override
    public void onLoadError(String status, String messsage, boolean isProgressShow) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnJoin:

                // The join request takes the event's org id and event id, plus the user id read
                // from preferences under "logged_in_user_id".
                new EventFestivalJoinUnJoinAsync(getActivity(), mEventInfo.getOrgId(), mEventInfo.getEventId(), generalHelper.loadPreferences("logged_in_user_id"),
                        onLoadJoinUnjoinEventFestivalListioner).execute();
                break;
        }
    }

    /**
     * Filters the master list through CommunityHelper into the reused temp list. For example, if 3
     * of 10 members match "dev", the list shows those 3. If none match, the no-data panel appears
     * with a keyword message. Both callers in this class pass trimmed, non-empty text.
     */
    private void filterArrayByKeyWord(String serchText) {

        if (serchText != null && !serchText.isEmpty()) {
            mCommunityInfosArrayTemp.clear();
            // The old results are cleared first, so matches from an earlier keyword never remain
            // in the list.
            mCommunityInfosArrayTemp.addAll(communityHelper.getSearchingArrayResultInfoList(mCommunityInfosArray, serchText));

            if (mCommunityInfosArrayTemp != null) {

                if (mCommunityInfosArrayTemp.size() != 0) {
                    linLayNoDataFound.setVisibility(View.GONE);
                    listView1Community.setVisibility(View.VISIBLE);
                    listView1Community.setAdapter(new CustomAdapterForCimmunityMyLeads(getActivity(), mCommunityInfosArrayTemp, mEventInfo.getEventId(), false, onLoadBlanArrayListioner));
                } else {
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                    listView1Community.setVisibility(View.GONE);
                    txtNoDataFound.setText("Keyword entered doesn\u00e2\u20ac\u2122t match any profile");
                }
            }
        } else {
            generalHelper.hideKeyboard();
            Toast.makeText(getActivity(), "Enter Keyword", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadCommunityLoded(ArrayList<CommunityInfo> communityInfos, boolean isProgressShow) {
        System.out.println("Community not found====> " + communityInfos.size());
        try {
            listView1Community.setAdapter(new CustomAdapterForCimmunityMyLeads(getActivity(), communityInfos, mEventInfo.getEventId(), false, onLoadBlanArrayListioner));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
