/*
 * Callbacks for join and unjoin requests on events and festivals. Joins deliver a
 * JoinedUnjoinedBeen, unjoins deliver a message and a type string, and onFailed reports failure
 * with no details.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.JoinedUnjoinedBeen;

public interface OnLoadJoinUnjoinEventFestivalListioner {

    public void onLoadEventJoined(JoinedUnjoinedBeen joinedUnjoinedBeen);
    public void onLoadFestivalJoined(JoinedUnjoinedBeen joinedUnjoinedBeen);
    public void onFailed();
    public void onLoadEventUnJoined(String message, String type);
    public void onLoadFestivalUnJoined(String message, String type);

}
