package com.torritra.social;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.social.async.apibeen.OnMessageBageRefresh;
import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.Badge;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.message_and_notification.MessageFragment;
import com.torritra.social.message_and_notification.NotificationFragment;

import java.util.ArrayList;

public class NotificationAndMessageActivity extends Activity implements
		View.OnClickListener {

	private TextView txtHeader;
	private Typeface typeFace1;
	private Context mContext;
	private GeneralHelper generalHelper;

	private View viewMessage;
	private TextView txtMessage;

	private View viewNotification;
	private TextView txtNotification;

	private View viewMessageBottom;
	private View viewNotificationBottom;

	private RelativeLayout relMessage;
	private RelativeLayout relNotification;

	private MessageFragment messageFragment;
	private NotificationFragment notificationFregment;

	private boolean isMessage;

	private DBHelperUserChat dbHelperUserChat;

	private TextView txtMessagebageCount;

	private ArrayList<MessageChatUserBeen> messageChatUserBeenArray;

	private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;

	private TextView txtNotificationMessageBage;

	public static boolean NOTI_MESSAGE_BOATH_ALIVE = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// pull in the new one
		overridePendingTransition(R.anim.pull_in_from_top, R.anim.hold);
		setContentView(R.layout.notification_and_message);

		NOTI_MESSAGE_BOATH_ALIVE = true;
		mContext = this;
		generalHelper = new GeneralHelper(mContext);
		dbHelperUserChat = new DBHelperUserChat(mContext);

		dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(
				mContext);

		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);

		Bundle bundle = getIntent().getExtras();
		if (bundle.getBoolean("is_message")) {
			isMessage = true;
		} else {
			isMessage = false;
		}

		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setTypeface(typeFace1);

		txtMessagebageCount = (TextView) findViewById(R.id.txtMessagebageCount);

		txtNotificationMessageBage = (TextView) findViewById(R.id.txtNotificationMessageBage);

		viewMessageBottom = (View) findViewById(R.id.viewMessageBottom);
		viewNotificationBottom = (View) findViewById(R.id.viewNotificationBottom);

		finalBageCount();

		// When user status changes
		registerReceiver(mHandleChatObjectReceiver, new IntentFilter(
				"com.torritra.social.USER_STATUS_INFO"));
		// New notification Getting
		registerReceiver(mHandleNotificationStatusObjectReceiver,
				new IntentFilter(
						"com.torritra.social.NOTIFICATION_STATUS_INFO"));

		viewMessage = (View) findViewById(R.id.viewMessage);
		txtMessage = (TextView) findViewById(R.id.txtMessage);

		viewNotification = (View) findViewById(R.id.viewNotification);
		txtNotification = (TextView) findViewById(R.id.txtNotification);

		relMessage = (RelativeLayout) findViewById(R.id.relMessage);
		relNotification = (RelativeLayout) findViewById(R.id.relNotification);

		relMessage.setOnClickListener(this);
		relNotification.setOnClickListener(this);

		messageFragment = new MessageFragment(messageBageRefresh);
		notificationFregment = new NotificationFragment(messageBageRefresh);

		if (isMessage) {

			viewMessage.setBackgroundResource(R.drawable.message_icon_selected);
			txtMessage.setTextColor(mContext.getResources().getColor(
					R.color.white));

			viewMessageBottom.setVisibility(View.VISIBLE);
			viewNotificationBottom.setVisibility(View.GONE);

			viewNotification
					.setBackgroundResource(R.drawable.notification_icon_unselected);
			txtNotification.setTextColor(mContext.getResources().getColor(
					R.color.gray_font));

			txtHeader.setText("Messages");
			getFragmentManager().beginTransaction()
					.add(R.id.frameContainerForMessageAndNotification, messageFragment)
					.commit();
		} else {

			viewNotification
					.setBackgroundResource(R.drawable.notification_icon_selected);
			txtNotification.setTextColor(mContext.getResources().getColor(
					R.color.white));

			viewMessageBottom.setVisibility(View.GONE);
			viewNotificationBottom.setVisibility(View.VISIBLE);

			viewMessage
					.setBackgroundResource(R.drawable.message_icon_unselected);
			txtMessage.setTextColor(mContext.getResources().getColor(
					R.color.gray_font));

			txtHeader.setText("Notifications");
			getFragmentManager()
					.beginTransaction()
					.add(R.id.frameContainerForMessageAndNotification,
							notificationFregment).commit();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		NOTI_MESSAGE_BOATH_ALIVE = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		NOTI_MESSAGE_BOATH_ALIVE = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		NOTI_MESSAGE_BOATH_ALIVE = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		NOTI_MESSAGE_BOATH_ALIVE = true;
	}

	private int displayBageCountForNotification() {
		int bageCount = 0;
		ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = dbHelperEventFestivalNotificationMessage
				.getEventFestivalListNotification();
		if (resuiltInfoItemsArray != null && resuiltInfoItemsArray.size() > 0) {
			for (int i = 0; i < resuiltInfoItemsArray.size(); i++) {
				if (resuiltInfoItemsArray.get(i).getTotalUnreadMessage() != -1
						&& resuiltInfoItemsArray.get(i).getTotalUnreadMessage() != 0) {
					bageCount = bageCount
							+ resuiltInfoItemsArray.get(i)
									.getTotalUnreadMessage();
				}
			}
		}

		if (bageCount > 0) {
			txtNotificationMessageBage.setVisibility(View.VISIBLE);
			txtNotificationMessageBage.setText(bageCount + "");
		} else {
			txtNotificationMessageBage.setVisibility(View.GONE);
		}
		return bageCount;
	}

	private int messageBageCount = 0;

	// Counts unread chat messages and updates the message badge
	private int displayBageCount() {
		messageBageCount = 0;
		messageChatUserBeenArray = dbHelperUserChat
				.getRecentChatUserRecentList();
		if (messageChatUserBeenArray != null
				&& messageChatUserBeenArray.size() != 0) {
			for (int i = 0; i < messageChatUserBeenArray.size(); i++) {
				AppUtill.showLog("Last Chat ID===> "
						+ messageChatUserBeenArray.get(i).getLastChatId());
				AppUtill.showLog(messageChatUserBeenArray.get(i)
						.getReadUnRead() + "");
				if (messageChatUserBeenArray.get(i).getReadUnRead() > 0) {
					AppUtill.showLog(messageChatUserBeenArray.get(i)
							.getReadUnRead() + "");
					messageBageCount = messageBageCount
							+ messageChatUserBeenArray.get(i).getReadUnRead();
				}
			}

		}
		if (messageBageCount > 0) {
			txtMessagebageCount.setText(messageBageCount + "");
			txtMessagebageCount.setVisibility(View.VISIBLE);
		} else {
			txtMessagebageCount.setVisibility(View.GONE);
		}
		return messageBageCount;
	}

	// Here Message bage also Count...
	private OnMessageBageRefresh messageBageRefresh = new OnMessageBageRefresh() {

		@Override
		public void onMessageRefreshStart() {
			displayBageCount();
		}

		@Override
		public void onNotificationRefreshStart() {
			displayBageCountForNotification();
		}
	};

	private final BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finalBageCount();
		}
	};

	// When user status changes, the badge count is recalculated
	private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finalBageCount();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relMessage:
			viewMessageBottom.setVisibility(View.VISIBLE);
			viewNotificationBottom.setVisibility(View.GONE);
			viewMessage.setBackgroundResource(R.drawable.message_icon_selected);
			txtMessage.setTextColor(mContext.getResources().getColor(
					R.color.white));

			viewNotification
					.setBackgroundResource(R.drawable.notification_icon_unselected);
			txtNotification.setTextColor(mContext.getResources().getColor(
					R.color.gray_font));

			txtHeader.setText("Messages");

			if (messageFragment.isAdded()) {
				getFragmentManager().beginTransaction().show(messageFragment)
						.commit();
			} else {
				getFragmentManager().beginTransaction()
						.add(R.id.frameContainerForMessageAndNotification, messageFragment).commit();
				messageFragment.onResume();
			}

			if (notificationFregment.isAdded()) {
				getFragmentManager().beginTransaction()
						.hide(notificationFregment).commit();
			}
			displayBageCount();
			break;
		case R.id.relNotification:
			viewMessageBottom.setVisibility(View.GONE);
			viewNotificationBottom.setVisibility(View.VISIBLE);
			viewNotification
					.setBackgroundResource(R.drawable.notification_icon_selected);
			txtNotification.setTextColor(mContext.getResources().getColor(
					R.color.white));

			viewMessage
					.setBackgroundResource(R.drawable.message_icon_unselected);
			txtMessage.setTextColor(mContext.getResources().getColor(
					R.color.gray_font));

			txtHeader.setText("Notifications");

			if (notificationFregment.isAdded()) {
				getFragmentManager().beginTransaction()
						.show(notificationFregment).commit();
			} else {
				getFragmentManager()
						.beginTransaction()
						.add(R.id.frameContainerForMessageAndNotification,
								notificationFregment).commit();
				notificationFregment.onResume();
			}

			if (messageFragment.isAdded()) {
				getFragmentManager().beginTransaction()
						.hide(messageFragment).commit();
			}
			displayBageCountForNotification();
			break;

		}
	}

	private void finalBageCount() {
		int massageBage = displayBageCount();
		int notificationBage = displayBageCountForNotification();
		try {
			int totalBage = massageBage + notificationBage;
			if (totalBage == -1
					|| totalBage == 0)
				return;
			if (Badge.isBadgingSupported(mContext))
			{
				
				// Thats ok, the device supports badging.
				Badge badge = new Badge();
				badge.mPackage = mContext.getPackageName();
				AppUtill.showLog("getClass().getName()"+getClass().getName());
				badge.mClass ="com.torritra.social.SplashScreenActivity";
				if (totalBage > 0) {
					 badge.delete(mContext);
					 badge.mBadgeCount = totalBage;
				} else {
					badge.delete(mContext);
					Badge.deleteAllBadges(mContext);
				}
				badge.save(mContext);
				badge.update(mContext);
				AppUtill.showLog("Bage Count Update===> " + messageBageCount);
				
			} else {
				AppUtill.showLog("Bage Count Note Update===> ");
				// Nope, the device doesn't support badging.
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Here Message bage also Count...
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtill.showLog("Message Activity Result===> "+requestCode);
		if (requestCode == 152151) {
			finalBageCount();
		} else if (requestCode == 112154) {
			finalBageCount();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NOTI_MESSAGE_BOATH_ALIVE = false;
		mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver);
		unregisterReceiver(mHandleChatObjectReceiver);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// bring in the old one
		overridePendingTransition(R.anim.hold, R.anim.pull_out_from_bottom);
	}
}
