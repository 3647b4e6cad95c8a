/*
 * Callback that receives the list of Facebook Graph users once they have been loaded.
 */
package com.torritra.social.async.apibeen;

import com.facebook.model.GraphUser;

import java.util.List;

public interface OnFacebookFriendLoadedListioner {
    public void OnFacebookFriendLoaded(List<GraphUser> users);
}
