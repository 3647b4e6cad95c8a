package com.torritra.social.io;

import android.content.Context;

import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;

import java.util.ArrayList;

/**
 * Caches the last discovered (upcoming or past) event-festival list for the logged-in user in a
 * file named after that user, e.g. "file_discover_event_festival_list42.bin".
 */
public class DiscoverEventFestivalDetailIO extends GeneralHelper {

    private final String FILE_DISCOVER_EVENT_FESTIVAL_LIST = "file_discover_event_festival_list";

    public DiscoverEventFestivalDetailIO(Context mContext) {
        super(mContext);
    }

    /**
     * Write Discovered Event- Festival Data
     *
     * @param resuiltInfoItems
     */
    public void writeDiscoverByLocationEventFestival(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
        // Errors are logged and swallowed, so nothing tells the caller the write failed.
        try {
            String userId = getLogedInUserId();
            writeToBinary(FILE_DISCOVER_EVENT_FESTIVAL_LIST + userId + ".bin", resuiltInfoItems, false);

            AppUtill.showLog("Write Successull");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtill.showErrorLog("Error in Writing object==> " + e.toString());
        }
    }
}
