/*
 * Runs the login screen. It signs a user in through Facebook or LinkedIn, or passes them to the
 * email login and sign-up screens, sends the social profile to the server, and opens the
 * dashboard. For Facebook, the myFaceBookInterFace callback feeds
 * getRequestBodyForEditUserInfoForFaceBook into LoginSocialAsync. For LinkedIn, a click leads to
 * linkedInHelper.fetchInfo, then loadPersonInformation, then LoginSocialAsync. Both end in
 * mySocialLoginlistener, which writes ids, passwords, badge counts and per-network flags to
 * preferences, restores stored LinkedIn and Twitter tokens, uploads a profile picture on first
 * sign-up, and starts DashBoardActivity2. The listeners share activity fields such as
 * isFirstTimeSignUp, token and mCurrentPerson, the static picture URLs and the "LIKEDIN_OAUTH"
 * preferences, and they rely on objects that onCreate builds first.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.google.android.gcm.GCMRegistrar;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.google.code.linkedinapi.schema.Position;
import com.torritra.social.async.EditUserInfoAsync;
import com.torritra.social.async.GetUserAllInfoAsync;
import com.torritra.social.async.InsertDBLinkedInUserInAsync;
import com.torritra.social.async.LiRequestUserListAsync;
import com.torritra.social.async.LoginAsync;
import com.torritra.social.async.LoginSocialAsync;
import com.torritra.social.async.SocialSincAsync;
import com.torritra.social.async.UploadImageAsync;
import com.torritra.social.async.apibeen.OnFacebookFriendLoadedListioner;
import com.torritra.social.been.IndustryInfo;
import com.torritra.social.been.LoginInfo;
import com.torritra.social.been.LoginWithType;
import com.torritra.social.been.UploadImageInfo;
import com.torritra.social.been.UserInfo;
import com.torritra.social.been.UserInfoForFaceBook;
import com.torritra.social.facebook_helper.FaceBookHelper2;
import com.torritra.social.helper.AlertDialogManager;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.ConnectionDetector;
import com.torritra.social.helper.FacebookDBHelper;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.LinkedInDBHelper;
import com.torritra.social.helper.ParceLinkedInQueryParamiter;
import com.torritra.social.helper.TwitterDBHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.io.IndustryIo;
import com.torritra.social.social_detail.CustomPreff;
import com.lormetor.linkedinapiintigrationlib.LinkedInAuthDialog;
import com.lormetor.linkedinapiintigrationlib.LinkedInHelper;
import com.lormetor.twitterlib.api.OnLoadFolloingFollowerFriendListioner;
import com.lormetor.twitterlib.helper.ConstantValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.PagableResponseList;
import twitter4j.User;

/**
 * Handles clicks from the LinkedIn image, the sign-up text and the login text. The listener fields
 * below react to results from the Facebook helper, the LinkedIn helper and the server calls.
 */
public class LoginSocial extends Activity implements View.OnClickListener {

	/**
	 * Picture URLs are static so they survive a new instance of this screen within the same
	 * process. The Facebook callback and the LinkedIn request builder set them, and the
	 * first-sign-up upload in the login listeners reads them.
	 */
	private static String profileUrlPathOfLinkedIn = "";
	private static String profileUrlPathOfFaceBook = "";
	public static boolean active = false;

	/**
	 * Holds the password most recently returned by the server; each success path in the login
	 * listeners writes it. The same value is also saved under the preference key
	 * "logged_in_user_password".
	 */
	public static String PASSWORD_STATIC_TEMP = "";

	private String tag = "m_tag";
	/**
	 * True only when the server reported is_register as "0". It decides whether a profile picture
	 * is uploaded, whether "user_login" is written to "user_prefrences", and which dashboard
	 * intent is started.
	 */
	private boolean isFirstTimeSignUp = false;

	private Context mContext;
	private Activity activity;
	private ConnectionDetector cd;
	/**
	 * Nothing in this class assigns regId, so every regId.equals("") check takes its first branch.
	 */
	private String regId = "";
	private AlertDialogManager alert = new AlertDialogManager();

	private ImageView imgLinkedinLogin;
	private LoginButton imgFacebookLogin;
	private TextView txtAlter, txtSignup, txtOr, txtLogin, txtusingEmail, txttag1, txttag2, txttag3;

	private Typeface typeFaceFont1;
	private Animation myAnimInOut;

	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	/**
	 * Profile fields that the two request builders fill in and share. For example, the Facebook
	 * request sends the industry field, which only the LinkedIn builder sets, and only on a name
	 * match. A Facebook login therefore sends "" unless an earlier LinkedIn request in the same
	 * instance matched an industry.
	 */
	private String firstName = "", lastName = "", profilePic;
	private String email = "", gender = "", dob = "", state;
	private long dobMillis = 0;

	private String country = "";
	private String city = "";
	private String aboutMe = "";
	private String industry = "";
	private String industry_name = "";
	private String designation = "";
	private String organization = "";
	private String interest = "";
	private String interest_name = "";
	private String img = "";
	private String webSite = "";
	/**
	 * Device id read in onCreate. Every request body sends it as "udId", and the
	 * email-and-password login body also sends it as "deviceId".
	 */
	private String android_id = "";

	private GeneralHelper generealHelper;

	private FaceBookHelper2 faceBookHelper2;
	private GraphUser user;

	private FacebookDBHelper facebookDBHelper;

	private TwitterDBHelper twiterDBHelper;

	/**
	 * Receives the Facebook friend list from FaceBookHelper2 and writes each friend into the
	 * Facebook database with the flag true, logging names and ids along the way.
	 */
	private OnFacebookFriendLoadedListioner onFacebookLoad = new OnFacebookFriendLoadedListioner() {

		@Override
		public void OnFacebookFriendLoaded(List<GraphUser> users) {
			AppUtill.showLog("getting users... size =  " + users.size());

			for (int i = 0; i < users.size(); i++) {
				facebookDBHelper.insertFacebookUserRecord(users.get(i), true);
				AppUtill.showLog("userName = " + users.get(i).getName());
				AppUtill.showLog("userFirstName = " + users.get(i).getFirstName());
				AppUtill.showLog("userLaststName = " + users.get(i).getLastName());
				AppUtill.showLog("userId = " + users.get(i).getId() + "\n . \n . \n");
			}
		}
	};

	// LinkedIn

	private LinkedInHelper linkedInHelper;
	private LinkedInDBHelper linkedInDBHelper;

	/**
	 * LinkedIn OAuth pair. onCreate loads it from "LIKEDIN_OAUTH", the success listeners overwrite
	 * it with tokens decoded from the server response, and it is passed to
	 * linkedInHelper.fetchInfo.
	 */
	private String token;
	private String tokenSecret;

	/**
	 * Last LinkedIn profile received. It is handed back across a configuration change by
	 * onRetainNonConfigurationInstance, and its public profile URL goes to SocialSincAsync after a
	 * LinkedIn login.
	 */
	private Person mCurrentPerson;

	/**
	 * Only onLoadedURI acts: it passes the redirect URI from the LinkedIn auth dialog to
	 * authenticationFinish, which completes the OAuth exchange and leads to the person listener.
	 * The two onVerify callbacks are ignored.
	 */
	LinkedInAuthDialog.OnVerifyListener onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {

		@Override
		public void onVerify(String verifier, LinkedInRequestToken liToken) {
		}

		@Override
		public void onVerify(String arg0) {
		}

		@Override
		public void onLoadedURI(Uri url) {
			linkedInHelper.authenticationFinish(url);
		}

	};

