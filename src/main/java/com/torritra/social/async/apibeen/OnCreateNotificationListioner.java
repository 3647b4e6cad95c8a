/*
 * Success-or-failure callback pair for creating a notification; each method passes a message
 * string to the caller.
 */
package com.torritra.social.async.apibeen;

public interface OnCreateNotificationListioner {
    public void onCreateSuccessfull(String message);
    public void onCreationFail(String message);
}
