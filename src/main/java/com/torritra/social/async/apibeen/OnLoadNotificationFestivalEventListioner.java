/*
 * Both the success list and the failure call pass the isAddMore flag back to the implementer.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public interface OnLoadNotificationFestivalEventListioner {
    public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> festivalsList, boolean isAddMore);
    public void onLoadFail(boolean isAddMore);
}
