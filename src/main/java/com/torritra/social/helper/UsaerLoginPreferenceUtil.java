/*
 * Gives named accessors over inherited preference load and save helpers for login and registration
 * state, badge counts and social tokens, each keyed by one of the string constants below. Boolean
 * state is kept in two ways: the first-display and registration flags go through the inherited
 * boolean helpers, while the login-type flags are written as the strings "true" or "false" and
 * read back by comparing against TRUE. Each setter writes under the same key its getter reads, so
 * a getter reflects the last matching setter call.
 */
package com.torritra.social.helper;

import android.content.Context;

public class UsaerLoginPreferenceUtil extends GeneralHelper {

	public final static String FIRST_TIME_IN_EVENT_OR_FESTIVAL_PREFF = "first_time_in_event_or_festival_preff";
	public final static String FIRST_TIME_IN_DASHBOARD_PREFF = "first_time_in_dashboard_preff";
	public final static String FIRST_TIME_IN_DISCOVER_EVENTS_PREFF = "first_time_in_discover_events_preff";
	public static final String IS_USER_LOGIN_PREFF = "is_user_login_preff";
	public static final String LOGGED_IN_USER_PASSWORD_PREF = "logged_in_user_password";
	public static final String LOGGED_IN_USER_ID_PREF = "logged_in_user_id";
	public static final String LOGGED_IN_EMAIL_ID_PREF = "logged_in_email_id";
	public static final String FIRST_TIME_DISPLAY_BAGE_COUNT = "first_time_display_bage_count";
	public static final String IS_REGISTER_COMPLEATELY_PREF = "is_register_compleately_pref";
	public static final String REGISTRATION_FORM_FILLED = "registration_form_filled";
	public static final String NOTIFICATION_BAGE_COUNT_PREF = "notification_bage_count_pref";
	public static final String MESSAGE_BAGE_COUNT_PREF = "message_bage_count_pref";
	public static final String LINKEDIN_SECRET_PREF = "linkedin_secret_token_pref";
	public static final String TWITTER_SECRET_PREF = "twitter_secret_token_pref";
	public static final String IS_CUSTOM_LOGIN_PREF = "is_custom_login_pref";
	public static final String IS_DIRECT_LOGIN = "is_direct_login";
	public static final String IS_FACEBOOK_LOGIN_PREF = "is_facebook_login_pref";
	
	public static final String IS_LINKED_IN_LOGIN_PREF = "is_linked_in_login_pref";
	public static final String IS_TWITTER_LOGIN_PREF = "is_twitter_login_pref";
	
	/**
	 * TRUE matches what concatenating a true boolean with "" produces, which is how the login-type
	 * setters write their flags; changing this text would make every is...Login getter return
	 * false.
	 */
	public final static String TRUE = "true";
	public final static String FALSE = "false";
	public final static String YES = "yes";
	public final static String NO = "no";
	
	
	/**
	 * The context goes straight to GeneralHelper, and every read and write below goes through
	 * inherited methods.
	 */
	public UsaerLoginPreferenceUtil(Context context){
		super(context);
	}
	
	/* Get Boolean values of different Preferences from preference manager */
	
	public boolean isFirstTimeLoadBageCount(){
		// Reads the key that setFirstTimeDisplayBageCount writes, using the inherited boolean
		// loader rather than the string comparison used for the login flags.
		return loadBoolPreferences(FIRST_TIME_DISPLAY_BAGE_COUNT);
	}

	public void setFirstTimeDisplayBageCount(boolean isAllreadyDisplay){
		saveBoolPreferences(FIRST_TIME_DISPLAY_BAGE_COUNT, isAllreadyDisplay);
	}
	
	public void saveRegisterCompleately(boolean isCompleated){
		saveBoolPreferences(IS_REGISTER_COMPLEATELY_PREF, isCompleated);
	}
	
	public boolean isRegisterCompleately(){
		return loadBoolPreferences(IS_REGISTER_COMPLEATELY_PREF);
	}
	
	public void saveRegistrationFormFilled(boolean isCompleated){
		saveBoolPreferences(REGISTRATION_FORM_FILLED, isCompleated);
	}
	
