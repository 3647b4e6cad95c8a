/*
 * Saves and restores a speaker list of EventAgendaInfo records for the signed-in user as a
 * serialized file in app-private storage. The file name is FILE_NAME_HOME_EVENT_FESTIVAL, then
 * getLogedInUserId(), then ".bin", so user "42" maps to "home_festival_event42.bin". Write errors
 * are logged and dropped, and read errors give null.
 */
package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class SpeakerIO extends GeneralHelper {

    /**
     * Not final, so reassigning it changes the file both methods use.
     */
    private String FILE_NAME_HOME_EVENT_FESTIVAL = "home_festival_event";

    public SpeakerIO(Context mContext) {
        super(mContext);
    }

    /**
     * Write speaker list
     *
     * @param resuiltInfoItems
     */
    public void writeSpeaker(ArrayList<EventAgendaInfo> resuiltInfoItems) {
        try {
            String userId = getLogedInUserId();
            writeToBinary(FILE_NAME_HOME_EVENT_FESTIVAL+userId+".bin", resuiltInfoItems, false);
            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }

    /**
     * Read speaker list
     *
     * @return list of EventAgendaInfo, or null on error
     */
    public ArrayList<EventAgendaInfo> readSpeaker() {
        ObjectInputStream ois;
        ArrayList<EventAgendaInfo> eventAgendaInfoArrayList;
        String userId = getLogedInUserId();
        try {
            eventAgendaInfoArrayList = new ArrayList<>();
            // A missing file throws FileNotFoundException here, before the inner try, and ends in
            // the IOException catch with a null result.
            FileInputStream fis = getContext().openFileInput(FILE_NAME_HOME_EVENT_FESTIVAL+userId+".bin");
            // The inner try/finally closes the file stream even if the ObjectInputStream
            // constructor or the read loop throws, before the outer catches log the error.
            try {
            ois = new ObjectInputStream(fis);
            try {
                // Loops until readObject throws EOFException at end of data, returning the last
                // list read.
                while (true) {
                    eventAgendaInfoArrayList = (ArrayList<EventAgendaInfo>) ois.readObject();

                }
            } catch (EOFException e) {
                e.printStackTrace();
            }
            ois.close();
            ois.close();
            return eventAgendaInfoArrayList;
            } finally {
                fis.close();
            }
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
