/*
 * Shows a festival's details as five tab fragments (information, community, agenda, sponsors,
 * events), kept in fragmentList and switched by setFragment, and keeps the chat and notification
 * badge counts current in the header and on the launcher icon. onCreate reads a festival or an
 * event from the intent, loads the cached event list from FestivalDatiIO and starts
 * OnlyFestivalEventListAsync, whose listeners write results back to the cache and replace
 * mFestivalInfo and mEventInfosArray. The community tab reports a new selection through
 * onFestivalEventChangedListionner, and onBackPressed returns that festival and position to the
 * caller. Two broadcast receivers, registered in onCreate and unregistered in onDestroy, refresh
 * the header badges from the chat and notification databases.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.widget.LikeView;
import com.torritra.social.Listioners.OnFestivalEventChangedListionner;
import com.torritra.social.async.OnlyFestivalEventListAsync;
import com.torritra.social.async.apibeen.OnFestivalEventLoadListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.FestivalMainInfo;
import com.torritra.social.fragments.festival_detail.TabFestivalAgendaFragment;
import com.torritra.social.fragments.festival_detail.TabFestivalCommunityFragment;
import com.torritra.social.fragments.festival_detail.TabFestivalEventsFragment;
import com.torritra.social.fragments.festival_detail.TabFestivalInformationFragment;
import com.torritra.social.fragments.festival_detail.TabFestivalSponsorsFragment;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.Badge;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.FestivalDatiIO;

import java.util.ArrayList;

public class FestivalDetailActivity extends Activity implements View.OnClickListener{

    public static final int RESULT_EVENT = 15425;

    private Context mContext;
    private GeneralHelper generalHelper;
    private Typeface typeFace1;
    private FestivalInfo mFestivalInfo;
    private FestivalDatiIO festivalIO;
    private TextView txtTitle,txtInformation,txtCommunity,txtEvents,txtAgenda,txtSponsors,txtMessagebageCount,txtNotificationMessagebageCount;
    private Button btnInformation,btnCommunity,btnEvents,
    btnAgenda,btnSponsor,btnMsg,btnNotification;
    private RelativeLayout relInformation,relCommunity,relEvents,relAgenda,relSponsor;
    private ArrayList<CommunityInfo> mFestivalCommunityInfosArray = new ArrayList<CommunityInfo>();
    /**
     * Each assignment replaces this list rather than appending to it: the cache reads in onCreate
     * and both load listeners do this.
     */
    private ArrayList<EventInfo> mEventInfosArray = new ArrayList<EventInfo>();
    /**
     * Index handed to the community tab and returned in onBackPressed. It starts at 0, is
     * overwritten by the intent extra, and changes again through onFestivalChanged.
     */
    private int positionSelected =0 ;
    private EventInfo mEventInfo;
    private DBHelperUserChat dbHelperUserChat;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws an
        // AndroidRuntimeException if content is already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
            overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.festival_detail);
        mContext = this;
        generalHelper = new GeneralHelper(mContext);
        festivalIO = new FestivalDatiIO(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
        dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);
        dbHelperUserChat = new DBHelperUserChat(mContext);

        txtTitle = (TextView) findViewById(R.id.txtTitle);

        btnInformation = (Button)findViewById(R.id.btnInformation);
        relInformation = (RelativeLayout)findViewById(R.id.relInformation);


        btnCommunity = (Button)findViewById(R.id.btnCommunity);
        relCommunity = (RelativeLayout)findViewById(R.id.relCommunity);

        btnEvents = (Button)findViewById(R.id.btnEvents);
        relEvents = (RelativeLayout)findViewById(R.id.relEvents);

        btnAgenda = (Button)findViewById(R.id.btnAgenda);
        relAgenda = (RelativeLayout)findViewById(R.id.relAgenda);

        btnSponsor = (Button)findViewById(R.id.btnSponsor);
        relSponsor = (RelativeLayout)findViewById(R.id.relSponsor);
        /***************************************
         * 	Text View init.;
         ***************************************/
        txtInformation = (TextView) findViewById(R.id.txtInformation);
        txtCommunity = (TextView) findViewById(R.id.txtCommunity);
        txtEvents = (TextView) findViewById(R.id.txtEvents);
        txtAgenda = (TextView) findViewById(R.id.txtAgenda);
        txtSponsors = (TextView) findViewById(R.id.txtSponsors);

        /***************************************
         * 	Chat and notification bage init.;
         ***************************************/
        btnMsg = (Button)findViewById(R.id.btnMsg);
        btnNotification = (Button)findViewById(R.id.btnNotification);
        txtMessagebageCount = (TextView) findViewById(R.id.txtMessagebageCount);
        txtNotificationMessagebageCount = (TextView) findViewById(R.id.txtNotificationMessagebageCount);
        // Both receivers live from here until onDestroy, which unregisters the same pair. The
        // action strings must match the broadcasts sent elsewhere, or the header badges only
        // change in onResume.
        registerReceiver(mHandleNotificationStatusObjectReceiver,new IntentFilter("com.torritra.social.NOTIFICATION_STATUS_INFO"));
        mContext.registerReceiver(mHandleChatObjectReceiver, new IntentFilter("com.torritra.social.USER_STATUS_INFO"));

        // Without extras no load starts, mFestivalInfo stays null, and every tab built below
        // receives null.
        if (getIntent().getExtras() != null) {
            mEventInfo = (EventInfo) getIntent().getSerializableExtra("event_info_class_pref");
            mFestivalInfo = (FestivalInfo) getIntent().getSerializableExtra("festival_info_class_pref");
            positionSelected = getIntent().getExtras().getInt("festival_event_array_pos_pref");

            // A festival passed directly is always shown from the cache or from the intent object.
            // The async load passes false when a cached list exists and true when none does. Its
            // listener only refreshes the cache and fields and never rebuilds the tabs.
            if (mFestivalInfo != null) {
                FestivalMainInfo festivalMainInfo = festivalIO.getEventListOfFestival(mFestivalInfo.getFastival_Id());

                if (festivalMainInfo != null) {
                    mEventInfosArray = festivalMainInfo.getArrayListEventInfo();
                    OnlyFestivalEventListAsync onlyFestivalEventListAsync = new OnlyFestivalEventListAsync(mContext, mFestivalInfo, onFestivalEventLoadListionerOF_FESTIVAL,false);
                    onlyFestivalEventListAsync.execute();
                }else{
                    OnlyFestivalEventListAsync onlyFestivalEventListAsync = new OnlyFestivalEventListAsync(mContext, mFestivalInfo, onFestivalEventLoadListionerOF_FESTIVAL,true);
                    onlyFestivalEventListAsync.execute();
                }

            } else if (mEventInfo != null) {
                // An event on its own is resolved to its festival through a cache keyed by event
                // id. On a hit, mFestivalInfo is set here, so the tabs built below get a real
                // festival.
                FestivalMainInfo festivalMainInfo = festivalIO.getEventListOfFestivalReletadeToEventInfo(mEventInfo.getEventId());

                if (festivalMainInfo!=null){
                    mFestivalInfo = festivalMainInfo.getFestivalInfo();
                    mEventInfosArray = festivalMainInfo.getArrayListEventInfo();
                }else{
                    // On a cache miss this load and the one below both run. Each success goes to
                    // onFestivalEventLoadListioner, which rebuilds the tabs the first time a
                    // festival arrives.
                    OnlyFestivalEventListAsync onlyFestivalEventListAsync = new OnlyFestivalEventListAsync(mContext, mEventInfo, onFestivalEventLoadListioner,true);
                    onlyFestivalEventListAsync.execute();
                }

                // Runs on every event-only launch, cached or not, so the event-keyed cache is
                // written again with fresh data each time.
                OnlyFestivalEventListAsync onlyFestivalEventListAsync = new OnlyFestivalEventListAsync(mContext, mEventInfo, onFestivalEventLoadListioner,false);
                onlyFestivalEventListAsync.execute();
            }
        }

        btnMsg.setOnClickListener(this);
        btnNotification.setOnClickListener(this);
        btnInformation.setOnClickListener(this);
        relInformation.setOnClickListener(this);
        btnCommunity.setOnClickListener(this);
        relCommunity.setOnClickListener(this);
        btnEvents.setOnClickListener(this);
        relEvents.setOnClickListener(this);
        btnAgenda.setOnClickListener(this);
        relAgenda.setOnClickListener(this);
        btnSponsor.setOnClickListener(this);
        relSponsor.setOnClickListener(this);

        txtCommunity.setOnClickListener(this);
        txtEvents.setOnClickListener(this);
        txtAgenda.setOnClickListener(this);
        txtSponsors.setOnClickListener(this);
        txtTitle.setTypeface(typeFace1);
        txtInformation.setTypeface(typeFace1);
        txtCommunity.setTypeface(typeFace1);
        txtEvents.setTypeface(typeFace1);
        txtAgenda.setTypeface(typeFace1);
        txtSponsors.setTypeface(typeFace1);


        txtTitle.setText(mContext.getResources().getString(R.string.eventDetailINFORMATION));

        btnInformation.setBackgroundResource(R.drawable.info_white_64);
        btnCommunity.setBackgroundResource(R.drawable.community_white);
        btnEvents.setBackgroundResource(R.drawable.event_icon_unselected);
        btnAgenda.setBackgroundResource(R.drawable.agenda_white);
        btnSponsor.setBackgroundResource(R.drawable.sponsor_white);
        // List order fixes the indexes that setFragment and onClick use: 0 information, 1
        // community, 2 agenda, 3 sponsors, 4 events. Each fragment gets mFestivalInfo as it stands
        // now, which is null when only an uncached event was passed.
        fragmentList.add(new TabFestivalInformationFragment(mFestivalInfo));
        fragmentList.add(new TabFestivalCommunityFragment(mFestivalInfo, onFestivalEventChangedListionner, positionSelected));
        fragmentList.add(new TabFestivalAgendaFragment(mFestivalInfo));
        fragmentList.add(new TabFestivalSponsorsFragment(mFestivalInfo));
        fragmentList.add(new TabFestivalEventsFragment(mFestivalInfo));
        // Opens on the information tab, matching the title and icons set just above.
        setFragment(0);
    }
    @Override
    protected void onResume() {

        super.onResume();
        try {
            // Counts are read again on every resume, so badges changed while another screen was in
            // front are picked up here.
            int bageCount = dbHelperUserChat.displayBageCountOnAppIcon();
            int bageCountNotification = dbHelperEventFestivalNotificationMessage.displayBageCountOnAppIcon();
            try {
                // The launcher icon shows the sum of both counts; for example, 3 unread chats plus
                // 2 notifications gives a badge of 5.
                int totalbageCountNotification =bageCount + bageCountNotification;
                if (Badge.isBadgingSupported(mContext)) {
                    Badge badge = new Badge();
                    badge.mPackage=mContext.getPackageName();
                    AppUtill.showLog("getClass().getName()"+getClass().getName());
                    // The badge is attached to the splash activity's launcher entry by its fixed
                    // class name, not to this class, so it lands on the app icon.
                    badge.mClass="com.torritra.social.SplashScreenActivity";
                    // The old badge row is always deleted first so that save writes a single
                    // current entry. A total of 0 or less also clears every badge, which removes
                    // the icon count entirely.
                    if (totalbageCountNotification>0) {
                        badge.delete(mContext);
                        badge.mBadgeCount=totalbageCountNotification;
                    } else {
                        badge.delete(mContext);
                        Badge.deleteAllBadges(mContext);
                    }
                    badge.save(mContext);
                    badge.update(mContext);
                    AppUtill.showLog("Bage Count Update===> " + totalbageCountNotification);
                }else{
                    AppUtill.showLog("Bage Count Note Update===> " + totalbageCountNotification);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
            // While the first-time flag is set, the header shows counts stored in preferences
            // instead of the database counts computed above.
            if (!usaerLoginPreferenceUtil.isFirstTimeLoadBageCount()) {
                if (bageCount > 0) {
                    txtMessagebageCount.setVisibility(View.VISIBLE);
                    txtMessagebageCount.setText(new StringBuilder().append(bageCount).toString());
                } else {
                    txtMessagebageCount.setVisibility(View.GONE);
                }

                if (bageCountNotification > 0) {
                    txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
                    txtNotificationMessagebageCount.setText(new StringBuilder().append(bageCountNotification).toString());
                } else {
                    txtNotificationMessagebageCount.setVisibility(View.GONE);
                }
            }else{

                // Integer.parseInt throws on a null or non-numeric value. The outer catch then
                // swallows it and leaves both header badges as they were.
                int nbc = Integer.parseInt(usaerLoginPreferenceUtil.getNotificationBageCount());
                int mbc = Integer.parseInt(usaerLoginPreferenceUtil.getMessageBageCount());
                if (nbc > 0) {
                    txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
                    txtNotificationMessagebageCount.setText(""+nbc);
                } else {
                    txtNotificationMessagebageCount.setVisibility(View.GONE);
                }
                if (mbc > 0) {
                    txtMessagebageCount.setText(""+mbc);
                    txtMessagebageCount.setVisibility(View.VISIBLE);
                } else {
                    txtMessagebageCount.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Refreshes only the header notification count from the database. The launcher icon badge is
     * updated only in onResume.
     */
    private final BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int bageCount = dbHelperEventFestivalNotificationMessage.displayBageCountOnAppIcon();
            if (bageCount > 0) {
                txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
                txtNotificationMessagebageCount.setText(new StringBuilder().append(bageCount).toString());
            } else {
                txtNotificationMessagebageCount.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Same as the notification receiver, but for the chat message count shown on btnMsg.
     */
    private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int bageCount = dbHelperUserChat.displayBageCountOnAppIcon();
            if (bageCount > 0) {
                txtMessagebageCount.setVisibility(View.VISIBLE);
                txtMessagebageCount.setText(new StringBuilder().append(bageCount).toString());
            } else {
                txtMessagebageCount.setVisibility(View.GONE);
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mContext is this activity, so these calls match the registrations in onCreate.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        mContext.unregisterReceiver(mHandleChatObjectReceiver);
        mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver);
    }

    /**
     * Each tab case sets the title, swaps all five icons and passes an index to setFragment: 0
     * information, 1 community, 2 agenda, 3 sponsors, 4 events.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnMsg:
                // Both buttons open the same activity and are told apart only by the is_message
                // extra.
                startActivity(new Intent(mContext,NotificationAndMessageActivity.class).putExtra("is_message", true));
                break;
            case R.id.btnNotification:
                startActivity(new Intent(mContext,NotificationAndMessageActivity.class).putExtra("is_message", false));
                break;

            case R.id.btnInformation:
            case R.id.relInformation:
            case R.id.txtInformation:
                txtTitle.setText(mContext.getResources().getString(R.string.eventDetailINFORMATION));

                btnInformation.setBackgroundResource(R.drawable.info_white_64);
                btnCommunity.setBackgroundResource(R.drawable.community_green_64);
                btnEvents.setBackgroundResource(R.drawable.event_icon_unselected);
                btnAgenda.setBackgroundResource(R.drawable.agenda_unselect);
                btnSponsor.setBackgroundResource(R.drawable.sponsor_unselect);
                setFragment(0);
                break;
            case R.id.btnCommunity:
            case R.id.relCommunity:
            case R.id.txtCommunity:
                txtTitle.setText(mContext.getResources().getString(R.string.eventDetailCOMMUNITY));

                btnInformation.setBackgroundResource(R.drawable.info_unselect);
                btnCommunity.setBackgroundResource(R.drawable.community_white);
                btnEvents.setBackgroundResource(R.drawable.event_icon_unselected);
                btnAgenda.setBackgroundResource(R.drawable.agenda_unselect);
                btnSponsor.setBackgroundResource(R.drawable.sponsor_unselect);
                setFragment(1);
                break;
            case R.id.btnEvents:
            case R.id.relEvents:
            case R.id.txtEvents:
                txtTitle.setText(mContext.getResources().getString(R.string.festivalDetailEVENTS));

                btnInformation.setBackgroundResource(R.drawable.info_unselect);
                btnCommunity.setBackgroundResource(R.drawable.community_green_64);
                btnEvents.setBackgroundResource(R.drawable.event_icon_selected);
                btnAgenda.setBackgroundResource(R.drawable.agenda_unselect);
                btnSponsor.setBackgroundResource(R.drawable.sponsor_unselect);
                // Events uses index 4 although it is the third button, because fragmentList adds
                // the events tab last.
                setFragment(4);
                break;
            case R.id.btnAgenda:
            case R.id.relAgenda:
            case R.id.txtAgenda:
                txtTitle.setText(mContext.getResources().getString(R.string.eventDetailAGENDA));

                btnInformation.setBackgroundResource(R.drawable.info_unselect);
                btnCommunity.setBackgroundResource(R.drawable.community_green_64);
                btnEvents.setBackgroundResource(R.drawable.event_icon_unselected);
                btnAgenda.setBackgroundResource(R.drawable.agenda_white);
                btnSponsor.setBackgroundResource(R.drawable.sponsor_unselect);
                setFragment(2);
                break;
            case R.id.btnSponsor:
            case R.id.relSponsor:
            case R.id.txtSponsors:
                txtTitle.setText(mContext.getResources().getString(R.string.eventDetailSPONSORS));

                btnInformation.setBackgroundResource(R.drawable.info_unselect);
                btnCommunity.setBackgroundResource(R.drawable.community_green_64);
                btnEvents.setBackgroundResource(R.drawable.event_icon_unselected);
                btnAgenda.setBackgroundResource(R.drawable.agenda_unselect);
                btnSponsor.setBackgroundResource(R.drawable.sponsor_white);
                setFragment(3);
                break;
        }
    }
    private void setFragment(int currentPosition) {
        // Each fragment is added on its first selection and later only shown or hidden.
        for (int i = 0; i < fragmentList.size(); i++) {
            // Example: selecting 2 when tabs 0 and 1 are added hides 0 and 1 and adds 2, while 3
            // and 4 are untouched because they were never added. Each commit is asynchronous, so
            // isAdded can stay false until the transaction runs.
            if (i == currentPosition) {
                if (!fragmentList.get(i).isAdded())
                    getFragmentManager().beginTransaction().add(R.id.containerFrameOfFestivalDetail, fragmentList.get(i)).commit();
                else
                    getFragmentManager().beginTransaction().show(fragmentList.get(i)).commit();
            } else if (fragmentList.get(i).isAdded()) {
                getFragmentManager().beginTransaction().hide(fragmentList.get(i)).commit();
            }
        }
    }
    /**
     * Instance field initializers run before onCreate, so this list exists when onCreate fills it
     * even though it is declared here.
     */
    private ArrayList<android.app.Fragment> fragmentList = new ArrayList<android.app.Fragment>();
    @Override
    public void onBackPressed() {
        // The result uses the same extra keys that onCreate reads, so the caller can pass the
        // festival and position straight back on the next launch.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("festival_info_class_pref", mFestivalInfo);
        returnIntent.putExtra("festival_event_array_pos_pref", positionSelected);
        setResult(Activity.RESULT_OK, returnIntent);
        System.out.println("Finished");
        finish();
        // Called after finish so the closing slide-out animation replaces the default transition.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }
    /**
     * The community tab reports its current festival and position here, and onBackPressed returns
     * them. Event changes are ignored.
     */
    private OnFestivalEventChangedListionner onFestivalEventChangedListionner = new OnFestivalEventChangedListionner() {
        @Override
        public void onFestivalChanged(FestivalInfo festivalInfo, int pos) {
            positionSelected = pos;
            mFestivalInfo = festivalInfo;
        }

        @Override
        public void onEventChanged(EventInfo eventInfo, int pos) {

        }
    };
    private OnFestivalEventLoadListioner onFestivalEventLoadListioner = new OnFestivalEventLoadListioner() {
        @Override
        public void onLoadFestivalEventSearchedInfoList(ArrayList<FestivalMainInfo> festivalMainInfoList) {
            if (festivalMainInfoList != null && festivalMainInfoList.size() !=0){
                // mEventInfo is set whenever this listener is used, because it is only passed on
                // the event path. Writing under its id lets the next launch with the same event
                // take the cache path in onCreate.
                festivalIO.writeEventListOfFestivalRelatedToEventInfoObject(mEventInfo.getEventId(),festivalMainInfoList);
                boolean isTabsWithoutFestival = mFestivalInfo == null;
                // Only the first entry of the result list is used; any further entries are
                // ignored.
                mFestivalInfo = festivalMainInfoList.get(0).getFestivalInfo();
                mEventInfosArray = festivalMainInfoList.get(0).getArrayListEventInfo();
                // Tabs built in onCreate before any festival was known are built again with it.
                if (isTabsWithoutFestival) {
                    for (android.app.Fragment fragment : fragmentList) {
                        if (fragment.isAdded())
                            getFragmentManager().beginTransaction().remove(fragment).commit();
                    }
                    fragmentList.clear();
                    fragmentList.add(new TabFestivalInformationFragment(mFestivalInfo));
                    fragmentList.add(new TabFestivalCommunityFragment(mFestivalInfo, onFestivalEventChangedListionner, positionSelected));
                    fragmentList.add(new TabFestivalAgendaFragment(mFestivalInfo));
                    fragmentList.add(new TabFestivalSponsorsFragment(mFestivalInfo));
                    fragmentList.add(new TabFestivalEventsFragment(mFestivalInfo));
                }
                setFragment(0);
                // Run now, so that the next load finds the rebuilt tab added and does not add it twice.
                getFragmentManager().executePendingTransactions();
            }
        }

        @Override
        public void onLoadFail() {

        }
    };
    private OnFestivalEventLoadListioner onFestivalEventLoadListionerOF_FESTIVAL = new OnFestivalEventLoadListioner() {

        @Override
        public void onLoadFestivalEventSearchedInfoList(ArrayList<FestivalMainInfo> festivalMainInfoList) {
            if (festivalMainInfoList != null && festivalMainInfoList.size() !=0) {
                // The cache key is the id of the festival currently held, read before
                // mFestivalInfo is replaced two lines below.
                festivalIO.writeFestivalEventList(mFestivalInfo.getFastival_Id(), festivalMainInfoList);
                mFestivalInfo = festivalMainInfoList.get(0).getFestivalInfo();
                // Unlike the event listener, this one never rebuilds the tabs, so they keep the
                // festival object taken from the intent.
                mEventInfosArray = festivalMainInfoList.get(0).getArrayListEventInfo();
            }
        }

        @Override
        public void onLoadFail() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("m_tag", "coming onActivityResult of EventDeailActivity ========================================================= >>>>>>>>>>>>>>>>>..");
        // Forwards the result to the Facebook LikeView so that a like flow which returns to this
        // activity can complete.
        LikeView.handleOnActivityResult(mContext, requestCode, resultCode, data);
    }
}
