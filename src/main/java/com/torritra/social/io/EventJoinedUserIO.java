package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Caches the events and festivals the logged-in user joined, in a file named after that user,
 * e.g. "file_joined_event_festival_list42.bin".
 */
public class EventJoinedUserIO extends GeneralHelper {

    private final String FILE_JOINED_EVENT_FESTIVAL_LIST = "file_joined_event_festival_list";

    public EventJoinedUserIO(Context mContext) {
        super(mContext);
    }

    /**
     * Write Joined Event- Festival Data
     *
     * @param resuiltInfoItems
     */
    public void writeJoinedEventFestival(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        // Errors are logged and swallowed, so nothing tells the caller the write failed.
        try {
            String userId = getLogedInUserId();
            writeToBinary(FILE_JOINED_EVENT_FESTIVAL_LIST + userId + ".bin", resuiltInfoItems, false);

            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read Joined Event Festival List Data
     *
     * @return list of result items, or null on error
     */
    @SuppressWarnings("unchecked")
    public ArrayList<ResuiltInfoItem> readJoinedEventFestivalData() {
        ObjectInputStream ois;
        ArrayList<ResuiltInfoItem> resuiltInfoItems;
        String userId = getLogedInUserId();
        try {
            resuiltInfoItems = new ArrayList<>();
            // A missing or unreadable file gives null rather than an empty list.
            FileInputStream fis = getContext().openFileInput(FILE_JOINED_EVENT_FESTIVAL_LIST + userId + ".bin");
            try {
                ois = new ObjectInputStream(fis);

                // EOFException ends the loop normally; the list read last is returned.
                try {
                    while (true) {
                        resuiltInfoItems = (ArrayList<ResuiltInfoItem>) ois.readObject();
                    }
                } catch (EOFException e) {
                    e.printStackTrace();
                }
                ois.close();
            } finally {
                fis.close();
            }
            return resuiltInfoItems;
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
