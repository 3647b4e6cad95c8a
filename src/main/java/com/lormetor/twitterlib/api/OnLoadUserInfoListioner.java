/*
 * Single callback that delivers a loaded twitter4j User to whoever implements it.
 */
package com.lormetor.twitterlib.api;

import twitter4j.User;

public interface OnLoadUserInfoListioner {

	public void onLoadUserInfo(User user);
}
