/*
 * Callback pair that reports either a loaded twitter4j User or a failure.
 */
package com.lormetor.twitterlib.api;

import twitter4j.User;

public interface OnFollowRequest {
	public void onLoadUser(User user);
	public void onFail();
}
