/*
 * Keeps the signed-in user's joined past events and festivals in a serialized file whose name is a
 * fixed prefix, getLogedInUserId() and ".bin". Writes go through writeToBinary, with failures
 * logged and dropped. Reads open the same name and return the last list found, or null when
 * anything fails.
 */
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

public class PastEventJoinedIo extends GeneralHelper {

    /**
     * Differs from the plain past-event prefix, so joined and non-joined lists are stored in
     * separate files.
     */
    private final String FILE_PAST_JOINED_EVENT_FESTIVAL_LIST = "file_past_joined_event_festival_list";

    public PastEventJoinedIo(Context mContext) {
        super(mContext);
    }

    /**
     * Write Past Event- Festival Data which is joined
     *
     * @param resuiltInfoItems
     */
    public void writeJoinedPastEventFestival(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        try {
            String userId = getLogedInUserId();
            // With user id "42" the file is "file_past_joined_event_festival_list42.bin".
            writeToBinary(FILE_PAST_JOINED_EVENT_FESTIVAL_LIST+userId+".bin", resuiltInfoItems, false);

            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }


    /**
     * Read Past Event Festival List Data which is joined
     *
     * @return list of result items, or null on error
     */
    public ArrayList<ResuiltInfoItem> readJoinedPastEventFestivalData() {
        ObjectInputStream ois;
        FileInputStream fis = null;
        ArrayList<ResuiltInfoItem> resuiltInfoItems;
        String userId = getLogedInUserId();
        try {
            resuiltInfoItems = new ArrayList<>();
            fis = getContext().openFileInput(FILE_PAST_JOINED_EVENT_FESTIVAL_LIST+userId+".bin");
            // An empty file throws EOFException here, outside the inner try, so it reaches the
            // IOException catch and returns null rather than an empty list.
            ois = new ObjectInputStream(fis);

            try {
                while (true) {
                    // Each successful read overwrites the previous list; end of file leaves the
                    // loop through the EOFException catch.
                    resuiltInfoItems = (ArrayList<ResuiltInfoItem>) ois.readObject();

                }
            } catch (EOFException e) {
                e.printStackTrace();
            }
            ois.close();
            ois.close();
            return resuiltInfoItems;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
        } finally {
            // The file stream is closed on every path where it was opened, including when the
            // ObjectInputStream was never created.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
