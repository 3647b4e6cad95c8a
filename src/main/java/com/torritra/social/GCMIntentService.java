/*
 * Receives GCM callbacks and turns pushed payloads into stored, displayed items. The registration,
 * unregistration, deleted-message and error callbacks log and show a text through
 * NotificationUtilities.displayMessage, and unregistration also passes the id to ServerUtilities.
 * onMessage acts only for a logged-in user: it sends the "notification" extra down the
 * event/festival path, then the "message" extra down the chat path. Each path parses JSON into a
 * bean and sets its read flag from the matching activity's visibility checks. It then raises a
 * system notification only for new unread items, stores the item, and rewrites the app-icon badge
 * from the unread totals of both database helpers.
 */
package com.torritra.social;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.been.NotificationMessageBeen;
import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.Badge;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.MessageNotificationHelper;
import com.torritra.social.helper.NotificationUtilities;
import com.torritra.social.notification.TorritraNotification;
import com.torritra.social.ws_helper.UserChatHistoryListHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "GCMIntentService";
    private Context myContext;
    private GeneralHelper generalHelper;

    /**
     * The base class uses this sender ID when it registers the device with GCM.
     */
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {


        Log.i(TAG, "Device registered: regId = " + registrationId);
        // Kept in a field because insertNotificationMessage builds its MessageNotificationHelper
        // from myContext rather than from the context it is given, and this is the only place the
        // field is assigned.
        myContext = context;
        NotificationUtilities.displayMessage(context, "Your device registred with GCM");

    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        NotificationUtilities.displayMessage(context, getString(R.string.gcm_unregistered));
        ServerUtilities.unregister(context, registrationId);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        // A new GeneralHelper is made for each message and stored in the field; insertMessages
        // replaces it again with its own.
        generalHelper = new GeneralHelper(context);

        // Pushes that arrive while the login preference is anything but "yes" are dropped whole:
        // nothing is stored, shown or counted.
        if (generalHelper.loadPreferences("is_user_login_preff").equals("yes")) {
            // Either extra may be absent and so null; both insert paths do nothing on null, so one
            // push can carry a notification, a chat message, or both.
            String message = intent.getExtras().getString("message");
            String notification = intent.getExtras().getString("notification");
            System.out.println("Friend request ===>>> " + message);
            // The notification payload is handled before the chat payload, so when both are
            // present the badge written last is the one computed after the chat message is stored.
            insertNotificationNotification(notification, context);
            insertMessages(message, context);
        }

    }

    /**
     * Only a null guard with a log line in front of insertNotificationMessage.
     */
    public void insertNotificationNotification(String message, Context context) {
        if (message != null) {
            AppUtill.showLog("Message==> " + message);

            insertNotificationMessage(message, context);
        }
    }

    /**
     * Two nested try blocks: any exception from parsing, the database helpers or the notification
     * calls is caught and logged, and the remaining steps for that payload are skipped.
     */
    public void insertNotificationMessage(String message, Context context) {
        try {
            if (message != null) {
                DBHelperEventFestivalNotificationMessage dbhelperNotificationMessage = new DBHelperEventFestivalNotificationMessage(context);
                MessageNotificationHelper messageNotificationHelper = new MessageNotificationHelper(myContext);
                // A payload that is not valid JSON is skipped with no log and no exception, since
                // the whole body runs only when jso is true.
                boolean jso = GeneralHelper.isJSONValid(message);
                try {
                    if (jso) {
                        JSONObject jsonObject = new JSONObject(message);
                        NotificationMessageBeen messageNotificiationBeen = messageNotificationHelper.parceAndGetMessageNotification(jsonObject);
                        // mark as unread unless the notification screen for this event/festival is showing
                        if (!EventFestivalNotificationActivity.NOTI_MESSAGE_ACTIVITY_IS_VISIBLE) {
                            // The visibility check gets the event id when festivalId is "0", else
                            // the festival id, plus a flag saying which: festival "0" with event
                            // "12" gives ("12", false), festival "5" gives ("5", true). ReadUnRead
                            // becomes "1" when that screen is not showing and "0" when it is.
                            if (!EventFestivalNotificationActivity.isNotificationMessageIsVisible((messageNotificiationBeen.getFestivalId().equals("0")) ? messageNotificiationBeen.getEventId() : messageNotificiationBeen.getFestivalId()
                                    , (!messageNotificiationBeen.getFestivalId().equals("0")))) {
                                messageNotificiationBeen.setReadUnRead("1");
                            } else {
                                messageNotificiationBeen.setReadUnRead("0");
                            }
                        } else {
                            // This branch runs the same check with the same key, so the outcome
                            // does not depend on NOTI_MESSAGE_ACTIVITY_IS_VISIBLE.
                            if (!EventFestivalNotificationActivity.isNotificationMessageIsVisible((messageNotificiationBeen.getFestivalId().equals("0")) ? messageNotificiationBeen.getEventId() : messageNotificiationBeen.getFestivalId()
                                    , (!messageNotificiationBeen.getFestivalId().equals("0")))) {
                                messageNotificiationBeen.setReadUnRead("1");
                            } else {
                                messageNotificiationBeen.setReadUnRead("0");
                            }
                        }

                        // Must come before the insert below, which would make the id look already
                        // known. This way a redelivered notification id, or one whose screen is
                        // open ("0"), is stored without a second system notification.
                        if (!dbhelperNotificationMessage.isMessageNotificationAvailabele(messageNotificiationBeen.getNotificationId()) && !messageNotificiationBeen.getReadUnRead().equals("0")) {
                            TorritraNotification.generateNotificationMessage2(context, messageNotificiationBeen);
                        }
                        dbhelperNotificationMessage.insertNotificationMessage(messageNotificiationBeen);
                        // The in-app display runs for every parsed notification, read or unread,
                        // new or repeated.
                        TorritraNotification.displayNotificationMessageOnUi(context, messageNotificiationBeen);
                        // The condition comes down to festivalId not null and eventId not "0", and
                        // then the fourth argument is false; otherwise it is true. Example:
                        // festival "0", event "7" gives false; festival "3", event "0" gives true.
                        if ((messageNotificiationBeen.getFestivalId() != null) && ((messageNotificiationBeen.getFestivalId().equals("0") && !messageNotificiationBeen.getEventId().equals("0")) || (!messageNotificiationBeen.getFestivalId().equals("0") && !messageNotificiationBeen.getEventId().equals("0")))) {
                            dbhelperNotificationMessage.updateBackgroundEventFestivalNotitication(messageNotificiationBeen.getTotalUnreadMessage(), messageNotificiationBeen.getMessage(), messageNotificiationBeen.getNotificationId(), false, messageNotificiationBeen.getFestivalId(), messageNotificiationBeen.getEventFestivalName(), messageNotificiationBeen.getEventLogoImage(), messageNotificiationBeen.getEventId());
                        } else {
                            dbhelperNotificationMessage.updateBackgroundEventFestivalNotitication(messageNotificiationBeen.getTotalUnreadMessage(), messageNotificiationBeen.getMessage(), messageNotificiationBeen.getNotificationId(), true, messageNotificiationBeen.getFestivalId(), messageNotificiationBeen.getEventFestivalName(), messageNotificiationBeen.getEventLogoImage(), messageNotificiationBeen.getEventId());
                        }
                        // The badge counts unread chats and unread notifications together, e.g. 3
                        // chats plus 2 notifications gives 5, so both insert paths write the same
                        // kind of total.
                        int bageMsgCount = new DBHelperUserChat(context).displayBageCountOnAppIcon();
                        int bageNotCount = dbhelperNotificationMessage.displayBageCountOnAppIcon();
                        int finalCount = bageMsgCount + bageNotCount;
                        try {
                            // Badge errors are caught here on their own so
                            // displayNotificationStatusInfo below still runs; on launchers without
                            // badging only a log line is written.
                            if (Badge.isBadgingSupported(context)) {
                                Badge badge = new Badge();
                                badge.mPackage = context.getPackageName();
                                AppUtill.showLog("getClass().getName()" + getClass().getName());
                                badge.mClass = "com.torritra.social.SplashScreenActivity";
                                // The stored badge is deleted before the new count is set and
                                // saved, and update is called last. The class is fixed to
                                // SplashScreenActivity rather than taken from this service.
                                badge.delete(context);
                                badge.mBadgeCount = finalCount;
                                badge.save(context);
                                badge.update(context);
                                AppUtill.showLog("Bage Count Update===> " + finalCount);
                            } else {
                                AppUtill.showLog("Bage Count Note Update===> ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TorritraNotification.displayNotificationStatusInfo(context);
                    }
                } catch (Exception e) {
                    AppUtill.showLog("Error in Parsing the Json Notification message==> " + e.toString());
                }
            }
        } catch (Exception e) {
            AppUtill.showLog("Error in Receiving notification==> " + e.toString());
        }
    }

    /**
     * Same shape as the notification path but keyed on users; only a JSONException is caught here,
     * so other runtime errors from the helpers propagate out to onMessage.
     */
    public void insertMessages(String message, Context context) {
        if (message != null) {
            UserChatHistoryListHelper userChatHistoryListHelper = new UserChatHistoryListHelper(context);
            DBHelperUserChat dbhelperUserChat = new DBHelperUserChat(context);
            boolean jso = GeneralHelper.isJSONValid(message);
            try {
                if (jso) {
                    JSONObject jsonObject = new JSONObject(message);
                    UserChatHistoryBeen userChatBeen = userChatHistoryListHelper.parseJsonUserChatHistory(jsonObject);
                    userChatBeen.setPageNo(0);

                    generalHelper = new GeneralHelper(context);
                    String userId = generalHelper.loadPreferences("logged_in_user_id");

                    // Messages whose receiver id is not the logged-in user are dropped: nothing is
                    // stored, notified or counted.
                    if (userChatBeen.getUser_receiver_id().equals(userId)) {
                        if (!MessageChatActivity.CHAT_ACTIVITY_IS_VISIBLE) {
                            // Unread ("1") unless MessageChatActivity reports an open chat with
                            // this sender; the other branch of CHAT_ACTIVITY_IS_VISIBLE repeats
                            // the same test, so only isChatForThisUser decides.
                            if (!MessageChatActivity.isChatForThisUser(userChatBeen.getUser_sender_id())) {
                                userChatBeen.setReadUnread("1");
                            } else {
                                userChatBeen.setReadUnread("0");
                            }
                        } else {
                            if (!MessageChatActivity.isChatForThisUser(userChatBeen.getUser_sender_id())) {
                                userChatBeen.setReadUnread("1");
                            } else {
                                userChatBeen.setReadUnread("0");
                            }
                        }

                        // Notifies only for a message id not yet stored, so it must run before
                        // insertUserChat. Unlike the notification path, a message from the open
                        // chat still raises a notification here.
                        if (!dbhelperUserChat.isChatAvailable(userChatBeen.getMessage_id())) {
                            TorritraNotification.generateNotification2(context, userChatBeen);
                            TorritraNotification.displayUserStatusForChat(context, userChatBeen);
                        }
                        // The id returned for the new row becomes the conversation's last chat id
                        // below.
                        int lastInsertedMsgId = dbhelperUserChat.insertUserChat(userChatBeen);
                        // One conversation entry per sender: an existing one gets the new last id,
                        // text and read flag, otherwise a new entry is built from the sender
                        // fields carried in the message.
                        if (dbhelperUserChat.isChatHistoryuserAvailable(userChatBeen.getUser_sender_id())) {
                            dbhelperUserChat.updateOnlyLastChatIdOrBageCount(String.valueOf(lastInsertedMsgId), userChatBeen.getUser_sender_id(), userChatBeen.getMessage_text(), userChatBeen.getReadUnread());
                        } else {
                            MessageChatUserBeen messageChatUserBeen = new MessageChatUserBeen();
                            messageChatUserBeen.setLastChatId(lastInsertedMsgId);
                            // readUnread was set to "0" or "1" above, so parseInt yields 0 or 1
                            // here.
                            messageChatUserBeen.setReadUnRead(Integer.parseInt(userChatBeen.getReadUnread()));
                            messageChatUserBeen.setUserFirstName(userChatBeen.getFirstName());
                            messageChatUserBeen.setUserLastName(userChatBeen.getLastName());
                            messageChatUserBeen.setUserId(userChatBeen.getUser_sender_id());
                            messageChatUserBeen.setUserImg(userChatBeen.getProfileImage());
                            messageChatUserBeen.setUserLastMsg(userChatBeen.getMessage_text());
                            dbhelperUserChat.insertChatHistoryUser(messageChatUserBeen);
                        }
                        DBHelperEventFestivalNotificationMessage dbhelperNotificationMessage = new DBHelperEventFestivalNotificationMessage(context);
                        // Same combined total as in insertNotificationMessage, read after the chat
                        // row is written so the new message is counted.
                        int bageMsgCount = dbhelperUserChat.displayBageCountOnAppIcon();
                        int bageNotCount = dbhelperNotificationMessage.displayBageCountOnAppIcon();
                        int finalCount = bageMsgCount + bageNotCount;
                        try {
                            if (Badge.isBadgingSupported(context)) {
                                Badge badge = new Badge();
                                badge.mPackage = context.getPackageName();
                                AppUtill.showLog("getClass().getName()" + getClass().getName());
                                badge.mClass = "com.torritra.social.SplashScreenActivity";
                                badge.delete(context);
                                badge.mBadgeCount = finalCount;
                                badge.save(context);
                                badge.update(context);
                                AppUtill.showLog("Bage Count Update===> " + finalCount);
                            } else {
                                AppUtill.showLog("Bage Count Note Update===> ");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs whether or not the badge update succeeded.
                        TorritraNotification.displayUserStatus(context);

                    }
                }


            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
        // The number of messages the server deleted is formatted into the gcm_deleted string.
        String message = getString(R.string.gcm_deleted, total);
        NotificationUtilities.displayMessage(context, message);

    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
        NotificationUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.i(TAG, "Received recoverable error: " + errorId);
        NotificationUtilities.displayMessage(context, getString(R.string.gcm_recoverable_error,
                errorId));
        // The base class decides whether to retry; this override only adds the log and the
        // on-screen message.
        return super.onRecoverableError(context, errorId);
    }
}
