/*
 * Handles a Twitter callback query string the same way as the LinkedIn parser: the constructor
 * parses it once, the getters read oauth_token, oauth_token_secret, user_id and screen_name, and
 * getQueryPqramiter rebuilds a query from four values.
 */
package com.torritra.social.helper;

import android.net.Uri;

public class ParceTwitterQueryParamiter {
private final String OATH_TOKEN="oauth_token";
 
	
	private final String OATH_TOKEN_SECRET="oauth_token_secret";
	private final String USER_ID="user_id";
	private final String SCREEN_NAME="screen_name";
	private Uri mUri;
	
public	ParceTwitterQueryParamiter(String twitterUriData){
		// Prefixing a host and '?' makes the passed text the query that the getters search.
		mUri=Uri.parse("www.callback.example?"+twitterUriData);
}
 
public String getQueryPqramiter(String oathToken,String oathTOkenSecret,String userID,String screenName){
	String makeString="oauth_token="+oathToken+"&oauth_token_secret="+oathTOkenSecret+"&user_id="+userID+"&screen_name="+screenName;
	return makeString;
}

/**
 * Missing or empty values come back as "", so no getter here returns null.
 */
public String getOathToken(){
	String oath_token=mUri.getQueryParameter(OATH_TOKEN);
	if(oath_token==null || oath_token.isEmpty()){
		oath_token="";
	}
	return oath_token;
}
public String getOathTokenSecret(){
	
	String oath_token_Secret=mUri.getQueryParameter(OATH_TOKEN_SECRET);
	if(oath_token_Secret==null || oath_token_Secret.isEmpty()){
		oath_token_Secret="";
	}
	return oath_token_Secret;
}
public String getUserId(){
	
	String userId=mUri.getQueryParameter(USER_ID);
	if(userId==null || userId.isEmpty()){
		userId="";
	}
	return userId;
}
public String getScreenName(){
	
	String screenName=mUri.getQueryParameter(SCREEN_NAME);
	if(screenName==null || screenName.isEmpty()){
		screenName="";
	}
	return screenName;
}


}
