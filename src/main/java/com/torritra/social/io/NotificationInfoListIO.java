/*
 * Stores and restores per-event and per-festival notification lists as serialized files in
 * app-private storage, one file per signed-in user and item id. Each write/read pair builds its
 * name the same way: a prefix, getLogedInUserId(), "_", then the event or festival id, so event id
 * "9" for user "42" maps to "file_event_notifcation_final42_9.bin". The two prefixes keep an event
 * and a festival with the same id in separate files. The writers let exceptions from writeToBinary
 * reach the caller, while the readers log any failure and return null.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.EFNotificationIMessageInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class NotificationInfoListIO extends GeneralHelper {

    /**
     * Renaming either prefix leaves lists saved under the old name unreachable.
     */
    private final String FILE_EVENT_NOTIFICATION = "file_event_notifcation_final";
    private final String FILE_FESTIVAL_NOTIFICATION = "file_festival_notifcation_final";

    public NotificationInfoListIO(Context mContext) {
        super(mContext);
    }

    /**
     * Write Event Notification noticication List
     *
     * @param eventId
     * @param sponsorsInfosArray
     */
    public void writeEventNotificationArray(String eventId, ArrayList<EFNotificationIMessageInfo> sponsorsInfosArray) {
        String userId = getLogedInUserId();
        String fileNameSaving = FILE_EVENT_NOTIFICATION + userId + "_" + eventId + ".bin";
        AppUtill.showLog("Write Event Notification List File Name===> " + fileNameSaving);
        // There is no catch here, so whatever writeToBinary throws reaches the caller.
        writeToBinary(fileNameSaving, sponsorsInfosArray, false);
    }

    /**
     * Read Event Notification List
     *
     * @param eventId
     * @return notification list, or null on error
     */
    public ArrayList<EFNotificationIMessageInfo> getEventNotificationArrayList(String eventId) {
        String userId = getLogedInUserId();
        String fileNameSaveing = FILE_EVENT_NOTIFICATION + userId + "_" + eventId + ".bin";
        AppUtill.showLog("Read Event Notification File Name===> " + fileNameSaveing);
        try {
            ArrayList<EFNotificationIMessageInfo> notificationArrayList = new ArrayList<>();
            // Try-with-resources closes the object stream and then the file stream, whether
            // readObject succeeds or throws.
            try (FileInputStream fis = getContext().openFileInput(fileNameSaveing);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                // Only the first object in the file is read. A missing file, a file too short for
                // a stream header, or an object that is not an ArrayList each end in a catch below
                // and give null. The cast checks only the list type, not the element type.
                notificationArrayList = (ArrayList<EFNotificationIMessageInfo>) ois.readObject();
            }
            return notificationArrayList;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
        }
        // Null, not an empty list, signals that nothing could be read, so callers must check for
        // it.
        return null;
    }


    /**
     * Write Festival Notification List
     *
     * @param festivalId          -id to save
     * @param sponsorsInfosArray    notification list
     */
    public void writeFestivalNotificationArray(String festivalId, ArrayList<EFNotificationIMessageInfo> sponsorsInfosArray) {
        String userId = getLogedInUserId();
        String fileNameSaving = FILE_FESTIVAL_NOTIFICATION + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Write Festival Notification List File Name===> " + fileNameSaving);
        writeToBinary(fileNameSaving, sponsorsInfosArray, false);
    }

    /**
     * Read Festival Notification List
     *
     * @param festivalId to read
     * @return festival notification list, or null on error
     */
    public ArrayList<EFNotificationIMessageInfo> getFestivalNotificationArrayList(String festivalId) {
        String userId = getLogedInUserId();
        // Same name scheme as writeFestivalNotificationArray. A null festivalId becomes the text
        // "null" in the name rather than failing.
        String fileNameSaveing = FILE_FESTIVAL_NOTIFICATION + userId + "_" + festivalId + ".bin";
        AppUtill.showLog("Read Festival Notification list File Name===> " + fileNameSaveing);
        try {
            ArrayList<EFNotificationIMessageInfo> notificationArrayList = new ArrayList<>();
            try (FileInputStream fis = getContext().openFileInput(fileNameSaveing);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                notificationArrayList = (ArrayList<EFNotificationIMessageInfo>) ois.readObject();
            }
            return notificationArrayList;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
        }
        return null;
    }
}
