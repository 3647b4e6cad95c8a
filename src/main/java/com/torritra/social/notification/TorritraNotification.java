/*
 * Builds and posts Android status-bar notifications for incoming chat messages and for general
 * notification messages, and broadcasts each payload inside the app so open screens can refresh.
 * The chat paths first broadcast the message on DISPLAY_CHAT_INFO, then read an unread count from
 * DBHelperUserChat to choose between one sender's text and a summary count. They post only when
 * MessageChatActivity reports that the sender's chat is not open. The general-message paths
 * broadcast on NOTIFICATION_MESSAGE_INFO and post under the fixed id 1. Every notification opens
 * its target activity through a TaskStackBuilder back stack.
 */
package com.torritra.social.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.widget.RemoteViews;

import com.torritra.social.DashBoardActivity2;
import com.torritra.social.MessageChatActivity;
import com.torritra.social.NotificationAndMessageActivity;
import com.torritra.social.R;
import com.torritra.social.been.NotificationMessageBeen;
import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperUserChat;

/**
 * Holds only constant action names and extra keys, so there is no shared mutable state; every
 * method is static and works from the Context passed in.
 */
public class TorritraNotification {

	// used to display status of update of any user
	public static final String DISPLAY_STATUS_INFO = "com.torritra.social.USER_STATUS_INFO";

	// used to display status of the notifications
	public static final String DISPLAY_NOTIFICATION_STATUS_INFO = "com.torritra.social.NOTIFICATION_STATUS_INFO";

	// used to tell any user update chat message
	public static final String DISPLAY_CHAT_INFO = "com.torritra.social.DISPLAY_CHAT_INFO";
	/**
	 * Extra key under which displayUserStatusForChat stores the UserChatHistoryBeen; receivers of
	 * DISPLAY_CHAT_INFO must read the bean back with this same key.
	 */
	public static final String CHET_USER_INFO_OBJECT = "chatDetailObjectbadasdfsfsdfssd";

	// notification message broadcaster
	public static final String NOTIFICATION_MESSAGE_INFO = "com.torritra.social.NOTIFICATION_MESSAGE_INFO";
	/**
	 * Extra key under which displayNotificationMessageOnUi stores the NotificationMessageBeen for
	 * receivers of NOTIFICATION_MESSAGE_INFO.
	 */
	public static final String NOTIFICATION_MESSAGE_INFO_OBJECT = "notificationMessageinfoobjbadasdfsfsdfssd";

	/**
	 * Posts a custom-layout notification for one chat message, keyed by the sender id so each
	 * sender has its own slot. Any exception from the database, the broadcast or posting is
	 * printed and swallowed, so the caller never sees a failure.
	 */
	@SuppressLint("NewApi")
	public static void generateNotification(Context context,
			UserChatHistoryBeen chatHistoryBeen) {
		AppUtill.showLog("generateNotification called");
		try {
			DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(context);
			// The broadcast goes out before any notification work, so in-app screens update even
			// when posting is suppressed below or a later step throws.
			displayUserStatusForChat(context, chatHistoryBeen);
			AppUtill.showLog("Notification In===> "
					+ chatHistoryBeen.getMessage_text());

			android.support.v4.app.TaskStackBuilder stackBuilder = TaskStackBuilder
					.create(context);
			Intent resultIntent = new Intent(context, MessageChatActivity.class);
			resultIntent
					.putExtra("person_name", chatHistoryBeen.getUserFullName());
			resultIntent.putExtra("person_id",
					chatHistoryBeen.getUser_sender_id());
			resultIntent.putExtra("is_blocked", "0");
			resultIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Puts the manifest-declared parent chain of DashBoardActivity2 beneath the chat
			// intent, so Back from the opened chat walks that chain instead of leaving the app.
			stackBuilder.addParentStack(DashBoardActivity2.class);
			stackBuilder.addNextIntent(resultIntent);
			// The request code is the hash of the sender id string, so each sender gets a distinct
			// PendingIntent; for example "42" hashes to 52*31+50 = 1662. String.valueOf turns a
			// null id into "null" rather than throwing. FLAG_ONE_SHOT lets the intent fire only
			// once.
			PendingIntent contentIntent = stackBuilder.getPendingIntent(
					String.valueOf(chatHistoryBeen.getUser_sender_id()).hashCode() /* Request code */,
					PendingIntent.FLAG_ONE_SHOT);
			RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_chat);
			// Exactly one unread message shows the sender's name and text. Any other count,
			// including 0, shows the app name and the count, so 3 gives "3 From The Conversation".
			int totalBageCount = dbHelperUserChat.displayBageCountOnAppIcon();
			if (totalBageCount == 1) {
				expandedView.setTextViewText(R.id.txtAppNameTitle, "" + chatHistoryBeen.getUserFullName());
				expandedView.setTextViewText(R.id.txtNotFriendRequest, chatHistoryBeen.getMessage_text());
			} else {
				expandedView.setTextViewText(R.id.txtAppNameTitle, "Torritra");
				expandedView.setTextViewText(R.id.txtNotFriendRequest, "" + totalBageCount + " From The Conversation");
			}

			Notification notification = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.logo_icon).setAutoCancel(true)
					.setContentIntent(contentIntent)
					.setContentTitle("Custom View").build();
			// The custom layout replaces the content view after build(), so the "Custom View"
			// title set above is not what the user sees.
			notification.contentView = expandedView;

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			System.out.println("Notification generated==> ");