	/**
	 * Called by FaceBookHelper2 once Facebook returns the user's profile; this is where a Facebook
	 * login is sent to the server.
	 */
	private FaceBookHelper2.MyFaceBookInterFace myFaceBookInterFace = new FaceBookHelper2.MyFaceBookInterFace() {

		@Override
		public void ongettingFaceBookConnection(UserInfoForFaceBook userInfoForFaceBook) {
			Log.d(tag, "onFaceBookConnection, first Name ==== " + userInfoForFaceBook.getUserFirstName());
			Log.d(tag, "onFaceBookConnection, user Email ==== " + userInfoForFaceBook.getUserEmailId());
			Log.d(tag, "onFaceBookConnection, user birthdate ==== " + userInfoForFaceBook.getUserBirthdate());
			Log.d(tag, "onFaceBookConnection, user profileImage ==== " + userInfoForFaceBook.getProfileImage());
			Log.d(tag, "onFaceBookConnection, user Designation ==== " + userInfoForFaceBook.getDesignation());
			Log.d(tag, "onFaceBookConnection, user Organization ==== " + userInfoForFaceBook.getOrganization());
			Log.d(tag, "onFaceBookConnection, user ProfileImage() ==== " + userInfoForFaceBook.getProfileImage());

			// A null or empty picture URL keeps whatever URL profileUrlPathOfFaceBook already
			// held, so an earlier Facebook picture can still be uploaded.
			if (userInfoForFaceBook.getProfileImage() != null && !userInfoForFaceBook.getProfileImage().isEmpty()) {
				profileUrlPathOfFaceBook = userInfoForFaceBook.getProfileImage();
				Log.d(tag, "getting profilePic from facebook, profileUrlPathOfFaceBook = " + profileUrlPathOfFaceBook);
			} else {
				Log.d(tag, "not getting profilePic from facebook, profileUrlPathOfFaceBook = " + profileUrlPathOfFaceBook);
			}

			// doing login to server

			generealHelper.savePreferences("logged_in_email_id", userInfoForFaceBook.getUserEmailId());

			// The flags are set to Facebook only before the request is sent, so isFaceBookLogin()
			// is already true while LoginSocialAsync runs and when its listener fires.
			usaerLoginPreferenceUtil.setCustomLogin(false);
			usaerLoginPreferenceUtil.setFaceBookLogin(true);
			usaerLoginPreferenceUtil.setLinkedInLogin(false);
			usaerLoginPreferenceUtil.setTwitterLogin(false);

			AppUtill.showLog("before registring with facebook, after setting setFacebook(true), =" + usaerLoginPreferenceUtil.isFaceBookLogin());
			// Without a connection the user only sees the error message. The email saved above and
			// the flags set above stay as they are.
			if (InternetReachability.hasConnection(mContext)) {
				new LoginSocialAsync(mContext, getRequestBodyForEditUserInfoForFaceBook(userInfoForFaceBook), mySocialLoginlistener, LoginWithType.facebook)
						.execute();
			} else {
				InternetReachability.showConnectionErrorMessage(mContext);
			}
		}

		@Override
		public void onFaceBookNotGettingEmailPermission() {
			Log.d(tag, "ongettingFaceBookNotGettingEmailPermission");
			Toast.makeText(mContext, "Permission not getting for email", Toast.LENGTH_SHORT).show();
		}

	};

	/**
	 * Handles the EditUserInfoAsync result. On "Success" it records the login flags, the
	 * first-sign-up state and the user id, uploads a picture for new users, then logs in again
	 * through LoginAsync using the email and password the server returned. On any other status it
	 * shows the server message, clears the LinkedIn tokens and closes the Facebook session.
	 */
	private EditUserInfoAsync.IEditUserInfoListener iEditUserInfoListener = new EditUserInfoAsync.IEditUserInfoListener() {

		@Override
		public void onEditComplete(UserInfo userInfo, LoginWithType loginWithType) {
			if (userInfo.getStatus().equals("Success")) {
				AppUtill.showLog("Updation Complete");

				Log.d(tag, "Update Complete, messgae = " + userInfo.getMsg());

				Log.d(tag, "Update Complete, userId = " + userInfo.getUser_id());
				Log.d(tag, "Update Complete, firstName = " + userInfo.getFirstname());
				Log.d(tag, "Update Complete, lastName = " + userInfo.getLastname());
				Log.d(tag, "Update Complete, email = " + userInfo.getEmailid());
				Log.d(tag, "Update Complete, gender = " + userInfo.getGender());
				Log.d(tag, "Update Complete, dob = " + userInfo.getDob());
				Log.d(tag, "Update Complete, city = " + userInfo.getCity());
				Log.d(tag, "Update \t, country = " + userInfo.getCountry());
				Log.d(tag, "Update Complete, aboutMe = " + userInfo.getAboutme());
				Log.d(tag, "Update Complete, industry = " + userInfo.getIndustry());
				Log.d(tag, "Update Complete, industry_name = " + userInfo.getIndustryname());
				Log.d(tag, "Update Complete, designation = " + userInfo.getDesignation());
				Log.d(tag, "Update Complete, organization = " + userInfo.getOrganization());
				Log.d(tag, "Update Complete, interestes = " + userInfo.getInterest());
				Log.d(tag, "Update Complete, interestes_name = " + userInfo.getInterest_name());
				Log.d(tag, "Update Complete, website = " + userInfo.getWebsite());
				Log.d(tag, "Update Complete, is_register = " + userInfo.getIs_register());

				Log.d(tag, "userInfo.getSync_fb()   = " + userInfo.getSync_fb());
				Log.d(tag, "userInfo.getSync_linkedin()   = " + userInfo.getSync_linkedin());
				Log.d(tag, "industry = " + userInfo.getIndustry());
				Log.d(tag, "industry_name = " + userInfo.getIndustryname());
				Log.d(tag, "userInfo.getIs_register() = " + userInfo.getIs_register());

				// All social flags are cleared first, so a flag left from an earlier login on
				// another network does not survive. The network used now is then set again.
				usaerLoginPreferenceUtil.clearAllSocialConnectedPref();

				if (loginWithType == LoginWithType.facebook) {
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}

				// A trimmed is_register of "0" marks a first sign-up; null or any other value does
				// not. For example, " 0 " becomes "0" and gives true, while "1" gives false.
				if (userInfo.getIs_register() != null) {
					if (userInfo.getIs_register().toString().trim().equals("0")) {
						isFirstTimeSignUp = true;
					} else {
						isFirstTimeSignUp = false;
					}
				} else {
					isFirstTimeSignUp = false;
				}
				
				if (loginWithType == LoginWithType.facebook && userInfo.getSync_fb().equals("1")) {
					AppUtill.showLog("getSync_fb.equals == 1");
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}
				if (loginWithType == LoginWithType.linkedIn && userInfo.getSync_linkedin().equals("1")) {
					AppUtill.showLog("getSync_linkedin.equals == 1");
					usaerLoginPreferenceUtil.setLinkedInLogin(true);
				}

				if (loginWithType == LoginWithType.custom) {
					usaerLoginPreferenceUtil.setCustomLogin(true);
				}

				AppUtill.showLog("after checking facebook userInfo.getSync_fb().equals(1), =" + usaerLoginPreferenceUtil.isFaceBookLogin());

				generealHelper.savePreferences("logged_in_user_id", userInfo.getUser_id());

				Log.d(tag, "ed_successfully, going to login with given password from server");

				/*
				 * going to upload profile image
				 */

				if (isFirstTimeSignUp) {
					ImageLoader imageLoader = new ImageLoader(mContext);
					if (usaerLoginPreferenceUtil.isFaceBookLogin()) {
						AppUtill.showLog("going to upload profile picture from faceBook, path = " + profileUrlPathOfFaceBook
								+ "where loggedIn userId = logged_in_user_id");
						uploadImageToServer(generealHelper.loadPreferences("logged_in_user_id"),
								imageLoader.getBitmap(profileUrlPathOfFaceBook, false));
					} else if (usaerLoginPreferenceUtil.isLinkedInLogin()) {
						AppUtill.showLog("going to upload profile picture from linkedIn, path = " + profileUrlPathOfLinkedIn
								+ "where loggedIn userId = logged_in_user_id");
						if ("logged_in_user_id".isEmpty()) {
							uploadImageToServer(generealHelper.loadPreferences("logged_in_user_id"),
									imageLoader.getBitmap(profileUrlPathOfLinkedIn, false));
						}

					} else {
						AppUtill.showLog("is Not Login WithFaceBook Or LinkedIn :-(");
					}
				}

				// The password from this response is reused to log in through LoginAsync, whose
				// result is handled by mylistener.
				PASSWORD_STATIC_TEMP = userInfo.getPassword();
				generealHelper.savePreferences("logged_in_user_password", userInfo.getPassword());
				new LoginAsync(mContext, getRequestBodyForLogin(userInfo.getEmailid(), userInfo.getPassword()), mylistener, loginWithType).execute();

			} else {
				// On failure the tokens for both networks are dropped, so the next attempt starts
				// a fresh authorisation.
				Toast.makeText(mContext, userInfo.getMsg(), Toast.LENGTH_SHORT).show();
				linkedInHelper.clearTokens();
				logOutFromFaceBook();
			}
		}
	};

