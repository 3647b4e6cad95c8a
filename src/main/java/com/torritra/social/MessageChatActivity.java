/*
 * Shows a one-to-one chat with another user. It reads the partner's id, name, image and blocked
 * flag from the launching intent, shows messages cached in the local chat database, then requests
 * history pages from the server and merges them into the same list. Sent messages come back
 * through an async listener that stores and appends them, and incoming ones arrive through a
 * broadcast receiver that appends only those from the current partner. All these callbacks change
 * mArrayListUserChatHistoryBeens, which backs the list adapter. The static personIdTemp and
 * CHAT_ACTIVITY_IS_VISIBLE let isChatForThisUser answer, without an instance, whether a given
 * user's chat is on screen.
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
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.adapter.CustomAdapterForMessageChat;
import com.torritra.social.async.GetUserChatHistoryAsync;
import com.torritra.social.async.MessageChatMessageSendAsync;
import com.torritra.social.async.UserBlockUnBlockAsync;
import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.notification.TorritraNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class MessageChatActivity extends Activity {
	private String tag = "m_tag";
	private TextView txtHeader,btnBlockedUser;
	private ListView listView;
	private Button btnLoadMore;
	private EditText editTextMessge;
	private Button btnSend;
	private Context mContext;
	/**
	 * Static, so every instance shares it and the last chat opened overwrites it; it is passed to
	 * every history, send and block request and is read by isChatForThisUser.
	 */
	private static String personIdTemp = "";
	private CustomAdapterForMessageChat customAdapterForMessageChat;
	private ProgressBar progressMessage,progressSending;
	private Typeface typeFace1;
	private LinearLayout linLayNoDataFound;
	private GeneralHelper generalHelper;
	/**
	 * Next history page to request: derived from the cached message count in onCreate and raised
	 * by one each time the server answers with conversation == 1.
	 */
	private int pageNumber = 0;
	private LinearLayout linMain;
	private String personImage;
	/**
	 * True only when the IS_BLOCKED extra is exactly "1"; when the extra is absent, equals on null
	 * throws, the catch swallows it, and the flag stays false.
	 */
	private boolean isBlocked;
	
	ArrayList<UserChatHistoryBeen> mArrayListUserChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
	private DBHelperUserChat dbHelperUserChat;
	/**
	 * Set true in onCreate and onResume and false in onPause, onStop and the back-press path, so
	 * it reflects whether this screen is in the foreground.
	 */
	public static boolean CHAT_ACTIVITY_IS_VISIBLE = false;
	
	private ImageView profileImage;
	private ImageLoader imageLoader;
	
	public static final String PERSON_NAME = "person_name";
	public static final String PERSON_ID = "person_id";
	public static final String PEROSN_IMAGE = "person_image";
	public static final String IS_BLOCKED = "is_blocked";
	
	
	
	public static final int MESSAGE_ACTIVITY_RESULT = 152151;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_chat);
		
		// Set before the receiver is registered and history is loaded, so isChatForThisUser
		// already reports this chat while the first data arrives.
		CHAT_ACTIVITY_IS_VISIBLE = true;
		mContext = this;
		dbHelperUserChat = new DBHelperUserChat(mContext);
		generalHelper = new GeneralHelper(mContext);
		imageLoader = new ImageLoader(mContext);
		
		
		Log.d(tag, "in MessageChatActivity, getting logged Ind user Id = "+generalHelper.loadPreferences("logged_in_user_id"));
		
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		btnLoadMore = (Button) findViewById(R.id.btnLoadMore);
		listView = (ListView) findViewById(R.id.listView);
		editTextMessge = (EditText) findViewById(R.id.editTextMessge);
		btnSend = (Button) findViewById(R.id.btnSend);
		progressMessage = (ProgressBar) findViewById(R.id.progressMessage);
		linLayNoDataFound = (LinearLayout) findViewById(R.id.linLayNoDataFound);
		progressSending = (ProgressBar) findViewById(R.id.progressSending);
		profileImage = (ImageView) findViewById(R.id.profileImage);
		btnBlockedUser = (TextView) findViewById(R.id.btnBlockedUser);
		
		linMain = (LinearLayout) findViewById(R.id.linMain);
		
		profileImage.setVisibility(View.VISIBLE);
		progressSending.setVisibility(View.GONE);
		
		txtHeader.setTypeface(typeFace1);
		
		// Registered here and unregistered in onDestroy, so messages keep being appended while the
		// screen is paused but not yet destroyed.
		registerReceiver(mHandleChatStatusObjectReceiver, new IntentFilter("com.torritra.social.DISPLAY_CHAT_INFO"));
		
		btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMessge();
			}
		});
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes true as the last argument so the history listener scrolls to the top,
				// where the older messages are inserted.
				new GetUserChatHistoryAsync(mContext, personIdTemp, pageNumber, onLoadUserChatHistoryListener, true).execute();
			}
		});
		
		btnBlockedUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a block request is sent; once the partner is blocked a click does nothing,
				// and this screen has no path to unblock.
				if (!isBlocked) {
					new UserBlockUnBlockAsync(mContext, "block", personIdTemp, onBlockUnblocUser).execute();
				}
			}
		});
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			txtHeader.setText(bundle.getString(PERSON_NAME));
			personIdTemp = bundle.getString(PERSON_ID);
			personImage = bundle.getString(PEROSN_IMAGE);
			
			try {
				String blockedValue = bundle.getString(IS_BLOCKED);
				if (blockedValue.equals("1")) {
					isBlocked = true;
				} else {
					isBlocked = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			
			Log.d(tag, "person name from bundle = "+bundle.getString(PERSON_NAME));
			Log.d(tag, "perfon id from bundle = "+personIdTemp);
			Log.d(tag, "person is blocked from bundle = "+isBlocked);
			
			if (isBlocked) {
				btnBlockedUser.setText("Blocked");
				btnBlockedUser.setClickable(false);
				btnBlockedUser.setFocusable(false);
				btnBlockedUser.setFocusableInTouchMode(false);
			} else {
				btnBlockedUser.setText("Block");
				btnBlockedUser.setClickable(true);
				btnBlockedUser.setFocusable(true);
				btnBlockedUser.setFocusableInTouchMode(true);
			}
			
			// Clears any background first so the loaded picture, or the default profile drawable,
			// is the only image shown.
			profileImage.setBackgroundResource(0);
			imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+personImage, profileImage, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
			
			// Marks this partner's unread badge as read before the cached history is read and
			// before the notification count is recomputed at the end of onCreate.
			dbHelperUserChat.userBageCountReaded(personIdTemp);
			
			mArrayListUserChatHistoryBeens = dbHelperUserChat.getUserChatDetail(personIdTemp);
			
			if(mArrayListUserChatHistoryBeens != null){
				if(mArrayListUserChatHistoryBeens.size() != 0){
					customAdapterForMessageChat = new CustomAdapterForMessageChat(mContext, mArrayListUserChatHistoryBeens);
					linLayNoDataFound.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					listView.setAdapter(customAdapterForMessageChat);
					listView.setSelection(mArrayListUserChatHistoryBeens.size());
					// Pages hold 20 messages: 45 cached gives 45 / 20 = 2, so the server is asked
					// for page 2; 20 or fewer cached gives page 0.
					if(mArrayListUserChatHistoryBeens.size() > 20){
						pageNumber = mArrayListUserChatHistoryBeens.size()/20;
					}
					else{
						pageNumber = 0;
					}
					// The server is still queried even when cached messages exist; false means the
					// listener scrolls to the newest message.
					new GetUserChatHistoryAsync(mContext, personIdTemp, pageNumber, onLoadUserChatHistoryListener, false).execute();
				}
				else{
					// An empty list replaces the missing or empty one so later callbacks can add
					// to it; the adapter stays null until ensureChatAdapter or the history
					// listener creates it.
					mArrayListUserChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
					new GetUserChatHistoryAsync(mContext, personIdTemp, pageNumber, onLoadUserChatHistoryListener, false).execute();
				}
			}
			else{
				mArrayListUserChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
				new GetUserChatHistoryAsync(mContext, personIdTemp, pageNumber, onLoadUserChatHistoryListener, false).execute();
			}
			
			//set all notification readed where presion id = logged in user id
			dbHelperUserChat.updateAllBageRelatedToUnreadCheat(personIdTemp, generalHelper.loadPreferences("logged_in_user_id"));
		}
		
		// Each tap cancels the previous pending scroll and schedules a new one, so the list jumps
		// to the last message one second after the latest tap.
		editTextMessge.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stopTask();
				doTimerTask();
			}
		});
		
		updateTheNotificationBageCount();
	}
	
	/**
	 * Sums getReadUnRead over the recent-chat list and keeps notification id 0 in step with the
	 * total: unread counts 2, 0 and 3 post a notification for 5, and a total of 0 cancels it. An
	 * empty or null list returns early and leaves any existing notification unchanged.
	 */
	public void updateTheNotificationBageCount() {
		final ArrayList<MessageChatUserBeen> messageChatUserBeenArray = dbHelperUserChat.getRecentChatUserRecentList();
		if (messageChatUserBeenArray == null || messageChatUserBeenArray.size() == 0) {
				return;
		}
		int messageBageCount = 0;
		ArrayList<MessageChatUserBeen> messageChatUserBeenArray1 = dbHelperUserChat.getRecentChatUserRecentList();
		if (messageChatUserBeenArray1 != null && messageChatUserBeenArray1.size() != 0) {
			for (int i=0;i<messageChatUserBeenArray1.size(); i++) {
				AppUtill.showLog("Last Chat ID===> "+ messageChatUserBeenArray1.get(i).getLastChatId());
				AppUtill.showLog(messageChatUserBeenArray1.get(i).getReadUnRead()+"");
				if (messageChatUserBeenArray1.get(i).getReadUnRead() > 0) {
					AppUtill.showLog(messageChatUserBeenArray1.get(i).getReadUnRead()+"");
					messageBageCount = messageBageCount + messageChatUserBeenArray1.get(i).getReadUnRead();
				}
			}
			
			if (messageBageCount == 0) {
				String ns = Context.NOTIFICATION_SERVICE;
				final NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
				nMgr.cancel(0);
			} else {
				String ns = Context.NOTIFICATION_SERVICE;
				final NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
				nMgr.notify(0, TorritraNotification.genereteNotificationBuildUpdate(mContext, messageBageCount));
			}
		} else {
			String ns = Context.NOTIFICATION_SERVICE;
			final NotificationManager nMgr = (NotificationManager) mContext.getSystemService(ns);
			nMgr.cancel(0);
		}
	}

	/**
	 * Created during field initialisation on the UI thread; every message, whatever its code,
	 * scrolls the list to the last entry when the list is not empty.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if(mArrayListUserChatHistoryBeens != null && mArrayListUserChatHistoryBeens.size()>0)
				listView.setSelection(mArrayListUserChatHistoryBeens.size());
		}
	};
	/**
	 * One Timer serves every scroll task; onDestroy cancels it, after which scheduling on it would
	 * throw IllegalStateException.
	 */
	private Timer timer = new Timer();
	private TimerTask mTimerTask;

	/**
	 * The task runs on the timer thread, so it posts to the handler to get onto the UI thread,
	 * which then sends message 100 to trigger the scroll.
	 */
	public void doTimerTask(){
		//initialize the TimerTask's job
		mTimerTask = new TimerTask(){
			public void run(){
				handler.post(new Runnable(){
					public void run(){
						Message message = new Message();
						message.what=100;
						handler.sendMessage(message);
						Log.d("TIMER", "TimerTask run");
					}
				});
			};
		};

		timer.schedule(mTimerTask, 1000);
	}

	/**
	 * Cancels only the most recently scheduled task, and only if it has not run yet; the shared
	 * timer itself keeps running.
	 */
	public void stopTask(){
		if(mTimerTask!=null){
			Log.d("TIMER", "timer canceled");
			mTimerTask.cancel();
		}
    }
	
	private MessageChatMessageSendAsync.OnMessageChatMessageSendListener onMessageChatMessageSendListener = new MessageChatMessageSendAsync.OnMessageChatMessageSendListener() {
		@Override
		public void onFail() {
			// Both spinners are hidden so a failed send leaves no progress indicator; the typed
			// text is kept for another attempt.
			progressSending.setVisibility(View.GONE);
			progressMessage.setVisibility(View.GONE);
			Log.d(tag, "onFail Called");
			Toast.makeText(mContext, "Error While Sending Message", Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onComplete(UserChatHistoryBeen userChatHistoryBeen) {
			progressSending.setVisibility(View.GONE);
			Log.d(tag, "onCompleted Called"+userChatHistoryBeen.getMessage_text());
			
			// The message is stored locally before the duplicate check, so the database gets it
			// even when the list already holds it, for example from a history load.
			dbHelperUserChat.insertUserChat(userChatHistoryBeen);
			boolean ifExist = false;
			// Compares string message ids; the loop stops at the first match, so ifExist ends true
			// only when some entry has the same id.
			for(int i=0;i<mArrayListUserChatHistoryBeens.size();i++){
				if(mArrayListUserChatHistoryBeens.get(i).getMessage_id().equals(userChatHistoryBeen.getMessage_id())){
					ifExist = true;
					break;
				}
				else{
					ifExist = false;
				}
			}
			if(!ifExist){
				mArrayListUserChatHistoryBeens.add(userChatHistoryBeen);
				// The adapter can still be null when the chat opened with no cached messages, so
				// it is created before notifyDataSetChanged is called.
				ensureChatAdapter();
				customAdapterForMessageChat.notifyDataSetChanged();
				listView.setSelection(mArrayListUserChatHistoryBeens.size());
			}
			// The input is cleared only here, after a successful send.
			editTextMessge.setText("");
		}

		@Override
		public void onFailMessagefromTheServer(String msg) {
			progressSending.setVisibility(View.GONE);
			progressMessage.setVisibility(View.GONE);
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	};
	
	private GetUserChatHistoryAsync.OnLoadUserChatHistoryListener onLoadUserChatHistoryListener = new GetUserChatHistoryAsync.OnLoadUserChatHistoryListener() {
		@Override
		public void onLoadUserChatHistory(ArrayList<UserChatHistoryBeen> arrayListUserChatHistoryBeens, int conversation, boolean fromLoadMore) {
			progressMessage.setVisibility(View.GONE);
			linLayNoDataFound.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			// For each message already shown, drops the first incoming entry with the same numeric
			// id, so only new messages are merged.
			for(int i=0;i<mArrayListUserChatHistoryBeens.size();i++){
				for(int j=0;j<arrayListUserChatHistoryBeens.size();j++){
					if(arrayListUserChatHistoryBeens.get(j).getMessageIdInNumber() == mArrayListUserChatHistoryBeens.get(i).getMessageIdInNumber()){
						arrayListUserChatHistoryBeens.remove(j);
						break;
					}
				}
			}
			
			// New entries go to the front and the whole list is then sorted by
			// UserChatHistoryBeen's natural ordering, so the final order does not depend on where
			// they were inserted.
			mArrayListUserChatHistoryBeens.addAll(0, arrayListUserChatHistoryBeens);
			Collections.sort(mArrayListUserChatHistoryBeens);
			Log.d(tag, "onLoadUserChatHistory, arraysize = "+mArrayListUserChatHistoryBeens.size()+" conversation = "+conversation);
			// A fresh adapter replaces the old one on every history response, which also covers
			// the case where none existed yet.
			customAdapterForMessageChat = new CustomAdapterForMessageChat(mContext, mArrayListUserChatHistoryBeens);
			listView.setAdapter(customAdapterForMessageChat);
			
			if(fromLoadMore)
				listView.setSelection(0);
			else
				listView.setSelection(mArrayListUserChatHistoryBeens.size());
			
			// conversation == 1 means more pages are available: the page number advances and Load
			// more is shown; any other value hides the button.
			if(conversation == 1)
			{
				Log.d(tag, "getting conversation == 1, going to increment pageNumber = "+pageNumber);
				pageNumber = pageNumber + 1; //get next all page
				btnLoadMore.setVisibility(View.VISIBLE);
			}
			else{
				btnLoadMore.setVisibility(View.GONE);
			}
		}
		
		@Override
		public void onNotGettingConversetionTag() {
			Log.d(tag, "Not Getting Tag For Conversation");
		}
		
		@Override
		public void onFail() {
			// The empty-state view is shown only when nothing is displayed, so a failed request
			// leaves already shown cached messages in place.
			if(mArrayListUserChatHistoryBeens == null || mArrayListUserChatHistoryBeens.size() == 0){
				progressMessage.setVisibility(View.GONE);
				Log.d(tag, "onFail");
				linLayNoDataFound.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}	
		}
	};
	/**
	 * Returns true only when the id equals the current partner and the screen is visible: with
	 * partner "7" shown, "7" gives true and "8" gives false. A null id throws inside the try, is
	 * logged, and gives false.
	 */
	public static boolean isChatForThisUser(String userId) {
		boolean chatForThisUser = false;
		try {
			AppUtill.showLog("User Is Cheting ===> "+userId);
			if(userId.equals(personIdTemp) && CHAT_ACTIVITY_IS_VISIBLE) {
				chatForThisUser = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppUtill.showLog("Error in UI cheting is User on Chat");
		}
		return chatForThisUser;
	}
	
	/**
	 * Appends a received message only when its sender is the current partner and no entry with the
	 * same message id is already listed, then scrolls to it.
	 */
	private final BroadcastReceiver mHandleChatStatusObjectReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        UserChatHistoryBeen userStatus = (UserChatHistoryBeen) intent.getParcelableExtra("chatDetailObjectbadasdfsfsdfssd");
	        if(personIdTemp.equals(userStatus.getUser_sender_id())){
	        	boolean ifExist = false;
	        	for(int i=0;i<mArrayListUserChatHistoryBeens.size();i++){
	        		if(mArrayListUserChatHistoryBeens.get(i).getMessage_id().equals(userStatus.getMessage_id())){
	        			ifExist = true;
	        			break;
	        		}
	        		else{
	        			ifExist = false;
	        		}
	        	}
	        	if(!ifExist){
		        	mArrayListUserChatHistoryBeens.add(userStatus);
		        	ensureChatAdapter();
		        	customAdapterForMessageChat.notifyDataSetChanged();		        	
		        	listView.setSelection(mArrayListUserChatHistoryBeens.size());
	        	}
	        }	        
	    }
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		CHAT_ACTIVITY_IS_VISIBLE = true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CHAT_ACTIVITY_IS_VISIBLE = false;
	}
	@Override
	public void onBackPressed() {
		// When the flag is set, the screen finishes with RESULT_OK for its caller; otherwise it
		// finishes and opens NotificationAndMessageActivity directly on its message view.
		if(NotificationAndMessageActivity.NOTI_MESSAGE_BOATH_ALIVE){
			CHAT_ACTIVITY_IS_VISIBLE = false;
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			super.onBackPressed();
		}
		else{
			super.onBackPressed();
			startActivity(new Intent(mContext, NotificationAndMessageActivity.class).putExtra("is_message", true));	
		}			
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		CHAT_ACTIVITY_IS_VISIBLE = false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mHandleChatStatusObjectReceiver);
		// Discards any scroll task still pending, so none fires after the screen is gone.
		timer.cancel();
	}
	/**
	 * Lazily creates and attaches the adapter over the shared list and switches from the
	 * empty-state view to the list; it does nothing once an adapter exists.
	 */
	private void ensureChatAdapter() {
		if (customAdapterForMessageChat == null) {
			customAdapterForMessageChat = new CustomAdapterForMessageChat(mContext, mArrayListUserChatHistoryBeens);
			listView.setAdapter(customAdapterForMessageChat);
			linLayNoDataFound.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Blank input after trimming shows a prompt and a missing connection shows an error; otherwise
	 * the spinner is shown and the trimmed text is sent from the logged-in user to the partner,
	 * with the spinner hidden again in the send listener.
	 */
	private void sendMessge() {
		if(editTextMessge.getText().toString().trim().length() != 0){
			if(InternetReachability.hasConnection(mContext)){
				progressSending.setVisibility(View.VISIBLE);
				new MessageChatMessageSendAsync(mContext, editTextMessge.getText().toString().trim(),generalHelper.loadPreferences("logged_in_user_id"),personIdTemp,onMessageChatMessageSendListener).execute();
			}
			else{
				InternetReachability.showConnectionErrorMessage(mContext);
				
			}
		}
		else{
			Toast.makeText(mContext, "Enter Some Text First", Toast.LENGTH_SHORT).show();
		}
	}
	
	private UserBlockUnBlockAsync.OnBlockUnblocUser onBlockUnblocUser = new UserBlockUnBlockAsync.OnBlockUnblocUser() {
		@Override
		public void onFail(String msg) {
			AppUtill.showLog("onFail called");
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
		
		@Override
		public void onBlockUnBlockUser(String msg, String blockUserid) {
			AppUtill.showLog("onBlockUnBlockUser() called");
			// Disabling the button after a successful block stops further block requests from this
			// screen.
			btnBlockedUser.setText("Blocked");
			btnBlockedUser.setEnabled(false);
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	};
}