			// Stays 0 when the sender id is not numeric, so "abc" posts under id 0 while "42"
			// posts under 42 and replaces only that sender's earlier notification.
			int notificationNo = 0;
			try {
				notificationNo = Integer.parseInt(chatHistoryBeen
						.getUser_sender_id());
			} catch (Exception e) {
			}

			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			
			// Suppressed when the open chat belongs to this sender or when the chat activity is
			// visible at all.
			if (!MessageChatActivity.isChatForThisUser(chatHistoryBeen.getUser_sender_id()) 
					&& !MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE) {
				mNotificationManager.notify(notificationNo, notification);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Variant that always posts under id 0, so each chat notification replaces the previous one.
	 * It is suppressed only when this sender's chat is open, without checking
	 * CHAT_ACTIVITY_IS_VISIBLE. Errors are printed and swallowed.
	 */
	public static void generateNotification2(Context context,
			UserChatHistoryBeen chatHistoryBeen) {
		AppUtill.showLog("generateNotification called");
		try {
			DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(context);
			// getNotificationBuild treats this count plus one as the total, so the count stands
			// for messages before the current one.
			int totalBageCount = dbHelperUserChat.displayBageCountOnAppIcon();

			displayUserStatusForChat(context, chatHistoryBeen);
			int notificationNo = 0;

			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			
			if (!MessageChatActivity.isChatForThisUser(chatHistoryBeen.getUser_sender_id())) {
				mNotificationManager.notify(notificationNo, getNotificationBuild(context, chatHistoryBeen, totalBageCount));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the title, text and target from the count. 0 gives the sender's name and message and
	 * opens MessageChatActivity. 1 gives "Torritra" with "2 Messages From The Conversation". 5
	 * gives "6 Messages From The Conversation". Both of the latter open
	 * NotificationAndMessageActivity with is_message true.
	 */
	private static Notification getNotificationBuild(Context context,
			UserChatHistoryBeen chatHistoryBeen, int totalBageCount) {
		NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
		String titelName = "";
		String messageToBeDisplayed = "";
		if (totalBageCount == 1 || totalBageCount == 0) {
			if (totalBageCount == 1) {
				notiStyle.setBigContentTitle(chatHistoryBeen.getUserFullName());
				titelName = "Torritra";
				messageToBeDisplayed = "2 Messages From The Conversation";
			} else {
				notiStyle.setBigContentTitle(chatHistoryBeen.getUserFullName());
				titelName = chatHistoryBeen.getUserFullName();
				messageToBeDisplayed = chatHistoryBeen.getMessage_text();
			}
		} else {
			notiStyle.setBigContentTitle("Torritra");
			titelName = "Torritra";
			messageToBeDisplayed = "" + (totalBageCount + 1)
					+ " Messages From The Conversation";
		}
		notiStyle.bigText(messageToBeDisplayed);
		AppUtill.showLog("Notification In messageToBeDisplayed ===> "
				+ messageToBeDisplayed);

		Intent resultIntent;

		// True for any count of 1 or more; zero or a negative count falls through to the
		// single-chat screen.
		if ((totalBageCount + 1) > 1) {
			resultIntent = new Intent(context,
					NotificationAndMessageActivity.class);
			resultIntent.putExtra("is_message", true);
			
		} else {
			resultIntent = new Intent(context, MessageChatActivity.class);
		}
		// These extras are attached whichever activity was chosen, so both targets receive the
		// sender's name and id.
		resultIntent.putExtra("person_name", chatHistoryBeen.getUserFullName());
		resultIntent.putExtra("person_id", chatHistoryBeen.getUser_sender_id());
		resultIntent.putExtra("is_blocked", "0");

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(NotificationAndMessageActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		// Uses the same sender-hash request code as generateNotification, so the two chat paths
		// produce matching request codes for one sender.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(String.valueOf(chatHistoryBeen.getUser_sender_id()).hashCode(),
				PendingIntent.FLAG_ONE_SHOT);

		Notification noti = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.logo_icon).setAutoCancel(true)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon))
				.setContentIntent(resultPendingIntent)
				.setContentTitle(titelName).setContentText(messageToBeDisplayed)
				.setStyle(notiStyle).build();
		// Defaults are OR-ed in after build(), so lights, vibration and sound are added on top of
		// whatever the builder set.
		noti.defaults |= Notification.DEFAULT_LIGHTS;
		noti.defaults |= Notification.DEFAULT_VIBRATE;
		noti.defaults |= Notification.DEFAULT_SOUND;
		
		return noti;
	}

	/**
	 * Returns a summary notification without posting it; the caller picks the id and posts it.
	 * Auto-cancel is off so it stays after a tap, and no sound, vibrate or light defaults are
	 * added here, unlike the per-message builders. Request code 0 with FLAG_CANCEL_CURRENT
	 * discards any earlier matching PendingIntent before creating a new one.
	 */
	public static Notification genereteNotificationBuildUpdate(Context context, int totalMessage) {
		NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
		notiStyle.setBigContentTitle("Torritra");
		String messageToBeDisplayed = "" + totalMessage + " Messages From The Conversation";
		notiStyle.bigText(messageToBeDisplayed);
		AppUtill.showLog("Notification In messageToBeDisplayed ===> "
				+ messageToBeDisplayed);

		Intent resultIntent = new Intent(context, NotificationAndMessageActivity.class);
		resultIntent.putExtra("is_message", true);
		
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(NotificationAndMessageActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_CANCEL_CURRENT);

		Notification noti = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.logo_icon).setAutoCancel(false)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon))
				.setContentIntent(resultPendingIntent)
				.setContentTitle("Torritra").setContentText(messageToBeDisplayed)
				.setStyle(notiStyle).build();
		
		return noti;
	}
	
	/**
	 * Posts a general notification message using the same custom layout as chat, with the app name
	 * as title and the message as text. Errors are printed and swallowed.
	 */
	@SuppressLint("NewApi")
	public static void generateNotificationMessage(Context context,
			NotificationMessageBeen notificationMessageBeen) {
		AppUtill.showLog("generateNotificationMessage called");
		try {
			displayNotificationMessageOnUi(context, notificationMessageBeen);

			AppUtill.showLog("Notification In===> "
					+ notificationMessageBeen.getMessage());

			android.support.v4.app.TaskStackBuilder stackBuilder = TaskStackBuilder
					.create(context);
			Intent resultIntent = new Intent(context,
					NotificationAndMessageActivity.class);
			// is_message false tells NotificationAndMessageActivity this came from a general
			// message, while the chat summary paths pass true.
			resultIntent.putExtra("is_message", false);
			resultIntent.putExtra("person_name", "");
			resultIntent.putExtra("person_id", "");
			
			resultIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			stackBuilder.addParentStack(DashBoardActivity2.class);
			stackBuilder.addNextIntent(resultIntent);
			PendingIntent contentIntent = stackBuilder.getPendingIntent(
					0 /* Request code */, PendingIntent.FLAG_ONE_SHOT);

			RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_chat);

			expandedView.setTextViewText(R.id.txtAppNameTitle, context.getString(R.string.app_name));
			expandedView.setTextViewText(R.id.txtNotFriendRequest, notificationMessageBeen.getMessage());

			Notification notification;
			notification = new NotificationCompat.Builder(context)
					.setSmallIcon(R.drawable.logo_icon)
					.setAutoCancel(true)
					.setContentIntent(contentIntent)
					.setContent(expandedView)
					.setContentTitle("Custom View").build();

			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			System.out.println("Notification generated==> ");

			int notificationNo = 0;
			try {
				// Parsing the literal "1" always yields 1, so every general message shares slot 1
				// and replaces the previous one. A chat notification from sender id "1" would
				// share that slot too.
				notificationNo = Integer.parseInt("1");
			} catch (Exception e) {
			}
			
			// Suppressed when the open chat is for id "1" or the chat activity is visible.
			if (!MessageChatActivity.isChatForThisUser("1") && !MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE) {
				mNotificationManager.notify(notificationNo, notification);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow and suppression as generateNotificationMessage, but builds a big-text notification
	 * through getNotificationMessageBuild and logs a marker line before the stack trace on
	 * failure.
	 */
	public static void generateNotificationMessage2(Context context,
			NotificationMessageBeen notificationMessageBeen) {
		
		AppUtill.showLog("generateNotificationMessage called");
		try {
			
			displayNotificationMessageOnUi(context, notificationMessageBeen);
			
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			int notificationNo = 0;
			try {
				notificationNo = Integer.parseInt("1");
			} catch (Exception e) {
			}
			
			if (!MessageChatActivity.isChatForThisUser("1") && !MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE) {
				mNotificationManager.notify(notificationNo, getNotificationMessageBuild(context, notificationMessageBeen));
			}

		} catch (Exception e) {
			AppUtill.showLog("ERROR WHILE DISPLAYING NOTIFICATION");
			e.printStackTrace();
		}
	}

	/**
	 * Builds the big-text general notification. trim() applies only to the expanded text, while
	 * the collapsed line shows the message untrimmed. A null message throws here, and
	 * generateNotificationMessage2 catches it.
	 */
	private static Notification getNotificationMessageBuild(Context context,
			NotificationMessageBeen notificationMessageBeen) {
		
		NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
		notiStyle.setBigContentTitle(context.getString(R.string.app_name));
		notiStyle.bigText(notificationMessageBeen.getMessage().trim());
		
		Intent resultIntent = new Intent(context, NotificationAndMessageActivity.class);
		
		resultIntent.putExtra("is_message", false);
		resultIntent.putExtra("person_name", "");
		resultIntent.putExtra("person_id", "");

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(NotificationAndMessageActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		// Fixed request code 0 with FLAG_ONE_SHOT, so every general message builds its
		// PendingIntent under the same code.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);

		Notification noti;
		noti = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.logo_icon)
				.setAutoCancel(true)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon))
				.setContentIntent(resultPendingIntent)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(notificationMessageBeen.getMessage())
				.setStyle(notiStyle).build();
		noti.defaults |= Notification.DEFAULT_LIGHTS;
		noti.defaults |= Notification.DEFAULT_VIBRATE;
		noti.defaults |= Notification.DEFAULT_SOUND;
		
		return noti;
	}

	/*
	 * Broadcasts the chat message to the UI so it can update the chat and
	 * the user's counts
	 */

	public static void displayUserStatusForChat(Context context,
			UserChatHistoryBeen userStatus) {

		AppUtill.showLog("Sending the message to ui===> "
				+ userStatus.getMessage_text());
		Intent intent = new Intent(DISPLAY_CHAT_INFO);
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(context.getPackageName());
		// The bean goes through the Serializable or Parcelable overload of putExtra, so receivers
		// read it back with the matching getter.
		intent.putExtra(CHET_USER_INFO_OBJECT, userStatus);
		context.sendBroadcast(intent);
	}

	// broadcasts a notification message to the UI

	public static void displayNotificationMessageOnUi(Context context,
			NotificationMessageBeen messageBeen) {

		Intent intent = new Intent(NOTIFICATION_MESSAGE_INFO);
		intent.setPackage(context.getPackageName());
		intent.putExtra(NOTIFICATION_MESSAGE_INFO_OBJECT, messageBeen);
		context.sendBroadcast(intent);
	}

	/*
	 * Tells the UI that a user's status has changed
	 */

	public static void displayUserStatus(Context context) {

		// Unlike the two senders above, no package is set and no payload is attached; receivers
		// learn only that some status changed and must look up details themselves.
		Intent intent = new Intent(DISPLAY_STATUS_INFO);
		context.sendBroadcast(intent);
	}

	public static void displayNotificationStatusInfo(Context context) {

		// Carries no extra, so it works only as a signal for receivers registered on
		// DISPLAY_NOTIFICATION_STATUS_INFO.
		Intent intent = new Intent(DISPLAY_NOTIFICATION_STATUS_INFO);
		context.sendBroadcast(intent);
	}
}
