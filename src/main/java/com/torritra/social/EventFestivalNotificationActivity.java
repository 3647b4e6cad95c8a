/*
 * Shows the notification messages for one event or one festival, chosen by an int extra in the
 * launching intent. onCreate reads cached messages from the local database, shows them at once
 * when there are any, and clears their badges. In either branch it then starts
 * GetNotificationMessageListAsync, whose listener replaces the list with the fetched one. A
 * broadcast receiver appends messages that arrive while the screen is open, skipping duplicates by
 * notification id. Static fields hold the current id, the festival flag and a visibility flag, so
 * other code can ask isNotificationMessageIsVisible whether this screen is showing a given event
 * or festival.
 */
package com.torritra.social;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.torritra.social.adapter.CustomAdapterForMessageChat;
import com.torritra.social.adapter.EvFesNotificationMessageBaseAdapter;
import com.torritra.social.async.GetNotificationMessageListAsync;
import com.torritra.social.async.apibeen.OnLoadGetNotificationMessageListioner;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.NotificationMessageBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class EventFestivalNotificationActivity extends Activity {

    /**
     * True when the screen shows a festival, false for an event. It is static so the static
     * visibility check can read it, and it keeps the last value set by any instance.
     */
    private static boolean mIsFestival = false;
    public static final int E_F_NOTIFICATION_MESSAGE_ACTIVITY_RESULT = 112154;

    /**
     * The adapter wraps this same list object, so receiver appends show up after
     * notifyDataSetChanged; the load callback swaps in a new list.
     */
    private ArrayList<NotificationMessageBeen> mNotificationMessageBeenArray =new ArrayList<>();
    private EvFesNotificationMessageBaseAdapter notificationMessageBaseAdapter;
    /**
     * Holds the event id in event mode or the festival id in festival mode, matching mIsFestival.
     */
    private static String EVENT_FESTIVAL_ID = "";
    /**
     * Set true in onCreate, onStart and onResume, and false in onPause and onDestroy, so it is
     * true only while the screen is in the foreground.
     */
    public static boolean NOTI_MESSAGE_ACTIVITY_IS_VISIBLE =false;


    private TextView txtHeader,btnBlockedUser;
    private ImageView profileImage;
    private GeneralHelper generalHelper;
    private ListView listView;
    private ProgressBar progressMessage;
    private TableRow trEditMessage;
    private LinearLayout linLayNoDataFound;
    private Typeface mTypeface;
    private Context mContext;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFesNotificationMessage;
    private CustomAdapterForMessageChat customAdapterForMessageChat;
    /**
     * IS_FESTIVAL and IS_EVENT are the values expected under the IS_EVENT_FESTIVAL_PREF extra; any
     * other value loads nothing and leaves the spinner showing.
     */
    public static final int IS_FESTIVAL =1;
    public static final int IS_EVENT =2;
    public static final String IS_EVENT_FESTIVAL_PREF ="is_event_festival_pref";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_chat);
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE=true;
        mContext =this;
        generalHelper = new GeneralHelper(mContext);
        mTypeface = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
        // Registered before the views are looked up and unregistered in onDestroy; the two calls
        // must stay paired, since unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        registerReceiver(mHandleEventFestivalMessageStatusObjectReceiver, new IntentFilter("com.torritra.social.NOTIFICATION_MESSAGE_INFO"));
        dbHelperEventFesNotificationMessage  = new DBHelperEventFestivalNotificationMessage(mContext);


        trEditMessage  = (TableRow) findViewById(R.id.trEditMessage);
        progressMessage  = (ProgressBar) findViewById(R.id.progressMessage);
        listView  = (ListView) findViewById(R.id.listView);
        linLayNoDataFound  = (LinearLayout) findViewById(R.id.linLayNoDataFound);

        //header Text
        txtHeader  = (TextView) findViewById(R.id.txtHeader);
        profileImage  = (ImageView) findViewById(R.id.profileImage);
        profileImage.setVisibility(View.GONE);
        txtHeader.setTypeface(mTypeface);


        // The spinner stays visible until the cached list is shown or the async callback ends.
        trEditMessage.setVisibility(View.INVISIBLE);
        progressMessage.setVisibility(View.VISIBLE);
        btnBlockedUser = (TextView) findViewById(R.id.btnBlockedUser);
        //not used in notification viewer
        btnBlockedUser.setVisibility(View.GONE);

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
        // Cancels only the notification posted with id 0.
        nMgr.cancel(0);
        // With no extras, nothing is loaded and the screen keeps its spinner.
        if(getIntent().getExtras()!=null){
            AppUtill.showLog("getIntent().getExtras().getInt(IS_EVENT_FESTIVAL_PREF)==> "+getIntent().getExtras().getInt(IS_EVENT_FESTIVAL_PREF));
            if(getIntent().getExtras().getInt(IS_EVENT_FESTIVAL_PREF)== IS_EVENT){
                mIsFestival = false;
                EventInfo eventInfo = (EventInfo) getIntent().getExtras().getSerializable("event_info_class_pref");
                txtHeader.setText(""+eventInfo.getEventName());
                EVENT_FESTIVAL_ID = eventInfo.getEventId();
                AppUtill.showLog("eventInfo.getEvent_festival_id()===> "+eventInfo.getEvent_festival_id());
                AppUtill.showLog("eventInfo.getEventId()===> "+eventInfo.getEventId());


                // Cached rows are looked up by both the festival id and the event id of the event.
                mNotificationMessageBeenArray = dbHelperEventFesNotificationMessage.getNotificationMessageBeenArray(eventInfo.getEvent_festival_id(),eventInfo.getEventId());
                if(mNotificationMessageBeenArray!=null) {
                    if (mNotificationMessageBeenArray.size() != 0) {
                        linLayNoDataFound.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The false argument selects event badges; they are cleared again in the
                        // load callback.
                        dbHelperEventFesNotificationMessage.updateAllBageFromTheDataBase(eventInfo.getEventId(), false);
                        notificationMessageBaseAdapter = new EvFesNotificationMessageBaseAdapter(mContext,mNotificationMessageBeenArray);
                        listView.setAdapter(notificationMessageBaseAdapter);
                        // Passing the size, one past the last index, is used to bring the newest
                        // message at the bottom into view.
                        listView.setSelection(mNotificationMessageBeenArray.size());
                        progressMessage.setVisibility(View.GONE);
                        // The fetch runs even when the cache had rows, so the cached list is
                        // replaced once the callback arrives.
                        new GetNotificationMessageListAsync(mContext, eventInfo.getEventId(), false, getNotificationMessageListioner).execute();
                    }else {
                        // Empty cache: the spinner stays and the list is shown only by the
                        // callback.
                        new GetNotificationMessageListAsync(mContext, eventInfo.getEventId(), false, getNotificationMessageListioner).execute();
                    }
                }else {
                    new GetNotificationMessageListAsync(mContext, eventInfo.getEventId(), false, getNotificationMessageListioner).execute();
                }
            }else if(getIntent().getExtras().getInt(IS_EVENT_FESTIVAL_PREF)==IS_FESTIVAL) {
                mIsFestival = true;
                FestivalInfo festivalInfo = (FestivalInfo) getIntent().getExtras().getSerializable("festival_info_class_pref");
                EVENT_FESTIVAL_ID=festivalInfo.getFastival_Id();
                txtHeader.setText("" + festivalInfo.getName());
                AppUtill.showLog("eventInfo.getEvent_festival_id()===> " + festivalInfo.getFastival_Id());
                // Event id "0" selects messages that belong to the festival itself rather than to
                // one of its events.
                mNotificationMessageBeenArray = dbHelperEventFesNotificationMessage.getNotificationMessageBeenArray(festivalInfo.getFastival_Id(), "0");
                if (mNotificationMessageBeenArray != null) {
                    if (mNotificationMessageBeenArray.size() != 0) {
                        linLayNoDataFound.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        progressMessage.setVisibility(View.GONE);
                        // The true argument clears festival badges instead of event badges.
                        dbHelperEventFesNotificationMessage.updateAllBageFromTheDataBase(festivalInfo.getFastival_Id(), true);
                        notificationMessageBaseAdapter = new EvFesNotificationMessageBaseAdapter(mContext, mNotificationMessageBeenArray);
                        listView.setAdapter(notificationMessageBaseAdapter);
                        listView.setSelection(mNotificationMessageBeenArray.size());
                        new GetNotificationMessageListAsync(mContext, festivalInfo.getFastival_Id(), true, getNotificationMessageListioner).execute();
                    } else {
                        new GetNotificationMessageListAsync(mContext, festivalInfo.getFastival_Id(), true, getNotificationMessageListioner).execute();
                    }
                }else {
                    new GetNotificationMessageListAsync(mContext, festivalInfo.getFastival_Id(), true, getNotificationMessageListioner).execute();
                }
            }
        }
    }
    /**
     * Appends pushed messages to the open list when they belong to the id on screen. Messages for
     * other ids are ignored and never touch the view.
     */
    private final BroadcastReceiver mHandleEventFestivalMessageStatusObjectReceiver =new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            NotificationMessageBeen mNMB = (NotificationMessageBeen) intent.getParcelableExtra("notificationMessageinfoobjbadasdfsfsdfssd");
            boolean isExite=false;
            // Festival id "0" marks a plain event message. It is accepted only when its event id
            // equals EVENT_FESTIVAL_ID; for example, on event "15" a message with festival "0" and
            // event "15" is appended.
            if(mNMB.getFestivalId().equals("0")){
                if(EVENT_FESTIVAL_ID.equals(mNMB.getEventId())) {
                    // A linear scan by notification id keeps the same message from being shown
                    // twice.
                    for (int i=0;i<mNotificationMessageBeenArray.size();i++){
                        if(mNotificationMessageBeenArray.get(i).getNotificationId().equals(mNMB.getNotificationId())){
                            isExite=true;
                            break;
                        }
                    }
                    if(!isExite) {
                        mNotificationMessageBeenArray.add(mNMB);
                        // The adapter is still null when the cache was empty and no load has
                        // finished, so it is created here on first use.
                        if(notificationMessageBaseAdapter == null) {
                            linLayNoDataFound.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            notificationMessageBaseAdapter = new EvFesNotificationMessageBaseAdapter(mContext, mNotificationMessageBeenArray);
                            listView.setAdapter(notificationMessageBaseAdapter);
                        }
                        notificationMessageBaseAdapter.notifyDataSetChanged();
                        listView.setSelection(mNotificationMessageBeenArray.size());
                    }
                    // Returning here skips the festival branch below for event-only messages.
                    return;
                }
            }else{
                // In festival mode the festival id must match and the event id must be "0"; in
                // event mode only the event id must match. For example, on festival "7", a message
                // with festival "7" and event "0" is shown, but one with festival "7" and event
                // "15" is not.
                if(mIsFestival ? EVENT_FESTIVAL_ID.equals(mNMB.getFestivalId()) && "0".equals(mNMB.getEventId()) : EVENT_FESTIVAL_ID.equals(mNMB.getEventId())) {
                    for (int i=0;i<mNotificationMessageBeenArray.size();i++){
                        if(mNotificationMessageBeenArray.get(i).getNotificationId().equals(mNMB.getNotificationId())){
                            isExite=true;
                            break;
                        }
                    }
                    if(!isExite) {
                        mNotificationMessageBeenArray.add(mNMB);
                        if(notificationMessageBaseAdapter == null) {
                            linLayNoDataFound.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            notificationMessageBaseAdapter = new EvFesNotificationMessageBaseAdapter(mContext, mNotificationMessageBeenArray);
                            listView.setAdapter(notificationMessageBaseAdapter);
                        }
                        notificationMessageBaseAdapter.notifyDataSetChanged();
                        listView.setSelection(mNotificationMessageBeenArray.size());
                    }
                }
            }
        }
    };

    /**
     * Returns true only when the requested kind equals mIsFestival, the id equals
     * EVENT_FESTIVAL_ID and the screen is in the foreground. Both branches apply the same test.
     * For example, while festival "7" is resumed, ("7", true) gives true and ("7", false) gives
     * false. A null id fails equals and gives false.
     */
    public static boolean isNotificationMessageIsVisible(String eventFestivalId, boolean isFestival){
        try {
            AppUtill.showLog("eventFestivalId Is Cheting ===> " + eventFestivalId);
            if (mIsFestival == isFestival && isFestival == true) {
                if (EVENT_FESTIVAL_ID.equals(eventFestivalId)) {
                    if (NOTI_MESSAGE_ACTIVITY_IS_VISIBLE) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else if (mIsFestival == isFestival && isFestival == false) {
                if (EVENT_FESTIVAL_ID.equals(eventFestivalId)) {
                    if (NOTI_MESSAGE_ACTIVITY_IS_VISIBLE) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtill.showLog("Error in UI cheting is User on Chat");
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, because onPause cleared it.
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE=true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE=true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(mHandleEventFestivalMessageStatusObjectReceiver);
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE=false;
    }
    @Override
    protected void onPause() {
        super.onPause();
        NOTI_MESSAGE_ACTIVITY_IS_VISIBLE=false;
    }
    @Override
    public void onBackPressed() {
        // If NotificationAndMessageActivity's flag is false, that screen is started with an extra
        // before this one finishes. Otherwise RESULT_OK is set for the activity that started this
        // one.
        if(!NotificationAndMessageActivity.NOTI_MESSAGE_BOATH_ALIVE){
            startActivity(new Intent(mContext, NotificationAndMessageActivity.class).putExtra("is_messageasddfsa", true));
        }else{
            Intent intent= new Intent();
            setResult(RESULT_OK, intent);
        }
        // Finishes this activity in both cases.
        super.onBackPressed();
    }

    /**
     * Receives the fetched list, which replaces whatever the cache or the receiver had put on
     * screen.
     */
    private OnLoadGetNotificationMessageListioner getNotificationMessageListioner = new OnLoadGetNotificationMessageListioner() {

        @Override
        public void onLoadMessageList(ArrayList<NotificationMessageBeen> notificationMessageBeenArray) {
            // Badges are cleared for the current id, with the kind taken from mIsFestival.
            if(!mIsFestival) {
                dbHelperEventFesNotificationMessage .updateAllBageFromTheDataBase(EVENT_FESTIVAL_ID, false);
            }else{
                dbHelperEventFesNotificationMessage .updateAllBageFromTheDataBase(EVENT_FESTIVAL_ID, true);
            }
            progressMessage.setVisibility(View.GONE);
            // The field now points at the fetched list, so later receiver appends go into it and
            // the adapter built below wraps it.
            mNotificationMessageBeenArray =notificationMessageBeenArray;
            if(notificationMessageBeenArray !=null) {
                if(notificationMessageBeenArray.size()!=0) {
                    linLayNoDataFound.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    // A new adapter is built each time rather than reusing the one made from the
                    // cache.
                    notificationMessageBaseAdapter = new EvFesNotificationMessageBaseAdapter(mContext, mNotificationMessageBeenArray);
                    listView.setAdapter(notificationMessageBaseAdapter);
                    listView.setSelection(mNotificationMessageBeenArray.size());
                }else{
                    // An empty result swaps the list for the no-data layout.
                    linLayNoDataFound.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }else{
                // A null result is shown the same way as an empty one.
                listView.setVisibility(View.GONE);
                linLayNoDataFound.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadFail() {
            // On failure the list is hidden and the no-data layout is shown, even if cached
            // messages were displayed before.
            progressMessage.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            linLayNoDataFound.setVisibility(View.VISIBLE);
        }
    };
}
