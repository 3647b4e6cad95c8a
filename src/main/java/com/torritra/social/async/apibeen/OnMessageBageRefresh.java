/*
 * Two callbacks with no arguments that mark the start of a message refresh and of a notification
 * refresh.
 */
package com.torritra.social.async.apibeen;

public interface OnMessageBageRefresh {
    public void onMessageRefreshStart();
    public void onNotificationRefreshStart();
}