	/**
	 * Handles LoginSocialAsync results for both Facebook and LinkedIn logins. The status must
	 * equal "Success" exactly; any other status saves "no" as the login state and shows the server
	 * message.
	 */
	private LoginSocialAsync.Iloginlistener mySocialLoginlistener = new LoginSocialAsync.Iloginlistener() {

		@Override
		public void onCompleteLogin(LoginInfo loginInfo, LoginWithType loginWithType) {
			System.out.println("getting response ==========>>>>>" + "\n" + loginInfo);
			if (loginInfo.getStatus().equals("Success")) {
				usaerLoginPreferenceUtil.clearAllSocialConnectedPref();

				if (loginWithType == LoginWithType.facebook) {
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}

				if (loginWithType == LoginWithType.custom) {
					usaerLoginPreferenceUtil.setCustomLogin(true);
				}

				AppUtill.showLog("after checking facebook loginInfo.getSync_fb().equals(1), =" + usaerLoginPreferenceUtil.isFaceBookLogin());

				// The user id is saved here, before the picture upload below, because
				// uploadImageToServer reads it back from preferences.
				generealHelper.savePreferences("logged_in_user_id", loginInfo.getUser_id());

				// Only Facebook and LinkedIn logins update isFirstTimeSignUp here. For other types
				// the field keeps the value from an earlier callback.
				if (loginWithType == LoginWithType.facebook) {
					if (loginInfo.getIs_register() != null) {
						if (loginInfo.getIs_register().toString().trim().equals("0")) {
							isFirstTimeSignUp = true;
						} else {
							isFirstTimeSignUp = false;
						}
					} else {
						isFirstTimeSignUp = false;
					}
				}
				if (loginWithType == LoginWithType.linkedIn) {
					if (loginInfo.getIs_register() != null) {
						if (loginInfo.getIs_register().toString().trim().equals("0")) {
							isFirstTimeSignUp = true;
						} else {
							isFirstTimeSignUp = false;
						}
					} else {
						isFirstTimeSignUp = false;
					}
				}

				// Unlike the other two listeners, this one picks the picture source from
				// loginWithType, so a LinkedIn login uploads the LinkedIn picture even if a
				// Facebook flag is set.
				if (isFirstTimeSignUp) {
					ImageLoader imageLoader = new ImageLoader(mContext);
					if (loginWithType == LoginWithType.facebook) {
						AppUtill.showLog("going to upload profile picture from faceBook, path = " + profileUrlPathOfFaceBook
								+ "where loggedIn userId = logged_in_user_id");
						uploadImageToServer(generealHelper.loadPreferences("logged_in_user_id"),
								imageLoader.getBitmap(profileUrlPathOfFaceBook, false));
					} else if (loginWithType == LoginWithType.linkedIn) {
						AppUtill.showLog("going to upload profile picture from linkedIn, path = " + profileUrlPathOfLinkedIn
								+ "where loggedIn userId = logged_in_user_id");
						uploadImageToServer(generealHelper.loadPreferences("logged_in_user_id"),
								imageLoader.getBitmap(profileUrlPathOfLinkedIn, false));
					} else {
						AppUtill.showLog("is Not Login WithFaceBook Or LinkedIn :-(");
					}
				}

				// The server's password, id and email replace any stored values. Later requests
				// such as getRequestBodyForGetUserAllInfo read them from these keys.
				PASSWORD_STATIC_TEMP = loginInfo.getPassword();
				generealHelper.savePreferences("logged_in_user_password", loginInfo.getPassword());
				generealHelper.savePreferences("logged_in_user_id", loginInfo.getUser_id());
				generealHelper.savePreferences("logged_in_email_id", loginInfo.getEmailId());
				Log.d(tag, "loginInfo.getIs_register() = " + loginInfo.getIs_register());

				/*
				 * need to save login status in preference
				 */
				generealHelper.savePreferences("is_user_login_preff", "yes");

				/*
				 * saving bage count
				 */
				usaerLoginPreferenceUtil.saveNotificationBagecount(loginInfo.getNotificationBage());
				usaerLoginPreferenceUtil.saveMessageBagecount(loginInfo.getMessageBageCount());
				usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(true);

				/*
				 * setting social network login status
				 */

				usaerLoginPreferenceUtil.clearAllSocialConnectedPref();
				// Stored LinkedIn tokens are dropped unless this login came through LinkedIn. If
				// the account has LinkedIn connected, the block below restores them from the
				// server response.
				if (loginWithType != LoginWithType.linkedIn) {
					linkedInHelper.clearTokens();
				}

				if (loginWithType == LoginWithType.custom) {
					usaerLoginPreferenceUtil.setCustomLogin(true);
				} else if (loginWithType == LoginWithType.linkedIn) {
					usaerLoginPreferenceUtil.setLinkedInLogin(true);
				} else if (loginWithType == LoginWithType.twitter) {
					usaerLoginPreferenceUtil.setTwitterLogin(true);
				} else if (loginWithType == LoginWithType.facebook) {
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}

				if (loginInfo.isConnectedFacebook()) {
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}

				/*
				 * linkedin is conneted
				 */

				if (loginInfo.isConnectedLinkedIn()) {
					// Only logins not made through LinkedIn restore LinkedIn here. The Base64
					// parameters in the response are decoded and saved under "token",
					// "tokenSecret" and "pref_user_linked_in_id" in "LIKEDIN_OAUTH", the token
					// fields are updated, and the LinkedIn user-list request is started.
					if (loginWithType != LoginWithType.linkedIn) {
						usaerLoginPreferenceUtil.setLinkedInLogin(true);
						usaerLoginPreferenceUtil.saveLinkedInSecretToken(loginInfo.getLinkedin_secret_key());

						loginInfo.parceAndSetLinkedInParamiterFromBase64();

						SharedPreferences pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", 0);
						pref.edit().putString("token", loginInfo.linkedInQueryParamiter.getOathToken())
								.putString("tokenSecret", loginInfo.linkedInQueryParamiter.getOathTokenSecret()).putString("pref_user_linked_in_id", loginInfo.getLinkedin_id()).commit();

						Log.v("AP", "LinkedIn userId==> " + loginInfo.getLinkedin_id());

						token = loginInfo.linkedInQueryParamiter.getOathToken();
						tokenSecret = loginInfo.linkedInQueryParamiter.getOathTokenSecret();

						new LiRequestUserListAsync(mContext, generealHelper.loadPreferences("logged_in_user_id")).execute();

						/*
						 * linkedin is conneted, now sync profile
						 */

						linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonWhileSyncINBackGround);
						// The person listener was swapped just before this call, so the profile
						// fetched here goes to loadPersonWhileSyncINBackGround. It is stored in
						// the LinkedIn database and does not start another social login.
						linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {

							@Override
							public void onCancel() {
								AppUtill.showLog("Linked dialog canceled");
							}
						});
					}
				}

				// After a LinkedIn login, the stored token pair is turned into a query string by
				// ParceLinkedInQueryParamiter with two empty extra values. That string is
				// Base64-encoded with the DEFAULT flag, which adds line breaks, and sent with the
				// LinkedIn id and the current person's public profile URL to SocialSincAsync.
				if (loginWithType == LoginWithType.linkedIn) {
					SharedPreferences prefLinkedIn = getSharedPreferences("LIKEDIN_OAUTH", 0);
					// These locals hide the token fields; they hold the values just read from
					// "LIKEDIN_OAUTH".
					String token = prefLinkedIn.getString("token", null);
					String tokenSecret = prefLinkedIn.getString("tokenSecret", null);
					String linkedInUserId = prefLinkedIn.getString("pref_user_linked_in_id", null);

					ParceLinkedInQueryParamiter linkedInQueryParamiter = new ParceLinkedInQueryParamiter("");
					String finalAccessToken = "";
					finalAccessToken = linkedInQueryParamiter.getQueryPqramiter(token, tokenSecret, "", "");
					finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);

					new LiRequestUserListAsync(mContext, generealHelper.loadPreferences("logged_in_user_id")).execute();
					new SocialSincAsync(mContext, finalAccessToken, linkedInUserId, mCurrentPerson.getPublicProfileUrl(), "", true, SocialSincAsync.SyncSocialType.linkedIn).execute();
				}

				/*
				 * saving twitter data
				 */

