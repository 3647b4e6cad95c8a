/*
 * Fetches a full LinkedIn profile off the UI thread and hands it to an OnLoadProfileInfoListioner.
 * The constructor without a user id selects the signed-in user, and the one with an id selects
 * that member. Both build their own API client from the access token through APIContants.FACTORY.
 * doInBackground requests the same seventeen profile fields in either mode. Any exception becomes
 * a null result, so the listener receives either a Person or null.
 */
package com.lormetor.linkedinapiintigrationlib.asyncapi;

import android.content.Context;
import android.os.AsyncTask;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.enumeration.ProfileField;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Person;
import com.lormetor.linkedinapiintigrationlib.APIContants;
import com.lormetor.linkedinapiintigrationlib.been.OnLoadProfileInfoListioner;

import java.util.EnumSet;

public class GetFullProfileDetailLogedInUserAsync extends AsyncTask<Void, Void, Person>{

	private LinkedInApiClient mClient;
	private Person mPerson;
	private OnLoadProfileInfoListioner mIProfileInfoListioner;
	private boolean isCurrentUser = false;
	private String mUserId;
	private Context myContext;
	/**
	 * This constructor selects current-user mode.
	 */
	public GetFullProfileDetailLogedInUserAsync(LinkedInAccessToken accessToken,OnLoadProfileInfoListioner profileInfoListioner) {
		mClient=APIContants.FACTORY.createLinkedInApiClient(accessToken);
		mIProfileInfoListioner=profileInfoListioner;
		isCurrentUser=true;
	}
	
	/**
	 * This constructor selects by-id mode. userId is passed unchanged to getProfileById.
	 */
	public GetFullProfileDetailLogedInUserAsync(LinkedInAccessToken accessToken,OnLoadProfileInfoListioner profileInfoListioner,String userId) {
		mClient=APIContants.FACTORY.createLinkedInApiClient(accessToken);
		mIProfileInfoListioner=profileInfoListioner;
		isCurrentUser=false;
		mUserId=userId;
	}
	
	@Override
	protected Person doInBackground(Void... params) {
		Person profile;
		try{
			if(isCurrentUser){//Full Detail of current user profile
				System.out.println("Current User");
				// The requested field set is identical in both branches, so a change to one list
				// should be mirrored in the other.
				profile = mClient.getProfileForCurrentUser(EnumSet.of(ProfileField.FIRST_NAME, ProfileField.LAST_NAME,
						ProfileField.PICTURE_URL, ProfileField.INDUSTRY,ProfileField.MAIN_ADDRESS,
						ProfileField.HEADLINE,ProfileField.SUMMARY,ProfileField.POSITIONS,
						ProfileField.EDUCATIONS,ProfileField.LANGUAGES,ProfileField.SKILLS,ProfileField.INTERESTS,
						ProfileField.PHONE_NUMBERS,ProfileField.EMAIL_ADDRESS,ProfileField.CONNECTIONS,
						ProfileField.DATE_OF_BIRTH,ProfileField.PUBLIC_PROFILE_URL)
					);
			}else{//Full Detail of specific user profile
				System.out.println("Spacidic user id User");
				profile = mClient.getProfileById(mUserId, EnumSet.of(ProfileField.FIRST_NAME, ProfileField.LAST_NAME,
							ProfileField.PICTURE_URL, ProfileField.INDUSTRY,ProfileField.MAIN_ADDRESS,
							ProfileField.HEADLINE,ProfileField.SUMMARY,ProfileField.POSITIONS,
							ProfileField.EDUCATIONS,ProfileField.LANGUAGES,ProfileField.SKILLS,ProfileField.INTERESTS,
							ProfileField.PHONE_NUMBERS,ProfileField.EMAIL_ADDRESS,ProfileField.CONNECTIONS,
							ProfileField.DATE_OF_BIRTH,ProfileField.PUBLIC_PROFILE_URL));
			}		
		}catch (Exception e) {
			// Failures are printed and mapped to null instead of being rethrown, so callers must
			// treat a null Person as a failed load.
			e.printStackTrace();
			profile=null;
		}
		
		return profile;
	}
	
	@Override
	protected void onPostExecute(Person mPerson) {
		super.onPostExecute(mPerson);
		// AsyncTask runs this on the UI thread, so the listener can update views directly. The
		// listener must be non-null.
		mIProfileInfoListioner.onLoadProfileFullInfoLoading(mPerson);
	}

}
