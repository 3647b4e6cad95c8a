/*
 * Broadcasts the outcome of a Twitter sign-in as app-wide intents: one carries the signed-in user
 * under a fixed extra key, the other signals cancellation with no extras. Receivers register for
 * both action strings; TwitterHelper.logIn does so before it starts authentication.
 */
package com.torritra.social.twitterHelper;

import android.content.Context;
import android.content.Intent;

import twitter4j.User;

public class TwitterBroadCastingNotified {

	public static final String	TWITTER_USER_LOGEDIN_INFO_ACTION	= "com.lormetor.eventmgtapp.TWITTER_USER_LOGEDIN_INFO_ACTION";
	public static final String TWITTER_USER_LOGEDIN_CANCEL_ACTION = "com.lormetor.eventmgtapp.TWITTER_USER_LOGEDIN_CANCEL_ACTION";
	/**
	 * Extra key the receiver reads back to get the User object put in by twitterUserLogedIn.
	 */
	public static final String	TWITTER_USER_LOGEDIN_INFO_OBJECT	= "twitteruserlogedininfoObjectbadasdfsfsdfssd";

	public static void twitterUserLogedIn(Context context, User userInfo) {
		Intent intent = new Intent(TWITTER_USER_LOGEDIN_INFO_ACTION);
		intent.putExtra(TWITTER_USER_LOGEDIN_INFO_OBJECT, userInfo);
		context.sendBroadcast(intent);
	}
	
	/**
	 * No extra is attached, so receivers can tell the outcome only by the action.
	 */
	public static void twitterUserLogedInCancel(Context context){
		Intent intent = new Intent(TWITTER_USER_LOGEDIN_CANCEL_ACTION);
		context.sendBroadcast(intent);
	}
}