				if (loginInfo.isConnectedTwitter()) {
					// The Twitter secret and the Base64 parameters from the server are decoded and
					// written under the Twitter library's preference keys. If userId is null,
					// userId + "" becomes "null" and Long.parseLong throws. The catch then sets
					// the Twitter flag to false, and because commit is never reached, none of the
					// staged Twitter keys are saved.
					usaerLoginPreferenceUtil.saveTwitterSecretToken(loginInfo.getTwitter_secret_key());
					loginInfo.parceAndSetTwitterParamiterFromBase64();
					String oAthToken = loginInfo.twitterQueryParamiter.getOathToken();
					String oAthTokenSecret = loginInfo.twitterQueryParamiter.getOathTokenSecret();
					String screenName = loginInfo.twitterQueryParamiter.getScreenName();
					String userId = loginInfo.twitterQueryParamiter.getUserId();

					Log.v("AP", "Twiter screenName==> " + screenName);
					Log.v("AP", "Twiter userId==> " + userId);

					try {
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
						SharedPreferences.Editor editor = sharedPreferences.edit();

						editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, oAthToken);
						editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, oAthTokenSecret);
						editor.putBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, true);
						editor.putString(ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, screenName);
						editor.putLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, Long.parseLong(userId + ""));
						editor.commit();

						usaerLoginPreferenceUtil.setTwitterLogin(true);

					} catch (Exception e) {
						AppUtill.showLog(e);
						usaerLoginPreferenceUtil.setTwitterLogin(false);
					}
				}

				// finish only asks for this activity to close once the callback returns, so the
				// request, the preference writes and startActivity below still run.
				finish();

				// The request body reads "logged_in_user_id", which was saved above, so this call
				// must stay after those saves.
				new GetUserAllInfoAsync(mContext, getRequestBodyForGetUserAllInfo(), userAllInfoLisener).execute();

				if (isFirstTimeSignUp) {
					Log.d(tag, "isFirstTimeSignUp");

					// "user_login" in "user_prefrences" is written only on a first sign-up, and
					// always as true; this class never resets it.
					SharedPreferences preferences = getSharedPreferences("user_prefrences", 0);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("user_login", isFirstTimeSignUp);
					editor.commit();
				} else {
					Log.d(tag, "is Not FirstTimeSignUp");
				}

				if (loginWithType == LoginWithType.custom) {
					Toast.makeText(mContext, "You Have Successfully Logged In", Toast.LENGTH_SHORT).show();
				} else if (loginWithType == LoginWithType.linkedIn) {
					Toast.makeText(mContext, "You Have Successfully Logged In With LinkedIn", Toast.LENGTH_SHORT).show();
				} else if (loginWithType == LoginWithType.facebook) {
					Toast.makeText(mContext, "You Have Successfully Logged In With Facebook", Toast.LENGTH_SHORT).show();
				}

				// onCreate reads this flag on the next launch to skip this screen and go straight
				// to the dashboard.
				usaerLoginPreferenceUtil.saveRegisterCompleately(true);

				// The constant-first comparison returns false for a null is_register, which leads
				// to the else branch. Example: "1" together with a Facebook login means
				// isFirstTimeSignUp was set to false above, so the plain dashboard intent is used;
				// "0" leads to the intent with "from_class" true.
				if ("1".equalsIgnoreCase(loginInfo.getIs_register())) {
					generealHelper.savePreferences("is_user_login_preff", "yes");
					finish();
					if (isFirstTimeSignUp) {
						Log.d(tag, "isFirstTimeSignUp");
						startActivity(new Intent(mContext, DashBoardActivity2.class).putExtra("from_class", true));
					} else {
						Log.d(tag, "is Not FirstTimeSignUp");
						startActivity(new Intent(mContext, DashBoardActivity2.class));
					}
				} else {
					startActivity(new Intent(mContext, DashBoardActivity2.class).putExtra("from_class", true));
				}
			} else {
				generealHelper.savePreferences("is_user_login_preff", "no");
				Toast.makeText(mContext, loginInfo.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Handles the LoginAsync result started by iEditUserInfoListener. It mirrors
	 * mySocialLoginlistener, with two differences: isFirstTimeSignUp is updated for every login
	 * type, and the picture source comes from the preference flags.
	 */
	private LoginAsync.Iloginlistener mylistener = new LoginAsync.Iloginlistener() {

		@Override
		public void onCompleteLogin(LoginInfo loginInfo, LoginWithType loginWithType) {
			System.out.println("getting response ==========>>>>>" + "\n" + loginInfo);
			if (loginInfo.getStatus().equals("Success")) {
				usaerLoginPreferenceUtil.clearAllSocialConnectedPref();

				if (loginWithType == LoginWithType.facebook) {
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}

				if (loginInfo.getIs_register() != null) {
					if (loginInfo.getIs_register().toString().trim().equals("0")) {
						isFirstTimeSignUp = true;
					} else {
						isFirstTimeSignUp = false;
					}
				} else {
					isFirstTimeSignUp = false;
				}

				if (loginWithType == LoginWithType.facebook && loginInfo.getSync_fb().equals("1")) {
					AppUtill.showLog("getSync_fb.equals == 1");
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}
				if (loginWithType == LoginWithType.linkedIn && loginInfo.getSync_linkedin().equals("1")) {
					AppUtill.showLog("getSync_linkedin.equals == 1");
					usaerLoginPreferenceUtil.setLinkedInLogin(true);
				}

				if (loginWithType == LoginWithType.custom) {
					usaerLoginPreferenceUtil.setCustomLogin(true);
				}

				AppUtill.showLog("after checking facebook loginInfo.getSync_fb().equals(1), =" + usaerLoginPreferenceUtil.isFaceBookLogin());

				// The id is saved before the upload block because uploadImageToServer reads it
				// back from preferences.
				generealHelper.savePreferences("logged_in_user_id", loginInfo.getUser_id());

				if (isFirstTimeSignUp) {
					ImageLoader imageLoader = new ImageLoader(mContext);
					if (usaerLoginPreferenceUtil.isFaceBookLogin()) {
						AppUtill.showLog("going to upload profile picture from faceBook, path = " + profileUrlPathOfFaceBook
								+ "where loggedIn userId = logged_in_user_id");
						uploadImageToServer(generealHelper.loadPreferences("logged_in_user_id"),
								imageLoader.getBitmap(profileUrlPathOfFaceBook, false));
					} else if (usaerLoginPreferenceUtil.isLinkedInLogin()) {
						AppUtill.showLog("going to upload profile picture from linkedIn, path = " + profileUrlPathOfLinkedIn
								+ "where loggedIn userId = logged_in_user_id");
						if ("logged_in_user_id".isEmpty()) {
							uploadImageToServer(generealHelper.loadPreferences("logged_in_user_id"),
									imageLoader.getBitmap(profileUrlPathOfLinkedIn, false));
						}

					} else {
						AppUtill.showLog("is Not Login WithFaceBook Or LinkedIn :-(");
					}
				}

				PASSWORD_STATIC_TEMP = loginInfo.getPassword();
				generealHelper.savePreferences("logged_in_user_password", loginInfo.getPassword());
				generealHelper.savePreferences("logged_in_user_id", loginInfo.getUser_id());
				generealHelper.savePreferences("logged_in_email_id", loginInfo.getEmailId());
				Log.d(tag, "loginInfo.getIs_register() = " + loginInfo.getIs_register());

				/*
				 * need to save login status in preference
				 */
				generealHelper.savePreferences("is_user_login_preff", "yes");

				/*
				 * saving bage count
				 */
				usaerLoginPreferenceUtil.saveNotificationBagecount(loginInfo.getNotificationBage());
				usaerLoginPreferenceUtil.saveMessageBagecount(loginInfo.getMessageBageCount());
				usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(true);

				/*
				 * setting social network login status
				 */

				usaerLoginPreferenceUtil.clearAllSocialConnectedPref();
				if (loginWithType != LoginWithType.linkedIn) {
					linkedInHelper.clearTokens();
				}

				if (loginWithType == LoginWithType.custom) {
					usaerLoginPreferenceUtil.setCustomLogin(true);
				} else if (loginWithType == LoginWithType.linkedIn) {
					usaerLoginPreferenceUtil.setLinkedInLogin(true);
				} else if (loginWithType == LoginWithType.twitter) {
					usaerLoginPreferenceUtil.setTwitterLogin(true);
				} else if (loginWithType == LoginWithType.facebook) {
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}

				if (loginInfo.isConnectedFacebook()) {
					usaerLoginPreferenceUtil.setFaceBookLogin(true);
				}

				/*
				 * linkedin is conneted
				 */

				if (loginInfo.isConnectedLinkedIn()) {
					// As in the social listener, tokens from the server response are restored and
					// a background profile sync started only when the login did not come through
					// LinkedIn.
					if (loginWithType != LoginWithType.linkedIn) {
						usaerLoginPreferenceUtil.setLinkedInLogin(true);
						usaerLoginPreferenceUtil.saveLinkedInSecretToken(loginInfo.getLinkedin_secret_key());

						loginInfo.parceAndSetLinkedInParamiterFromBase64();

						SharedPreferences pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", 0);
						pref.edit().putString("token", loginInfo.linkedInQueryParamiter.getOathToken())
								.putString("tokenSecret", loginInfo.linkedInQueryParamiter.getOathTokenSecret()).putString("pref_user_linked_in_id", loginInfo.getLinkedin_id()).commit();

						Log.v("AP", "LinkedIn userId==> " + loginInfo.getLinkedin_id());

						token = loginInfo.linkedInQueryParamiter.getOathToken();
						tokenSecret = loginInfo.linkedInQueryParamiter.getOathTokenSecret();

						new LiRequestUserListAsync(mContext, generealHelper.loadPreferences("logged_in_user_id")).execute();

						/*
						 * linkedin is conneted, now sync profile
						 */

						linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonWhileSyncINBackGround);
						linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {

							@Override
							public void onCancel() {
								AppUtill.showLog("Linked dialog canceled");
							}
						});
					}
				}

				// Builds the same Base64 LinkedIn token string as the social listener and starts
				// the user-list request and SocialSincAsync for a LinkedIn login.
				if (loginWithType == LoginWithType.linkedIn) {
					SharedPreferences prefLinkedIn = getSharedPreferences("LIKEDIN_OAUTH", 0);
					String token = prefLinkedIn.getString("token", null);
					String tokenSecret = prefLinkedIn.getString("tokenSecret", null);
					String linkedInUserId = prefLinkedIn.getString("pref_user_linked_in_id", null);

					ParceLinkedInQueryParamiter linkedInQueryParamiter = new ParceLinkedInQueryParamiter("");
					String finalAccessToken = "";
					finalAccessToken = linkedInQueryParamiter.getQueryPqramiter(token, tokenSecret, "", "");
					finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);

					new LiRequestUserListAsync(mContext, generealHelper.loadPreferences("logged_in_user_id")).execute();
					new SocialSincAsync(mContext, finalAccessToken, linkedInUserId, mCurrentPerson.getPublicProfileUrl(), "", true, SocialSincAsync.SyncSocialType.linkedIn).execute();
				}

				/*
				 * saving twitter data
				 */

				if (loginInfo.isConnectedTwitter()) {
					// As in the social listener, a userId that Long.parseLong cannot read leaves
					// all staged Twitter keys unsaved and turns the Twitter flag off.
					usaerLoginPreferenceUtil.saveTwitterSecretToken(loginInfo.getTwitter_secret_key());
					loginInfo.parceAndSetTwitterParamiterFromBase64();
					String oAthToken = loginInfo.twitterQueryParamiter.getOathToken();
					String oAthTokenSecret = loginInfo.twitterQueryParamiter.getOathTokenSecret();
					String screenName = loginInfo.twitterQueryParamiter.getScreenName();
					String userId = loginInfo.twitterQueryParamiter.getUserId();

					Log.v("AP", "Twiter screenName==> " + screenName);
					Log.v("AP", "Twiter userId==> " + userId);

					try {
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
						SharedPreferences.Editor editor = sharedPreferences.edit();

						editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, oAthToken);
						editor.putString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, oAthTokenSecret);
						editor.putBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, true);
						editor.putString(ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, screenName);
						editor.putLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, Long.parseLong(userId + ""));
						editor.commit();

						usaerLoginPreferenceUtil.setTwitterLogin(true);

					} catch (Exception e) {
						AppUtill.showLog(e);
						usaerLoginPreferenceUtil.setTwitterLogin(false);
					}
				}

				// Because finish does not stop execution, the all-info request and the dashboard
				// start below still run.
				finish();
				new GetUserAllInfoAsync(mContext, getRequestBodyForGetUserAllInfo(), userAllInfoLisener).execute();

				if (isFirstTimeSignUp) {
					Log.d(tag, "isFirstTimeSignUp");

					SharedPreferences preferences = getSharedPreferences("user_prefrences", 0);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putBoolean("user_login", isFirstTimeSignUp);
					editor.commit();
				} else {
					Log.d(tag, "is Not FirstTimeSignUp");
				}

				if (loginWithType == LoginWithType.custom) {
					Toast.makeText(mContext, "You Have Successfully Logged In", Toast.LENGTH_SHORT).show();
				} else if (loginWithType == LoginWithType.linkedIn) {
					Toast.makeText(mContext, "You Have Successfully Logged In With LinkedIn", Toast.LENGTH_SHORT).show();
				} else if (loginWithType == LoginWithType.facebook) {
					Toast.makeText(mContext, "You Have Successfully Logged In With lbook", Toast.LENGTH_SHORT).show();
				}

				usaerLoginPreferenceUtil.saveRegisterCompleately(true);

				// Any value other than "1" (ignoring case) starts the dashboard with "from_class"
				// true.
				if (loginInfo.getIs_register().equalsIgnoreCase("1")) {
					generealHelper.savePreferences("is_user_login_preff", "yes");
					finish();
					if (isFirstTimeSignUp) {
						Log.d(tag, "isFirstTimeSignUp");
						startActivity(new Intent(mContext, DashBoardActivity2.class).putExtra("from_class", true));
					} else {
						Log.d(tag, "is Not FirstTimeSignUp");
						startActivity(new Intent(mContext, DashBoardActivity2.class));
					}
				} else {
					startActivity(new Intent(mContext, DashBoardActivity2.class).putExtra("from_class", true));
				}
			} else {
				generealHelper.savePreferences("is_user_login_preff", "no");
				Toast.makeText(mContext, loginInfo.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Writes each Twitter user in the received page into the Twitter database; a null list is
	 * ignored.
	 */
	private OnLoadFolloingFollowerFriendListioner onLoadFolloingFollowerFriendListioner = new OnLoadFolloingFollowerFriendListioner() {

		@Override
		public void onLoadUserList(PagableResponseList<User> users) {
			if (users != null) {
				System.out.println("responseList.size()===> " + users.size());
				for (int i = 0; i < users.size(); i++) {
					System.out.println("Name===> " + users.get(i).getName());
					twiterDBHelper.insertTwitterUserRecord(users.get(i));
				}
			} else {
				return;
			}
		}
	};

	/**
	 * The result of the all-info request is not used on this screen.
	 */
	private GetUserAllInfoAsync.IGetUserAllInfoLisener userAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() {

		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
		}
	};

	/**
	 * Hands the last LinkedIn profile to the next instance after a configuration change. onClick
	 * reads it back with getLastNonConfigurationInstance and can skip the auth dialog.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return mCurrentPerson;
	}

	/*
	 * Listioner while sync linked in
	 */

	private LinkedInHelper.OnLoadPersonInformation loadPersonWhileSyncINBackGround = new LinkedInHelper.OnLoadPersonInformation() {

		@Override
		public void OnLoadPersonInfo(Person person) {
			// Keeps the person for the SocialSincAsync call and stores the profile in the LinkedIn
			// database through InsertDBLinkedInUserInAsync, without logging in again.
			mCurrentPerson = person;
			new InsertDBLinkedInUserInAsync(mContext, person).execute();
		}
	};

	/**
	 * Default person listener set in onCreate. It runs when the LinkedIn button leads to a
	 * profile, or directly from onClick with a retained person.
	 */
	private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {

		@Override
		public void OnLoadPersonInfo(Person person) {
			// This try covers only the log line; the rest of the method runs even if printing the
			// person fails.
			try {
				Log.d(tag, "person = \n" + person);

			} catch (Exception e) {
				e.printStackTrace();
				Log.d(tag, "ERROR WHILE DISPLAYING DATA FROM LINKEDIN");
			}
			mCurrentPerson = person;
			System.out.println("Get email address===> " + person.getEmailAddress());

			SharedPreferences prefLinkedIn = mContext.getSharedPreferences("LIKEDIN_OAUTH", 0);
			String token = prefLinkedIn.getString("token", null);
			String tokenSecret = prefLinkedIn.getString("tokenSecret", null);

			/*
			 * Set User Id
			 */
			SharedPreferences pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", 0);
			// The LinkedIn id is saved before the login request so the LinkedIn branch of
			// mySocialLoginlistener can read "pref_user_linked_in_id" for SocialSincAsync.
			pref.edit().putString("pref_user_linked_in_id", person.getId()).commit();

			/*
			 * Setting login preff
			 */

			usaerLoginPreferenceUtil.setCustomLogin(false);
			usaerLoginPreferenceUtil.setFaceBookLogin(false);
			usaerLoginPreferenceUtil.setLinkedInLogin(true);
			usaerLoginPreferenceUtil.setTwitterLogin(false);

			/*
			 * Login to Server
			 */
			new LoginSocialAsync(mContext, getRequestBodyForEditUserInfoForLinkedInk(person), mySocialLoginlistener, LoginWithType.linkedIn).execute();
		}
	};

	/**
	 * A successful picture upload is only logged; any other status shows the server message as a
	 * toast.
	 */
	private UploadImageAsync.IImageUploadListener iImageUploadListener = new UploadImageAsync.IImageUploadListener() {

		@Override
		public void getResponse(UploadImageInfo uploadImageInfo) {

			if (uploadImageInfo.getStatus().equals("Success")) {
				Log.d(tag, uploadImageInfo.getMessage());
			} else {
				Toast.makeText(mContext, uploadImageInfo.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.login_screen);
		// On API levels above 9 the thread policy is relaxed for the setup below. Near the end of
		// onCreate it is replaced by a detect-all policy whose only penalty is logging, so later
		// main-thread work is logged rather than blocked.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		/*
		 * declaring objects
		 */
		mContext = this;
		activity = this;
		twiterDBHelper = new TwitterDBHelper(mContext);
		facebookDBHelper = new FacebookDBHelper(mContext);
		generealHelper = new GeneralHelper(mContext);
		typeFaceFont1 = generealHelper.fontTypeFace(UtilityEventApp.Roboto);

		// FaceBookHelper2 gets both Facebook listeners here and must exist before initFbButton
		// binds it to the login button.
		faceBookHelper2 = new FaceBookHelper2(mContext, myFaceBookInterFace, onFacebookLoad);

		android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

		/*
		 * initializing views
		 */
		/*
		 * importent for facebook
		 */

		imgFacebookLogin = (LoginButton) findViewById(R.id.imgFacebookLogin);
		// The button must be found in the layout before the helper can wire it. The Facebook login
		// result then reaches myFaceBookInterFace.
		faceBookHelper2.initFbButton(imgFacebookLogin);

		imgLinkedinLogin = (ImageView) findViewById(R.id.imgLinkedinLogin);
		txtAlter = (TextView) findViewById(R.id.txtBookmark);
		txtSignup = (TextView) findViewById(R.id.txtSignup);
		txtOr = (TextView) findViewById(R.id.txtOr);
		txtLogin = (TextView) findViewById(R.id.txtLogin);
		txtusingEmail = (TextView) findViewById(R.id.txtUsingEmail);
		txttag1 = (TextView) findViewById(R.id.txtTag_1);
		txttag2 = (TextView) findViewById(R.id.txtTag_2);
		txttag3 = (TextView) findViewById(R.id.txtTag_3);

		txtAlter.setTypeface(typeFaceFont1);
		txtSignup.setTypeface(typeFaceFont1);
		txtOr.setTypeface(typeFaceFont1);
		txtLogin.setTypeface(typeFaceFont1);
		txtusingEmail.setTypeface(typeFaceFont1);
		txttag1.setTypeface(typeFaceFont1);
		txttag2.setTypeface(typeFaceFont1, Typeface.BOLD);
		txttag3.setTypeface(typeFaceFont1);

		imgFacebookLogin.setOnClickListener(this);
		imgLinkedinLogin.setOnClickListener(this);
		txtSignup.setOnClickListener(this);
		txtLogin.setOnClickListener(this);

		/*
		 * Initializing LinkedIn
		 */
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
		linkedInDBHelper = new LinkedInDBHelper(mContext);

		// The token pair is loaded only once, here. onClick passes these field values to
		// fetchInfo.
		SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", 0);
		token = pref.getString("token", null);
		tokenSecret = pref.getString("tokenSecret", null);

		/*
		 * Initializing LinkedIn Helper
		 */
		linkedInHelper = new LinkedInHelper(mContext, onVerifyListener);
		// Installs the login listener for profiles. The success listeners later swap in the
		// background-sync listener when LinkedIn tokens come from the server.
		linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);

		/*
		 * Already logged in: open the dash board.
		 */

		if (generealHelper.loadPreferences("is_user_login_preff").equals("yes")) {
			if (usaerLoginPreferenceUtil.isRegisterCompleately()) {
				finish();
				overridePendingTransition(0, 0);
				startActivity(new Intent(mContext, DashBoardActivity2.class));
			} else {
				startActivity(new Intent(mContext, DashBoardActivity2.class));
			}
		}

		/*
		 * switch StrictMode back to detect and log violations
		 */
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);

		myAnimInOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_inout);

		/*
		 * for setting up GCM
		 */
		cd = new ConnectionDetector(getApplicationContext());
		// GCM setup runs only with a connection. checkDevice and checkManifest verify that the
		// device and the manifest support GCM before register is called.
		if (!cd.isConnectingToInternet()) {
			alert.showAlertDialog(mContext, "Internet Connection Error", "Please connect to working Internet connection", false);

		} else {

			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			Log.d(tag, "getRegistrrationid = " + GCMRegistrar.getRegistrationId(this));
			if (regId.equals("")) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			}
			Log.d(tag, "getRegistrrationid = " + GCMRegistrar.getRegistrationId(this));
			GCMRegistrar.isRegisteredOnServer(this);
			Log.d(tag, "GetRegistrrationid = " + GCMRegistrar.getRegistrationId(this));
		}

	}

	/**
	 * Routes the three handled views. Clicks on imgFacebookLogin reach the default branch and do
	 * nothing here.
	 */
	@Override
	public void onClick(View v) {
		Intent intentLogin;
		switch (v.getId()) {
		case R.id.imgLinkedinLogin:
			/*
			 * clear tokens
			 */
			mContext.getSharedPreferences("LIKEDIN_OAUTH", 0).edit().remove("token").remove("tokenSecret").remove("requestTokenSecret").commit();

			if (InternetReachability.hasConnection(mContext)) {
				// A profile retained across a configuration change is replayed straight through
				// loadPersonInformation. Otherwise fetchInfo starts the LinkedIn flow.
				Person lastPerson = (Person) getLastNonConfigurationInstance();
				if (lastPerson == null) {
					v.setVisibility(View.INVISIBLE);
					linkedInHelper.fetchInfo(token, tokenSecret, new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {

						@Override
						public void onCancel() {
							AppUtill.showLog("Login Cancel");
						}
					});

				} else {
					mCurrentPerson = lastPerson;
					loadPersonInformation.OnLoadPersonInfo(lastPerson);
				}
			} else {
				InternetReachability.showConnectionErrorMessage(mContext);
			}
			// The LinkedIn image is made visible again at the end of this case, whichever branch
			// ran.
			imgLinkedinLogin.setVisibility(View.VISIBLE);
			break;

		case R.id.txtSignup:
			// Sign-up needs a connection; the login text opens LoginScreenUser without checking.
			if (InternetReachability.hasConnection(mContext)) {
				startActivity(new Intent(mContext, SignUpUser.class));
			} else {
				InternetReachability.showConnectionErrorMessage(mContext);
			}
			break;

		case R.id.txtLogin:
			txtLogin.setVisibility(View.VISIBLE);
			intentLogin = new Intent(mContext, LoginScreenUser.class);
			startActivity(intentLogin);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result from the Facebook login activity to the active Session so the Facebook
		// helper's callback can fire.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	private String getRequestBodyForEditUserInfoForFaceBook(UserInfoForFaceBook userInfoForFaceBook) {
		String requestBody = "";
		try {
			firstName = userInfoForFaceBook.getUserFirstName();
			lastName = userInfoForFaceBook.getUserLastName();
			gender = userInfoForFaceBook.getGender();
			dob = userInfoForFaceBook.getUserBirthdate();
			aboutMe = userInfoForFaceBook.getAboutMe();
			designation = userInfoForFaceBook.getDesignation();
			webSite = userInfoForFaceBook.getWebSite();
			city = userInfoForFaceBook.getCity();
			state = userInfoForFaceBook.getState();
			country = userInfoForFaceBook.getCountry();
			organization = userInfoForFaceBook.getOrganization();
			profilePic = userInfoForFaceBook.getProfileImage();
			email = userInfoForFaceBook.getUserEmailId();
			/*
			 * saving user value to CustomPref
			 */

			CustomPreff customPreff = new CustomPreff(mContext);
			customPreff.setFirstName(firstName);
			customPreff.setLastName(lastName);
			customPreff.setGender(gender);
			customPreff.setProfileImageFB(profilePic);
			// The birthday is converted from MM/dd/yyyy to yyyy-MM-dd and then to epoch millis,
			// stored as a string. Example: "07/04/1990" becomes "1990-07-04", then midnight of
			// that day in the device time zone. An unparseable date gives "", then 0, so "0" is
			// stored.
			if (dob != null) {
				customPreff.setDateOfBirth(getMillisFromDate(parseDateToyyyyddMM(dob).trim(), "yyyy-MM-dd") + "");
			}

			// Each value loses its apostrophes before it is stored, for example "O'Neil" becomes
			// "ONeil". A null value throws inside replace and "" is stored instead. The JSON below
			// still receives the original values.
			try {
				customPreff.setAboutMe(aboutMe.replace("'", ""));
			} catch (Exception e) {
				e.printStackTrace();
				customPreff.setAboutMe("");
			}
			try {
				customPreff.setDesignation(designation.replace("'", ""));
			} catch (Exception e) {
				e.printStackTrace();
				customPreff.setDesignation("");
			}
			try {
				customPreff.setWebSite(webSite.replace("'", ""));
			} catch (Exception e) {
				e.printStackTrace();
				customPreff.setWebSite("");
			}
			try {
				customPreff.setCity(city.replace("'", ""));
			} catch (Exception e) {
				e.printStackTrace();
				customPreff.setCity("");
			}
			try {
				customPreff.setState(state.replace("'", ""));
			} catch (Exception e) {
				e.printStackTrace();
				customPreff.setState("");
			}
			try {
				customPreff.setCountry(country.replace("'", ""));
			} catch (Exception e) {
				e.printStackTrace();
				customPreff.setCountry("");
			}
			try {
				customPreff.setOrganization(organization.replace("'", ""));
			} catch (Exception e) {
				e.printStackTrace();
				customPreff.setOrganization("");
			}

			// deviceId is the GCM registration id, which can be empty if registration has not
			// finished yet.
			String gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
			if (regId.equals("")) {
				GCMRegistrar.getRegisterOnServerLifespan(mContext);
			} else {
				Log.v(tag, "Already registered");
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("login_with", "fb");
			// user_id is whatever an earlier login saved; on a first run the preference helper
			// returns its value for a missing key.
			jsonObject.put("user_id", generealHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("profile_img", profilePic);
			// The email is sent, and saved in CustomPreff, only when it is non-null, non-empty and
			// not the literal text "null"; otherwise "" is sent.
			if (userInfoForFaceBook.getUserEmailId() != null && userInfoForFaceBook.getUserEmailId().toString().length() != 0 && !userInfoForFaceBook.getUserEmailId().equals("null")) {
				jsonObject.put("emailid", userInfoForFaceBook.getUserEmailId());
				customPreff.setEmail(email);
			} else {
				jsonObject.put("emailid", "");
			}
			
			jsonObject.put("password", "");
			jsonObject.put("gender", gender);
			jsonObject.put("aboutme", aboutMe);
			jsonObject.put("designation", designation);
			jsonObject.put("industry", industry);
			jsonObject.put("website", webSite);
			jsonObject.put("device", "android");
			jsonObject.put("deviceId", gcmTokenId);
			jsonObject.put("address", "");
			jsonObject.put("city", city);
			// The state from Facebook is saved in CustomPreff but sent to the server as "".
			jsonObject.put("state", "");
			jsonObject.put("country", country);
			jsonObject.put("lat", "");
			jsonObject.put("lng", "");
			jsonObject.put("organization", organization);
			jsonObject.put("linkedin_id", "");
			jsonObject.put("udId", android_id);

			// fb_id has its own try so that a failure here still leaves the rest of the request
			// body intact.
			try {
				jsonObject.put("fb_id", userInfoForFaceBook.getUserFaceBookId());
				Log.d(tag, "fb_id = " + userInfoForFaceBook.getUserFaceBookId());
			} catch (Exception e) {
				e.printStackTrace();
			}

			requestBody = jsonObject.toString();

			Log.d(tag, "before login with facebook, request = " + requestBody);
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for Edit UserInfo");
			e.printStackTrace();
		}

		Log.d(tag, "in getRequestBodyForEditUserInfo(),requestBody = " + requestBody);
		return UtilityEventApp.URL_FOR_SOCIAL_LOGIN + "?SocialLogin_Request=" + GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Builds the social-login URL from a LinkedIn profile in the same way as the Facebook builder.
	 * Null name, email and headline values are sent as "". Each location field is guarded
	 * separately, and an exception outside those guards leaves requestBody empty.
	 */
	private String getRequestBodyForEditUserInfoForLinkedInk(Person person) {
		String requestBody = "";
		CustomPreff custom = new CustomPreff(mContext);

		firstName = person.getFirstName();
		custom.setFirstName(firstName);

		lastName = person.getLastName();
		custom.setLastName(lastName);

		email = person.getEmailAddress();
		custom.setEmail(email);

		aboutMe = person.getHeadline();

		custom.setAboutMe(aboutMe);

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("login_with", "linkedin");

			if (person.getFirstName() != null) {
				jsonObject.put("firstname", person.getFirstName());
			} else {
				jsonObject.put("firstname", "");
			}
			if (person.getLastName() != null) {
				jsonObject.put("lastname", person.getLastName());
			} else {
				jsonObject.put("lastname", "");
			}
			if (person.getEmailAddress() != null) {
				jsonObject.put("emailid", person.getEmailAddress());
			} else {
				jsonObject.put("emailid", "");
			}

			jsonObject.put("password", "");

			// LinkedIn supplies no gender, so this sends whatever the gender field already holds:
			// "" or a value from an earlier Facebook request.
			jsonObject.put("gender", gender);

			if (person.getHeadline() != null) {
				jsonObject.put("aboutme", person.getHeadline());
			} else {
				jsonObject.put("aboutme", "");
			}
			// The raw industry name is sent first, then replaced by an id if a case-insensitive
			// match exists in the IndustryIo list. Example: "Computer Software" matching an entry
			// of the same name sends that entry's id; no match sends the name itself.
			if (person.getIndustry() != null) {
				jsonObject.put("industry", person.getIndustry());

				String industryString = person.getIndustry();
				industryString = industryString.toLowerCase();

				if (!industryString.isEmpty()) {
					IndustryIo industryIo = new IndustryIo(mContext);
					ArrayList<IndustryInfo> infos = new ArrayList<IndustryInfo>();
					infos = industryIo.getIndustryInfoArrayList();
					if (infos != null) {
						for (int i = 0; i < infos.size(); i++) {
							String industryInfoString = infos.get(i).getIndustrName();
							if (industryString.equalsIgnoreCase(industryInfoString)) {
								jsonObject.put("industry", infos.get(i).getIndustryId());
								Log.d(tag, "adding industry = " + person.getIndustry());
								industry = person.getIndustry();
								custom.setIndustry(industry);
								break;
							}
						}
					}
				}

			} else {
				jsonObject.put("industry", "");
			}

			/*
			 * Reading postion from linkedin
			 */
			Log.d(tag, "person.getPublicProfileUrl() " + person.getPublicProfileUrl());
			Log.d(tag, "person.getPictureUrl() " + person.getPictureUrl());

			// The picture URL is kept in the static field for the first-sign-up upload; a missing
			// picture resets it to "".
			if (person.getPictureUrl() != null) {
				profileUrlPathOfLinkedIn = person.getPictureUrl();
				Log.d(tag, "getting profileImageUrl from linkedin = " + profileUrlPathOfLinkedIn);
			} else {
				profileUrlPathOfLinkedIn = "";
			}

			custom.setProfileImage1(person.getPictureUrl());
			jsonObject.put("profile_img", person.getPictureUrl());
			String designationTemp = "";
			String organizationTemp = "";
			// Every current position overwrites the previous one when its title or company name is
			// non-empty, so the last matching entry in the list wins. Title and company are
			// updated independently of each other.
			if (person.getPositions().getPositionList() != null) {
				for (Position position : person.getPositions().getPositionList()) {
					if (position.isIsCurrent()) {
						if (position.getTitle() != null && !position.getTitle().isEmpty()) {
							designationTemp = position.getTitle();
						}
						if (position.getCompany().getName() != null && !position.getCompany().getName().isEmpty()) {
							organizationTemp = position.getCompany().getName();
						}
					}
				}
			}

			custom.setOrganization(organizationTemp);
			custom.setDesignation(designationTemp);

			Log.d(tag, new StringBuilder("adding designation = ").append(designationTemp).toString());
			Log.d(tag, new StringBuilder("adding organization = ").append(organizationTemp).toString());
			jsonObject.put("designation", designationTemp);
			jsonObject.put("organization", organizationTemp);

			String gcmTokenId = GCMRegistrar.getRegistrationId(mContext);
			if (regId.equals("")) {
				GCMRegistrar.getRegisterOnServerLifespan(mContext);
			} else {
				Log.v(tag, "Already registered");
			}
			jsonObject.put("website", "");
			jsonObject.put("device", "android");
			jsonObject.put("deviceId", gcmTokenId);

			try {
				// Each location lookup has its own try, so a missing location or address yields ""
				// for that key alone and the remaining keys are still added.
				if (person.getLocation().getAddress() != null && !person.getLocation().getAddress().toString().isEmpty()) {
					jsonObject.put("address", person.getLocation().getAddress());
					Log.d(tag, "adding address = " + person.getLocation().getAddress());
				} else {
					jsonObject.put("address", "");
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.d(tag, "error while adding address");
				jsonObject.put("address", "");
			}

			try {
				if (person.getLocation().getCountry() != null) {
					// The country code is turned into a display name in the device's language;
					// Locale upper-cases the code. Example: "us" gives "United States" on an
					// English device.
					Locale loc = new Locale("", person.getLocation().getCountry().getCode());
					String countryName = loc.getDisplayCountry();
					jsonObject.put("country", countryName);
					Log.d(tag, new StringBuilder("adding country = ").append(countryName).toString());
					custom.setCountry(countryName);
				} else {
					jsonObject.put("country", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(tag, "errror while addding country");
				jsonObject.put("country", "");
			}

			try {
				if (person.getLocation().getAddress().getState() != null) {
					jsonObject.put("state", person.getLocation().getAddress().getState());
					Log.d(tag, "adding state = " + person.getLocation().getAddress().getState());
					state = person.getLocation().getAddress().getState();
					custom.setState(state);
				} else {
					jsonObject.put("state", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(tag, "errror while adding state");
				jsonObject.put("state", "");
			}

			try {
				if (person.getLocation().getName() != null) {
					jsonObject.put("city", person.getLocation().getName());
					Log.d(tag, "adding city = " + person.getLocation().getName());
					city = person.getLocation().getName();

					custom.setCity(city);
				} else {
					jsonObject.put("city", "");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(tag, "error while adding city");
				jsonObject.put("city", "");
			}

			jsonObject.put("img", "");

			jsonObject.put("lat", "");
			jsonObject.put("lng", "");

			// Identifies the user by LinkedIn id and device id; fb_id is sent empty for this login
			// type.
			jsonObject.put("linkedin_id", person.getId());
			jsonObject.put("fb_id", "");
			jsonObject.put("udId", android_id);
			requestBody = jsonObject.toString();
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for Edit UserInfo");
			e.printStackTrace();
		}

		Log.d(tag, new StringBuilder("in getRequestBodyForEditUserInfo(), before Encoding, requestBody = \n").append(requestBody).toString());
		return UtilityEventApp.URL_FOR_SOCIAL_LOGIN + "?SocialLogin_Request=" + GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Builds the email-and-password login URL. The device id is sent as both deviceId and udId,
	 * and a JSON error leaves the encoded body empty.
	 */
	private String getRequestBodyForLogin(String email, String password) {
		String requestBody = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("emailid", email);
			jsonObject.put("password", password);
			jsonObject.put("device", "android");
			jsonObject.put("deviceId", android_id);
			jsonObject.put("udId", android_id);
			requestBody = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			System.err.println("ERROR IN LOGIN " + e.toString());
		}

		return UtilityEventApp.URL_FOR_LOGIN + "?Login_Request=" + GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Builds the all-info URL for the user id currently saved in preferences.
	 */
	private String getRequestBodyForGetUserAllInfo() {
		String requestBody = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", generealHelper.loadPreferences("logged_in_user_id"));
			requestBody = jsonObject.toString();
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}

		return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO + "?Useralldetails_Request=" + GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Builds a login URL from the saved email without a password. The GCM token is taken from
	 * CustomPreff, and on first use it is fetched from GCMRegistrar and cached there.
	 */
	private String getRequestBodyForLogin() {
		String requestBody = "";
		try {

			CustomPreff customPreff = new CustomPreff(mContext);
			String gcmTokenId = customPreff.getSavedGcmTokenId();
			if (gcmTokenId == null || gcmTokenId.isEmpty()) {
				gcmTokenId = GCMRegistrar.getRegistrationId(this);
				customPreff.setGCMTokenId(gcmTokenId);
			}

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("emailid", generealHelper.loadPreferences("logged_in_email_id"));
			jsonObject.put("device", "android");
			jsonObject.put("deviceId", gcmTokenId);
			jsonObject.put("udId", android_id);
			requestBody = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			System.err.println("ERROR IN LOGIN " + e.toString());
		}

		return UtilityEventApp.URL_FOR_LOGIN + "?Login_Request=" + GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Converts MM/dd/yyyy into yyyy-MM-dd and returns "" when parsing fails. SimpleDateFormat is
	 * lenient by default, so "13/01/2000" rolls over to "2001-01-01" instead of failing.
	 */
	public String parseDateToyyyyddMM(String time) {
		String inputPattern = "MM/dd/yyyy";
		String outputPattern = "yyyy-MM-dd";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;
		String str = "";

		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Compresses the bitmap to JPEG at quality 50, Base64-encodes it and posts it with the user id
	 * through UploadImageAsync; the result goes to iImageUploadListener. A null bitmap only shows
	 * a toast and sends nothing.
	 */
	private void uploadImageToServer(String userId, Bitmap bitMapToUpload) {

		if (bitMapToUpload != null) {

			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			bitMapToUpload.compress(Bitmap.CompressFormat.JPEG, 50, bao);
			byte[] ba = bao.toByteArray();
			String base64Str = Base64.encodeToString(ba, Base64.DEFAULT);

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("user_id", userId));
			nameValuePairs.add(new BasicNameValuePair("user_profile_image", base64Str));
			new UploadImageAsync(nameValuePairs, iImageUploadListener, UtilityEventApp.URL_FOR_UPLOAD_IMAGE).execute();
		} else {
			// no image could be loaded
			Toast.makeText(mContext, "Bitmap Getting Null For Uploading...!!!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Logout From FaceBook
	 * 
	 */
	private void logOutFromFaceBook() {
		// Closes the active Facebook session and clears its token, then clears the active session.
		// Any exception is swallowed, so a caller always continues.
		try {
			if (Session.getActiveSession() != null) {
				Session.getActiveSession().closeAndClearTokenInformation();
			}

			Session.setActiveSession(null);
		}

		catch (Exception e) {
		}

	}

	/**
	 * Parses the date with the given pattern in the default time zone and returns its epoch
	 * millis, or 0 when parsing fails.
	 */
	private static long getMillisFromDate(String date, String format) {
		long millis = 0;
		SimpleDateFormat formatter = new SimpleDateFormat(format);

		try {
			Date dateTemp = formatter.parse(date);
			millis = dateTemp.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return millis;
	}

	/**
	 * Downloads the large Facebook profile picture for the user's id on the calling thread and
	 * decodes it. The stream is closed even if decoding throws, and decodeStream returns null for
	 * data it cannot decode.
	 */
	public static Bitmap getFacebookProfilePicture(GraphUser user) throws IOException {
		URL imageURL = new URL("https://gr\taph.facebook.com/" + user.getId() + "/picture?type=large");
		InputStream inputStream = imageURL.openConnection().getInputStream();
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(inputStream);
		} finally {
			inputStream.close();
		}

		return bitmap;
	}

}
