/*
 * Callback for loading community entries. Both success and error pass isNewDataAdded back, and
 * errors also carry a code and a message.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.CommunityInfo;

import java.util.ArrayList;

public interface OnLoadCommunityListListioner {
    public void onLoadCommunityLoded(ArrayList<CommunityInfo> communityInfos, boolean isNewDataAdded);
    public void onLoadError(String error_code, String error_msg,boolean isNewDataAdded);
}
