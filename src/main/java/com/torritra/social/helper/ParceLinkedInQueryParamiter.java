/*
 * Reads the four OAuth values out of a LinkedIn callback query string, and can also build that
 * query string from separate values. The constructor parses the text once into mUri, and each
 * getter looks up one key in it, returning an empty string instead of null.
 */
package com.torritra.social.helper;

import android.net.Uri;

public class ParceLinkedInQueryParamiter {
 
	private final String OATH_TOKEN="oauth_token";
	private final String OATH_TOKEN_SECRET="oauth_token_secret";
	private final String OATH_EXPIRE_IN="oauth_expires_in";
	private final String OATH_AUTHORIZATION_EXPIRE_IN="oauth_authorization_expires_in";
			
			
	private Uri mUri;
public	ParceLinkedInQueryParamiter(String LinkedInUriData){
		// The fixed host and '?' make the passed text the Uri's query part, which
		// getQueryParameter then searches.
		mUri=Uri.parse("www.callback.example?"+LinkedInUriData);
}
 
/**
 * Does not use mUri; values are joined as given, in the same key order the getters read.
 */
public String getQueryPqramiter(String oathToken,String oathTOkenSecret,String oathExpireIn,String oathorizationExpireIn){
	String makeString="oauth_token="+oathToken+"&oauth_token_secret="+oathTOkenSecret+"&oauth_expires_in="+oathExpireIn+"&oauth_authorization_expires_in="+oathorizationExpireIn;
	return makeString;
}

/**
 * A missing or empty key gives "", never null; the three getters below follow the same rule.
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
public String getOathExpireIn(){
	
	String oathExpireIn=mUri.getQueryParameter(OATH_EXPIRE_IN);
	if(oathExpireIn==null || oathExpireIn.isEmpty()){
		oathExpireIn="";
	}
	return oathExpireIn;
}
public String getOatharizationExpireIn(){
	
	String oathorizationExpireIn=mUri.getQueryParameter(OATH_AUTHORIZATION_EXPIRE_IN);
	if(oathorizationExpireIn==null || oathorizationExpireIn.isEmpty()){
		oathorizationExpireIn="";
	}
	return oathorizationExpireIn;
}
}
