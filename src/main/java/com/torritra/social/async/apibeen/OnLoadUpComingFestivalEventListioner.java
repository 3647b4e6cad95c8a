/*
 * Delivers the loaded upcoming festival and event entries as a ResuiltInfoItem list, or signals
 * failure with no arguments.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public interface OnLoadUpComingFestivalEventListioner {
    public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> festivalUpcomingList);
    public void onLoadFail();
}
