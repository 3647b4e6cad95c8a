/*
 * Callback that receives the loaded SponsorsInfo list, or onFail with no details.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.SponsorsInfo;

import java.util.ArrayList;

public interface OnLoadSponcerListListioner {
    public void onLoadSponcerList(ArrayList<SponsorsInfo> sponsorsInfos);
    public void onFail();
}
