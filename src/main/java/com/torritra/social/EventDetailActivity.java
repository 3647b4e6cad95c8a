/*
 * Event detail screen with four tabs, information, community, agenda and sponsors, switched by
 * tapping a button or the layout around it. onCreate reads the event and its list position from
 * the intent and registers two broadcast receivers that refresh the chat and notification badge
 * counters from their database helpers. It then builds the tab fragments and starts an async load
 * of the event's festival. Child fragments report event changes through
 * onFestivalEventChangedListionner, which updates mEventInfo and positionSelected; onBackPressed
 * returns both to the caller. onResume refreshes the launcher icon badge and the counters, and
 * onDestroy unregisters both receivers.
 */
package com.torritra.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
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
import com.torritra.social.async.apibeen.GoToFestivalListioner;
import com.torritra.social.async.apibeen.OnFestivalEventLoadListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.FestivalMainInfo;
import com.torritra.social.fragments.event_detail.TabEventAgendaFragment;
import com.torritra.social.fragments.event_detail.TabEventCommunityFragment;
import com.torritra.social.fragments.event_detail.TabEventInformationFragment;
import com.torritra.social.fragments.event_detail.TabEventSponsorsFragment;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.Badge;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

/**
 * The Class EventDetailActivity.
 *
 */
public class EventDetailActivity extends Activity implements View.OnClickListener {
	
	/** The btn information. */
	private Button btnInformation;
	
	/** The btn community. */
	private Button btnCommunity;
	
	/** The btn agenda. */
	private Button btnAgenda;
	
	/** The btn sponsor. */
	private Button btnSponsor;
	
	/** The rel information. */
	private RelativeLayout relInformation;
	
	/** The rel community. */
	private RelativeLayout relCommunity;
	
	/** The rel agenda. */
	private RelativeLayout relAgenda;
	
	/** The rel sponsor. */
	private RelativeLayout relSponsor;
	
	/** The rel layout action info. */
	private RelativeLayout relLayoutActionInfo;
	
	/** The btn msg. */
	private Button btnMsg;
	
	/** The context. */
	private Context mContext;

	/** The txt title. */
	private TextView txtTitle;
	
	/** The view info. */
	private View viewInfo,viewComm,viewAgenda,viewSponsor;
	
	/** The typeface obj. */
	private Typeface typeFace1;
	
	/** The general helper. */
	private GeneralHelper generalHelper;
	
	/** The usaer login preference util. */
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	
	/** The tv login. */
	private Button tvLogin;
	
	/** The Constant RESULT_EVENT. */
	public static final int RESULT_EVENT=102122;
	
	/** The festival info. */
	private FestivalInfo festivalInfo=null;
	
	/** The m event info. */
	private EventInfo mEventInfo;

	/** The community infos array. */
	private ArrayList<CommunityInfo> communityInfosArray = new ArrayList<CommunityInfo>();
	
	/** The position selected. */
	private int positionSelected=0;
	
	/** The fragment list. */
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	
	/** The tab event information fragment. */
	private TabEventInformationFragment tabEventInformationFragment=null;
	
	/** The tab event community fragment. */
	private TabEventCommunityFragment tabEventCommunityFragment=null;
	
	/** The tab event agenda fragment. */
	private TabEventAgendaFragment tabEventAgendaFragment=null;

	/** The m array list event agenda info info. */
	private ArrayList<EventAgendaInfo> mArrayListEventAgendaInfoInfo=new ArrayList<EventAgendaInfo>();
	
	/** The dbhelper event festival notification message. */
	private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;
		
	/** The txt notification messagebage count. */
	private TextView txtNotificationMessagebageCount;
	
	/** The txt messagebage count. */
	private TextView txtMessagebageCount;

	/** The dbhelper user chat. */
	private DBHelperUserChat dbHelperUserChat;
	
