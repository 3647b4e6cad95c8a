/*
 * Result callback for a festival or event search: the matched FestivalMainInfo list on success, or
 * a failure signal with no arguments.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.FestivalMainInfo;

import java.util.ArrayList;

public interface OnFestivalEventLoadListioner {

    public void onLoadFestivalEventSearchedInfoList(
            ArrayList<FestivalMainInfo> festivalMainInfos);
    public void onLoadFail();
}
