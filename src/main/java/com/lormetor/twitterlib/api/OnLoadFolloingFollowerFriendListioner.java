/*
 * Receives one page, or a merged set of pages, of twitter4j users.
 */
package com.lormetor.twitterlib.api;

import twitter4j.PagableResponseList;
import twitter4j.User;

public interface OnLoadFolloingFollowerFriendListioner {
	public void onLoadUserList(PagableResponseList<User> pagable);

}
