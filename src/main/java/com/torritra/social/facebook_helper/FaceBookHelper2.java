/*
 * Connects a Facebook login button to the app. Once the session opens, it fetches the user's
 * profile and then the friend list through asynchronous Graph requests. getUserInfoObject turns
 * the profile into a UserInfoForFaceBook, which goes to MyFaceBookInterFace when the email
 * permission is granted and an email is present; otherwise the session is closed and the
 * missing-email callback fires. A non-empty friend list goes to the
 * OnFacebookFriendLoadedListioner. One ActivityIndicator, created in the constructor, is shown and
 * cancelled across these callbacks, and nothing happens until initFbButton has wired a
 * LoginButton.
 */
package com.torritra.social.facebook_helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObjectList;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.torritra.social.async.apibeen.OnFacebookFriendLoadedListioner;
import com.torritra.social.been.UserInfoForFaceBook;
import com.torritra.social.helper.AppUtill;
import com.lormetor.activityindicator.ActivityIndicator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceBookHelper2 {

	/**
	 * Receiver for the profile outcome: after the profile request returns a non-null user, one of
	 * these two methods is called from the request callback.
	 */
	public static interface MyFaceBookInterFace {

		public void ongettingFaceBookConnection(
				UserInfoForFaceBook userInfoForFaceBook);

		public void onFaceBookNotGettingEmailPermission();
	}

	private String TAG = "m_tag";
	private Context mContext;
	private MyFaceBookInterFace mFaceBookInterFace;
	private OnFacebookFriendLoadedListioner mOnFacebookFriendLoadedListioner;

	private ActivityIndicator activityIndicator;
	private Session session;
	
	private SharedPreferences mPrefs;

	/**
	 * Only stores the listeners and builds the indicator from the context. Callbacks can fire only
	 * after initFbButton has attached the status callback to a button.
	 */
	public FaceBookHelper2(Context context,
			MyFaceBookInterFace mFaceBookInterFace,
			OnFacebookFriendLoadedListioner onFacebookFriendLoadedListioner) {
		this.mContext = context;
		activityIndicator = new ActivityIndicator(mContext);
		this.mFaceBookInterFace = mFaceBookInterFace;
		this.mOnFacebookFriendLoadedListioner = onFacebookFriendLoadedListioner;

	}

	
	
	/**
	 * Clears the button's drawables, centres its text, sets the read permissions the profile
	 * parser relies on, and installs the error and session callbacks. Login errors are only
	 * logged.
	 */
	public void initFbButton(LoginButton authButton) {

		authButton
				.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		authButton.setGravity(Gravity.CENTER);
		// This Should be Called to get User Birtdate
		authButton
				.setReadPermissions(Arrays.asList("email", "public_profile",
						"user_location", "user_birthday", "user_friends",
						"user_likes", "user_work_history", "user_website","user_about_me"));
		
		
		
		
		authButton.setOnErrorListener(new LoginButton.OnErrorListener() {

			@Override
			public void onError(FacebookException error) {
				Log.i("On FaceBook Error", "Error " + error.getMessage());
			}

		});

		// Runs on each session state change. Only an opened session issues the profile request;
		// any other state is only logged, so closing the session triggers no callbacks.
		Session.StatusCallback statusCallback = new Session.StatusCallback() {

			@Override
			public void call(final Session session, SessionState state,
					Exception exception) {
				if (session.isOpened()) {
					Log.d(TAG, "Access Token received");

					
					
						// Fetches the signed-in user's profile. The friend request is issued later
						// from inside this completion, so both requests run one after the other on
						// the same session.
						final Request request =Request.newMeRequest(session,
										new Request.GraphUserCallback() {
	
											@Override
											public void onCompleted(
													GraphUser user,
													Response response) {
												Log.d(TAG, "response = " + response);
	
												if (activityIndicator != null) {
													activityIndicator.cancel();
													
												}// End of if - activityIndicator != null
	
												activityIndicator.show();
	
												// A null user means the request failed. The
												// indicator is cancelled and no listener is called
												// in that case.
												if (user != null) {
													Log.d(TAG,
															"session.getPermissions() = "
																	+ session.getPermissions());
													Log.d(TAG,
															"session.getDeclinedPermissions() = "
																	+ session.getDeclinedPermissions());
													Log.d(TAG,
															"session.isPermissionGranted(email) = "
																	+ session
																			.isPermissionGranted("email"));
													Log.d(TAG,
															"session.isPermissionGranted(user_birthday) = "
																	+ session
																			.isPermissionGranted("user_birthday"));
	
													activityIndicator.show();
													// The decision needs both the granted permission and
													// a non-empty email value. Without either, the token
													// is cleared by logOutFromFaceBook before
													// onFaceBookNotGettingEmailPermission is called.
													if (session.isPermissionGranted("email")) {
	
														try {
	
															activityIndicator
																	.show();																														
															if (user.asMap().get("email")
																	.toString() != null
																	&& !(user.asMap().get("email")
																			.toString()
																			.isEmpty())) {
																activityIndicator
																		.show();
	
																mFaceBookInterFace
																		.ongettingFaceBookConnection(getUserInfoObject(user));
	
															} else {
																logOutFromFaceBook();
																mFaceBookInterFace
																		.onFaceBookNotGettingEmailPermission();
															}// End Of if -
																// (user.asMap().get("email")
																// != null )
	
														} catch (Exception errr) {
	
															if (user != null) {
	
																mFaceBookInterFace
																		.ongettingFaceBookConnection(getUserInfoObject(user));
	
															} else {
																logOutFromFaceBook();
																mFaceBookInterFace
																		.onFaceBookNotGettingEmailPermission();
															}
	
														}
	
													} else {
														logOutFromFaceBook();
														mFaceBookInterFace.onFaceBookNotGettingEmailPermission();
	
													}// end of if -
														// session.isPermissionGranted("email")
	
													activityIndicator.show();																													
	
													try{
														activityIndicator.show();
													}catch(Exception mmm)
													{}
													// The friend request is sent after either email
													// outcome, including after logOutFromFaceBook,
													// because it uses the session captured by the status
													// callback.
													try {
														
														activityIndicator.setMessageOnProgress("Loading");
														Request req = Request.newMyFriendsRequest(session, new Request.GraphUserListCallback() {
															
															@Override
															public void onCompleted(List<GraphUser> users, Response response) {
																// The indicator is cancelled first so it closes
																// whatever the friend result is.
																activityIndicator.cancel();
																
																try {
																	Log.d(TAG, ". \n\n\n\n\n\n onCompleted, users = "+users +"\n\n response = " +response);
																	
																	
																	// Only a non-null, non-empty list reaches the
																	// listener. An empty or null result is only logged,
																	// so the listener never sees an empty list.
																	if(users != null && !users.isEmpty()) {
																		Log.d(TAG, "if(users != null && !users.isEmpty()) {");
																		mOnFacebookFriendLoadedListioner.OnFacebookFriendLoaded(users);
																	} else {
																		Log.d(TAG, "if(users == null && !users.isEmpty()) {");
																	}
																	
																} catch(Exception ee) {
																	Log.d(TAG, "ERROR WHILE GETTING FACEBOOK FRIENDS");
																	ee.printStackTrace();
																}
																
															}
														});
														
														req.executeAsync();

													} catch(Exception RR) {
														AppUtill.showLog("ERROR WHILE GETTING FRIENDS LIST");
														activityIndicator.cancel();
														RR.printStackTrace();
													}
													
												} else {
													
													
													
													Log.d(TAG,
															" in onCompleted(GraphUser user, Response response) {if (user == null) {");
													activityIndicator.cancel();
												}// end of if if(user == null)
	
											}//End of onCompleted
	
										});
		
					request.executeAsync();
					
					
				} else {
					Log.v(TAG, "Session is Expired");
				}
			}
		};// End of Session.StatusCallback statusCallback

		authButton.setSessionStatusCallback(statusCallback);

	}// End Of initFbButton

	// This Method Reads The Facebook Response For User And Puts It Into A
	// UserInfoForFaceBook Object
	private UserInfoForFaceBook getUserInfoObject(final GraphUser user) {
		StringBuilder userInfo = new StringBuilder("");
		userInfo.append(String.format("Name: %s\n\n", user.getName()));
		userInfo.append(String.format("First Name: %s\n\n", user.getFirstName())); 
		userInfo.append(String.format("Last Name: %s\n\n", user.getLastName()));
		userInfo.append(String.format("Id: %s\n\n", user.getId()));
		userInfo.append(String.format("Birthday: %s\n\n", user.getBirthday()));
		userInfo.append(String.format("Locale: %s\n\n",
				user.getProperty("locale")));
		userInfo.append(String.format("Email ID: %s\n\n",
				user.getProperty("email")));
		userInfo.append(String.format("Link: %s\n\n", user.getLink()));

		// ----------------------------Fill Values For
		// UserInfoObject---------------

		UserInfoForFaceBook userInfoForFaceBook = new UserInfoForFaceBook();

		// The email comes from the raw property map. If the key is absent, toString throws and the
		// email stays unset, while the fields below are still filled.
		try {// Get Email Start
			userInfoForFaceBook.setUserEmailId(user.asMap().get("email")
					.toString());
		} catch (Exception e) {
			try{
			e.toString();
			}catch(Exception pijh){}
		}// End of try - Email

		// All reads in this block share one catch. A missing locale or gender is skipped, so
		// location and picture are still set.
		try {
			userInfoForFaceBook.setUserFirstName(user.getFirstName());
			userInfoForFaceBook.setUserLastName(user.getLastName());
			userInfoForFaceBook.setUserName(user.getUsername());
			userInfoForFaceBook.setUserFaceBookId(user.getId());

			userInfoForFaceBook.setUserBirthdate(user.getBirthday());
			// The locale is copied only when the property exists, so a missing locale leaves the
			// field at its default instead of throwing.
			if (user.getProperty("locale") != null)
				userInfoForFaceBook.setUserLocale(user.getProperty("locale")
						.toString());
			userInfoForFaceBook.setUserFaceBookLink(user.getLink());
			
			// Getting Gender
			String strGender = user.asMap().get("gender") != null ? user.asMap().get("gender").toString() : null;
			// The gender match ignores case, so "Male" is stored as "male". Any other non-empty
			// value is stored as an empty string, and a missing value leaves gender unset.
			if (strGender != null && !strGender.isEmpty()) {
				if (strGender.equalsIgnoreCase("male")) {
					userInfoForFaceBook.setGender("male");
				} else if (strGender.equalsIgnoreCase("female")) {
					userInfoForFaceBook.setGender("female");
				} else {
					userInfoForFaceBook.setGender("");
				}// end of if - else check strGender is male or female
			}// end of if - check strGender != null
			
			// getting city and country
			String userCity = "";
			String userCountry = "";
			String userState = "";
			
			// The location name is split on commas, with surrounding spaces dropped. For example,
			// "Paris , France" gives two parts, so the city is Paris, the country is France and
			// the state stays empty.
			try {
				String strLocationSCV = user.getLocation().getProperty("name").toString();
				Log.d(TAG, "strLocationSCV = " +strLocationSCV);
				
				 if(strLocationSCV != null && !strLocationSCV.isEmpty() ) {
					// expecting comma separated value - like Ahmedabad,Gujarat,India
					
					List<String> cityCountryList = Arrays.asList(strLocationSCV.split("\\s*,\\s*"));
					if(cityCountryList != null && !cityCountryList.isEmpty()) {
					
						Log.d(TAG, "after getting value in arrayList, size = " +cityCountryList.size()+"\n get(0) = "+cityCountryList.get(0) +"\n get(1) = "+cityCountryList.get(1));
						// Three parts map to city, state and country in that order. Any other
						// count leaves all three as empty strings.
						if(cityCountryList.size() == 3) {
							Log.d(TAG, "cityCountryList.size() == 3");
							if(cityCountryList.get(0) != null && !cityCountryList.get(0).isEmpty()) {
								userCity = cityCountryList.get(0);
								
							}
							
							if(cityCountryList.get(1) != null && !cityCountryList.get(1).isEmpty()) {
								userState = cityCountryList.get(1);
							}
							
							if(cityCountryList.get(2) != null && !cityCountryList.get(2).isEmpty()) {
								userCountry = cityCountryList.get(2);
							}
						} else  if(cityCountryList.size() == 2){
							Log.d(TAG, "cityCountryList.size() == 2");
							if(cityCountryList.get(0) != null && !cityCountryList.get(0).isEmpty()) {
								userCity = cityCountryList.get(0);
							}
							
							if(cityCountryList.get(1) != null && !cityCountryList.get(1).isEmpty()) {
								userCountry = cityCountryList.get(1);
							}
						}													
					}
				 }
				
			} catch(Exception e) {
				e.printStackTrace();
				Log.e(TAG, "ERROR while getting city and country");
			}
			
			// These are set even when parsing failed, so the object always holds non-null strings
			// for city, country and state.
			userInfoForFaceBook.setCity(userCity);			
			userInfoForFaceBook.setCountry(userCountry);
			userInfoForFaceBook.setState(userState);
			
			Log.d(TAG, "getting from faceBook and setting\n userCity = "+userCity +" userCountry = "+userCountry);
			// Getting Profile Picture
			
			try {
				String urlValue = System.getProperty("torritra.server", "https://graph.facebook.com/") + user.getId()
						+ "/picture?type=large";
				URL imgUrl = new URL(urlValue);
				Log.d(TAG, "getting profile picture from faceBook imgUrl = \n" +imgUrl);
				
				if(imgUrl != null && !imgUrl.toString().isEmpty()) {
					Log.d(TAG, "going to set profilePic...");
					userInfoForFaceBook.setProfileImage(imgUrl.toString());
				} else {
					Log.d(TAG, " not going to set profilePic...");
				}
			} catch (MalformedURLException e) { 
				e.printStackTrace();
			}			

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		
		try {
			// The cast exposes the languages list through MyGraphUser. The names are joined by
			// ArrayList.toString, so English and French are stored as "[English, French]". Any
			// exception is logged and leaves languages unset.
			GraphObjectList<MyGraphLanguage> languages = user.cast(MyGraphUser.class).getLanguages();
			
			// With an empty list nothing is set, so the languages field is only filled when at
			// least one language exists.
			if (languages.size() > 0) {
			    ArrayList<String> languageNames = new ArrayList<String>();
			    for (MyGraphLanguage language : languages) {
			        languageNames.add(language.getName());
			    }
			    
			    userInfo.append(String.format("Languages: %s\n\n", languageNames.toString()));
			    userInfoForFaceBook.setUserLanguages(languageNames.toString());
			}
		} catch (Exception excep) {
			System.err.println("ERROR IN language, ="+excep.toString());
			excep.printStackTrace();
		}

		
		// Both values start empty so that an absent or unreadable work history still stores empty
		// strings rather than null.
		String designation = "";
		String organization = "";
		try {
			
			JSONArray jsonArrayWork = (JSONArray) user.getProperty("work");
			Log.d(TAG,"jsonArrayWork in getUserInfoObjec= "+jsonArrayWork);
			// Only the first work entry is read. Later employers are ignored.
			if(jsonArrayWork != null && jsonArrayWork.length() > 0) {
				JSONObject jsonObjectWork = jsonArrayWork.getJSONObject(0);
				Log.d(TAG, " jsonObjectWork = "+jsonObjectWork);
				
				
				final String POSITION_ = "position";
				final String EMPLOYER_ = "employer";
				final String NAME_ = "name";
				
				if(jsonObjectWork.has(POSITION_) == true) {
					// The position value is turned back into text and parsed as its own JSONObject
					// before its name is read. The employer below is read the same way.
					JSONObject jsonObjectPosition = new JSONObject(jsonObjectWork.getString(POSITION_));
					Log.d(TAG,"jsonObjectPosition = "+jsonObjectPosition);
					
					try {
						if(jsonObjectPosition != null && jsonObjectPosition.has(NAME_)) {
							designation = jsonObjectPosition.getString(NAME_);
						} else {
							Log.d(TAG, "problem getting designation");
						}						
					} catch(Exception eeee) {
						Log.d(TAG, "ERROR WHILE GETTING DESIGNATION");
						eeee.printStackTrace();
					}					
				}
				
				
				if(jsonObjectWork.has(EMPLOYER_) == true) {
					JSONObject jsonObjectEmpoler = new JSONObject(jsonObjectWork.getString(EMPLOYER_));					
					Log.d(TAG,"jsonObjectEmpoler = "+jsonObjectEmpoler);
					
					try {
						if(jsonObjectEmpoler != null && jsonObjectEmpoler.has(NAME_)) {
							organization = jsonObjectEmpoler.getString(NAME_);
						} else {
							Log.d(TAG, "problem getting organization");
						}						
					} catch(Exception eeee) {
						Log.d(TAG, "ERROR WHILE GETTING ORGANIZATION");
						eeee.printStackTrace();
					}					
				}				
				
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "ERROR WHILE GETTING INDUSTRY AND POSITION...");
		}
		
		userInfoForFaceBook.setDesignation(designation);
		userInfoForFaceBook.setOrganization(organization);
		
		
		
		
		String aboutMe = "";
		try {
			
			// A missing bio makes toString throw, so aboutMe keeps its empty default. The same
			// pattern is used for the website below.
			aboutMe = user.asMap().get("bio").toString().trim();
			
		} catch (Exception e) {
			Log.e(TAG, "ERROR WHILE GETTING ABOUT ME (BIO)");
			e.printStackTrace();
		}
		userInfoForFaceBook.setAboutMe(aboutMe);
		
		
		String webSite = "";
		try {
			
			webSite = user.asMap().get("website").toString().trim();
		
		} catch (Exception e) {
			Log.e(TAG, "ERROR WHILE GETTING WEB SITE");
			e.printStackTrace();
		}		
		userInfoForFaceBook.setWebSite(webSite);
		
		
		
		return userInfoForFaceBook;

	}

	/**
	 * Closes the active session, clears its stored token, and unsets the active session. Any
	 * exception is swallowed, so callers always go on to their callback.
	 */
	private void logOutFromFaceBook() {
		try{
	         if (Session.getActiveSession() != null)
	         {
	             Session.getActiveSession().closeAndClearTokenInformation();
	         }
	         Session.setActiveSession(null);
	}catch(Exception vgffyuy){}
	}
}// End of FaceBookHelper2
