/*
 * Caches two lists tied to another user, ResuiltInfoItem records and CommunityInfo records, as
 * serialized files in app-private storage. Each file name joins a prefix, selectedUserId, the
 * signed-in id from getLogedInUserId(), and selectedUserId again. Selected user "7" and signed-in
 * user "3" give "file_name_user_comman_event7_3_7.bin". A writer and its reader must build the
 * name identically for the read to find the write. Write errors are logged and swallowed, and read
 * errors return null.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class UserInfoDataIo extends GeneralHelper {

    private final String FILE_NAME_USER_COMMAN_EVENT = "file_name_user_comman_event";
    private final String FILE_NAME_USER_COMMAN_INTEREST = "file_name_user_comman_interest";


    public UserInfoDataIo(Context mContext) {
        super(mContext);
    }

    /**
     * Write Event Festival data
     *
     * @param resuiltInfoItems
     * @param selectedUserId
     */
    public void writeHomeEventFestivalData(ArrayList<ResuiltInfoItem> resuiltInfoItems, String selectedUserId) {
        try {
            String userId = getLogedInUserId();
            // The selected id appears twice, before and after the signed-in id. Changing this
            // scheme here without changing the reader makes existing files unreachable.
            String fileNameSaving = FILE_NAME_USER_COMMAN_EVENT + selectedUserId + "_" + userId + "_" + selectedUserId + ".bin";
            writeToBinary(fileNameSaving, resuiltInfoItems, false);

            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read Event-Festival
     *
     * @param selectedUserId
     * @return list of result items, or null on error
     */
    public ArrayList<ResuiltInfoItem> readHomeEventFestivalData(String selectedUserId) {
        ObjectInputStream ois;
        ArrayList<ResuiltInfoItem> resuiltInfoItems;
        String userId = getLogedInUserId();
        String fileNameSaving = FILE_NAME_USER_COMMAN_EVENT + selectedUserId + "_" + userId + "_" + selectedUserId + ".bin";
        try {
            resuiltInfoItems = new ArrayList<>();
            // A missing file (FileNotFoundException) or an empty one (EOFException from the stream
            // header) is caught as an IOException below and yields null.
            ois = new ObjectInputStream(getContext().openFileInput(fileNameSaving));

            try {
                // Reads until EOFException, keeping only the last list written to the file.
                while (true) {
                    resuiltInfoItems = (ArrayList<ResuiltInfoItem>) ois.readObject();

                }
            } catch (EOFException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream as soon as the loop ends, whether it reached the end of the
                // data or failed on something else such as a bad cast, and before the outer
                // catches run.
                ois.close();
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
        }
        return null;
    }


    /**
     * Write common interest list
     *
     * @param communityInfo -data
     * @param selectedUserId -id
     */
    public void writeCommonInterest(ArrayList<CommunityInfo> communityInfo, String selectedUserId) {
        try {
            String userId = getLogedInUserId();
            // Same three-part pattern as the event file but with its own prefix, so the interest
            // list never shares a file with the event list for the same pair of users.
            String fileNameSaving = FILE_NAME_USER_COMMAN_INTEREST + selectedUserId + "_" + userId + "_" + selectedUserId + ".bin";
            writeToBinary(fileNameSaving, communityInfo, false);
            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read common interest list
     */
    public ArrayList<CommunityInfo> readCommonInterest(String selectedUserId) {
        ObjectInputStream ois;
        ArrayList<CommunityInfo> communityInfoArrayList;
        String userId = getLogedInUserId();
        // Must match the name built in writeCommonInterest exactly, or the read finds no file and
        // returns null.
        String fileNameSaving = FILE_NAME_USER_COMMAN_INTEREST + selectedUserId + "_" + userId + "_" + selectedUserId + ".bin";
        try {
            communityInfoArrayList = new ArrayList<>();
            ois = new ObjectInputStream(getContext().openFileInput(fileNameSaving));
            try {
                while (true) {
                    // As in the event reader, each object read replaces the previous one, so only
                    // the last CommunityInfo list in the file is returned.
                    communityInfoArrayList = (ArrayList<CommunityInfo>) ois.readObject();

                }
            } catch (EOFException e) {
                e.printStackTrace();
            } finally {
                ois.close();
            }
            ois.close();
            ois.close();
            return communityInfoArrayList;
        } catch (IOException e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null IO EXCEPTION==> " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showLog("Result Data Null ==> " + e.toString());
        }
        // Reached after any logged exception, so null means the file was missing, empty or held
        // something other than an ArrayList.
        return null;
    }
}
