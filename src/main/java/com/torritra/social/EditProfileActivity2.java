/*
 * Edits the signed-in user's profile and connects or disconnects Facebook, Twitter and LinkedIn
 * accounts. onCreate first fills the String fields and widgets from CustomPreff, then asks the
 * server for the full profile, whose listener overwrites the same fields. Country, industry,
 * interests and photo are picked in other screens, and their results come back through
 * onActivityResult into those fields. Confirm copies the form into the fields, validates them, and
 * sends them as URL-encoded JSON; on success they are written back to CustomPreff and a changed
 * photo is uploaded. Social sign-ins end in SocialSincAsync, and Twitter friends are also stored
 * through TwitterDBHelper.
 */
package com.torritra.social;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings.Secure;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.facebook.model.GraphUser;
import com.google.android.gcm.GCMRegistrar;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.torritra.social.async.EditUserInfoAsync;
import com.torritra.social.async.EditUserInfoAsync.IEditUserInfoListener;
import com.torritra.social.async.GetUserAllInfoAsync;
import com.torritra.social.async.GetUserAllInfoAsync.IGetUserAllInfoLisener;
import com.torritra.social.async.LoginAsync;
import com.torritra.social.async.LoginAsync.Iloginlistener;
import com.torritra.social.async.SocialSincAsync;
import com.torritra.social.async.SocialSincAsync.SyncSocialType;
import com.torritra.social.async.UploadImageAsync;
import com.torritra.social.async.UploadImageAsync.IImageUploadListener;
import com.torritra.social.been.IndustryInfo;
import com.torritra.social.been.InterestInfo;
import com.torritra.social.been.LoginInfo;
import com.torritra.social.been.LoginWithType;
import com.torritra.social.been.UploadImageInfo;
import com.torritra.social.been.UserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.CustomModel;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternalStorageContentProviderEventApp;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.ParceLinkedInQueryParamiter;
import com.torritra.social.helper.ParceTwitterQueryParamiter;
import com.torritra.social.helper.TwitterDBHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.social_detail.CustomPreff;
import com.torritra.social.social_detail.LinkedInPreff;
import com.torritra.social.twitterHelper.TwitterBroadCastingNotified;
import com.lormetor.crop.image.lib.eventapp.CropImage;
import com.lormetor.linkedinapiintigrationlib.LinkedInAuthDialog;
import com.lormetor.linkedinapiintigrationlib.LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner;
import com.lormetor.linkedinapiintigrationlib.LinkedInHelper;
import com.lormetor.twitterlib.api.OnLoadFolloingFollowerFriendListioner;
import com.lormetor.twitterlib.async.GetAccessTokenAsync;
import com.lormetor.twitterlib.helper.ConstantValues;
import com.lormetor.twitterlib.helper.TwitterUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.PagableResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class EditProfileActivity2 extends Activity implements OnClickListener {
	/**
	 * Log tag used by most Log.d calls in this class.
	 */
	private String tag = "m_tag";
	
	/**
	 * Tab panels; onClick shows exactly one of the three and hides the other two.
	 */
	private LinearLayout editProfileLinPersonal, editProfileLinProff, llSocialIntegration;

	/**
	 * Working photo file shared by the camera capture, the gallery copy, the crop screen and the
	 * later BitmapFactory decode. It is created on external storage when that is mounted,
	 * otherwise in the app's files directory.
	 */
	private File mFileTemp;

	private GeneralHelper generalHelper;
	
	/**
	 * Bitmap decoded from mFileTemp; this is what uploadImageToServer compresses and what
	 * saveAllUserInfoToPreff stores.
	 */
	private Bitmap originalBitMap = null;
	
	/**
	 * When non-empty, replaces gender at the start of isAllValidationChecked; when empty, gender
	 * keeps the loaded value.
	 */
	private String isGender = "";
	/**
	 * Date of birth as epoch milliseconds; 0 or less means "not set". It is shown as dd/MM/yyyy,
	 * sent as yyyy-MM-dd and cached in prefs as a decimal string.
	 */
	private long dobTimeMillies = 0;
	private String profilePic = "";
	
	/**
	 * Working copy of the profile. Loaded from prefs, overwritten by the server response,
	 * refreshed from the form on Confirm, and then both sent in the edit request and saved back to
	 * prefs.
	 */
	private String firstName = "";
	private String lastName = "";
	private String gender = "";
	private String phone = "";
	private String aboutMe = "";
	private String designation = "";
	private String organization = "";
	/**
	 * Comma-joined interest ids, e.g. ids 4 and 9 become "4,9"; built in onActivityResult and sent
	 * as "interest".
	 */
	private String interests = "";
	/**
	 * Display names joined with ", ", e.g. "Music, Art"; shown in editTextInterests and cached
	 * beside the ids.
	 */
	private String interestsName = "";
	private String test = "";
	private String state = "";
	private String city = "";
	private String webSite = "";
	private String country = "";
	/**
	 * Industry display name; validation requires it together with the id below, both non-empty and
	 * not the text "null".
	 */
	private String industry_name = "";
	/**
	 * Industry id returned by SelectIndustryActivity and sent as "industry".
	 */
	private String industry = "";

	//flag to check first time register or update profile
	private boolean isFirstTimeSignUp = false;

	/**
	 * Read from the "from_class" intent extra in onCreate.
	 */
	private boolean isFromRegisterActivity = false;

	/**
	 * Set once a cropped photo is shown; after a successful edit it decides whether the photo is
	 * uploaded.
	 */
	private boolean isImageSelectedAndChanged = false;
	
	private EditText editTextOrganization, editTextDesignation,
			editTextInterests,btnSelectCountry, editTextWebSite, editTextState, editTextcity;
	
	private TextView btnConfirm, editTextEmailId, tvUsername;
	private TextView tvPersonalUserEdit, tvProfUserEdit, tvIntegrationlUserEdit;
	private View viewPersonalUserEdit, viewProfUserEdit, viewIntegrationUserEdit;
	/**
	 * Date-of-birth field used as a button: clicks open the date picker, and its text is set from
	 * dobTimeMillies.
	 */
	private EditText btnDOB;
	private EditText editTextAboutMe, etFirstNameProf, etLastNameProf;
	private RelativeLayout relPersonal, relProf, relIntegraion;
	private EditText etIndustry;
	private ImageView imageViewProfile, imageViewProfileNA;
	private LinearLayout trDOB;

	private ImageView ivFacebookTick,ivTwitterTick,ivLinkedinTick;
	private TextView tvIntegrateFacebook,tvIntegrateTwitter,tvIntegrateLinkedin;
	private TextView txtFaceBookLable,txtTwitterLable,txtLinkedInLable;
	private TableRow trEditInterests, trSelectCountry, trSelectIndustry;

	private Typeface typeFaceFont1;
	private Button btnSelectCountryArrow, btnSelectIndustryArrow, btnSelectInterestsArrow;
	//linkedIn
	private LinkedInHelper linkedInHelper;

	private ProgressBar progressBar;
	private ImageLoader  imageLoader;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	private LinkedInPreff linkedInPreff;
	/**
	 * LinkedIn OAuth token pair read once in onCreate from the "LIKEDIN_OAUTH" prefs (null when
	 * absent) and handed to fetchInfo.
	 */
	private String token, tokenSecret;
	private Person mCurrentPerson;
	private SharedPreferences sharedPreferences;

	/**
	 * Request code for the Twitter sign-in web page; onActivityResult matches it and reads the
	 * oauth_verifier from the returned URL.
	 */
	public static final int WEBVIEW_REQUEST_CODE = 62;
	private TwitterDBHelper twitterDBHelper;
	private Context mContext;

	private UiLifecycleHelper uiHelper;

	String APP_ID = "YOUR_FACEBOOK_APP_ID"; // Replace your App ID here

	private Facebook facebook;

	private Twitter twitter;
	/**
	 * Request token from TwitterUtil whose authentication URL is loaded in WebViewActivity.
	 */
	private RequestToken requestToken;

	private ScrollView scrollEdirProfile;
	/**
	 * Device ANDROID_ID, sent as "udId" in the login request.
	 */
	private String android_id = "";

	/**
	 * Receives the Twitter friends page on the UI thread after the access token exchange, then
	 * marks Twitter as connected, syncs it to the server and stores each friend locally.
	 */
	private OnLoadFolloingFollowerFriendListioner onLoadFolloingFollowerFriendListioner = new OnLoadFolloingFollowerFriendListioner() {

		@Override
		public void onLoadUserList(PagableResponseList<User> responseList) {
			// A null list means nothing is stored and the label is left as it was.
			if(responseList != null){
				// Local instance over the default shared preferences, where the Twitter library's
				// preference keys are read from.
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
				final String accessToken = sharedPreferences.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
				final String accessTokenSecret = sharedPreferences.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
				// The user id is stored as a long with default 0, so a missing id becomes the
				// string "0".
				final String twiterUserUniqueId = ""+sharedPreferences.getLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0);
				final String twiterScreenName = sharedPreferences.getString(ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, "");

				AppUtill.showLog("twiterUserUniqueId ===> "+twiterUserUniqueId);
				AppUtill.showLog("twiterUserUniqueId ===> "+twiterScreenName);

				usaerLoginPreferenceUtil.setTwitterLogin(true);

				ParceTwitterQueryParamiter parceTwitterQueryParamiter = new ParceTwitterQueryParamiter("");
				// The four Twitter values are packed by ParceTwitterQueryParamiter and then
				// Base64-encoded; with Base64.DEFAULT the output contains line breaks, and that
				// exact string is both saved and sent.
				String finalAccessToken = 
				parceTwitterQueryParamiter.getQueryPqramiter(accessToken, accessTokenSecret, twiterUserUniqueId, twiterScreenName);

				//Base64 encoded
				finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);

				usaerLoginPreferenceUtil.setTwitterLogin(true);
				Toast.makeText(mContext, "You Have Successfully Connected With Twitter", Toast.LENGTH_SHORT).show();
				tvIntegrateTwitter.setText("Integrated");
				ivTwitterTick.setVisibility(View.VISIBLE);
				// The encoded token is saved locally, then SocialSincAsync is called with true and
				// the profile URL built from the screen name; the disconnect paths call it with
				// false and empty strings instead.
				usaerLoginPreferenceUtil.saveTwitterSecretToken(finalAccessToken);

				//SyncToServer
				new SocialSincAsync(mContext, finalAccessToken, twiterUserUniqueId, "", "https://twitter.com/"+twiterScreenName, true, SyncSocialType.twitter).execute();

				// Each friend of the page becomes one insertTwitterUserRecord call; an empty page
				// inserts nothing.
				if(responseList.size() != 0){
					//insertTwitterUserRecord
					for (int i = 0; i < responseList.size(); i++) {
						twitterDBHelper.insertTwitterUserRecord(responseList.get(i));
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Sets the slide-in animation used when this screen opens.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.edit_profile);
		// mContext has to be set here, before the helpers below are constructed with it.
		mContext = this;
		twitterDBHelper=new TwitterDBHelper(mContext);
		generalHelper = new GeneralHelper(mContext);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		CustomModel customModel = CustomModel.getInstance();
		// Registers on the CustomModel singleton for Facebook connect results; onDestroy removes
		// the same listener so the singleton does not hold a finished activity.
		customModel.setOnSocialSyncFacebookConnetListener(onSocialSyncFacebookConnectListener);
		imageLoader = new ImageLoader(mContext);
		typeFaceFont1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
		// Facebook is built with APP_ID for loginToFacebook; twitter is replaced by a keyed
		// instance in loginToTwitter.
		facebook = new Facebook(APP_ID);
		twitter = new TwitterFactory().getInstance();
		android_id = Secure.getString(mContext.getContentResolver(),
                Secure.ANDROID_ID);

		// Extras are optional; without them isFromRegisterActivity stays false.
		if(getIntent().getExtras() != null){
			isFromRegisterActivity = getIntent().getExtras().getBoolean("from_class");
			System.out.println("isFromRegister = "+isFromRegisterActivity);
			Log.d("m_tag", "isFromRegister = "+isFromRegisterActivity);
		}


		linkedInPreff = new LinkedInPreff(mContext);
		// Mode 0 is MODE_PRIVATE. These tokens are read only here, so clearing the keys later in
		// the LinkedIn click handler does not change the fields.
		SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH", 0);
		token = pref.getString("token", null);
		tokenSecret = pref.getString("tokenSecret", null);
		// LinkedInHelper reports the OAuth callback URI through onVerifyListener and the fetched
		// profile through loadPersonInformation.
		linkedInHelper = new LinkedInHelper(mContext, onVerifyListener);
		linkedInHelper.setOnOnLoadPersonInformationListioner(loadPersonInformation);

		//Find xml components
		btnConfirm = (TextView) findViewById(R.id.btnConfirmEP);
		editTextEmailId = (TextView) findViewById(R.id.editTextEmailId);

		trDOB = (LinearLayout) findViewById(R.id.trDOB);
		scrollEdirProfile = (ScrollView) findViewById(R.id.scrollEdirProfile);
		// Gives the scroll view the initial focus instead of the first EditText; onResume repeats
		// this.
		scrollEdirProfile.requestFocus();
		
		btnDOB = (EditText) findViewById(R.id.btnDOB);
		trSelectCountry = (TableRow) findViewById(R.id.trSelectCountry);
		btnSelectCountryArrow	= (Button) findViewById(R.id.btnSelectCountryArrow);
		btnSelectCountry = (EditText) findViewById(R.id.btnSelectCountry);
		editTextState = (EditText) findViewById(R.id.editTextState);
		editTextcity = (EditText) findViewById(R.id.editTextcity);
		editTextAboutMe = (EditText) findViewById(R.id.editTextAboutMe);
		
		tvUsername = (TextView) findViewById(R.id.tvUserName);
		etFirstNameProf = (EditText) findViewById(R.id.etFirstNameProfile);
		etLastNameProf = (EditText) findViewById(R.id.etLastNameProfile);
	
		tvPersonalUserEdit =  (TextView) findViewById(R.id.tvPersonalUserEdit);
		tvProfUserEdit =  (TextView) findViewById(R.id.tvProfUserEdit);
		tvIntegrationlUserEdit =  (TextView) findViewById(R.id.tvIntegrationUserEdit);
		viewPersonalUserEdit =  (View) findViewById(R.id.viewPersonalUserEdit);
		viewProfUserEdit =  (View) findViewById(R.id.viewProfUserEdit);
		viewIntegrationUserEdit =  (View) findViewById(R.id.viewIntegrationUserEdit);
		relPersonal = (RelativeLayout) findViewById(R.id.relPersonal);
		relProf =   (RelativeLayout) findViewById(R.id.relProf);
		relIntegraion =   (RelativeLayout) findViewById(R.id.relIntegration);
		editProfileLinPersonal =  (LinearLayout) findViewById(R.id.editProfileLinPersonalEdituser);
		editProfileLinProff =  (LinearLayout) findViewById(R.id.editProfileLinProffesionalEdituser);
		llSocialIntegration =  (LinearLayout) findViewById(R.id.llSocialIntegrationEdituser);
		ivFacebookTick =  (ImageView) findViewById(R.id.ivFacebookTick);
		ivTwitterTick =  (ImageView) findViewById(R.id.ivTwitterTick);
		ivLinkedinTick =  (ImageView) findViewById(R.id.ivLinkedinTick);
		tvIntegrateFacebook =  (TextView) findViewById(R.id.tvIntegrateFacebook);
		tvIntegrateTwitter =  (TextView) findViewById(R.id.tvIntegrateTwitter);
		tvIntegrateLinkedin =  (TextView) findViewById(R.id.tvIntegrateLinkedin);
		imageViewProfile = (ImageView) findViewById(R.id.imageViewProfile);
		imageViewProfileNA = (ImageView) findViewById(R.id.imageViewProfileNA);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		etIndustry	= (EditText) findViewById(R.id.etIndustry);
		trSelectIndustry = (TableRow) findViewById(R.id.trSelectIndustry);
		btnSelectIndustryArrow = (Button) findViewById(R.id.btnSelectIndustryArrow);
		editTextDesignation = (EditText) findViewById(R.id.editTextDesignation);
		editTextOrganization = (EditText) findViewById(R.id.editTextOrganization);
		editTextInterests =  (EditText) findViewById(R.id.editTextInterests);
		trEditInterests = (TableRow) findViewById(R.id.trEditInterests);
		btnSelectInterestsArrow = (Button) findViewById(R.id.btnSelectInterestsArrow);
		editTextWebSite = (EditText) findViewById(R.id.editTextWebSite);
		txtFaceBookLable = (TextView) findViewById(R.id.txtFaceBookLable);
		txtTwitterLable = (TextView) findViewById(R.id.txtTwitterLabel);
		txtLinkedInLable = (TextView) findViewById(R.id.txtLinkedIn);

		// The Facebook label reflects the cached login flag; "Integrated" also makes it
		// unclickable.
		if(usaerLoginPreferenceUtil.isFaceBookLogin()){
			tvIntegrateFacebook.setText("Integrated");
			tvIntegrateFacebook.setClickable(false);
			tvIntegrateFacebook.setFocusable(false);

			ivFacebookTick.setVisibility(View.VISIBLE);

		}else{
			
			tvIntegrateFacebook.setText("Integrate");
			tvIntegrateFacebook.setClickable(true);
			tvIntegrateFacebook.setFocusable(true);

		}
		// Removes any compound drawables from the Facebook label; the connect listener does the
		// same after each result.
		tvIntegrateFacebook.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		// Facebook session helper; onActivityResult forwards every OK result to it so a Facebook
		// login can finish.
		uiHelper = new UiLifecycleHelper(this, callback);

		btnConfirm.setTypeface(typeFaceFont1);
		tvUsername.setTypeface(typeFaceFont1);
		etFirstNameProf.setTypeface(typeFaceFont1);
		etLastNameProf.setTypeface(typeFaceFont1);
		editTextEmailId.setTypeface(typeFaceFont1);
		btnDOB.setTypeface(typeFaceFont1);
		btnSelectCountry.setTypeface(typeFaceFont1);
		editTextState.setTypeface(typeFaceFont1);
		editTextcity.setTypeface(typeFaceFont1);
		etIndustry.setTypeface(typeFaceFont1);
		editTextDesignation.setTypeface(typeFaceFont1);
		editTextOrganization.setTypeface(typeFaceFont1);
		editTextInterests.setTypeface(typeFaceFont1);
		editTextWebSite.setTypeface(typeFaceFont1);
		txtFaceBookLable.setTypeface(typeFaceFont1);
		txtTwitterLable.setTypeface(typeFaceFont1);
		txtLinkedInLable.setTypeface(typeFaceFont1);
		editTextAboutMe.setTypeface(typeFaceFont1);
		tvPersonalUserEdit.setTypeface(typeFaceFont1);
		tvProfUserEdit.setTypeface(typeFaceFont1);
		tvIntegrationlUserEdit.setTypeface(typeFaceFont1);
		tvIntegrateFacebook.setTypeface(typeFaceFont1);
		tvIntegrateTwitter.setTypeface(typeFaceFont1);
		tvIntegrateLinkedin.setTypeface(typeFaceFont1);

		// The Personal tab is the one shown first.
		editProfileLinPersonal.setVisibility(View.VISIBLE); 
		editProfileLinProff.setVisibility(View.GONE); 
		llSocialIntegration.setVisibility(View.GONE); 
		viewPersonalUserEdit.setVisibility(View.VISIBLE);
		viewProfUserEdit.setVisibility(View.GONE);
		viewIntegrationUserEdit.setVisibility(View.GONE);
		
		// onClick dispatches on the view id. The three tvIntegrate* registrations below are
		// replaced by the dedicated listeners set later in onCreate, because a view keeps only its
		// latest OnClickListener.
		btnConfirm.setOnClickListener(this);
		imageViewProfile.setOnClickListener(this);
		imageViewProfileNA.setOnClickListener(this);
		trDOB.setOnClickListener(this);
		btnDOB.setOnClickListener(this);
		trSelectCountry.setOnClickListener(this);
		btnSelectCountryArrow.setOnClickListener(this);
		btnSelectCountry.setOnClickListener(this);
		etIndustry.setOnClickListener(this);
		trSelectIndustry.setOnClickListener(this);
		btnSelectIndustryArrow.setOnClickListener(this);
		btnSelectCountry.setOnClickListener(this);
		editTextInterests.setOnClickListener(this);
		trEditInterests.setOnClickListener(this);
		btnSelectInterestsArrow.setOnClickListener(this);
		relPersonal.setOnClickListener(this);
		relProf.setOnClickListener(this);
		relIntegraion.setOnClickListener(this);
		tvPersonalUserEdit.setOnClickListener(this);
		tvProfUserEdit.setOnClickListener(this);
		tvIntegrationlUserEdit.setOnClickListener(this);
		tvIntegrateFacebook.setOnClickListener(this);
		tvIntegrateTwitter.setOnClickListener(this);
		tvIntegrateLinkedin.setOnClickListener(this);

		
		if(usaerLoginPreferenceUtil.isTwitterLogin()){
			tvIntegrateTwitter.setText("Integrated");
			tvIntegrateTwitter.setClickable(false);
			ivTwitterTick.setVisibility(View.VISIBLE);
		}

		
		if(usaerLoginPreferenceUtil.isLinkedInLogin()){
			tvIntegrateLinkedin.setText("Integrated");
			tvIntegrateLinkedin.setClickable(false);

			ivLinkedinTick.setVisibility(View.VISIBLE);
		}



		// Paired with unregisterReceiver in onDestroy; the broadcast comes from
		// onFailAuthanticatin and resets the Twitter label.
		registerReceiver(mHandleTwiterLogedInCancelObject, new IntentFilter(TwitterBroadCastingNotified.TWITTER_USER_LOGEDIN_CANCEL_ACTION));
		tvIntegrateTwitter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The label text stores the state: "Integrate" starts sign-in, and any other text
				// disconnects.
				if(tvIntegrateTwitter.getText().toString().equals("Integrate")){
					new CheckLoginTask().execute();
				}
				else{
					// The disconnect is sent with false and empty values, and the label is reset
					// right away without waiting for the server.
					new SocialSincAsync(mContext, "", "", "", "", false, SyncSocialType.twitter).execute();
					tvIntegrateTwitter.setText("Integrate");
					ivTwitterTick.setVisibility(View.GONE);
				}

			}
		});

		tvIntegrateLinkedin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(tvIntegrateLinkedin.getText().toString().equals("Integrate")){

					// Removes stored LinkedIn tokens so the new authorization starts without them.
					SharedPreferences prefLinkedIn = mContext.getSharedPreferences("LIKEDIN_OAUTH", 0);
					prefLinkedIn
					.edit()
					.remove("token").remove("tokenSecret").remove("requestTokenSecret")
					.commit();


					if(InternetReachability.hasConnection(mContext)){
						// Returns the Person kept by onRetainNonConfigurationInstance across a
						// configuration change; when present, the profile is reused instead of
						// opening the auth dialog.
						Person person = (Person)getLastNonConfigurationInstance();
						if(person == null){
							v.setVisibility(View.INVISIBLE);
							
							// Uses the token pair captured in onCreate; a cancelled dialog is only
							// logged.
							linkedInHelper.fetchInfo(token, tokenSecret, new OnLoadCancelDialogLinkedInListioner() {
								@Override
								public void onCancel() {
									AppUtill.showLog("Login Cancel");
								}
							});
						}
						else{
							mCurrentPerson = person;
							loadPersonInformation.OnLoadPersonInfo(mCurrentPerson);
						}
					}else{
						InternetReachability.showConnectionErrorMessage(mContext);
					}
					tvIntegrateLinkedin.setVisibility(View.VISIBLE);
				}
				else{
					new SocialSincAsync(mContext, "", "", "", "", false, SyncSocialType.linkedIn).execute();
					tvIntegrateLinkedin.setText("Integrate");
					ivLinkedinTick.setVisibility(View.GONE);
				}

			}
		});

		//getting saved user info and setting to editText fields for editing
		getAndSetUserAllInfoFromPreff();
		
		// Cached values are shown first; when online, the server copy replaces them once
		// iGetUserAllInfoLisener runs.
		if(InternetReachability.hasConnection(mContext)){
			new GetUserAllInfoAsync(mContext, getRequestBodyForGetUserAllInfo(), iGetUserAllInfoLisener).execute();
		}else{
			InternetReachability.showConnectionErrorMessage(mContext);
		}

		//for profile image logic
		String state = Environment.getExternalStorageState();

		// Same location rule that getAndSetUserAllInfoFromPreff and takePicture use, so all of
		// them refer to one file.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
		}

		// Final Facebook click handler. openActiveSession with true may show the login UI; state
		// changes reach callback and then onSessionStateChange.
		tvIntegrateFacebook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Session session = Session.openActiveSession(EditProfileActivity2.this, true, callback);
				System.out.println("Session ==== "+session);
				// If the session is already open a new UiLifecycleHelper is created; otherwise the
				// existing helper's onResume is called.
				if (session != null && session.isOpened()) {
					uiHelper = new UiLifecycleHelper(EditProfileActivity2.this, callback);
					
				}
				else{
				uiHelper.onResume();
				System.out.println("Session ==== "+session);
				}
		}});
	}
	/**
	 * Restores the token and expiry from this activity's private preferences, and calls authorize
	 * only when the SDK reports the session as not valid.
	 */
	public void loginToFacebook() {
        //Get existing access_token if any
        SharedPreferences mPrefs = getPreferences(MODE_PRIVATE);
        // A missing token (null) or expiry (0) is left unset on the Facebook object.
        String access_token = mPrefs.getString("access_token", null);
        long expires = mPrefs.getLong("access_expires", 0);
        if (access_token != null) {
                facebook.setAccessToken(access_token);
        }
        if (expires != 0) {
                facebook.setAccessExpires(expires);
        }
        // Only call authorize if the session is not valid.
        if(!facebook.isSessionValid()) {
                // Requests the "email" and "publish_stream" permissions. Only onComplete persists
                // anything; errors and cancel are ignored.
                facebook.authorize(this,  new String[] { "email", "publish_stream" },
                                new DialogListener() {
                        @Override
                        public void onComplete(Bundle values) {
                                // The new token and expiry are saved so the next call can skip
                                // authorize.
                                SharedPreferences.Editor editor = mPrefs.edit();
                                editor.putString("access_token", facebook.getAccessToken());
                                editor.putLong("access_expires", facebook.getAccessExpires());
                                editor.commit();
                        }
                        @Override
                        public void onFacebookError(FacebookError fberror) {}
                        @Override
                        public void onError(DialogError e) {}
                        @Override
                        public void onCancel() {}
                });
        }
}
	/**
	 * Runs on CheckLoginTask's background thread, because getRequestToken uses the network. The
	 * stored logged-in flag is overwritten with false, so each call fetches a new request token.
	 */
	private void loginToTwitter() {
        boolean isLoggedIn = sharedPreferences.getBoolean(ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN, false);
        isLoggedIn = false;
        if (!isLoggedIn) {
        	
        	
            // Builds a Twitter client from the library's consumer key and secret; the request
            // token itself is taken from the TwitterUtil singleton.
            final ConfigurationBuilder builder = new ConfigurationBuilder();
            builder.setOAuthConsumerKey(ConstantValues.TWITTER_CONSUMER_KEY);
            builder.setOAuthConsumerSecret(ConstantValues.TWITTER_CONSUMER_SECRET);
            final Configuration configuration = builder.build();
            final TwitterFactory factory = new TwitterFactory(configuration);
            twitter = factory.getInstance();
            try {
				// On any exception the stack trace is printed and no web page is opened.
				requestToken = TwitterUtil.getInstance().getRequestToken();
				  // startActivityForResult is called from the background thread; the result comes
				  // back as WEBVIEW_REQUEST_CODE.
				  final Intent intent = new Intent(this, WebViewActivity.class);
		          intent.putExtra(WebViewActivity.EXTRA_URL, requestToken.getAuthenticationURL());
		          this.startActivityForResult(intent, WEBVIEW_REQUEST_CODE);
			} catch (Exception e) {
				e.printStackTrace();
			}
          
        }
    }
	/**
	 * Forwards every Facebook session state change to onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Acts only on an opened session: it fetches the user, then that user's friends, and only then
	 * syncs Facebook to the server. A closed session is only logged.
	 */
	private void onSessionStateChange(final Session session, SessionState state, Exception exception) {
		if (state.isOpened()) {
			AppUtill.showLog("in onSessionStateChange");
			
			Request request = Request.newMeRequest(session,
					new Request.GraphUserCallback() {
				
				// callback after Graph API response with user
				// object
				 @Override
		            public void onCompleted(GraphUser user, Response response) {
					 AppUtill.showLog("in onCompleted");
					 // Without a user there is no id or link to sync, so the chain stops here.
					 if (user == null) {
						 return;
					 }
					 AppUtill.showLog("name = "+user.getName());
					 AppUtill.showLog("id = "+user.getId());
					 AppUtill.showLog("gender = "+user.asMap().get("gender"));
					 AppUtill.showLog("birthday = "+user.getBirthday());
					 AppUtill.showLog("locale = "+user.getProperty("locale"));
					 
					 // Nested inside the user callback so that user.getId() and getLink() are
					 // available when the sync runs.
					 Request req = Request.newMyFriendsRequest(session,
				                new Request.GraphUserListCallback() {
				 
									@Override
				                    public void onCompleted(List<GraphUser> users,
				                            Response response) {
				                         
				                        try {
				                        	Log.d(tag, ". \n\n\n\n\n\n onCompleted, users = "+users+"\n\n response = "+response);
				 
				                            // Friends are only logged; an empty or null list still
				                            // reaches the sync below.
				                            if (users != null && !users.isEmpty()) {
				                            	AppUtill.showLog("if(users != null && !users.isEmpty()) { size() = "+users.size());
				                                for (int i = 0; i < users.size() ; i++) {
				                                	AppUtill.showLog("friend firstName = "+users.get(i).getFirstName());
				                                	AppUtill.showLog("friend lastName = "+users.get(i).getLastName());
				                                	AppUtill.showLog("friend name = "+users.get(i).getName());
				                                	AppUtill.showLog("friend id = "+users.get(i).getId());
				                                	AppUtill.showLog("friend link = "+users.get(i).getLink());
				 
				                                }
				                            }
				                            else {
				                            	Log.d(tag, "if(users == null && !users.isEmpty()) {");
				                            }
				                            // The Facebook access token, user id and link are sent
				                            // with true. Any exception in this callback is logged
				                            // and skips the sync.
				                            new SocialSincAsync(mContext,  session.getAccessToken(), user.getId(), "", user.getLink(), true, SyncSocialType.facebook).execute();
				                         } catch (Exception e) {
				                        	Log.d(tag, "ERROR WHILE GETTING FACEBOOK FRIENDS");
				                            e.printStackTrace();
				                        }
				                    }
				                });
				        // Both requests run asynchronously, and their callbacks come back later.
				        req.executeAsync();

				}
			});
					request.executeAsync();
				}
			else if (state.isClosed()) {
				System.out.println("Session State Closed.");
			}
		}
	


	/**
	 * Copies cached profile values into the fields and widgets. Everything sits in one try, so an
	 * exception stops it part way and leaves the later widgets unchanged.
	 */
	private void getAndSetUserAllInfoFromPreff(){
		try {

			CustomPreff customPreff = new CustomPreff(mContext);

			firstName = customPreff.getFirstName();
			lastName = customPreff.getLastName();
			gender = customPreff.getGender();

			city = customPreff.getCity();
			state = customPreff.getState();
			country = customPreff.getCountry();
			aboutMe = customPreff.getAboutMe();
			industry =  customPreff.getIndustry();
			industry_name =  customPreff.getIndustryName();
			interests = customPreff.getInterests();
			interestsName = customPreff.getInterestsNames();
			designation = customPreff.getDesignation();
			organization = customPreff.getOrganization();
			webSite = customPreff.getWebSite();
			// A local variable, so the profilePic field keeps its initial "".
			String profilePic = customPreff.getProfileImageFB();

			tvUsername.setText(firstName+" "+lastName);
			etFirstNameProf.setText(firstName);
			etLastNameProf.setText(lastName);

			//getting and setting email 
			editTextEmailId.setText(customPreff.getEmail());
			
			editTextcity.setText(city);
			editTextState.setText(state);
			btnSelectCountry.setText(country);
			editTextInterests.setText(interestsName);
			// Capitalizes only the first character, e.g. "hello there" becomes "Hello there"; an
			// empty string is kept as it is.
			final String upperString = aboutMe.isEmpty() ? aboutMe : aboutMe.substring(0, 1).toUpperCase() + aboutMe.substring(1);
			editTextAboutMe.setText(upperString);
			
			editTextDesignation.setText(designation);
			editTextOrganization.setText(organization);
			editTextWebSite.setText(webSite);
			Log.d(tag, "inEditProfileActivity2, state getting from preff.... = "+state+" getting state from edittext = "+editTextState.getText());

			//getting and setting date of birth
			Log.d(tag, "getting dob from preff at start = "+customPreff.getDateOfBirth());
			try {
				// The cached date is a millisecond string written by saveAllUserInfoToPreff; text
				// that cannot be parsed falls back to 0, meaning not set.
				if(customPreff.getDateOfBirth() != null && !customPreff.getDateOfBirth().isEmpty()){
					dobTimeMillies = Long.parseLong(customPreff.getDateOfBirth());
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d(tag, "ERROR while converting dob in to long...!!!");
				dobTimeMillies = 0;
			}

			Log.d(tag, "after converting in millis, dobTimeMillies = "+dobTimeMillies);
			// Example: 0 shows gray "Date Of Birth", while a positive value shows something like
			// "20/05/1990" in black.
			if(dobTimeMillies > 0) {
				Log.d(tag, "if(dobTimeMillies > 0" );
				btnDOB.setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));
				btnDOB.setTextColor(mContext.getResources().getColor(R.color.black));
			} else {
				Log.d(tag, "if(dobTimeMillies < 0" );
				btnDOB.setTextColor(mContext.getResources().getColor(R.color.gray_font));
				btnDOB.setText("Date Of Birth");
			}

			etIndustry.setText(industry_name);	

			//Logic of facebook login
			if(usaerLoginPreferenceUtil.isFaceBookLogin()){
				if(isFirstTimeSignUp){
					imageLoader.DisplayImage(profilePic, imageViewProfile,
							false, new ProgressBar(mContext), false,
							R.drawable.default_profile_pic);
				}
				else{
					String state1 = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(state1)) {
						mFileTemp = new File(Environment.getExternalStorageDirectory(),
								"temp_photo.jpg");
					} else {
						mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
					}
					// decodeFile returns null when the file is missing or unreadable, and
					// setImageBitmap(null) then clears the image view.
					originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
					imageViewProfile.setImageBitmap(originalBitMap);
				}
			}
			
			// Same rule for LinkedIn: first-time sign-up loads the cached LinkedIn image URL,
			// otherwise the temp photo is decoded.
			if(isFirstTimeSignUp){
				if(usaerLoginPreferenceUtil.isLinkedInLogin()){
					imageLoader.DisplayImage(customPreff.getProfileImage1(), imageViewProfile,
							false, new ProgressBar(mContext), false,
							R.drawable.default_profile_pic);
				}
			}else{
				String state1 = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state1)) {
					mFileTemp = new File(Environment.getExternalStorageDirectory(),
							"temp_photo.jpg");
				} else {
					mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
				}
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
				imageViewProfile.setImageBitmap(originalBitMap);
			}

		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
	}
	

	

	/**
	 * The menu is built in onCreateContextMenu during openContextMenu, so registration has to come
	 * first; unregistering afterwards means a long press does not open it.
	 */
	private void openContextMenuForPickImage(View v){
		this.registerForContextMenu(v);
		this.openContextMenu(v);
		this.unregisterForContextMenu(v);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		System.out.println("context menu of imageView");
		// Both items use the view id as item id, so onContextItemSelected tells them apart by
		// order: 1 takes a photo, 2 opens the gallery.
		menu.add(0, v.getId(), 1, "Take a Photo");
		menu.add(0, v.getId(), 2, "Choose From Album");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Orders 1 to 3 are handled and then passed to the superclass; any other order returns
		// false.
		if (item.getOrder() == 1) {
			Toast.makeText(mContext, "Take a Photo", Toast.LENGTH_SHORT).show();
			takePicture();
		} else if (item.getOrder() == 2) {
			Toast.makeText(mContext, "Choose From Album", Toast.LENGTH_SHORT)
			.show();
			openGallery();
		} else if (item.getOrder() == 3) {
			Toast.makeText(mContext, "Remove Photo", Toast.LENGTH_SHORT).show();
		} else {
			return false;
		}

		return super.onContextItemSelected(item);
	}

	/**
	 * Builds a GET URL. For example, user id 42 gives the JSON {"user_id":"42"}, which is
	 * URL-encoded into the Useralldetails_Request parameter.
	 */
	private String getRequestBodyForGetUserAllInfo(){
		String requestBody = "";

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));		
			requestBody = jsonObject.toString();
			Log.d(tag, "getting all info of user, requestBody = "+requestBody);
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}
		// If building the JSON fails, an empty body is encoded and the URL is still returned.
		return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO+"?Useralldetails_Request="+GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * this method building Json object for sending as request body for edit user information.
	 * @return
	 */
	private String getRequestBodyForEditUserInfo(){
		String requestBody = "";

		try {
		
			CustomPreff customPreff = new CustomPreff(mContext);
			String gcmTokenId = customPreff.getSavedGcmTokenId();


			if(gcmTokenId == null || gcmTokenId.isEmpty()){
				customPreff.setGCMTokenId(GCMRegistrar.getRegistrationId(this));
			}
			// Keys with empty values (login_with, location_id, address, lat, lng) are still sent,
			// so the request always has the same set of keys.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("login_with", "");
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("firstname", firstName);
			jsonObject.put("lastname", lastName);
			jsonObject.put("gender", gender);
			jsonObject.put("phone", phone);
			// Example: a millisecond value for 20 May 1990 is sent as "1990-05-20"; 0 or less is
			// sent as "".
			if(dobTimeMillies > 0){
				jsonObject.put("dob", getDateFromMillis(dobTimeMillies,  "yyyy-MM-dd"));
				Log.d(tag, "while adding dob to jsonRequest, dobTimeMillis > 0, going to convert yyyy-dd-mm");
			}else{
				jsonObject.put("dob", "");
				Log.d(tag, "while adding dob to jsonRequest, dobTimeMillis < 0, not going to convert yyyy-dd-mm, going to set blank");
			}
			jsonObject.put("aboutme", aboutMe);
			jsonObject.put("designation", designation);
			Log.d(tag, "while calling WS, industry = "+industry+ "industry_name = "+industry_name);
			jsonObject.put("industry", industry);
			jsonObject.put("website", webSite);
			jsonObject.put("device", "android");
			jsonObject.put("deviceId", gcmTokenId);
			jsonObject.put("interest", interests);
			jsonObject.put("organization", organization);
			jsonObject.put("location_id", "");
			jsonObject.put("address", "");
			jsonObject.put("city", city);
			jsonObject.put("state", state);
			jsonObject.put("country", country);
			jsonObject.put("lat", "");
			jsonObject.put("lng", "");

			requestBody = jsonObject.toString();
			Log.d("m_tag", "requestBody for editProfile = "+requestBody);


		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for Edit UserInfo");
			e.printStackTrace();
		}
		Log.d(tag, "in getRequestBodyForEditUserInfo(), before Encoding, requestBody = "+requestBody);
		return UtilityEventApp.URL_FOR_EDIT_PROFILE_USER_INFO+"?Profileedit_Request="+GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Copies the form into the fields before checking, so the fields hold the edited values even
	 * when validation fails. The checks run in this order: first name, last name, industry id and
	 * name, designation, organization, website. The first failure shows a toast and returns false.
	 */
	private boolean isAllValidationChecked(){

		boolean isAllValidationChecked = false;
		// Country, state, city and about-me are read but are optional.
		gender = isGender.isEmpty() ? gender : isGender;
		firstName = etFirstNameProf.getText().toString().trim();
		lastName = etLastNameProf.getText().toString().trim();
		country = btnSelectCountry.getText().toString().trim();
		state = editTextState.getText().toString().trim();
		city = editTextcity.getText().toString().trim();
		aboutMe = editTextAboutMe.getText().toString().trim();
		designation = editTextDesignation.getText().toString().trim();
		organization = editTextOrganization.getText().toString().trim();
		webSite = editTextWebSite.getText().toString().trim();
		Log.d(tag, "while check walidation, industry = "+industry+ "industry_name = "+industry_name);
		// The literal text "null" counts as empty, in any letter case.
		if(firstName != null && !firstName.isEmpty() && !firstName.equalsIgnoreCase("null")){

			if(lastName != null && !lastName.isEmpty() && !lastName.equalsIgnoreCase("null")){

				// The industry comes from the selection screen or the server, not from the
				// etIndustry text, so both id and name must be set.
				if(industry_name != null && !industry_name.isEmpty() && !industry_name.equalsIgnoreCase("null") && 
						industry != null && !industry.isEmpty() && !industry.equalsIgnoreCase("null")){

					if(designation != null && !designation.isEmpty() && !designation.equalsIgnoreCase("null")){

						if(organization != null && !organization.isEmpty() && !organization.equalsIgnoreCase("null")){

							// Also normalizes webSite as a side effect of the check.
							if(isValidWebAddress()){
								isAllValidationChecked = true;

							}else{

								Toast.makeText(mContext, "Web Address is not valid", Toast.LENGTH_SHORT).show();
							}

						}else{

							Toast.makeText(mContext, "Please fill all compulsory fields", Toast.LENGTH_SHORT).show();
						}

					}else{

						Toast.makeText(mContext, "Please fill all compulsory fields", Toast.LENGTH_SHORT).show();
					}

				}else{

					Toast.makeText(mContext, "Please fill all compulsory fields", Toast.LENGTH_SHORT).show();
				}

			}else{

				Toast.makeText(mContext, "Please fill all compulsory fields", Toast.LENGTH_SHORT).show();
			}
		}else{

			Toast.makeText(mContext, "Please fill all compulsory fields", Toast.LENGTH_SHORT).show();
		}

		return isAllValidationChecked;
	}

	/**
	 * return true if web address is valid otherwise false.
	 * @return
	 */
	private boolean isValidWebAddress(){

		// An empty website is valid and clears webSite. Non-empty text must fully match
		// Patterns.WEB_URL, so for example "my site" fails because of the space.
		boolean isValid = true;
		final String strWebSite = editTextWebSite.getText().toString().trim();
		// The text is trimmed first, so input that is only spaces counts as empty.
		if(!strWebSite.isEmpty()){

			if (Patterns.WEB_URL.matcher(strWebSite).matches()) {
				webSite = strWebSite;
			}else{
				isValid = false;
			}

		}else{
			webSite = "";
		}

		return isValid;
	}


	/**
	 * this method used full to storing user profile information to preference
	 */
	private void saveAllUserInfoToPreff(){
		// Writes the fields back to CustomPreff after a successful edit. Any exception is
		// swallowed, so the keys written before the failure stay updated.
		try {
			CustomPreff customPreff = new CustomPreff(mContext);

			customPreff.setUserId(generalHelper.loadPreferences("logged_in_user_id"));
			customPreff.setFirstName(firstName);
			customPreff.setLastName(lastName);			
			customPreff.setEmail(generalHelper.loadPreferences("logged_in_email_id"));
			customPreff.setGender(gender);
			customPreff.setPhone(phone);
			Log.d(tag, "while setting to preff after getting success messge for editProfile,");
			
			Log.d(tag, "dobTimeMillis = "+dobTimeMillies);
			// Stored as a decimal string, which is the format getAndSetUserAllInfoFromPreff parses
			// back.
			customPreff.setDateOfBirth(""+dobTimeMillies);
			customPreff.setAboutMe(aboutMe);
			Log.d(tag, "while setting to preff after getting success message for editProfile, industry = "+industry+" industry_name = "+industry_name);
			customPreff.setIndustry(industry);
			customPreff.setIndustryName(industry_name);
			Log.d(tag, "while setting preff after edit profile, \n industry = "+industry+" industry name = "+industry_name);
			customPreff.setDesignation(designation);

			customPreff.setInterests(interests);
			customPreff.setInterestsNames(interestsName);
			Log.d(tag, "while setting preff after edit profile, \n interest = "+interests+" interestsNames = "+interestsName);
			

			customPreff.setWebSite(webSite);
			customPreff.setOrganization(organization);
			customPreff.setCity(city);
			customPreff.setState(state);
			customPreff.setCountry(country);
			// A first-time sign-up stores the profilePic string; otherwise the current bitmap is
			// stored.
			if (isFirstTimeSignUp) {
				customPreff.setProfileImage1(profilePic);
			} else {
					customPreff.setProfileImage(originalBitMap);
			}
		} catch (Exception e) {
		}
	}


	/**
	 * this method call for open gallery
	 */
	private void openGallery() {
		// Request code 1010111; onActivityResult copies the picked image into mFileTemp and then
		// opens the crop screen.
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, 1010111);
	}

	/**
	 * this method call to take picture
	 */
	private void takePicture() {
		// Request code 2020222; the camera is asked to write straight into the working photo, so
		// the result handler can crop it right away.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			// A file URI is used when external storage is mounted; otherwise the output goes
			// through the app's InternalStorageContentProviderEventApp URI.
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {
				mImageCaptureUri = InternalStorageContentProviderEventApp.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 2020222);
		} catch (ActivityNotFoundException e) {
			Log.d(tag, "cannot take picture", e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK returns here, before the Facebook helper or any case
		// below sees it.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Every OK result is forwarded to the Facebook session helper, whatever the request code.
		uiHelper.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Crop result (request code 3 from startCropImage). The cropped picture is read from
		// mFileTemp, not from the returned path.
		case 3:

			// A missing "image-path" returns early, without showing the photo or marking it as
			// changed.
			final String path = data.getStringExtra("image-path");

			if (path == null) {
				return;
			} else {

				// Shows the real photo view and hides the initials placeholder.
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
				imageViewProfile.setImageBitmap(originalBitMap);
				imageViewProfile.setVisibility(View.VISIBLE);
				imageViewProfileNA.setVisibility(View.GONE);

			}

			// Marks the photo for upload after the next successful edit.
			isImageSelectedAndChanged = true;

			break;

		// Country picked in SelectionActivity, returned under "send_country_name_pref".
		case 909911:

			if (resultCode == RESULT_OK) {
				country = (data.getExtras()
						.getString("send_country_name_pref"));

				System.out.println("Contry Name Selected===> " + country);

				btnSelectCountry.setText(country);
				btnSelectCountry.setTextColor(mContext.getResources().getColor(R.color.black));

			} else if (resultCode == RESULT_CANCELED) {
				AppUtill.showErrorLog(" No Country Data Data Found/Canceled");

			}
			break;

		// Industry picked in SelectIndustryActivity; its id and name replace both industry fields.
		case 909922:

			if (resultCode == RESULT_OK) {

				// The Parcelable is used directly, so a missing extra would throw here.
				final IndustryInfo industryInfoSelected = data
						.getParcelableExtra("send_industry_class_pref");
				industry = industryInfoSelected.getIndustryId();
				industry_name = industryInfoSelected.getIndustrName();
				
				Log.d(tag+"onActivityResult, selected industry = \n"+industry, "insustry name = "+industry_name);
				
				etIndustry.setText(industry_name);
				etIndustry.setTextColor(mContext.getResources().getColor(R.color.black));

			} else if (resultCode == RESULT_CANCELED) {
				AppUtill.showErrorLog(" No interestName Data Data Found/Canceled");

			}
			break;

		case 909933:

			if (resultCode == RESULT_OK) {

				// The selected interests replace the previous ones entirely. Example: interests
				// (4, "Music") and (9, "Art") give interests "4,9" and interestsName "Music, Art".
				List<InterestInfo> interestInfos = data
						.getParcelableArrayListExtra("send_interest_list_array_pref");
				// A null list leaves the previous interests unchanged.
				if (interestInfos != null) {
					interests = "";
					interestsName = "";
					for (int i = 0; i < interestInfos.size(); i++) {
						System.out.println("Selected ArrayName==> "
								+ interestInfos.get(i).getInterestName());
						System.out.println("Selected ArrayId==> "
								+ interestInfos.get(i).getInterestId());
						// The first item is added without a separator, so neither string starts
						// with one.
						if (i == 0) {

							interestsName += interestInfos.get(i)
									.getInterestName();

							interests += interestInfos.get(i).getInterestId();

						} else {

							interestsName += ", "
									+ interestInfos.get(i).getInterestName();
							interests += "," + interestInfos.get(i).getInterestId();
						
						}

					}
					
					Log.d(tag, "interests = "+interests);
					Log.d(tag, "interestNames = "+interestsName);
					editTextInterests.setText(interestsName);
					editTextInterests.setTextColor(mContext.getResources().getColor(R.color.black));
					
					
				} else {
					AppUtill.showErrorLog("No Industry found Data Found");
				}

			} else if (resultCode == RESULT_CANCELED) {
				AppUtill.showErrorLog("No Industry selected  Found/Canceled");

			}

			break;

		// Copies the gallery image into mFileTemp so that the crop screen and the later decode
		// work with one file path.
		case 1010111:

			try {
				// try-with-resources closes both streams, even when the copy throws.
				try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
					copyStream(inputStream, fileOutputStream);
				}

				// The crop screen is not opened when the copy fails; the error is only logged.
				startCropImage();

			} catch (final Exception e) {
				Log.e(tag, "Error while creating temp file", e);

			}

			break;

		// The camera has already written to mFileTemp, so cropping can start right away.
		case 2020222:

			startCropImage();
			break;

		// Reads the oauth_verifier query parameter from the URL returned by WebViewActivity;
		// GetAccessTokenAsync exchanges it and reports to onLoadGetAccesstokenListioner.
		case WEBVIEW_REQUEST_CODE:
			new GetAccessTokenAsync(mContext, Uri.parse(data.getStringExtra(WebViewActivity.EXTRA_URL)).getQueryParameter("oauth_verifier"),
					onLoadGetAccesstokenListioner).execute();
			break;
		}
	}

	//working withLinkedInIntignation
	private LinkedInAuthDialog.OnVerifyListener onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {
		// These two overloads are not part of the listener contract used here and do nothing.
		public void onVerify(String verifier, LinkedInRequestToken liToken) {}
		public void onVerify(String verifier) {}
		@Override
		public void onLoadedURI(Uri uri) {
			// Passes the LinkedIn callback URI to the helper, which finishes the OAuth exchange.
			linkedInHelper.authenticationFinish(uri);
		}
	}; 

	/**
	 * Handles a fetched LinkedIn profile: caches its fields, builds and saves the encoded token
	 * pair, updates the UI, syncs to the server and sets the LinkedIn login flag.
	 */
	private LinkedInHelper.OnLoadPersonInformation loadPersonInformation = new LinkedInHelper.OnLoadPersonInformation() {

		@Override
		public void OnLoadPersonInfo(Person person) {
			mCurrentPerson = person;
			System.out.println("Get email address===> "+person.getEmailAddress());
			
			//Logic to get all info of user in linked in
			try {
				// All setters share one try, so a null part of the profile (for example a missing
				// date of birth, which makes toString throw) skips every setter after it.
				linkedInPreff.setFirstName(person.getFirstName());
				linkedInPreff.setLastName(person.getLastName());
				linkedInPreff.setEmail(person.getEmailAddress());			
				linkedInPreff.setDateOfBirth(person.getDateOfBirth().toString());
				linkedInPreff.setIndustry(person.getIndustry());
				linkedInPreff.setInterests(person.getInterests());
				linkedInPreff.setLanguages(person.getLanguages().toString());
				linkedInPreff.setLocation(person.getLocation().toString());
				linkedInPreff.setMainAddress(person.getMainAddress());
				linkedInPreff.setPhoneNumber(person.getPhoneNumbers().toString());
				linkedInPreff.setSkills(person.getSkills().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(tag, "after save to sharredPrefference, firstName = "+linkedInPreff.loadPreferences("ln_first_name_preff"));
			Log.d(tag, "after save to sharredPrefference, lasName = "+linkedInPreff.loadPreferences("ln_last_name_preff"));
			Log.d(tag, "after save to sharredPrefference, eMail = "+linkedInPreff.loadPreferences("ln_email_preff"));
			Log.d(tag, "after save to sharredPrefference, dateOfBirth = "+linkedInPreff.loadPreferences("ln_DATE_OF_BIRTH_preff"));
			Log.d(tag, "after save to sharredPrefference, industry = "+linkedInPreff.loadPreferences("ln_industry_preff"));
			Log.d(tag, "after save to sharredPrefference, interests = "+linkedInPreff.loadPreferences("ln_interests_preff"));
			Log.d(tag, "after save to sharredPrefference, languages = "+linkedInPreff.loadPreferences("ln_languages_preff"));
			Log.d(tag, "after save to sharredPrefference, location = "+linkedInPreff.loadPreferences("ln_location_preff"));
			Log.d(tag, "after save to sharredPrefference, mainAddress = "+linkedInPreff.loadPreferences("ln_main_address_preff"));
			Log.d(tag, "after save to sharredPrefference, phoneNumber = "+linkedInPreff.loadPreferences("ln_phone_number_preff"));
			Log.d(tag, "after save to sharredPrefference, skills = "+linkedInPreff.loadPreferences("ln_skills_preff"));
			
			// The token pair is read again here instead of using the fields captured in onCreate.
			SharedPreferences prefLinkedIn = mContext.getSharedPreferences("LIKEDIN_OAUTH", 0);
			String token = prefLinkedIn.getString("token", null);
			String tokenSecret = prefLinkedIn.getString("tokenSecret", null);
			// Same "LIKEDIN_OAUTH" file; the LinkedIn member id is added next to the tokens.
			SharedPreferences pref = mContext.getSharedPreferences("LIKEDIN_OAUTH", 0);
			pref.edit()
			.putString("pref_user_linked_in_id", person.getId()).commit();
			
			
			// Tokens are packed by ParceLinkedInQueryParamiter and Base64-encoded, the same way as
			// in the Twitter flow.
			String finalAccessToken = 	
					new ParceLinkedInQueryParamiter("").getQueryPqramiter(token, tokenSecret, "", "");

			//Base64 encoded
			finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);

			// Shows the connected state before the server sync has finished.
			Toast.makeText(mContext, "You Have Successfully Connected With LinkedIn", Toast.LENGTH_SHORT).show();
			tvIntegrateLinkedin.setVisibility(View.VISIBLE);
			tvIntegrateLinkedin.setText("Integrated");
			ivLinkedinTick.setVisibility(View.VISIBLE);

			// Saves the encoded token through UsaerLoginPreferenceUtil before the sync is sent.
			usaerLoginPreferenceUtil.saveLinkedInSecretToken(finalAccessToken);
			
			// For LinkedIn the public profile URL goes in the third argument, while the Twitter
			// and Facebook syncs put their link in the fourth.
			new SocialSincAsync(mContext,  finalAccessToken, person.getId(), person.getPublicProfileUrl(), "", true, SyncSocialType.linkedIn).execute();

			//setLinkedInLoginFlag true
			usaerLoginPreferenceUtil.setLinkedInLogin(true);
			tvIntegrateLinkedin.setText("Integrated");

		}
	};

	/**
	 * Undoes the two registrations made in onCreate. Unregistering a receiver that is not
	 * registered throws IllegalArgumentException, so the two calls must stay paired.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mHandleTwiterLogedInCancelObject);
		CustomModel.getInstance().removeOnSocialSyncFacebookConnetListener(onSocialSyncFacebookConnectListener);
	}


	/**
	 * Handles every view that registered this activity, dispatching on the view id.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		// The three tab cases show one panel and its underline view and hide the other two.
		switch (v.getId()) {

		case R.id.tvPersonalUserEdit:

			editProfileLinPersonal.setVisibility(View.VISIBLE); 
			editProfileLinProff.setVisibility(View.GONE); 
			llSocialIntegration.setVisibility(View.GONE); 
			viewPersonalUserEdit.setVisibility(View.VISIBLE);
			viewProfUserEdit.setVisibility(View.GONE);
			viewIntegrationUserEdit.setVisibility(View.GONE);
			break;

		case R.id.tvProfUserEdit:

			editProfileLinPersonal.setVisibility(View.GONE); 
			editProfileLinProff.setVisibility(View.VISIBLE); 
			llSocialIntegration.setVisibility(View.GONE); 
			viewPersonalUserEdit.setVisibility(View.GONE);
			viewProfUserEdit.setVisibility(View.VISIBLE);
			viewIntegrationUserEdit.setVisibility(View.GONE);
			break;

		case R.id.tvIntegrationUserEdit:

			editProfileLinPersonal.setVisibility(View.GONE); 
			editProfileLinProff.setVisibility(View.GONE); 
			llSocialIntegration.setVisibility(View.VISIBLE); 
			viewPersonalUserEdit.setVisibility(View.GONE);
			viewProfUserEdit.setVisibility(View.GONE);
			viewIntegrationUserEdit.setVisibility(View.VISIBLE);
			break;

		// Validation only runs when a connection is available. It must run before the request body
		// is built, because it copies the form into the fields the body reads.
		case R.id.btnConfirmEP:
			if(InternetReachability.hasConnection(mContext)){
				Log.d(tag, "going to editAll Info Of User========================>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				// The edit result arrives in iEditUserInfoListener.
				if(isAllValidationChecked()){
					new EditUserInfoAsync(mContext, getRequestBodyForEditUserInfo(), iEditUserInfoListener, LoginWithType.custom).execute();
				}
			}else{
				InternetReachability.showConnectionErrorMessage(mContext);
			}

			break;

		// Any of these views opens the take-photo or choose-from-album menu.
		case R.id.imageViewProfileNA:
		case R.id.imageViewProfile:
		case R.id.relProfilePic:
			openContextMenuForPickImage(v);
			break;

		// Both the row and the field open the same date picker.
		case R.id.trDOB:
		case R.id.btnDOB:
			openDatePickerDialog();
			break;

		// The string extra tells SelectionActivity which list to show; the result comes back under
		// request code 909911.
		case R.id.trSelectCountry:
		case R.id.btnSelectCountry:
		case R.id.btnSelectCountryArrow:
			intent = new Intent(mContext, SelectionActivity.class);
			intent.putExtra("from_which_class_from", "COUNTRY_CLASS");
			startActivityForResult(intent, 909911);
			break;

		// The result comes back under request code 909922.
		case R.id.trSelectIndustry:
		case R.id.etIndustry:
		case R.id.btnSelectIndustryArrow:
			intent = new Intent(mContext, SelectIndustryActivity.class);
			intent.putExtra("from_which_class_from", "INDUSTRY_CLASS");
			// Sends the current industry text so the picker can show it as selected.
			intent.putExtra("selected_industry_pref", etIndustry.getText().toString());
			startActivityForResult(intent, 909922);
			break;

		// The result comes back under request code 909933.
		case R.id.trEditInterests:
		case R.id.editTextInterests:
		case R.id.btnSelectInterestsArrow:
			Log.d(tag, "interest selected");
			intent = new Intent(mContext, SelectInterestActivity.class);
			intent.putExtra("from_which_class_from", "INTEREST_CLASS");
			// Sends the current interest names so the picker can show them as selected.
			intent.putExtra("SELECTED_INTEREST_INFO_PREF", editTextInterests.getText().toString());
			startActivityForResult(intent, 909933);
			break;

		default:
			break;
		}
	}
	/**
	 * this method opens a datePickerDialog and sets the selected date of birth
	 */
	private void openDatePickerDialog() {
		// Opens at the saved date, or at a fixed default instant when none is set; dates after
		// today cannot be chosen.
		final Calendar myCalendar = Calendar.getInstance();
		// The picked day is merged into the Calendar, so the time of day comes from the starting
		// instant, and the millis are stored as the new birth date.
		final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				dobTimeMillies = myCalendar.getTimeInMillis();

				btnDOB.setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));
				btnDOB.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		};

		// Only 0 counts as "not set" here; a negative stored value would be opened as it is.
		if(dobTimeMillies != 0){
			myCalendar.setTimeInMillis(dobTimeMillies);
		}else{
			// Fixed starting instant used when no date of birth is stored.
			myCalendar.setTimeInMillis(631181186000L);
		}


		DatePickerDialog datePickerDialog = new DatePickerDialog(
				mContext, date, myCalendar.get(Calendar.YEAR),
				myCalendar.get(Calendar.MONTH),
				myCalendar.get(Calendar.DAY_OF_MONTH));

		// Limits the picker to the current moment, so future birth dates cannot be picked.
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.show();

	}

	/**
	 * this method used for start integrate with linkedIn
	 */
	private void startSyncWithLinkediIn(){
		// Same logic as the LinkedIn click handler, except that a cancelled dialog resets the
		// label to "Integrate".
		Person person = (Person)getLastNonConfigurationInstance();
		if(person == null){
			linkedInHelper.fetchInfo(token, tokenSecret, new OnLoadCancelDialogLinkedInListioner() {
				@Override
				public void onCancel() {
					tvIntegrateLinkedin.setText("Integrate");
				}
			});
		}
		else{
			mCurrentPerson = person;
			loadPersonInformation.OnLoadPersonInfo(mCurrentPerson);
		}
	}


	/**
	 * Keeps the fetched LinkedIn Person across a configuration change; the LinkedIn start paths
	 * read it back with getLastNonConfigurationInstance.
	 */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return mCurrentPerson;
	}

	/**
	 * Copies until read returns -1; the caller closes both streams.
	 */
	private static void copyStream(final InputStream input,
			final OutputStream output) throws IOException {

		// Copies in 1 KB chunks, writing only the bytesRead bytes filled by each read.
		final byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);

		}
	}

	/**
	 * Opens CropImage on mFileTemp with request code 3; case 3 in onActivityResult then decodes
	 * mFileTemp.
	 */
	private void startCropImage() {

		final Intent intent = new Intent(EditProfileActivity2.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		// An aspect ratio of 1:1 asks for a square crop.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		startActivityForResult(intent, 3);
	}

	/**
	 * Formats in the device's default time zone with Locale.US. For example, with a UTC device
	 * zone, 0 millis in "dd/MM/yyyy" gives "01/01/1970".
	 */
	private String getDateFromMillis(long milliSeconds, String desiredDateFormat) {
		// Create a DateFormatter object for displaying date in specified
		// format.
		SimpleDateFormat formatter = new SimpleDateFormat(desiredDateFormat, Locale.US); 
		// Create a calendar object that will convert the date and time value in
		// milliseconds to date. 
		Calendar calendar = Calendar.getInstance();
		// The same instant can show a different calendar day in another time zone.
		calendar.setTimeInMillis(milliSeconds);

		return formatter.format(calendar.getTime());
	}
	
	/**
	 * Parses with the default locale and time zone; a ParseException returns 0, which callers read
	 * as "no date". Example: "1990-05-20" in "yyyy-MM-dd" gives local midnight of that day.
	 */
	private static long getMillisFromDate(String date, String format) {
		long millis = 0;
	    SimpleDateFormat formatter = new SimpleDateFormat(format);
	    
	    // Only ParseException is caught; other exceptions reach the caller, whose own catch resets
	    // the date to 0.
	    try {
	        Date mDate = formatter.parse(date);
	        millis = mDate.getTime();
	    } catch (ParseException e) {
	        e.printStackTrace();
	    }
	    return millis;
	}

		
	/**
	 * Runs loginToTwitter off the main thread, because fetching the request token needs the
	 * network.
	 */
	public class CheckLoginTask extends AsyncTask<Void, Void, Void> {
		private Context context;
		private ProgressDialog mProgressDialog; 

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			finish();
		}

		/**
		 * The result arrives later through onActivityResult, not through this task's return value.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			loginToTwitter();

			return null;
		}  
		
		
		/**
		 * Only logs the stored Twitter id and screen name; the UI changes when the friends
		 * listener or the cancel broadcast runs.
		 */
		@Override
		protected void onPostExecute(Void result) {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            final String twiterUserUniqueId = ""+sharedPreferences.getLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0);
            final String twiterScreenName = sharedPreferences.getString(ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, "");

            AppUtill.showLog("twiterUserUniqueId ===> "+twiterUserUniqueId);
            AppUtill.showLog("twiterUserUniqueId ===> "+twiterScreenName);
		}
	}
	
	/**
	 * Applies the server's profile: it overwrites the fields, normalizes empty or "null" country,
	 * industry and city, fills the widgets, and shows either the downloaded photo or an initials
	 * placeholder. The state field is not taken from the server.
	 */
	private IGetUserAllInfoLisener iGetUserAllInfoLisener = new IGetUserAllInfoLisener() {

		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
			
			// A null response leaves the cached values on screen.
			if(userInfo != null){
				
				firstName = userInfo.getFirstname();
				lastName = userInfo.getLastname();
				gender = userInfo.getGender();
				phone = userInfo.getPhone();
				country = userInfo.getCountry();
				industry = userInfo.getIndustry();
				industry_name = userInfo.getIndustryname();
				
				try {
					// "0000-00-00" and a null date leave dobTimeMillies as loaded from prefs
					// instead of resetting it.
					if(userInfo.getDob() != null && !userInfo.getDob().equalsIgnoreCase("0000-00-00")){
						dobTimeMillies = getMillisFromDate(userInfo.getDob(), "yyyy-MM-dd");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.d(tag, "error while converting userInfo.getDob into long");
					dobTimeMillies = 0;
				}
				
				// Same display rule as the cached load: a positive value is shown in black as
				// dd/MM/yyyy, otherwise gray placeholder text.
				if(dobTimeMillies > 0) {
					Log.d(tag, "if(dobTimeMillies > 0) {, going to convert" );
					btnDOB.setTextColor(mContext.getResources().getColor(R.color.black));
					btnDOB.setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));
				} else {
					Log.d(tag, "if(dobTimeMillies < 0) {" );
					btnDOB.setTextColor(mContext.getResources().getColor(R.color.gray_font));
					btnDOB.setText("Date Of Birth");
				}
				
				Log.d(tag, "after setting dob, dobTimeMillis = "+dobTimeMillies+" btnDOB.getText() = "+btnDOB.getText());
				
				try {
					 
					// A null country throws here, and the catch below then skips the industry
					// handling too.
					if(country.length() == 0 || country.trim().equalsIgnoreCase("null")) {
		        		country = "";
		        }
					if (country != null && !country.isEmpty()) {
	        			country = userInfo.getCountry();
						btnSelectCountry.setTextColor(mContext.getResources().getColor(R.color.black));
					}
	        	else {
	        		btnSelectCountry.setTextColor(mContext.getResources().getColor(R.color.gray_font));
	        		country = "";
	        		btnSelectCountry.setHint("Select Country");
	        	}
					
					// A missing industry clears the id and puts the placeholder text in
					// industry_name, so the industry check in isAllValidationChecked fails until
					// an industry is picked.
					if (industry_name != null && !industry_name.isEmpty() && !industry_name.equalsIgnoreCase("null")) {
						etIndustry.setTextColor(mContext.getResources().getColor(R.color.black));
						Log.d(tag, "industry_name is getting not null, going to set text color to black, industry_name = "+industry_name);
	        			  etIndustry.setText(industry_name);
	        		}
	        		else {
	        			etIndustry.setTextColor(mContext.getResources().getColor(R.color.gray_font));
	        			Log.d(tag, "industry_name is getting null, going to set text color to gray_font, industry_name = "+industry_name);
	        			industry = "";
	        			// This placeholder text is what etIndustry shows, because setText below
	        			// uses industry_name.
	        			industry_name = "Select Industry";
	        		}
					Log.d(tag, "after setting industry, industry = "+industry+" industry_name = "+industry_name);

				} catch (Exception e) {
					e.printStackTrace();
				}	
				
				
				// The literal text "null" from the server becomes an empty city.
				city = userInfo.getCity();
				if(city.length() == 0 || city.trim().equalsIgnoreCase("null")) {
	        		city = "";
	        }
				aboutMe = userInfo.getAboutme();
				designation = userInfo.getDesignation();
				organization = userInfo.getOrganization();
				
				// The server's interest ids and names replace the cached ones and are sent
				// unchanged if the user does not pick again.
				interests = userInfo.getInterest();
				interestsName = userInfo.getInterest_name();
				webSite = userInfo.getWebsite();



				Log.d(tag, "first name = "+firstName);
				Log.d(tag, "last name = "+lastName);
				Log.d(tag, "gender = "+gender);
				Log.d(tag, "dobTimeMillies = "+dobTimeMillies);
				Log.d(tag, "country = "+country);
				Log.d(tag, "state = "+state);
				Log.d(tag, "city = "+city);
				Log.d(tag, "about me = "+aboutMe);
				Log.d(tag, "desiignation = "+designation);
				Log.d(tag, "industry = "+industry);
				Log.d(tag, "industry_name = "+industry_name);
				Log.d(tag, "web site = "+webSite);
				Log.d(tag, "getProfile_img = "+userInfo.getProfile_img());
				Log.d(tag, "interests = "+interests);
				Log.d(tag, "interestsName = "+interestsName);
				Log.d(tag, "test ="+test);
				
				//setting all user info from getAllUserInfo to edittext
				etFirstNameProf.setText(firstName);
				// Email comes from the "logged_in_email_id" preference, not from the server
				// response.
				etLastNameProf.setText(lastName);
				tvUsername.setText(firstName+" "+lastName);		
				editTextEmailId.setText(generalHelper.loadPreferences("logged_in_email_id"));
				btnSelectCountry.setText(country);		
				// state still holds the value loaded from prefs, because it is not read from
				// userInfo.
				editTextState.setText(state);				
				editTextcity.setText(city);
				editTextAboutMe.setText(aboutMe);
				editTextDesignation.setText(designation);
				editTextInterests.setText(interestsName);
				editTextOrganization.setText(organization);
				editTextWebSite.setText(webSite);				
				etIndustry.setText(industry_name);				
				
				Log.d(tag, "before displaying to imageview, path = \n"+UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+userInfo.getProfile_img());

				// Offline, the photo area is left unchanged and a connection error is shown.
				if(InternetReachability.hasConnection(mContext)){
					
					// Builds a round initials badge: "Ann" and "Lee" give "AL", and a single name
					// gives its first letter. toUpperCase in the config upper-cases the text, and
					// both names empty give an empty badge.
					if (userInfo.getFirstname().equalsIgnoreCase("") && userInfo.getLastname().equalsIgnoreCase("")) 
					 {
						 drawable = TextDrawable.builder()
					              .beginConfig().textColor(Color.WHITE).useFont(typeFaceFont1).fontSize(50).toUpperCase()
					              .endConfig()
					              .buildRound("", Color.parseColor("#666666"));
				     } else if (userInfo.getFirstname().equalsIgnoreCase("") && !userInfo.getLastname().equalsIgnoreCase("")) {
				    	 drawable = TextDrawable.builder()
					              .beginConfig().textColor(Color.WHITE).useFont(typeFaceFont1).fontSize(50).toUpperCase()
					              .endConfig()
					              .buildRound(userInfo.getLastname().substring(0, 1), Color.parseColor("#666666"));
					 } else if (!userInfo.getFirstname().equalsIgnoreCase("") && userInfo.getLastname().equalsIgnoreCase("")){
						 drawable = TextDrawable.builder()
						              .beginConfig().textColor(Color.WHITE).useFont(typeFaceFont1).fontSize(50).toUpperCase()
						              .endConfig()
						              .buildRound(userInfo.getFirstname().substring(0, 1), Color.parseColor("#666666"));
					 } else{
						 drawable = TextDrawable.builder()
						              .beginConfig().textColor(Color.WHITE).useFont(typeFaceFont1).fontSize(50).toUpperCase()
						              .endConfig()
						              .buildRound((userInfo.getFirstname().substring(0, 1)+""+userInfo.getLastname().substring(0, 1)), Color.parseColor("#666666"));
				     }
					 
					 // With no image name the initials view replaces the photo view; otherwise the
					 // image is loaded from the download URL with the default picture as fallback.
					 if (userInfo.getProfile_img().equalsIgnoreCase("")) {
							imageViewProfileNA.setVisibility(View.VISIBLE);
							imageViewProfile.setVisibility(View.GONE);
							imageViewProfileNA.setImageDrawable(drawable);
				      }else{
				    	  // Clears the photo view's background resource before the image loads.
				    	  imageViewProfile.setBackgroundResource(0);
				    		imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE
									+ userInfo.getProfile_img(), imageViewProfile,
									false, new ProgressBar(mContext), false,
									R.drawable.default_profile_pic);
				      }
				}else{
					InternetReachability.showConnectionErrorMessage(mContext);
				}

			}
		}
	};
	