	public boolean isRegistrationFormFilled(){
		return loadBoolPreferences(REGISTRATION_FORM_FILLED);
	}
	
	
	/* Get String values of different Preferences from preference manager */
	
	public String getNotificationBageCount(){
		return loadPreferences(NOTIFICATION_BAGE_COUNT_PREF);
	}
	
	public String getMessageBageCount(){
		return loadPreferences(MESSAGE_BAGE_COUNT_PREF);
	}
	
	
	/* Save different preferences to PreferenceManager */
	
	public void saveNotificationBagecount(String bageCount){
		// Concatenating with "" turns a null count into the text "null" instead of passing null
		// on; a count of "3" is stored unchanged.
		savePreferences(NOTIFICATION_BAGE_COUNT_PREF, bageCount+"");
	}
	
	public void saveMessageBagecount(String bageCount){
		savePreferences(MESSAGE_BAGE_COUNT_PREF, bageCount+"");
	}
	
	public void saveLinkedInSecretToken(String linekdInSecretToken){										//LINKEDIN_SECRET_PREF
		// As with the badge counts, a null token is stored as the text "null".
		savePreferences(LINKEDIN_SECRET_PREF , linekdInSecretToken+"");
	}
	public void saveTwitterSecretToken(String linekdInSecretToken){
		savePreferences(TWITTER_SECRET_PREF , linekdInSecretToken+"");
	}
	
	
	public String getLinkedInSecretToken(){
		return loadPreferences(LINKEDIN_SECRET_PREF);
	}
	public String getTwitterInSecretToken(){
		return loadPreferences(TWITTER_SECRET_PREF);
	}
	
	/**
	 * Sets the custom, Facebook, LinkedIn and Twitter flags to false, so each of those getters
	 * returns false afterwards; the direct-login flag and the stored secret tokens are left
	 * unchanged.
	 */
	public void clearAllSocialConnectedPref(){
	   setCustomLogin(false);
	   setFaceBookLogin(false);
	   setLinkedInLogin(false);
	   setTwitterLogin(false);
	}
	
	public boolean isCustomLogin(){
		try{
			// A stored "true" gives true, and "false" or any other text gives false. If the loaded
			// value is null, equals throws a NullPointerException, which the catch prints before
			// falling through to return false.
			return loadPreferences(IS_CUSTOM_LOGIN_PREF).equals(TRUE) ? true : false;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	public void setCustomLogin(boolean isCustomLogin){
		// isCustomLogin + "" writes "true" or "false", the exact text the getter compares against
		// TRUE.
		savePreferences(IS_CUSTOM_LOGIN_PREF, isCustomLogin +"");
	}
	
	/**
	 * Uses the same string comparison as isCustomLogin, so a missing or unreadable value reads as
	 * false.
	 */
	public boolean isDirectLogin(){
		try{
			return loadPreferences(IS_DIRECT_LOGIN).equals(TRUE) ? true : false;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	public void setDirectLogin(boolean isDirectLogin){
		savePreferences(IS_DIRECT_LOGIN, isDirectLogin +"");
	}
	
	
	public boolean isFaceBookLogin(){
		try{
			return loadPreferences(IS_FACEBOOK_LOGIN_PREF).equals(TRUE) ? true : false;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	public void setFaceBookLogin(boolean isFaceBookLogin){
		savePreferences(IS_FACEBOOK_LOGIN_PREF, isFaceBookLogin +"");
	}

	public boolean isLinkedInLogin(){
		try{
			return loadPreferences(IS_LINKED_IN_LOGIN_PREF).equals(TRUE) ? true : false;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public void setLinkedInLogin(boolean isLinkedInLogin){
		savePreferences(IS_LINKED_IN_LOGIN_PREF, isLinkedInLogin +"");
	}
	
	
	/**
	 * Uses the same string comparison, so after clearAllSocialConnectedPref this returns false.
	 */
	public boolean isTwitterLogin(){
		try{
			return loadPreferences(IS_TWITTER_LOGIN_PREF).equals(TRUE) ? true : false;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public void setTwitterLogin(boolean isTwiiterLogin){
		savePreferences(IS_TWITTER_LOGIN_PREF, isTwiiterLogin +"");
	}


}
