/*
 * Callback that delivers a loaded list of NotificationMessageBeen items, or a plain failure signal
 * when loading does not succeed.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.NotificationMessageBeen;

import java.util.ArrayList;

public interface OnLoadGetNotificationMessageListioner {
    public void onLoadMessageList(ArrayList<NotificationMessageBeen> messageBeens);
    public void onLoadFail();
}
