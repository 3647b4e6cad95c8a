/*
 * Saves and loads the signed-in user's managed event and festival list as a serialized file in
 * app-private storage. The writer and the reader build the same file name from a fixed prefix plus
 * getLogedInUserId() and ".bin", so with user id "42" both use
 * "file_event_festival_manage_event42.bin". Write failures are logged and swallowed, and read
 * failures return null instead of throwing.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class ManageEventIO extends GeneralHelper {

    private final String FILE_EVENT_FESTIVAL_MANAGE_EVENT = "file_event_festival_manage_event";

    public ManageEventIO(Context mContext) {
        super(mContext);
    }

    /**
     * Write Home Event-Festival data
     *
     * @param resuiltInfoItems
     */
    public void writeHomeEventFestivalManageEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        try {
            String userId = getLogedInUserId();
            // Anything thrown here or by the user id lookup stops at the catch below, so the
            // caller is not told when nothing was saved.
            writeToBinary(FILE_EVENT_FESTIVAL_MANAGE_EVENT + userId + ".bin", resuiltInfoItems,
                    false);

            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read Home Event Festival
     *
     * @return list of result items, or null on error
     */
    public ArrayList<ResuiltInfoItem> readHomeManageEventFestivalData() {
        ObjectInputStream ois = null;
        ArrayList<ResuiltInfoItem> resuiltInfoItems;
        String userId = getLogedInUserId();
        try {
            resuiltInfoItems = new ArrayList<>();
            // A missing file makes openFileInput throw FileNotFoundException, and an empty file
            // makes the stream header read throw EOFException; both are IOExceptions, so either
            // case returns null rather than an empty list.
            ois = new ObjectInputStream(getContext().openFileInput(FILE_EVENT_FESTIVAL_MANAGE_EVENT + userId + ".bin"));

            try {
                // Each pass replaces the list with the next object in the file, so the result is
                // the last list stored; the loop ends when readObject throws EOFException.
                while (true) {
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
            // Runs on every path, including a ClassCastException from the cast, and closing the
            // object stream also closes the file under it.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
