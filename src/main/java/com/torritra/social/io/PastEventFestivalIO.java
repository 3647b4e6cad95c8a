/*
 * Persists the signed-in user's past event and festival list as a serialized file in app-private
 * storage, named from a fixed prefix plus getLogedInUserId() and ".bin". The writer logs and
 * swallows any error. The reader returns the last list stored in the file, or null if the file is
 * missing, empty or unreadable.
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

public class PastEventFestivalIO extends GeneralHelper {

    private final String FILE_PAST_EVENT_FESTIVAL_LIST = "file_past_event_festival_list";

    public PastEventFestivalIO(Context mContext) {
        super(mContext);
    }

    /**
     * Write Past Event- Festival Data
     *
     * @param resuiltInfoItems
     */
    public void writePastEventFestival(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        try {
            String userId = getLogedInUserId();
            // With user id "42" this writes "file_past_event_festival_list42.bin"; the reader
            // below builds the same name.
            writeToBinary(FILE_PAST_EVENT_FESTIVAL_LIST+userId+".bin", resuiltInfoItems, false);

            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }


    /**
     * Read Past Event Festival List Data
     *
     * @return list of result items, or null on error
     */
    public ArrayList<ResuiltInfoItem> readPastEventFestivalData() {
        ObjectInputStream ois;
        // Declared outside the try so the finally can close the file even when the
        // ObjectInputStream constructor fails on a bad or empty header.
        FileInputStream fis = null;
        ArrayList<ResuiltInfoItem> resuiltInfoItems;
        String userId = getLogedInUserId();
        try {
            resuiltInfoItems = new ArrayList<>();
            fis = getContext().openFileInput(FILE_PAST_EVENT_FESTIVAL_LIST+userId+".bin");
            ois = new ObjectInputStream(fis);

            try {
                // The loop ends only through the EOFException readObject throws at end of data;
                // any other exception skips the return and leads to null.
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
            // fis is null only when openFileInput itself failed, in which case there is nothing to
            // close.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

}