/**
 * Most recent initials badge built by iGetUserAllInfoLisener.
 */
private TextDrawable drawable;

	/**
	 * On a "Success" status, an Is_register of "0" counts as a first-time sign-up; a null or any
	 * other value counts as complete, which saves the fields and uploads a changed photo.
	 */
	private IEditUserInfoListener iEditUserInfoListener = new IEditUserInfoListener() {

		@Override
		public void onEditComplete(UserInfo userInfo, LoginWithType loginWithType) {
			
			// A non-success status only shows the server's message.
			if (userInfo.getStatus().equals("Success")) {

				// The value is compared after toString and trim, so " 0 " also counts as a
				// first-time sign-up.
				if(userInfo.getIs_register() != null){
					if(userInfo.getIs_register().toString().trim().equals("0")) {
						isFirstTimeSignUp = true;
					}
					else{
						isFirstTimeSignUp = false;
					}
				}
				else{
					isFirstTimeSignUp = false;
				}
					// Completion is recorded before the local save and upload run.
					if (!isFirstTimeSignUp) {
						usaerLoginPreferenceUtil.saveRegisterCompleately(true);
						//saveAllUserInfoToPreff
						saveAllUserInfoToPreff();

						// The upload uses the user id stored in prefs and runs only if a cropped
						// photo was set in this session.
						if (isImageSelectedAndChanged) {
							uploadImageToServer(generalHelper.loadPreferences("logged_in_user_id"));
						}

					} else {
						usaerLoginPreferenceUtil.saveRegisterCompleately(false);
						Toast.makeText(mContext, "Please Fill All Detail",
								Toast.LENGTH_SHORT).show();
					}
			} else {
				Toast.makeText(mContext, userInfo.getMsg(), Toast.LENGTH_SHORT).show();
			}		
		}
	};

	/**
	 * Handles the photo upload response: success only logs, while failure shows the server
	 * message.
	 */
	private IImageUploadListener iImageUploadListener = new IImageUploadListener() {

		@Override
		public void getResponse(UploadImageInfo uploadImageInfo) {
			// On success the displayed email is saved back to the "logged_in_email_id" preference.
			if (uploadImageInfo.getStatus().equals("Success")) {
				generalHelper.savePreferences("logged_in_email_id", editTextEmailId.getText().toString().trim());
				Log.d(tag, uploadImageInfo.getMessage());
			} else {
				Toast.makeText(mContext, uploadImageInfo.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * this method used full to upload image to server
	 * @param userId
	 */
	private void uploadImageToServer(String userId){
		// Sends the current bitmap as a Base64 JPEG together with the user id; a null bitmap only
		// shows a toast.
		if (originalBitMap != null) {

			final ByteArrayOutputStream bao = new ByteArrayOutputStream();
			// Quality 50 makes the upload smaller at the cost of image detail.
			originalBitMap.compress(Bitmap.CompressFormat.JPEG, 50, bao);

			final byte[] ba = bao.toByteArray();
			// Base64 turns the JPEG bytes into text that can go in a name-value pair.
			final String base64Str = Base64.encodeToString(ba, Base64.DEFAULT);

			// Posted as "user_id" and "user_profile_image" to the upload URL.
			final ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("user_id", userId));
			nameValuePairs.add(new BasicNameValuePair("user_profile_image", base64Str));
			new UploadImageAsync(nameValuePairs, iImageUploadListener, UtilityEventApp.URL_FOR_UPLOAD_IMAGE).execute();
		} else {
			Toast.makeText(mContext, "Bitmap Getting Null For Uploading...!!!", Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Called on the task's background thread once the Twitter sign-in of WebViewActivity is
	 * exchanged for the access token: the signed-in account's friends go to
	 * onLoadFolloingFollowerFriendListioner on the UI thread. A failed sign-in is broadcast as a cancel.
	 */
	private GetAccessTokenAsync.OnLoadGetAccesstokenListioner onLoadGetAccesstokenListioner = new GetAccessTokenAsync.OnLoadGetAccesstokenListioner() {

		@Override
		public void onLoadUser(User user) {
			// A TwitterException from the friends call is treated as a failed sign-in.
			try {
				// Cursor -1 requests the first page of the account's friends.
				final PagableResponseList<User> friendList = TwitterUtil.getInstance().getTwitter().getFriendsList(user.getId(), -1);
				// The friends listener changes views, so it is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onLoadFolloingFollowerFriendListioner.onLoadUserList(friendList);
					}
				});
			} catch (TwitterException e) {
				// Prints the error and then reuses the failure path, which sends the cancel
				// broadcast.
				e.printStackTrace();
				onFailAuthanticatin();
			}
		}

		@Override
		public void onFailAuthanticatin() {
			// Sends the cancel broadcast that mHandleTwiterLogedInCancelObject receives.
			TwitterBroadCastingNotified.twitterUserLogedInCancel(mContext);
		}
	};

	/**
	 * resets the Twitter label to "Integrate" and hides its tick when received
	 */
	private final BroadcastReceiver mHandleTwiterLogedInCancelObject = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Resets the Twitter row to its not-connected state.
			tvIntegrateTwitter.setText("Integrate");
			ivTwitterTick.setVisibility(View.GONE);
		}
	};

	/**
	 * Handles Facebook connect results published through the CustomModel singleton, updating the
	 * label, its clickability and the tick icon.
	 */
	private CustomModel.OnSocialSyncFacebookConnectListener onSocialSyncFacebookConnectListener = new CustomModel.OnSocialSyncFacebookConnectListener() {

		@Override
		public void onSocialSyncFacebookConnect(
				boolean isConnectedSuccessFully, String message) {
			AppUtill.showLog("in FragmentEditProfile, onSocialSyncFacebookConnect, isConnectedSuccessFully = "+isConnectedSuccessFully);

			// A success shows the caller's message; a failure shows a fixed error text.
			if(isConnectedSuccessFully){
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(mContext, "Problem occured while connecting with facebook", Toast.LENGTH_SHORT).show();
			}

			// Success locks the label as "Integrated"; failure makes it clickable again so the
			// user can retry.
			if(isConnectedSuccessFully){
				tvIntegrateFacebook.setText("Integrated");
				tvIntegrateFacebook.setClickable(false);
				tvIntegrateFacebook.setFocusable(false);

				ivFacebookTick.setVisibility(View.VISIBLE);
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}else{
				tvIntegrateFacebook.setText("Integrate");

				tvIntegrateFacebook.setClickable(true);
				tvIntegrateFacebook.setFocusable(true);

				Toast.makeText(mContext, "Problem occured while connecting with facebook", Toast.LENGTH_SHORT).show();

			}
			// Removes compound drawables after either outcome, as onCreate does.
			tvIntegrateFacebook.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		}
	};
	/**
	 * Checks email, then password, then email format; the first problem shows a toast. A valid
	 * pair saves the email and starts LoginAsync, which reports to mylistener.
	 */
	private void signIn(String email, String password){
		// Calls ServerUtilities.register with the current GCM id before any checks, so it runs
		// even when the input is later rejected.
		ServerUtilities.register(mContext,""+"", ""+"",com.google.android.gcm.GCMRegistrar.getRegistrationId(this));
		if(InternetReachability.hasConnection(mContext)){
			// Only the password is trimmed; an email made of spaces passes this check and then
			// fails validateEmail.
			if(email.length()==0){

				Toast.makeText(mContext, "Please enter email address", Toast.LENGTH_SHORT).show();
			}
			else if (password.trim().length()==0) {

				Toast.makeText(mContext, "Please enter password", Toast.LENGTH_SHORT).show();
			}
			else if (!validateEmail(email)) {
				Toast.makeText(mContext, "Please enter valid email", Toast.LENGTH_SHORT).show();

			}
			else{
				// The email is saved before the server answers; a successful login then overwrites
				// it with the server's value.
				generalHelper.savePreferences("logged_in_email_id", email);
				new LoginAsync(mContext, getRequestBodyForLogin(email, password), mylistener, LoginWithType.custom).execute();
			}
		}else{
			InternetReachability.showConnectionErrorMessage(mContext);
		}
	}
	/**
	 * On success it stores the user id, email and login flag, then replaces this screen with
	 * DashBoardActivity2; any other status shows a fixed toast.
	 */
	private Iloginlistener mylistener = new Iloginlistener() {

		@Override
		public void onCompleteLogin(LoginInfo loginInfo, LoginWithType loginWithType) {
				
			// Status must be exactly "Success", case included.
			if (loginInfo.getStatus().equals("Success")) {

				generalHelper.savePreferences("logged_in_user_id", loginInfo.getUser_id());
				generalHelper.savePreferences("logged_in_email_id", loginInfo.getEmailId());
				
				Log.d(tag, "loginInfo.getIs_register() = "+loginInfo.getIs_register());

					// finish() only schedules the close, so the dashboard still starts after it.
					generalHelper.savePreferences("is_user_login_preff", "yes");
					finish();
					startActivity(new Intent(mContext, DashBoardActivity2.class));

			} else {
				Toast.makeText(mContext, "Issue While Signing In...!!!", Toast.LENGTH_SHORT).show();
			}	
		}
	};
	private boolean validateEmail(final String stringEmail) {
		Pattern pattern;
		Matcher matcher;
		String email_pattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		pattern = Pattern.compile(email_pattern);
		matcher = pattern.matcher(stringEmail);
		return matcher.matches();
	}

	/**
	 * Builds the login GET URL with the JSON placed URL-encoded in Login_Request; a JSONException
	 * leaves the body empty.
	 */
	private String getRequestBodyForLogin(String email_id, String pass){
		String requestBody = "";
		try {
			CustomPreff customPreff = new CustomPreff(mContext);
			final String gcmTokenId = customPreff.getSavedGcmTokenId();
			
			// A missing GCM id is fetched from GCMRegistrar and saved; gcmTokenId still holds the
			// value read above.
			if(gcmTokenId == null || gcmTokenId.isEmpty()){
				customPreff.setGCMTokenId(GCMRegistrar.getRegistrationId(this));
			}
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("emailid", email_id);
			jsonObject.put("password", pass);
			jsonObject.put("device", "android");
			jsonObject.put("deviceId", gcmTokenId);
			// Sends the device ANDROID_ID read in onCreate.
			jsonObject.put("udId", android_id);
			requestBody = jsonObject.toString();

		} catch (final JSONException e) {
			e.printStackTrace();
			System.err.println("ERROR IN LOGIN "+e.toString());
		}
		return UtilityEventApp.URL_FOR_LOGIN+"?Login_Request="+GeneralHelper.uriEncoding(requestBody);
	}
	/**
	 * Focus is moved to the scroll view again each time the screen resumes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// Same call as in onCreate.
		scrollEdirProfile.requestFocus();
	}

}
