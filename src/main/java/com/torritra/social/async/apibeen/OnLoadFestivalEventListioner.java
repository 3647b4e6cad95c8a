/*
 * Success delivers a ResuiltInfoItem list; failure comes either without details through onFail or
 * with a text through onFailWithMessage.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public interface OnLoadFestivalEventListioner {
    public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> festivalCurrentList);
    public void onFail();
    public void onFailWithMessage(String message);
}