	/**
	 *  Updates the notification badge count when a notification status broadcast arrives.
	 */
	private final BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() 
	{
		/* (non-Javadoc)
		 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// The counter is re-read from the database on each broadcast instead of from the
			// intent. For example, a count of 3 shows "3", and 0 hides the view.
			int notificationBageCount=dbHelperEventFestivalNotificationMessage.displayBageCountOnAppIcon();
			
			if(notificationBageCount>0)
			{
				txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
				txtNotificationMessagebageCount.setText(new StringBuilder().append(notificationBageCount).toString());
			}else{
				txtNotificationMessagebageCount.setVisibility(View.GONE);
			}
		}
	};
	
	/** Updates the message badge count when a chat status broadcast arrives. */
	private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() 
	{
		/* (non-Javadoc)
		 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
		 */
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// This works like the notification receiver, but reads the chat database, so a count
			// of 2 shows "2" and 0 hides the message counter.
			int bageCount=dbHelperUserChat.displayBageCountOnAppIcon();
			
			if(bageCount>0)
			{
			    txtMessagebageCount.setVisibility(View.VISIBLE);
				txtMessagebageCount.setText(new StringBuilder().append(bageCount).toString());
			}else{
				txtMessagebageCount.setVisibility(View.GONE);
			}					
		}
	};
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.event_detail);
		mContext = this;
		generalHelper 					= new GeneralHelper(mContext);
		typeFace1 						= generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		usaerLoginPreferenceUtil 		= new UsaerLoginPreferenceUtil(mContext);
		
		dbHelperEventFestivalNotificationMessage 	= new DBHelperEventFestivalNotificationMessage(mContext);
		dbHelperUserChat = new DBHelperUserChat(mContext);
		
		if(getIntent().getExtras()!=null)
		{
			// The event must be present whenever extras exist, because its name is printed on the
			// next lines. The two keys are the same ones onBackPressed writes into the result
			// intent.
			mEventInfo=(EventInfo) getIntent().getSerializableExtra("event_info_class_pref");
			positionSelected = getIntent().getExtras().getInt("festival_event_array_pos_pref");
			System.out.println("in EventDetailActivity, mEventInfo.getEventName() "+mEventInfo.getEventName());
			System.out.println("in EventDetailActivity, mEventInfo.getEventDescription() "+mEventInfo.getEventDescription());
		}
		
		txtMessagebageCount      = (TextView)findViewById(R.id.txtMessagebageCount); 
		txtNotificationMessagebageCount= (TextView)findViewById(R.id.txtNotificationMessagebageCount);
		
		// Each receiver registered here is unregistered in onDestroy. Both are registered on this
		// activity, so the registration and the removal use the same context.
		registerReceiver(mHandleNotificationStatusObjectReceiver,new IntentFilter("com.torritra.social.NOTIFICATION_STATUS_INFO"));
		mContext.registerReceiver(mHandleChatObjectReceiver, new IntentFilter("com.torritra.social.USER_STATUS_INFO"));
		
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		btnInformation = (Button)findViewById(R.id.btnInformation);
		relInformation = (RelativeLayout)findViewById(R.id.relInformation);
		
		btnCommunity = (Button)findViewById(R.id.btnCommunity);
		relCommunity = (RelativeLayout)findViewById(R.id.relCommunity);
		
		btnAgenda = (Button)findViewById(R.id.btnAgenda);
		relAgenda = (RelativeLayout)findViewById(R.id.relAgenda);
		
		btnSponsor = (Button)findViewById(R.id.btnSponsor);
		relSponsor = (RelativeLayout)findViewById(R.id.relSponsor);
		
		viewInfo = (View)findViewById(R.id.viewInfo);
		viewComm = (View)findViewById(R.id.viewComm);
		viewAgenda = (View)findViewById(R.id.viewAgenda);
		viewSponsor = (View)findViewById(R.id.viewSponsor);
		
		btnMsg = (Button)findViewById(R.id.btnMsg);
		relLayoutActionInfo = (RelativeLayout)findViewById(R.id.relLayoutAction);
		tvLogin = (Button)findViewById(R.id.btnLogin);

		btnMsg.setOnClickListener(new View.OnClickListener() {
			
			/* (non-Javadoc)
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View v) {
				// The is_message flag tells the notification screen to open with messages.
				startActivity(new Intent(mContext, NotificationAndMessageActivity.class).putExtra("is_message", true));
			}
		});
		btnInformation.setOnClickListener(this);
		relInformation.setOnClickListener(this);
		btnCommunity.setOnClickListener(this);
		relCommunity.setOnClickListener(this);
		btnAgenda.setOnClickListener(this);
		relAgenda.setOnClickListener(this);
		btnSponsor.setOnClickListener(this);
		relSponsor.setOnClickListener(this);
		
		txtTitle.setTypeface(typeFace1);
		tvLogin.setTypeface(typeFace1);
		
		txtTitle.setText(mContext.getResources().getString(R.string.eventDetailINFORMATION));
		
		tvLogin.setOnClickListener(new View.OnClickListener()
		{
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(mContext, LoginSocial.class);
				startActivity(intent);
			}
		});

		// Login state picks which of the message button and the login button is shown. onResume
		// runs after this and sets the message counter's visibility again from the count alone.
		if(!usaerLoginPreferenceUtil.isRegisterCompleately()){
			btnMsg.setVisibility(View.GONE);
			tvLogin.setVisibility(View.VISIBLE);
			txtMessagebageCount.setVisibility(View.GONE);
		}else{
			btnMsg.setVisibility(View.VISIBLE);
			tvLogin.setVisibility(View.GONE);
			txtMessagebageCount.setVisibility(View.VISIBLE);
		}

		// The initial icons and underline views match the information case in onClick, because
		// setFragment(0) below opens that tab.
		btnInformation.setBackgroundResource(R.drawable.info_white_64);
		btnCommunity.setBackgroundResource(R.drawable.comm);
		btnAgenda.setBackgroundResource(R.drawable.agenda_unselect);
		btnSponsor.setBackgroundResource(R.drawable.sponsor_unselect);
		viewInfo.setVisibility(View.VISIBLE);
		viewComm.setVisibility(View.GONE);
		viewAgenda.setVisibility(View.GONE);
		viewSponsor.setVisibility(View.GONE);
	
		// The information and community fragments receive the shared listeners, which is how their
		// event changes and the go-to-festival action reach this activity.
		tabEventInformationFragment=new TabEventInformationFragment(mEventInfo, onFestivalEventChangedListionner, positionSelected, goToFestivalListioner);
		tabEventCommunityFragment = new TabEventCommunityFragment(mEventInfo,communityInfosArray, onFestivalEventChangedListionner,positionSelected);
		tabEventAgendaFragment = new TabEventAgendaFragment(mEventInfo);
		
		// Add order sets the index used by setFragment: 0 information, 1 community, 2 agenda, 3 sponsors.
		fragmentList.add(tabEventInformationFragment);
		fragmentList.add(tabEventCommunityFragment);
		fragmentList.add(tabEventAgendaFragment);
		fragmentList.add(new TabEventSponsorsFragment(mEventInfo));

		// Only the information fragment is added now; the other tabs are added the first time they
		// are selected.
		setFragment(0);
		// The result arrives in onFestivalEventLoadListioner, which fills festivalInfo for the
		// go-to-festival action.
		new OnlyFestivalEventListAsync(mContext, mEventInfo, onFestivalEventLoadListioner, false).execute();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	protected void onResume(){
		super.onResume();
		try 
		{
			 final int notificationMessageBageCount=dbHelperUserChat.displayBageCountOnAppIcon();
			 final int notificationBageCount= dbHelperEventFestivalNotificationMessage.displayBageCountOnAppIcon();
				try 
				{
					// The launcher badge shows the sum of both sources. For example, 2 unread
					// chats and 3 notifications give 5.
					int totalBageCount=notificationMessageBageCount+notificationBageCount;
					
					if(Badge.isBadgingSupported(mContext))
					  { 
						Badge badge = new Badge();
						badge.mPackage = mContext.getPackageName();
						AppUtill.showLog("getClass().getName()" +getClass().getName());
						// The badge is always saved against this fixed activity class name, not
						// against the class of the current screen.
						badge.mClass = "com.torritra.social.SplashScreenActivity";

						if(totalBageCount>0)
						{ 
							// The old badge entry is deleted before the new count is stored, so
							// save and update write only the current total.
							badge.delete(mContext);
							badge.mBadgeCount=totalBageCount;
						}
						else{
							badge.delete(mContext);
							// A total of 0 clears every stored badge instead of saving a zero
							// count.
							Badge.deleteAllBadges(mContext);
						}

						badge.save(mContext);
						badge.update(mContext);
						AppUtill.showLog("Bage Count Update===> "+totalBageCount); 
					  }else{
						  AppUtill.showLog("Bage Count Note Update===> "+totalBageCount);  
					  }
				} catch (Exception e) {e.printStackTrace();}

			UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);

			// When isFirstTimeLoadBageCount is false, the counters come from the database counts
			// read above. Otherwise they come from counts stored as strings in preferences.
			if(!usaerLoginPreferenceUtil.isFirstTimeLoadBageCount()){
				if(notificationMessageBageCount>0)
			    {	    
				 txtMessagebageCount.setVisibility(View.VISIBLE);
					txtMessagebageCount.setText(new StringBuilder().append(notificationMessageBageCount).toString());
				}else{
					txtMessagebageCount.setVisibility(View.GONE);
				}    
				if(notificationBageCount>0)
			   {
					txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
					txtNotificationMessagebageCount.setText(new StringBuilder().append(notificationBageCount).toString());
				}else {
					txtNotificationMessagebageCount.setVisibility(View.GONE);
				}
			} else{
				
			  // Integer.parseInt throws on a non-numeric string; the outer catch then leaves both
			  // counters as they were. For example, a stored "4" shows "4".
			  int bageCountNotification =Integer.parseInt(usaerLoginPreferenceUtil.getNotificationBageCount());
			  int bageCount =Integer.parseInt(usaerLoginPreferenceUtil.getMessageBageCount());
			  
			  if(bageCountNotification>0){
				  txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
					txtNotificationMessagebageCount.setText(""+bageCountNotification);
				}else{
					txtNotificationMessagebageCount.setVisibility(View.GONE);
				}  
				if(bageCount>0) {
					txtMessagebageCount.setText(""+bageCount);
					txtMessagebageCount.setVisibility(View.VISIBLE);
				}else{	
					txtMessagebageCount.setVisibility(View.GONE);
				}
			   } 
		} catch (Exception e){e.printStackTrace();}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	public void onDestroy(){
		super.onDestroy();
		// These match the two registrations in onCreate, so each receiver is removed once.
		mContext.unregisterReceiver(mHandleChatObjectReceiver);
		mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	public void onBackPressed(){
		// The result carries the event and position as last changed by onEventChanged, under the
		// keys onCreate reads, so the caller can update its list entry.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("event_info_class_pref", mEventInfo);
		returnIntent.putExtra("festival_event_array_pos_pref", positionSelected); 
		setResult(RESULT_OK, returnIntent);
		
        finish();
        System.out.println("Finished");
        // The exit animation is set after finish and reverses the entry transition.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		// A button and its surrounding layout share a case, so tapping either one selects the tab.
		// Each case sets the title, one highlighted icon and one visible underline, then passes
		// setFragment the index that matches the add order in onCreate.
		switch (v.getId()) {
		case R.id.btnCommunity:
		case R.id.relCommunity:
			txtTitle.setText(mContext.getResources().getString(R.string.eventDetailCOMMUNITY));
			btnInformation.setBackgroundResource(R.drawable.info_unselect);
			btnCommunity.setBackgroundResource(R.drawable.community_white);
			btnAgenda.setBackgroundResource(R.drawable.agenda_unselect);
			btnSponsor.setBackgroundResource(R.drawable.sponsor_unselect);
			viewInfo.setVisibility(View.GONE);
			viewComm.setVisibility(View.VISIBLE);
			viewAgenda.setVisibility(View.GONE);
			viewSponsor.setVisibility(View.GONE);
			setFragment(1);
			break;
		case R.id.relInformation:
		case R.id.btnInformation:
			txtTitle.setText(mContext.getResources().getString(R.string.eventDetailINFORMATION));
			btnInformation.setBackgroundResource(R.drawable.info_white_64);
			btnCommunity.setBackgroundResource(R.drawable.comm);
			btnAgenda.setBackgroundResource(R.drawable.agenda_unselect);
			btnSponsor.setBackgroundResource(R.drawable.sponsor_unselect);
			viewInfo.setVisibility(View.VISIBLE);
			viewComm.setVisibility(View.GONE);
			viewAgenda.setVisibility(View.GONE);
			viewSponsor.setVisibility(View.GONE);
			setFragment(0);
			break;
		case R.id.relAgenda:
		case R.id.btnAgenda:
			txtTitle.setText(mContext.getResources().getString(R.string.eventDetailAGENDA));
			btnInformation.setBackgroundResource(R.drawable.info_unselect);
			btnCommunity.setBackgroundResource(R.drawable.comm);
			btnAgenda.setBackgroundResource(R.drawable.agenda_white);
			btnSponsor.setBackgroundResource(R.drawable.sponsor_unselect);
			viewInfo.setVisibility(View.GONE);
			viewComm.setVisibility(View.GONE);
			viewAgenda.setVisibility(View.VISIBLE);
			viewSponsor.setVisibility(View.GONE);
			setFragment(2);
			break;
		case R.id.relSponsor:
		case R.id.btnSponsor:
			txtTitle.setText(mContext.getResources().getString(R.string.eventDetailSPONSORS));
			btnInformation.setBackgroundResource(R.drawable.info_unselect);
			btnCommunity.setBackgroundResource(R.drawable.comm);
			btnAgenda.setBackgroundResource(R.drawable.agenda_unselect);
			btnSponsor.setBackgroundResource(R.drawable.sponsor_white);
			viewInfo.setVisibility(View.GONE);
			viewComm.setVisibility(View.GONE);
			viewAgenda.setVisibility(View.GONE);
			viewSponsor.setVisibility(View.VISIBLE);
			setFragment(3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the fragment at the given position and hides the other added ones.
	 *
	 * @param position the new fragment
	 */
	private void setFragment(int position){
		// position must be a valid index into fragmentList, which holds four entries as filled in
		// onCreate.
		Fragment selectedFragment =fragmentList.get(position);

		// Fragments are compared by identity. The selected one is added on first display and shown
		// afterwards, and every other added fragment is hidden. For example, after tabs 0 and 2
		// have been opened, selecting 1 adds it and hides 0 and 2, while 3 is untouched because it
		// was never added. Each change is committed in its own transaction.
		for (int i = 0; i < fragmentList.size(); i++) {
			if (fragmentList.get(i) == selectedFragment) {
				if (!fragmentList.get(i).isAdded())
					getFragmentManager().beginTransaction().add(R.id.containerFrameOfEventDetail, fragmentList.get(i)).commit();
				else
					getFragmentManager().beginTransaction().show(fragmentList.get(i)).commit();
			}
			else {
				if (fragmentList.get(i).isAdded())
					getFragmentManager().beginTransaction().hide(fragmentList.get(i)).commit();
			}
		}
	}
	
	/**
	 * Keeps the selected event and its position in sync with the child fragments.
	 */
	private OnFestivalEventChangedListionner onFestivalEventChangedListionner = new OnFestivalEventChangedListionner() {

		@Override
		public void onFestivalChanged(FestivalInfo festivalInfo, int pos) {
			// A festival change only logs a line; the screen state is unchanged.
			System.out.println("Festivasl Changed But not any single thing performed");
		}

		@Override
		public void onEventChanged(EventInfo eventInfo, int pos) {
			// Storing these here is what lets onBackPressed report the changed event and position
			// to the caller.
			positionSelected=pos;
			mEventInfo=eventInfo;
		}
	};
	
	/** The go to festival listioner. */
	private GoToFestivalListioner goToFestivalListioner = new GoToFestivalListioner() {
		
		@Override
		public void goToFestival() {
			// festivalInfo stays null until the async load succeeds, so a tap before then, or
			// after a failed load, does nothing.
			if(festivalInfo!=null)
			{
				Intent intent= new Intent(mContext, FestivalDetailActivity.class);
				intent.putExtra("festival_info_class_pref", festivalInfo);
				startActivity(intent);
			}
		}
	};
	
	/** The on festival event load listioner. */
	private OnFestivalEventLoadListioner onFestivalEventLoadListioner = new OnFestivalEventLoadListioner() {

		@Override
		public void onLoadFestivalEventSearchedInfoList(
				ArrayList<FestivalMainInfo> festivalMainInfos) {
			// The list must hold at least one entry, since the first festival is read without a
			// size check.
			festivalInfo = festivalMainInfos.get(0).getFestivalInfo();
			// The go-to-festival view is shown only if the information tab is visible when the
			// load finishes.
			if(tabEventInformationFragment!=null&&tabEventInformationFragment.isVisible())
			{
				tabEventInformationFragment.showGoTofestivalView(tabEventInformationFragment.isVisible());
			}
		}

		@Override
		public void onLoadFail() {
		}
	};
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.d("m_tag", "coming onActivityResult of EventDeailActivity ========================================================= >>>>>>>>>>>>>>>>>..");

		// Every activity result is passed to the Facebook LikeView, so a like flow started from
		// this screen's views can complete here.
		LikeView.handleOnActivityResult(mContext, requestCode, resultCode, data);
	}
}
