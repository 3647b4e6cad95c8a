/*
 * Delivers a loaded list of ResuiltInfoItem entries, or signals failure through onLoadFail, which
 * carries no details.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public interface OnJoinEventFestListioner {
    public void OnLoadJoinEventFest(ArrayList<ResuiltInfoItem> apiEventFestList);
    public void onLoadFail();
}
