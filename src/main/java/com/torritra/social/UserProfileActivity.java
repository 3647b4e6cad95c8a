/*
 * Shows another attendee's community profile: name, job details, photo or initials avatar,
 * about-me text, shared interests, events in common, and LinkedIn and Twitter controls. onCreate
 * reads the CommunityInfo parcel and flags from the intent, sets the social button states from the
 * local LinkedIn and Twitter tables, starts the common-events load, and then calls setUi for the
 * description and interests. Every registered view goes through one onClick switch, which sends a
 * LinkedIn invitation or Twitter follow, opens a public-profile screen, or opens a message dialog.
 * Async results come back through listener fields that update the same views and local tables. The
 * profile's user id is compared with the logged-in user id from preferences in several places to
 * suppress actions on one's own profile.
 */
package com.torritra.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.async.CommanEventListAsync;
import com.torritra.social.async.GetUserAllInfoAsync;
import com.torritra.social.async.LiRequestUserDeleteAsync;
import com.torritra.social.async.LiRequestedUserAsync;
import com.torritra.social.async.MessageChatMessageSendAsync;
import com.torritra.social.async.UserHitOnAppAsync;
import com.torritra.social.async.apibeen.OnLoadFestivalEventListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.LinkedInRequestedUserInfo;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.been.TwiterUserDBInfo;
import com.torritra.social.been.TypeHit;
import com.torritra.social.been.UserChatHistoryBeen;
import com.torritra.social.been.UserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.LinkedInDBHelper;
import com.torritra.social.helper.TwitterDBHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.io.EventDataiIO;
import com.torritra.social.io.UserInfoDataIo;
import com.torritra.social.social_detail.CustomPreff;
import com.lormetor.linkedinapiintigrationlib.LinkedInAuthDialog;
import com.lormetor.linkedinapiintigrationlib.LinkedInHelper;
import com.lormetor.twitterlib.api.OnFollowRequest;
import com.lormetor.twitterlib.async.SendTwitterFollowAsync;
import com.lormetor.twitterlib.helper.ConstantValues;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

import twitter4j.User;

/**
 * The activity is its own click listener, so each view registered in onCreate is handled by the
 * single onClick switch, keyed by view id.
 */
public class UserProfileActivity extends Activity implements
		OnClickListener{

	/**
	 * Captions for the Twitter control, shown on txtTwitter; "Following" is also the caption after
	 * a successful follow.
	 */
	private static final String	TW_FOLLOW						= "Follow";
	private static final String	TW_FOLLOWING					= "Following";
	/**
	 * Captions for the three LinkedIn states set on txtLinkedIn in onCreate and after an
	 * invitation is sent.
	 */
	private static final String	LI_REQUESTED					= "Requested";
	private static final String	LI_CONNECTED					= "Connected";
	private static final String	LI_CONNECT						= "Connect";
	
	/**
	 * Intent extra key for a boolean; when true, onCreate makes btnDelete visible, otherwise it is
	 * hidden.
	 */
	public static final String	IS_FOR_MANAGE_EVENT_PREFF 		= "is_for_manage_event_preff";

	//variable for Is festival prefrance key
	public static final String	IS_FESTIVAL_PREF				= "user_commmunity_is_festival_pref";
	/**
	 * Named values for the boolean read from IS_FESTIVAL_PREF into mIsFestival: true marks a
	 * festival, false an event.
	 */
	public static final boolean IS_FESTIVAL						= true;
	public static final boolean IS_EVENT						= false;
	/**
	 * Intent extra key for the event or festival id string, which is then sent with every
	 * UserHitOnAppAsync call.
	 */
	public static final String	EVENT_FESTIVAL_PREF				= "user_community_event_festival_pref";

	
	/**
	 * Log tag used by the message-related Log.d calls.
	 */
	private String				tag								= "m_tag";
	/**
	 * Set to this activity in onCreate; used for helpers, toasts, dialogs and intents everywhere
	 * below.
	 */
	private Context				mContext;
	private TextView			txtUserName, txtDesignation, txtOrganization,
			txtIndestry;
	private ImageView			imgViewProfileImage,imgViewProfileImageNA;
	/**
	 * Views inside the message dialog, reassigned each time the dialog is opened;
	 * getUserProfileData and iGetUserAllInfoLisener write into imgReceiver and imgReceiverNA, so
	 * they act on the most recently opened dialog.
	 */
	private ImageView			imgUser, imgReceiver, imgUserNA, imgReceiverNA;

	// declare boolean for linkedIn reuest sent
	private boolean				isLinkedInActive				= false;
	/**
	 * Set true in onClick after a follow request is started, and set false in onCreate when the
	 * viewed Twitter id is not in the local followed table.
	 */
	private boolean				isTwitterActive					= false;

	/**
	 * Local store of followed Twitter users: onCreate checks whether the viewed Twitter id is
	 * present, and onFollowRequest inserts the user after a successful follow.
	 */
	private TwitterDBHelper		twitterDBHelper;
	private LinearLayout		linearInterestImage,linEventsInCommon;
	private TextView			txtInterest,txtcommonEvent;
	private TableRow			trLinkedIn, trTwitter;
	
	private Button						btnDelete;	//Delete button for the current user

	/**
	 * LinkedIn OAuth pair read from the "LIKEDIN_OAUTH" preferences in onCreate, with null as the
	 * default when nothing is stored, and passed to sendInvitationToUser.
	 */
	private String				token							= "";
	private String				tokenSecret						= "";
	private GeneralHelper		generalHelper;
	private LinkedInHelper		linkedInHelper;
	/**
	 * All remote images on this screen (profile, interests, event logos, dialog avatars) are
	 * loaded through this loader, with R.drawable.default_profile_pic passed as the last argument.
	 */
	private ImageLoader			imageLoader;

	private TextView			txtLinkedIn, txtTwitter;

	private Button				btnLinkedIn, btnTwitter;
	private TableRow			trMessage;
	private TextView			txtMessage;
	private TextView			txtPersonDescription;
	/**
	 * Roboto face from GeneralHelper, applied to the found text views and to the views built at
	 * runtime.
	 */
	private Typeface			typeFace1;

	/**
	 * Local LinkedIn records: whether a user was already sent a request, and whether a LinkedIn id
	 * is known; onCreate chooses the LinkedIn caption from these two checks.
	 */
	private LinkedInDBHelper	linkedInDbHelper;

	/**
	 * Shown while common events load for another user's profile; each of the listener's two
	 * implemented callbacks hides it.
	 */
	private ProgressBar					progressBarCommonEvents;
	
	/**
	 * Reports which login type is active (Facebook, LinkedIn, Twitter, custom) and supplies the
	 * logged-in user id.
	 */
	private UsaerLoginPreferenceUtil	usarLoginPrefUtill;

	private ArrayList<TwiterUserDBInfo>	twiterUserDBInfosArray			= new ArrayList<TwiterUserDBInfo>();

	/**
	 * Common events for the viewed user; onCreate reads the stored copy to choose the async flag,
	 * and OnLoadFestivalEvent replaces it with the loaded list.
	 */
	private ArrayList<ResuiltInfoItem>	resuiltInfoItemsMain			= new ArrayList<ResuiltInfoItem>();

	// declar linear layout for main container
	private LinearLayout		linContainer;

	/**
	 * txtExpandDescription is the "Read More"/"Less" toggle for long about-me text, handled under
	 * txtExpandDesc in onClick.
	 */
	private TextView			txtDescriptionHeader, txtExpandDescription;
	private View				viewDividerInterest, viewDivider;

	/**
	 * Row holding the about-me text; hidden when the profile has no usable description.
	 */
	private TableRow			trDescription;

	private TextView			txtLinkedInViewProfile, txtTwitterViewProfile,txtNoEventInComman;

	/**
	 * The profile being viewed, taken from the "community_activity_class_pref" parcel; almost
	 * every method reads it, and it is passed on to the LinkedIn and Twitter public-profile
	 * screens.
	 */
	private CommunityInfo		mCommunityInfo;

	/**
	 * Id of the event or festival this screen was opened from, read from EVENT_FESTIVAL_PREF and
	 * sent with every hit log.
	 */
	private String				mEventFestivalID;

	private ArrayList<CommunityInfo>			mCommunityInfosArray	= new ArrayList<CommunityInfo>();

	/**
	 * Read from IS_FOR_MANAGE_EVENT_PREFF; controls only btnDelete's visibility.
	 */
	private boolean				isForManageEvent;
	
	/**
	 * Sent with each UserHitOnAppAsync so mEventFestivalID can be read as a festival or an event
	 * id.
	 */
	private boolean				mIsFestival						= false;

	/**
	 * Icons that open the public LinkedIn or Twitter profile; onCreate shows each only when the
	 * profile has that account linked.
	 */
	private ImageView			ivViewLinkedin,ivViewTwitter;
	private LinearLayout 		llUserProfileActivity;
	

	/**
	 * eventDataiIO supplies community lists; userInfoDataIO supplies the stored common-events list
	 * for a user id.
	 */
	private EventDataiIO	eventDataiIO;
	private UserInfoDataIo	userInfoDataIO;
	/**
	 * Round initials avatar; built for the viewed profile in onCreate and in the message dialog,
	 * and replaced by iGetUserAllInfoLisener with the logged-in user's initials.
	 */
	private TextDrawable	drawable;
	/**
	 * Initials avatar of the viewed profile built in onCreate; getUserProfileData shows it on
	 * imgReceiverNA for a custom login with no stored image.
	 */
	private TextDrawable	drawableRec;
	
	/**
	 * Builds the whole screen in a fixed order: helpers and view lookups, intent extras, the
	 * common-events load, Twitter and LinkedIn button states, text fields and avatar, then setUi.
	 * findViewById calls depend on setContentView having run first, and the social and text
	 * sections read mCommunityInfo, which is set only inside the extras block.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView; Android throws if content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Slide-in animation; onBackPressed uses the matching push-out animation.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);

		setContentView(R.layout.user_profile);

		mContext = UserProfileActivity.this;

		generalHelper = new GeneralHelper(mContext);
		userInfoDataIO = new UserInfoDataIo(mContext);
		
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		linkedInHelper = new LinkedInHelper(mContext);
		imageLoader = new ImageLoader(mContext);
		linkedInDbHelper = new LinkedInDBHelper(mContext);
		usarLoginPrefUtill = new UsaerLoginPreferenceUtil(mContext);
		twitterDBHelper = new TwitterDBHelper(mContext);
		eventDataiIO = new EventDataiIO(mContext);
		btnDelete = (Button)findViewById(R.id.btnDelete);
		
		progressBarCommonEvents = (ProgressBar)findViewById(R.id.progressBarCommonEvents);

		viewDivider = findViewById(R.id.viewDividerUserProfile);
		ivViewLinkedin = (ImageView) findViewById(R.id.ivViewLinkedin);
		ivViewTwitter = (ImageView) findViewById(R.id.ivViewTwitter);
		llUserProfileActivity = (LinearLayout) findViewById(R.id.llUserProfileActivity);

		// LinkedIn OAuth credentials stored by the LinkedIn login flow; either value is null when
		// missing.
		SharedPreferences pref = getSharedPreferences("LIKEDIN_OAUTH",
				Context.MODE_PRIVATE);

		token = pref.getString("token", null);
		tokenSecret = pref.getString("tokenSecret", null);

		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);

		// Logged-in Twitter account id, 0 when none is stored; compared below with the viewed
		// user's Twitter id to detect one's own profile.
		long userId = sharedPreferences.getLong(
				ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0);

		// Get CommunityInfo Array List for getting linkedIn or Twitter details
		mCommunityInfosArray = eventDataiIO.getCommunityInfoArrayList(mEventFestivalID);

		trLinkedIn = (TableRow) findViewById(R.id.trLinkedIn);
		btnLinkedIn = (Button) findViewById(R.id.btnLinkedIn);

		trTwitter = (TableRow) findViewById(R.id.trTwitter);

		txtLinkedIn = (TextView) findViewById(R.id.txtLinkedIn);
		btnTwitter = (Button) findViewById(R.id.ivTwitter);
		txtTwitter = (TextView) findViewById(R.id.txtTwitter);

		imgViewProfileImage = (ImageView) findViewById(R.id.imgViewProfileImage);
		imgViewProfileImageNA = (ImageView) findViewById(R.id.imgViewProfileImageNA);
		linearInterestImage = (LinearLayout) findViewById(R.id.linearInterestImage);

		txtUserName = (TextView) findViewById(R.id.txtUserName);
		txtDesignation = (TextView) findViewById(R.id.txtDesignation);
		txtOrganization = (TextView) findViewById(R.id.txtOrganization);
		txtIndestry = (TextView) findViewById(R.id.txtIndestry);

		trMessage = (TableRow) findViewById(R.id.trMessage);
		txtMessage = (TextView) findViewById(R.id.txtMessage);

		txtInterest = (TextView) findViewById(R.id.txtInterestUserProfile);

		viewDividerInterest = findViewById(R.id.viewDividerInterest);

		linEventsInCommon = (LinearLayout) findViewById(R.id.linEventsInCommon);
		
		txtcommonEvent = (TextView) findViewById(R.id.txtcommonEvent);

		txtPersonDescription = (TextView) findViewById(R.id.txtPersonDescription);

		txtDescriptionHeader = (TextView) findViewById(R.id.txtDescriptionHeader);
		txtExpandDescription = (TextView) findViewById(R.id.txtExpandDesc);

		trDescription = (TableRow) findViewById(R.id.trDescription);

		txtLinkedInViewProfile = (TextView) findViewById(R.id.txtLinkedInViewProfile);
		txtTwitterViewProfile = (TextView) findViewById(R.id.txtTwitterViewProfile);

		
		txtNoEventInComman	   = (TextView) findViewById(R.id.txtNoEventInComman);
		// //////////////////////////////////////////////////////////////////////
		// set type face
		// //////////////////////////////////////////////////////////////////////
		txtLinkedIn.setTypeface(typeFace1);
		txtTwitter.setTypeface(typeFace1);
		txtUserName.setTypeface(typeFace1);
		txtDesignation.setTypeface(typeFace1);
		txtOrganization.setTypeface(typeFace1);
		txtIndestry.setTypeface(typeFace1);
		txtMessage.setTypeface(typeFace1);
		txtMessage.setTypeface(typeFace1);
		txtPersonDescription.setTypeface(typeFace1);
		txtDescriptionHeader.setTypeface(typeFace1);
		txtInterest.setTypeface(typeFace1);
		txtLinkedInViewProfile.setTypeface(typeFace1);
		txtTwitterViewProfile.setTypeface(typeFace1);
		btnDelete.setTypeface(typeFace1);
		txtcommonEvent.setTypeface(typeFace1);

		///////////////////////////////////////////////////////////////////////
		// set on click listioner
		// //////////////////////////////////////////////////////////////////////
		trLinkedIn.setOnClickListener(this);
		btnLinkedIn.setOnClickListener(this);
		txtLinkedIn.setOnClickListener(this);

		// //////////////////////////////////////////////////////////////////////
		// set on click listto twitter
		// //////////////////////////////////////////////////////////////////////
		txtTwitter.setOnClickListener(this);
		trTwitter.setOnClickListener(this);
		btnTwitter.setOnClickListener(this);

		// //////////////////////////////////////////////////////////////////////
		// Set OnClick on txt message and table row for message
		// ////////////////////////////////////////////////
		trMessage.setOnClickListener(this);
		txtMessage.setOnClickListener(this);

		btnDelete.setOnClickListener(this);
		txtExpandDescription.setOnClickListener(this);
		ivViewLinkedin.setOnClickListener(this);
		ivViewTwitter.setOnClickListener(this);
		
		// //////////////////////////////////////////////////////////////////////
		// Retrive data From the activity
		// //////////////////////////////////////////////////////////////////////

		String state = Environment.getExternalStorageState();
		// Temp photo location: the external storage root when mounted, otherwise the app's private
		// files directory. getUserProfileData builds the same path again to decode the LinkedIn
		// photo.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
		}

		// Only this block assigns mCommunityInfo, so everything after it depends on the caller
		// passing extras.
		if (getIntent().getExtras() != null) {
			//	get the boolean deciding is for manage event or not 
			//	if it is then delete button will be available else it will be hidden
			try {
				
				// Bundle.getBoolean returns false for a missing key, so the catch only covers
				// other failures.
				isForManageEvent = getIntent().getExtras().getBoolean(IS_FOR_MANAGE_EVENT_PREFF);
			} catch (Exception e) {
				AppUtill.showErrorLog("ERROR WHILE GETTING IS FOR MANAGE EVENTS OR NOT");
				e.printStackTrace();
				isForManageEvent = false;
			}
			
			// if this activity is for manage event then the delete button will be displayed or other wise not
			if (isForManageEvent) {
				
				btnDelete.setVisibility(View.VISIBLE);
			}else{
				btnDelete.setVisibility(View.GONE);
			}
			
			try {
				//	get the event or festival boolean value
				mIsFestival	= getIntent().getExtras().getBoolean(IS_FESTIVAL_PREF);
			} catch (Exception e) {
				mIsFestival	= false;
				AppUtill.showLog("Is Event or festival boolean value no found");
			}
			
			try {
				// Bundle.getString returns null for a missing key rather than throwing, so
				// mEventFestivalID can be null as well as "".
				mEventFestivalID = getIntent().getExtras().getString(EVENT_FESTIVAL_PREF);
			} catch (Exception e) {
				mEventFestivalID 	= "";
				AppUtill.showLog("Event festival Id Not found");
			}
			
			// get Community info or user info class 
			mCommunityInfo = (CommunityInfo) getIntent().getParcelableExtra("community_activity_class_pref");
			
			// Common events are fetched only when viewing someone else; for one's own profile the
			// section and its divider are hidden.
			if(!mCommunityInfo.getUserId().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
			{
				// Stored common-events list for the viewed user; an empty or null result selects
				// the first branch below.
				resuiltInfoItemsMain=userInfoDataIO.readHomeEventFestivalData(mCommunityInfo.getUserId());
				
				// selected userID, logged in usr userId
				progressBarCommonEvents.setVisibility(View.VISIBLE);
				// In both branches the result comes back through mOnLoadFestivalEventListioner,
				// which hides the progress bar and fills or hides the events row; only the last
				// constructor flag differs.
				if(resuiltInfoItemsMain == null || resuiltInfoItemsMain.size() == 0){
					// this is when we are calling api for get data from server
					// and put into the db
					new CommanEventListAsync(mContext, generalHelper.loadPreferences("logged_in_user_id"), mCommunityInfo.getUserId(), mOnLoadFestivalEventListioner, true).execute();
				}else{
					// we have data already show synchronously
					new CommanEventListAsync(mContext, generalHelper.loadPreferences("logged_in_user_id"), mCommunityInfo.getUserId(), mOnLoadFestivalEventListioner, false).execute();
				}
			}
			else {
				AppUtill.showLog("not going to get own events in commons");
				linEventsInCommon.setVisibility(View.GONE);
				viewDivider.setVisibility(View.GONE);
			}
		}
		
		// Set the initial linkedin and twitter follow unfollov image visibility
		if (mCommunityInfo.isLinkedInLogedIn()) {
			ivViewLinkedin.setVisibility(View.VISIBLE);
		} else {
			// set view linkedIn prfile button invisible
			ivViewLinkedin.setVisibility(View.GONE);
		}
		// With no Twitter link, the LinkedIn icon is aligned to the parent's right edge through a
		// RelativeLayout rule; this is added before the first layout pass, so no requestLayout is
		// needed.
		if (mCommunityInfo.isTwitterConnected()) {
			ivViewTwitter.setVisibility(View.VISIBLE);
		} else {
			// set the buton to the right diretion
			RelativeLayout.LayoutParams paramsBtn = (RelativeLayout.LayoutParams) ivViewLinkedin.getLayoutParams();
			paramsBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ivViewTwitter.setVisibility(View.GONE);
		}
		
		// Set the twitter follow unofllow buton
		if (mCommunityInfo != null) {
			if (mCommunityInfo.isTwitterConnected()) {
				// hide twitter table row
				trTwitter.setVisibility(View.GONE);
				// enable twitter button
				btnTwitter.setEnabled(true);
				// Twitter control has three states. The viewed Twitter id equal to the logged-in
				// one means one's own account: "Following", disabled. An id missing from the local
				// followed table gives "Follow" on gray, enabled. Otherwise "Following", enabled.
				// Example: logged-in id 42 and profile id "42" take the first branch.
				twiterUserDBInfosArray = twitterDBHelper
						.getTwitterUserInInfoList();
				long userTwitterId = 0;
				// If parsing fails, userTwitterId stays 0, and it then equals userId only when no
				// Twitter login id is stored, which selects the own-account branch.
				try {
					userTwitterId = Long.parseLong(mCommunityInfo
							.getTwitterId());
				} catch (Exception e) {
					AppUtill.showLog(e);
				}
				if (userId == userTwitterId) {
					// if own profile then make button unfollowable
					txtTwitter.setText(TW_FOLLOWING);
					txtTwitter.setBackgroundResource(R.color.twitter_color_code);
					btnTwitter.setEnabled(false);
					txtTwitter.setEnabled(false);
				} else if (!twitterDBHelper.isTwitterIdAvailable(mCommunityInfo
						.getTwitterId())) {
					AppUtill.showLog("Available");
					txtTwitter.setText(TW_FOLLOW);
					txtTwitter.setBackgroundResource(R.color.gray);
					btnTwitter.setEnabled(true);
					txtTwitter.setEnabled(true);
					isTwitterActive = false;
				} else {
					AppUtill.showLog("NotAvailable");
					txtTwitter.setText(TW_FOLLOWING);
					txtTwitter.setBackgroundResource(R.color.twitter_color_code);
					btnTwitter.setEnabled(true);
					txtTwitter.setEnabled(true);
				}
			} else {
				// set twitter tablerrow and linear layout invisible
				trTwitter.setVisibility(View.GONE);
			}
		}

		// set the ui layout according to the linked in details
		if (mCommunityInfo != null) {
			// LinkedIn control: one's own profile shows "Connected". A user already in the
			// requested table shows "Requested", disabled. A LinkedIn id found locally counts as
			// connected, so the pending request record is deleted on the server and "Connected" is
			// shown disabled.
			if (mCommunityInfo.isLinkedInConnected()) {
				// hide the LinkedIn table row
				trLinkedIn.setVisibility(View.GONE);
				// check whether person has sent a request form you or not	
				// if your logged in id and person id is same then show him as connect
				if (mCommunityInfo.getUserId().equals(
						usarLoginPrefUtill
								.loadPreferences("logged_in_user_id"))) {
					txtLinkedIn.setText(LI_CONNECTED);
					txtLinkedIn
							.setBackgroundResource(R.color.linkedin_color_code);
					btnLinkedIn.setEnabled(true);
					txtLinkedIn.setEnabled(true);
				} else {
					// check for current user is allready requested by is or not
					// if not then check if this is already connected with you 
					if (!linkedInDbHelper
							.isLiRequestedUserAllreadyAvailable(mCommunityInfo
									.getUserId())) {
						// check is linkedin id available in my database or not
						boolean isLinkedInIdAvailable = false;
						// A LinkedIn id in the local table is taken to mean the two users are
						// connected, so any stored invitation record for this user is removed
						// through LiRequestUserDeleteAsync.
						isLinkedInIdAvailable = linkedInDbHelper
								.isLinkedInIdAvailable(mCommunityInfo
										.getLinkedId());
						// if User Not requested first
						if (isLinkedInIdAvailable) {
							// to delete this requist from the server
							new LiRequestUserDeleteAsync(mCommunityInfo.getUserId(),onLiRequestedDeleteListioner).execute();
							// set button to CONNECTED
							txtLinkedIn.setText(LI_CONNECTED);
							txtLinkedIn
									.setBackgroundResource(R.color.linkedin_color_code);
							// disable linkedin button for an already connected user
							btnLinkedIn.setEnabled(false);
							txtLinkedIn.setEnabled(false);
						} else {
							// Neither requested nor known: the LinkedIn caption and enabled state
							// are left as they were before this block.
							AppUtill.showLog("NO LINKEDIN USER FOUND IN YOUR DATABASE");
						}
					} else {
						// An invitation was already recorded for this user, so the control is
						// locked to stop a second one.
						txtLinkedIn.setText(LI_REQUESTED);
						txtLinkedIn.setBackgroundResource(R.color.gray);
						btnLinkedIn.setEnabled(false);
						txtLinkedIn.setEnabled(false);
						AppUtill.showLog("USER HAVE ALLREADY SEND A REQUEST");
					}
				}
			} else {
				trLinkedIn.setVisibility(View.GONE);
			}
		}

		if (mCommunityInfo != null) {

			// String concatenation turns a null full name into the text "null".
			txtUserName.setText("" + mCommunityInfo.getFullName());

			// Designation and organization follow the same rule: null clears the text but keeps
			// the view visible, an empty string hides it, and anything else is shown.
			if (mCommunityInfo.getDesignation() != null) {
				if (mCommunityInfo.getDesignation().equalsIgnoreCase("")) {
					txtDesignation.setVisibility(View.GONE);
				} else {
					txtDesignation.setText(""
							+ mCommunityInfo.getDesignation());
				}
			} else {
				txtDesignation.setText("");
			}

			if (mCommunityInfo.getOrganization() != null) {
				if (mCommunityInfo.getOrganization().equalsIgnoreCase("")) {
					txtOrganization.setVisibility(View.GONE);
				} else {
					txtOrganization.setText(""
							+ mCommunityInfo.getOrganization());
				}
			} else {
				txtOrganization.setText("");
			}

			// Industry is hidden for null or empty; the shown text comes from getIndustryname,
			// while the emptiness test uses getIndustry.
			if (mCommunityInfo.getIndustry() != null) {
				if (mCommunityInfo.getIndustry().equalsIgnoreCase("")) {
					txtIndestry.setVisibility(View.GONE);
				} else {
					txtIndestry
							.setText("" + mCommunityInfo.getIndustryname());
				}
			} else {
				txtIndestry.setVisibility(View.GONE);
			}
			AppUtill.showLog("in UserProfileActivity, setting profile image = "+UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+mCommunityInfo.getProfile_img());
			
			// Initials rule: both names empty gives a blank circle; only the last name gives its
			// first letter; only the first name gives the full name's first letter; both give full
			// name's first letter plus last name's first letter. Example: first "Ana", last
			// "Diaz", full "Ana Diaz" gives "AD", uppercased, font size 50.
			if (mCommunityInfo.getFirstName().equalsIgnoreCase("")&& mCommunityInfo.getLastName().equalsIgnoreCase(""))
			 {	
				drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
						.fontSize(50).toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));
			 }
			   else if(mCommunityInfo.getFirstName().equalsIgnoreCase("")&& !mCommunityInfo.getLastName().equalsIgnoreCase(""))
			  {	
				   drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
						.fontSize(50).toUpperCase().endConfig().buildRound(mCommunityInfo.getLastName().substring(0, 1),Color.parseColor("#666666"));
			  }else if(!mCommunityInfo.getFirstName().equalsIgnoreCase("")&& mCommunityInfo.getLastName().equalsIgnoreCase(""))
			  {		
				   drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
						.fontSize(50).toUpperCase().endConfig().buildRound(mCommunityInfo.getFullName().substring(0, 1),Color.parseColor("#666666"));
			  }else{
				  
				   drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
						.fontSize(50).toUpperCase().endConfig().buildRound(mCommunityInfo.getFullName().substring(0, 1)+ mCommunityInfo.getLastName().substring(0, 1),
									Color.parseColor("#666666"));
			   }
			   new CustomPreff(mContext);

			   // Same initials rule applied again to the same profile, kept in drawableRec for
			   // getUserProfileData's custom-login case.
			   if (mCommunityInfo.getFirstName().equalsIgnoreCase("")&& mCommunityInfo.getLastName().equalsIgnoreCase(""))
				 {	
					drawableRec = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
							.fontSize(50).toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));
				 }
				   else if(mCommunityInfo.getFirstName().equalsIgnoreCase("")&& !mCommunityInfo.getLastName().equalsIgnoreCase(""))
				  {	
					  drawableRec = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
							.fontSize(50).toUpperCase().endConfig().buildRound(mCommunityInfo.getLastName().substring(0, 1),Color.parseColor("#666666"));
				  }else if(!mCommunityInfo.getFirstName().equalsIgnoreCase("")&& mCommunityInfo.getLastName().equalsIgnoreCase(""))
				  {		
					  drawableRec = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
							.fontSize(50).toUpperCase().endConfig().buildRound(mCommunityInfo.getFullName().substring(0, 1),Color.parseColor("#666666"));
				  }else{
					  
					  drawableRec = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
							.fontSize(50).toUpperCase().endConfig().buildRound(mCommunityInfo.getFullName().substring(0, 1)+ mCommunityInfo.getLastName().substring(0, 1),
										Color.parseColor("#666666"));
				   }
			   
			   
			   // An empty image name swaps in the initials view; otherwise the photo loads from
			   // URL_FOR_DOWNLOAD_PROFILE_IMAGE plus the name.
			   if (mCommunityInfo.getProfile_img().equalsIgnoreCase("")) 
			   {
				   imgViewProfileImage.setVisibility(View.GONE);
				   imgViewProfileImageNA.setVisibility(View.VISIBLE);
				   imgViewProfileImageNA.setImageDrawable(drawable);
			   } 
				      	else 
				      	{
				      		imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+ mCommunityInfo.getProfile_img(),imgViewProfileImage,false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
				      }
		}
		
		// Looked up before setUi; fillHoriZontalScrollView appends to it from the async callback,
		// which runs after onCreate returns.
		linContainer=(LinearLayout)findViewById(R.id.linContainer);
		setUi();
	}

			/**
			 * Fills the about-me and interest sections from mCommunityInfo. The whole body sits in
			 * one try, so any exception is printed and the views not reached keep their layout
			 * state.
			 */
			private void setUi()
			{
				try{
					
		// A description counts only when it is non-null, non-empty and not the literal text
		// "null".
		if (mCommunityInfo.getAboutme() != null
				&& !mCommunityInfo.getAboutme().isEmpty()
				&& !mCommunityInfo.getAboutme().equalsIgnoreCase("null")) {
			trDescription.setVisibility(View.VISIBLE);
			txtPersonDescription.setText(mCommunityInfo.getAboutme());
			// Will be called when lines of text have
			// been rendered
			txtPersonDescription.post(new Runnable() {
				// Posted so it runs after layout; before layout getLineCount returns 0. Text
				// longer than five lines is clipped to five and the expand toggle is shown.
				public void run() {
					if (txtPersonDescription.getLineCount() > 5) {
						// collapse long descriptions to five lines
						txtPersonDescription.setMaxLines(5);
						txtExpandDescription.setVisibility(View.VISIBLE);
					} else {
						txtExpandDescription.setVisibility(View.GONE);
					}
				}
			});
		} else {
			// No description hides the header, row, toggle and both dividers.
			txtDescriptionHeader.setVisibility(View.GONE);
			trDescription.setVisibility(View.GONE);
			txtExpandDescription.setVisibility(View.GONE);
			viewDividerInterest.setVisibility(View.GONE);
			viewDivider.setVisibility(View.GONE);
		}

		// Interests use the same three-way test as the description; when they fail, only the
		// heading and interest divider are hidden.
		if (mCommunityInfo.getInterest() != null
				&& !mCommunityInfo.getInterest().isEmpty()
				&& !mCommunityInfo.getInterest().equalsIgnoreCase("null")) {
			
			// Own profile: every interest image is shown under the heading "Interest", with no
			// matching step.
			if(mCommunityInfo.getUserId().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
			{
				txtInterest.setText("Interest");
				// getInterestimg is a comma-separated list of image names; each is trimmed,
				// appended to URL_FOR_INTEREST_IMAGE and shown at 100x100 px in its own full-width
				// LinearLayout. Example: "a.png, b.png" gives two rows.
				String[] aListOfImageNames = mCommunityInfo.getInterestimg().toString().split(",");
				for (String string : aListOfImageNames) 
				{
					ImageView imgView = new ImageView(mContext);
					LayoutParams paramsForImageView = new LayoutParams(100,100);
					paramsForImageView.setMargins(0, 10, 35, 0);
					imageLoader.DisplayImage(UtilityEventApp.URL_FOR_INTEREST_IMAGE + string.trim(), imgView, false, new ProgressBar(mContext), false,R.drawable.default_profile_pic);
					LinearLayout linearLayout = new LinearLayout(mContext);
					LayoutParams paramsForLinearLayouts = new LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					linearLayout.addView(imgView, paramsForImageView);
					linearInterestImage.addView(linearLayout,
							paramsForLinearLayouts);
				}}
			
				else
				{
				// common interests of the selected user and the logged in user
				HashMap<String, String> map = new HashMap<String, String>();
				if(!mCommunityInfo.getUserId().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id")))
				{
					// Stored in the selectedUser field; a null id on either side returns with the
					// section untouched.
					selectedUser = mCommunityInfo.getUserId();
					String loggedInUser = generalHelper.loadPreferences("logged_in_user_id");
					if(selectedUser == null || loggedInUser == null){
						return;
					}
					String selectUserInterest = mCommunityInfo.getInterest();
					String selectUserimages = mCommunityInfo.getInterestimg().toString();
					if(selectUserInterest == null || selectUserimages == null ){
						return;
					}
					// The two splits are parallel: tmpUserImages[i] is the image for
					// tmpUserInterest[i], so the image list needs an entry for each matched index
					// or the exception falls to the outer catch.
					String[] tmpUserInterest = selectUserInterest.split(",");
					String[] tmpUserImages = selectUserimages.split(",");
					
					// The logged-in user's own interests, kept in CustomPreff as a comma-separated
					// string.
					loggedInUserInterest = new CustomPreff(mContext).getInterests();
					
					String[] tmpLoggedInUserInterest = loggedInUserInterest.split(",");
					
					// Every pair is compared case-insensitively without trimming, and matches are
					// keyed by the viewed user's interest name, so duplicates collapse. Example:
					// viewed "Music,Golf" with "m.png,g.png" and own "golf,Art" gives
					// {Golf=g.png}; " golf" with a leading space would not match.
					for (int i = 0; i < tmpUserInterest.length; i++) 
					{
						for (int j = 0; j < tmpLoggedInUserInterest.length; j++)
						{
							if(tmpUserInterest[i].equalsIgnoreCase(tmpLoggedInUserInterest[j]))
							{
								map.put(tmpUserInterest[i], tmpUserImages[i]);
							}
						}
					}
				}
				
				// No shared interests: the interest views and the divider are hidden, and setUi
				// returns.
				if(map.isEmpty())
				{
					linearInterestImage.setVisibility(View.GONE);
					txtInterest.setVisibility(View.GONE);
					viewDivider.setVisibility(View.GONE);
					return;
				}
				viewDividerInterest.setVisibility(View.VISIBLE);
				viewDivider.setVisibility(View.VISIBLE);
				
				txtInterest.setText("Common Interest");
				
				// Image names are gathered into a list, printed with List.toString, stripped of
				// brackets and split on commas. Example: [g.png, a.png] becomes "g.png, a.png",
				// then "g.png" and " a.png", and trim removes the space. Display order follows
				// HashMap iteration, not interest order.
				Set<String> keys = map.keySet();
				ArrayList<String> inte = new ArrayList<String>();
				Iterator<String> itr = keys.iterator();

				String key;
				String value;
				while(itr.hasNext())
				{
				   key = itr.next();
				   value = map.get(key);
				   inte.add(value);
				}
				String val=inte.toString();
				String result = 	val.replaceAll("\\[", "").replaceAll("\\]", "");
				
				String[] aListOfImageNames = result.split(",");
				for (String string : aListOfImageNames) 
				{
					ImageView imgView = new ImageView(mContext);
					LayoutParams paramsForImageView = new LayoutParams(100,100);
					paramsForImageView.setMargins(0, 10, 35, 0);
					imageLoader.DisplayImage(UtilityEventApp.URL_FOR_INTEREST_IMAGE + string.trim(), imgView, false, new ProgressBar(mContext), false,R.drawable.default_profile_pic);
					LinearLayout linearLayout = new LinearLayout(mContext);
					LayoutParams paramsForLinearLayouts = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					linearLayout.addView(imgView, paramsForImageView);
					linearInterestImage.addView(linearLayout,paramsForLinearLayouts);
				}
			  }
			} else 
		{
			// No usable interests: heading and interest divider hidden; linearInterestImage itself
			// is left as laid out.
			txtInterest.setVisibility(View.GONE);
			viewDividerInterest.setVisibility(View.GONE);
		}
		
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}

	/**
	 * Appends one 160 px-wide column per common event or festival to linContainer: a 90x90 logo
	 * above a two-line name. isFastival chooses the name getter and the thumbnail URL base.
	 * Existing children are not cleared, so a second call adds another set.
	 */
	private void fillHoriZontalScrollView(ArrayList<ResuiltInfoItem> resuiltInfoItems) {

		for (int i = 0; i < resuiltInfoItems.size(); i++) {
			LinearLayout linearlayout = new LinearLayout(mContext);
			linearlayout.setOrientation(LinearLayout.VERTICAL);
			linearlayout.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams layoutParamsForLinearLayout = new LinearLayout.LayoutParams(
					160, LayoutParams.WRAP_CONTENT);
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams layoutParamsForImageView = new LinearLayout.LayoutParams(
					90, 90);
			layoutParamsForImageView.setMargins(5, 10, 5, 10);
			// addView below passes layoutParamsForImageView, which replaces these params, so the
			// 90x90 size with 5 px and 10 px margins is what applies.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(90, 90));
			imageView.setScaleType(ScaleType.FIT_CENTER);
			TextView textEventName = new TextView(mContext);
			LinearLayout.LayoutParams layoutParamsForTextEventName = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textEventName.setTextSize(12);
			textEventName.setPadding(10, 0, 0, 0);
			textEventName.setGravity(Gravity.CENTER_HORIZONTAL);
			String logoImage = null;
			if (resuiltInfoItems.get(i).isFastival()) {
				textEventName.setText(resuiltInfoItems.get(i).getFestivalInfo()
						.getName());
				logoImage = UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_THUMB + resuiltInfoItems.get(i).getFestivalInfo().getLogoImageName();
				imageLoader.DisplayImage(logoImage, imageView, false,
						new ProgressBar(mContext), false,
						R.drawable.default_profile_pic);
			} else {
				textEventName.setText(resuiltInfoItems.get(i).getEventInfo()
						.getEventName());
				logoImage = UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB + resuiltInfoItems.get(i).getEventInfo().getLogoImage();

				imageLoader.DisplayImage(logoImage, imageView, false,
						new ProgressBar(mContext), false,
						R.drawable.default_profile_pic);
			}

			
			// The item travels in the view tag because the anonymous listener cannot capture the
			// changing loop index i.
			imageView.setTag(resuiltInfoItems.get(i));
			textEventName.setTypeface(typeFace1);
		    textEventName.setLines(2);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					ResuiltInfoItem resuiltInfoItem = (ResuiltInfoItem) v.getTag();

					
					// Festivals open FestivalDetailActivity with "festival_info_class_pref";
					// events open EventDetailActivity with "event_info_class_pref".
					if(resuiltInfoItem.isFastival())
					{
						Intent intentFestivel = new Intent(mContext, FestivalDetailActivity.class);
						intentFestivel.putExtra("festival_info_class_pref", resuiltInfoItem.getFestivalInfo());
						mContext.startActivity(intentFestivel);
					}else
					{
						Intent intentFestivel = new Intent(mContext, EventDetailActivity.class);
						intentFestivel.putExtra("event_info_class_pref", resuiltInfoItem.getEventInfo());
						mContext.startActivity(intentFestivel);
					}
				}
			});
			
			linearlayout.addView(imageView, layoutParamsForImageView);
			linearlayout.addView(textEventName, layoutParamsForTextEventName);

			linContainer.addView(linearlayout, layoutParamsForLinearLayout);
		}
	}
	
	@Override
	public void onBackPressed() {

		super.onBackPressed();

		// Called after super.onBackPressed, so the push-out animation applies to the finishing
		// screen and mirrors the pull-in from onCreate.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);

		setResult(RESULT_CANCELED);
	}

	/**
	 * getMaxLines, used under txtExpandDesc, needs API 16, which is why NewApi lint is suppressed
	 * for this method.
	 */
	@SuppressLint("NewApi")
	public void onClick(View view) {

		switch (view.getId()) {

			// Both LinkedIn ids require the viewer to be logged in through LinkedIn. On one's own
			// profile nothing happens; otherwise an invitation goes to the profile's email with
			// the stored OAuth token, and the result comes back through onSendInvitationListioner.
			case R.id.txtLinkedIn :
			case R.id.btnLinkedIn :
				
			// Only a user logged in with LinkedIn can send an invitation
			if(!usarLoginPrefUtill.isLinkedInLogin())
			{
				Toast.makeText(mContext, "Integrate your linkedIn account from edit profile to grow your professional network", Toast.LENGTH_LONG).show();
				return;
			}
			if(!mCommunityInfo.getUserId().equals(usarLoginPrefUtill.loadPreferences("logged_in_user_id"))){

				if (mCommunityInfo.isLinkedInConnected()) {
					// send request to the user for linkedIn
					linkedInHelper.setOnSendInvitationListioner(onSendInvitationListioner);
					linkedInHelper.sendInvitationToUser(token, tokenSecret, mCommunityInfo.getEmailid(),
							new LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner() {
								@Override
								public void onCancel() {
									AppUtill.showLog("Id Linked Dialog is open then it is cancel by the user");
								}
							});
					// The hit is logged as soon as the invitation is started, not when it
					// succeeds.
					isLinkedInActive = true;
					new UserHitOnAppAsync(mContext, mEventFestivalID, mIsFestival, TypeHit.community_linkedin_connect).execute();
				} else {
					Toast.makeText(mContext, "Person Not Connected With LinkedIn",
							Toast.LENGTH_SHORT).show();
				}
				}
				
				break;

			// Both Twitter ids require the viewer's Twitter login; the follow runs in
			// SendTwitterFollowAsync and reports to onFollowRequest, and the hit is logged at
			// once.
			case R.id.ivTwitter :
			case R.id.txtTwitter :

				// Only a user logged in with Twitter can follow
				if (!usarLoginPrefUtill.isTwitterLogin()) {
					Toast.makeText(mContext,"Integrate your Twitter account from edit profile to share and catch up on the latest tweets", Toast.LENGTH_LONG)
							.show();
					return;
				}
				if (mCommunityInfo.isTwitterConnected()) {
					// send follow request to twitter connected user
					AppUtill.showLog("Twiter ID===> "
							+ mCommunityInfo.getTwitterId());
					new SendTwitterFollowAsync(mContext, mCommunityInfo
							.getTwitterId(), onFollowRequest).execute();
					new UserHitOnAppAsync(mContext, mEventFestivalID, mIsFestival, TypeHit.community_twitter_follow).execute();
					isTwitterActive = true;
				} else
					Toast.makeText(mContext, "Person Not Connected With Twitter",
							Toast.LENGTH_SHORT).show();


				break;

			// Message dialog for another user's profile. imgUser shows the viewed profile's photo
			// or initials; imgReceiver is filled first from local login data by getUserProfileData
			// and then, when online, from the server through iGetUserAllInfoLisener.
			case R.id.txtMessage :
			case R.id.trMessage :
				Log.d(tag, "message send selected...");
				if(!mCommunityInfo.getUserId().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) 
				{
				// Show Dialog for get text message to send

				final Dialog dialogMessageSend = new Dialog(mContext);
				// A ColorDrawable of 0 is fully transparent, so only the dialog layout's own
				// drawing shows.
				dialogMessageSend.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialogMessageSend.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogMessageSend.setContentView(R.layout.dilog_message_send);
				dialogMessageSend.getWindow().setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				dialogMessageSend.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

				imgUser = ((ImageView) dialogMessageSend.findViewById(R.id.imgUser));
				imgReceiver = (ImageView) dialogMessageSend.findViewById(R.id.imgReceiver);
				
				imgUserNA = (ImageView) dialogMessageSend.findViewById(R.id.imgUserNA);
				imgReceiverNA = (ImageView) dialogMessageSend.findViewById(R.id.imgReceiverNA);
				
				//Edit text to write message
				final EditText editTextMessageBody = (EditText) dialogMessageSend.findViewById(R.id.editTextMessageBody);
				editTextMessageBody.setOnFocusChangeListener(new OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus){
							// Pan mode is set again on focus so the keyboard pans the dialog
							// instead of resizing it.
							dialogMessageSend.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
						}
					}
				});
				TextView txtUpper = (TextView) dialogMessageSend
						.findViewById(R.id.txtUpper);
				TextView txtBottom = (TextView) dialogMessageSend
						.findViewById(R.id.txtBottom);
				Button btnSendMessage = (Button) dialogMessageSend
						.findViewById(R.id.btnSendMessage);
				
				Button btnCancleMessageSend = (Button) dialogMessageSend
						.findViewById(R.id.btnCancleMessageSend);

				editTextMessageBody.setTypeface(typeFace1);
				btnSendMessage.setTypeface(typeFace1);
				btnCancleMessageSend.setTypeface(typeFace1);
				txtUpper.setTypeface(typeFace1);
				txtBottom.setTypeface(typeFace1);

				CustomPreff custom=new CustomPreff(mContext);
				
				// Must run after imgReceiver and imgReceiverNA are looked up above, since it
				// writes into them.
				getUserProfileData();
				
				if(InternetReachability.hasConnection(mContext))
				{
					// The request URL carries the logged-in user's id, so the callback receives
					// the logged-in user's info.
					new GetUserAllInfoAsync(mContext, getRequestBodyForGetUserAllInfo(),iGetUserAllInfoLisener).execute();
				}else
				{
					InternetReachability.showConnectionErrorMessage(mContext);
				}
				
				// Stores profilepic or originalBitMap into CustomPreff depending on
				// isFirstTimeSignUp; originalBitMap is set by getUserProfileData just above, and
				// only for a LinkedIn login.
				if(isFirstTimeSignUp)
					custom.setProfileImage1(profilepic);
				else
					custom.setProfileImage(originalBitMap);

				
				// Rebuilds drawable with the initials rule from onCreate, because
				// iGetUserAllInfoLisener may have overwritten it with the logged-in user's
				// initials.
				if (mCommunityInfo.getFirstName().equalsIgnoreCase("")&& mCommunityInfo.getLastName().equalsIgnoreCase(""))
				{	
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE).useFont(typeFace1).fontSize(50)
							.toUpperCase().endConfig()
							.buildRound("", Color.parseColor("#666666"));
				}else if(mCommunityInfo.getFirstName().equalsIgnoreCase("")&& !mCommunityInfo.getLastName().equalsIgnoreCase(""))
				{	
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE).useFont(typeFace1).fontSize(50)
							.toUpperCase().endConfig()
							.buildRound(mCommunityInfo.getLastName().substring(0, 1),Color.parseColor("#666666"));
				}else if(!mCommunityInfo.getFirstName().equalsIgnoreCase("")&& mCommunityInfo.getLastName().equalsIgnoreCase(""))
				{	
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE).useFont(typeFace1).fontSize(50)
							.toUpperCase().endConfig()
							.buildRound(mCommunityInfo.getFullName().substring(0, 1),Color.parseColor("#666666"));
				}else{
					
					drawable = TextDrawable
							.builder()
							.beginConfig()
							.textColor(Color.WHITE).useFont(typeFace1).fontSize(50)
							.toUpperCase().endConfig()
							.buildRound(mCommunityInfo.getFullName()
									.substring(0, 1)
									+ mCommunityInfo.getLastName().substring(0, 1),
									Color.parseColor("#666666"));
					
				}
				
				
				
				if(mCommunityInfo.getProfile_img().equalsIgnoreCase(""))
				{
					imgUser.setVisibility(View.GONE);
					imgUserNA.setVisibility(View.VISIBLE);
					imgUserNA.setImageDrawable(drawable);
				}else
				{
					imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + mCommunityInfo.getProfile_img(),
							imgUser, false, new ProgressBar(mContext),false,R.drawable.default_profile_pic);
				}

				// Text is trimmed and has to be non-empty; the dialog closes before sending, and
				// sendMessge then checks connectivity.
				btnSendMessage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (editTextMessageBody.getText().toString().trim()
								.length() > 0) {
							// if message length is greater then zero than
							// message will send to the user
							dialogMessageSend.cancel();
							sendMessge(editTextMessageBody.getText().toString()
									.trim(), mCommunityInfo.getUserId());
						} else {
							Toast.makeText(mContext, "Enter Some Text First",
									Toast.LENGTH_SHORT).show();
						}

					}
				});

				btnCancleMessageSend.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogMessageSend.cancel();
					}
				});

				dialogMessageSend.show();
				}
				else
				{
					Toast.makeText(mContext, "Do you really want to talk to yourself?", Toast.LENGTH_SHORT).show();
				}
				break;

				// request the twitter url for his account
			case R.id.trTwitter :
				// Opens the Twitter public-profile screen when a Twitter account is linked.
				if (mCommunityInfo.isTwitterConnected()) {
					openTwitterUrlForUser();
				} else {
					Toast.makeText(mContext,"Person Not Connected With Twitter.", Toast.LENGTH_SHORT).show();
				}

				break;

			case R.id.txtOrganizatonWebSite :
				// Opens the web view with the profile's website and a fixed title; without a
				// profile only the title is sent.
				Intent intent = new Intent(mContext, EventAppWebview.class);
				if (mCommunityInfo != null) {
					intent.putExtra(
							"event_app_website_url_pref",
							mCommunityInfo.getWebsite());
				}
				intent.putExtra("title_webview", "User Website");
				startActivity(intent);

				break;

			case R.id.trLinkedIn :

				// Opens the LinkedIn public-profile screen when the profile has LinkedIn linked.
				if (mCommunityInfo.isLinkedInConnected()) {
					openWebViewTemperorory();
				} else {
					Toast.makeText(mContext, "Person Not Connected With LinkedIn",
							Toast.LENGTH_SHORT).show();
				}

				break;

			case R.id.ivViewTwitter :
				
				if (mCommunityInfo.isTwitterConnected()) {
					openTwitterUrlForUser();
				} else {
					Toast.makeText(mContext,
							"Person Not Connected With Twitter.",
							Toast.LENGTH_SHORT).show();
				}
				break;
			
			case R.id.ivViewLinkedin:
				if (mCommunityInfo.isLinkedInConnected()) {
					openWebViewTemperorory();
				} else {
					Toast.makeText(mContext,
							"Person Not Connected With LinkedIn",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.txtExpandDesc:
				// More than five max lines means the text is expanded (Integer.MAX_VALUE), so the
				// toggle collapses it; otherwise it lifts the limit and animates the height.
				if (txtPersonDescription.getMaxLines() > 5) {
					txtPersonDescription.setMaxLines(5);
					txtExpandDescription.setText("Read More");
					txtExpandDescription.setTypeface(typeFace1);
				} else {
					txtPersonDescription.setMaxLines(Integer.MAX_VALUE);
					txtExpandDescription.setText("Less");
					expand(txtPersonDescription);
					txtExpandDescription.setTypeface(typeFace1);
				}
				break;

			case R.id.btnDelete:
				// Delete only logs the festival flag, event id and user id.
				AppUtill.showLog("isEventOrFestival = "+mIsFestival+" mEventFestivalId = "+mEventFestivalID+" userId = "+mCommunityInfo.getUserId());
				break;
		}
	}

	/**
	 * Measures the view at its current exact width with unspecified height to get the full height,
	 * drops it to 1 px, then grows it frame by frame. On the last frame the height becomes
	 * WRAP_CONTENT so later text changes still resize it.
	 */
	public static void expand(final View v) {
	    v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
	    		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    final int targetHeight = v.getMeasuredHeight();
	    v.getLayoutParams().height = 1;
	    v.setVisibility(View.VISIBLE);
	    Animation a = new Animation()
	    {
	        @Override
	        protected void applyTransformation(float interpolatedTime, Transformation t) {
	            // interpolatedTime reaches 1 only on the final frame; before that the height is
	            // the fraction of the target, e.g. 0.5 of 300 px gives 150 px.
	            v.getLayoutParams().height = interpolatedTime == 1
	                    ? LayoutParams.WRAP_CONTENT
	                    : (int)(targetHeight * interpolatedTime);
	            v.requestLayout();
	        }

	        @Override
	        public boolean willChangeBounds() {
	            return true;
	        }
	    };

	    // Expansion speed of 1dp/ms
	    a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
	    v.startAnimation(a);
	}
	
	/**
	 * Listener fields are created when the activity object is constructed, so they already exist
	 * when onCreate passes them to async tasks.
	 */
	private LiRequestUserDeleteAsync.OnLiRequestedDeleteListioner	onLiRequestedDeleteListioner	= new LiRequestUserDeleteAsync.OnLiRequestedDeleteListioner() {

																										@Override
																										public void onLoadSucess(String requestedId) {
																										}

																										@Override
																										public void onFail() {
																										}
																									};

	/**
	 * Receives the common-events result started in onCreate. Both onFail and OnLoadFestivalEvent
	 * hide the progress bar; an empty list hides the events row and its divider.
	 */
	private OnLoadFestivalEventListioner mOnLoadFestivalEventListioner = new OnLoadFestivalEventListioner() {
		
		@Override
		public void onFailWithMessage(String message) {
			
		}
		
		@Override
		public void onFail() {
			progressBarCommonEvents.setVisibility(View.GONE);
			AppUtill.showLog("onFail, No Comman event Found");
			linEventsInCommon.setVisibility(View.GONE);
			viewDivider.setVisibility(View.GONE);
		}
		
		@Override
		public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			progressBarCommonEvents.setVisibility(View.GONE);
			// Replaces the stored list with the loaded one before the size test, so later reads
			// see the server result.
			resuiltInfoItemsMain = resuiltInfoItems;
			AppUtill.showLog("in OnLoadFestivalEvent, resuiltInfoItemsMain.size() = "+resuiltInfoItemsMain.size());
			if(resuiltInfoItemsMain != null && resuiltInfoItemsMain.size() > 0){
				AppUtill.showLog("Comman event Found");
				linEventsInCommon.setVisibility(View.VISIBLE);
				// Only a non-empty list makes the row visible and builds the logo columns into
				// linContainer.
				fillHoriZontalScrollView(resuiltInfoItemsMain);
			}else{
				AppUtill.showLog("No Comman event Found");
				linEventsInCommon.setVisibility(View.GONE);
				viewDivider.setVisibility(View.GONE);
			}
			
		}
	};
	
	/**
	 * After a sent invitation, the caption becomes "Requested" and the text view is disabled; the
	 * request (logged-in id, viewed id, email) is then saved on the server through
	 * LiRequestedUserAsync.
	 */
	private LinkedInHelper.OnSendInvitationListioner	onSendInvitationListioner		= new LinkedInHelper.OnSendInvitationListioner() {

		@Override
		public void onSendInvitationSuccessfull() {
			// set button to requested
			txtLinkedIn.setText(LI_REQUESTED);
			// disable linkedin button when user send request to this user
			txtLinkedIn.setEnabled(false);
			LinkedInRequestedUserInfo linkedInRequestedUserInfo = new LinkedInRequestedUserInfo();
			linkedInRequestedUserInfo.setLogedInUserId(generalHelper
					.loadPreferences("logged_in_user_id"));
			linkedInRequestedUserInfo.setRequestedUserId(mCommunityInfo
					.getUserId());
			linkedInRequestedUserInfo.setEmailId(mCommunityInfo.getEmailid());

			new LiRequestedUserAsync(mContext, linkedInRequestedUserInfo,
					onLoadLinkedInRequestedUserListioner).execute();
		}

		@Override
		public void onSendingFail() {
			AppUtill.showLog("Sending Fail of Invitation");
		}
	};

	private LiRequestedUserAsync.OnLoadLinkedInRequestedUserListioner	onLoadLinkedInRequestedUserListioner	= new LiRequestedUserAsync.OnLoadLinkedInRequestedUserListioner() {

		@Override
		public void onLoadRequestedListioner(
				LinkedInRequestedUserInfo linkedInRequestedUserInfo) {
			// After the server saves the request, it is also stored locally, which makes onCreate
			// show "Requested" next time; a return of -1 is not logged as success.
			if (linkedInDbHelper
					.insertRequestedUserIfo(linkedInRequestedUserInfo) != -1) {
				AppUtill.showLog("Requested User Data Save Successfully on Server");
			}
		}

		@Override
		public void onFailRequested() {
			AppUtill.showLog("Requested USER info save on SERVER Fail");
		}
	};

	// send request to connection
	private OnFollowRequest	onFollowRequest			= new OnFollowRequest() {

		// On a successful follow the caption turns to "Following", then the user is added to the
		// local table so onCreate's isTwitterIdAvailable check shows "Following" next time. The
		// two steps have separate try blocks, so a UI failure does not stop the insert.
		@Override
		public void onLoadUser(User user) {

			// follow request sent successfully
				try {
					Toast.makeText(mContext,
							"Request Send Successsfull to " + user.getName(),
							Toast.LENGTH_LONG).show();
					txtTwitter.setText(TW_FOLLOWING);
					txtTwitter.setBackgroundResource(R.color.twitter_color_code);
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					twitterDBHelper.insertTwitterUserRecord(user, true);

				} catch (Exception e) {
					e.printStackTrace();
				}

		}

		@Override
		public void onFail() {

		}
	};

	/**
	 * Receives the logged-in user's info for the dialog. Initials follow the same four cases as
	 * onCreate, but use first and last names directly. Online, an empty image name shows the
	 * initials, otherwise the photo loads; offline, the initials are shown with a connection
	 * message.
	 */
	private GetUserAllInfoAsync.IGetUserAllInfoLisener	iGetUserAllInfoLisener	= new GetUserAllInfoAsync.IGetUserAllInfoLisener() {
		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
			if(userInfo!=null)
			{
				if(InternetReachability.hasConnection(mContext))
				{
					if (userInfo.getFirstname().equalsIgnoreCase("")&& userInfo.getLastname().equalsIgnoreCase("")) 
					{
						drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
								.fontSize(50).toUpperCase().endConfig().buildRound("", Color.parseColor("#666666"));
					} else if (userInfo.getFirstname().equalsIgnoreCase("")&& !userInfo.getLastname().equalsIgnoreCase("")) 
					{
						 drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
								.fontSize(50).toUpperCase().endConfig().buildRound(userInfo.getLastname().substring(0, 1),Color.parseColor("#666666"));
					}else if (!userInfo.getFirstname().equalsIgnoreCase("")&& userInfo.getLastname().equalsIgnoreCase("")) 
					{
						 drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1)
									.fontSize(50).toUpperCase().endConfig().buildRound(userInfo.getFirstname().substring(0, 1),Color.parseColor("#666666"));
					}
					else {
						
						drawable = TextDrawable
								.builder()
								.beginConfig()
								.textColor(Color.WHITE).useFont(typeFace1).fontSize(50)
								.toUpperCase().endConfig()
								.buildRound(userInfo.getFirstname().substring(0, 1)+ userInfo.getLastname().substring(0, 1),
										Color.parseColor("#666666"));
						
					}
					
					
					
					if(userInfo.getProfile_img().toString().equalsIgnoreCase(""))
					{
						imgReceiver.setVisibility(View.GONE);
						imgReceiverNA.setVisibility(View.VISIBLE);
						imgReceiverNA.setImageDrawable(drawable);
					}else
					{
						// Clearing the initials view's background and hiding it keeps only the
						// loaded photo visible.
						imgReceiverNA.setBackgroundResource(0);
						imgReceiverNA.setVisibility(View.GONE);
						imgReceiver.setVisibility(View.VISIBLE);
							imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + userInfo.getProfile_img(),
								imgReceiver, false, new ProgressBar(mContext),false,R.drawable.default_profile_pic);
					}
				}else
				{
					imgReceiver.setVisibility(View.GONE);
					imgReceiverNA.setVisibility(View.VISIBLE);
					imgReceiverNA.setImageDrawable(drawable);
					InternetReachability.showConnectionErrorMessage(mContext);
				}
			}
		}
	};
	
	/**
	 * Builds the GET URL for the all-user-info call: a JSON object {"user_id": id}, URI-encoded
	 * into the Useralldetails_Request parameter. If building the JSON throws, an empty body is
	 * encoded instead.
	 */
	private String getRequestBodyForGetUserAllInfo()
	{
		String requestBody="";
		try
		{
			JSONObject jsonObject=new JSONObject();
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			requestBody=jsonObject.toString();
		}catch(Exception e)
		{
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}
		return new StringBuilder(String.valueOf(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO)).append("?Useralldetails_Request=").append(GeneralHelper.uriEncoding(requestBody)).toString();
	}
	
	
	//////////////////////////////////////////////////////////////////////////
	// Recieving user information back to user
	//////////////////////////////////////////////////////////////////////////

	private void getUserProfileData() {
		// Chooses the logged-in user's picture for imgReceiver by login type. The three checks are
		// independent, so when more than one login flag is true, the later branch overwrites the
		// earlier one.
		CustomPreff customPreff=new CustomPreff(mContext);
		String profilePic=customPreff.getProfileImageFB();

		if(usarLoginPrefUtill.isFaceBookLogin())
		{
			// Both branches load the same Facebook image URL.
			if(isFirstTimeSignUp)
				imageLoader.DisplayImage(profilePic, imgReceiver, false, new ProgressBar(mContext),false,R.drawable.default_profile_pic);
			else
				imageLoader.DisplayImage(profilePic, imgReceiver, false, new ProgressBar(mContext),false,R.drawable.default_profile_pic);
		}
		
		if(usarLoginPrefUtill.isLinkedInLogin())
		{
			// For LinkedIn, a first-time signup loads the stored URL; otherwise the photo is
			// decoded from temp_photo.jpg, and decodeFile returns null when the file is missing or
			// unreadable, which clears the image.
			if(isFirstTimeSignUp)
				imageLoader.DisplayImage(customPreff.getProfileImage1(), imgReceiver, false, new ProgressBar(mContext),false, R.drawable.default_profile_pic);
			else
			{
				// Rebuilds the same temp path that onCreate chose, in case storage state changed.
				String stateL = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(stateL)) {
					mFileTemp = new File(
							Environment.getExternalStorageDirectory(),
							"temp_photo.jpg");
				} else {
					mFileTemp = new File(mContext.getFilesDir(),
							"temp_photo.jpg");
				}

				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
				imgReceiver.setImageBitmap(originalBitMap);
			}
		}
		
		if(usarLoginPrefUtill.isCustomLogin())
		{
			// A custom login with no stored image shows drawableRec, built in onCreate from the
			// viewed profile.
			if(customPreff.getProfileImage1().equalsIgnoreCase(""))
			{
				imgReceiver.setVisibility(View.GONE);
				imgReceiverNA.setVisibility(View.VISIBLE);
				imgReceiverNA.setImageDrawable(drawableRec);
			}else
			{
				imageLoader.DisplayImage(customPreff.getProfileImage1(),imgReceiver, false, new ProgressBar(mContext),false,R.drawable.default_profile_pic);
			}
		
			
			
		}

	}

	//////////////////////////////////////////////////////////////////////////
	// Open linded what is the url for perticular user /////////
	//////////////////////////////////////////////////////////////////////////
	private void openWebViewTemperorory() {

		// Hands the whole profile parcel to the LinkedIn public-profile screen.
		Intent intent = new Intent(mContext, LoadLinkedUserPublicUrl.class);

		intent.putExtra("community_activity_class_pref",
				(Parcelable) mCommunityInfo);

		startActivity(intent);

	}

	// //////////////////////////////////////////////////////////////////////////
	// // Open twitter Url
	// //////////////////////////////////////////////////////////////////////////
	private void openTwitterUrlForUser() {

		// Hands the whole profile parcel to the Twitter public-profile screen.
		Intent intent = new Intent(mContext, LoadTwitterUserPublicProfile.class);

		intent.putExtra("community_activity_class_pref",
				(Parcelable) mCommunityInfo);

		startActivity(intent);

	}

	// //////////////////////////////////////////////////////////////////////////
	// ********sending information to the receiver***********
	// //////////////////////////////////////////////////////////////////////////
	private void sendMessge(String messageBody, String userIdToSend) {

		// Offline: only the connection message is shown and nothing is logged or sent. Online: the
		// hit is logged, then the message is sent from the logged-in user to userIdToSend, with
		// the result going to onMessageChatMessageSendListioner.
		if(InternetReachability.hasConnection(mContext))
		{
			new UserHitOnAppAsync(mContext, mEventFestivalID, mIsFestival, TypeHit.community_message).execute();
			new MessageChatMessageSendAsync(mContext, messageBody.trim(),
					generalHelper.loadPreferences("logged_in_user_id"),
					userIdToSend, onMessageChatMessageSendListioner).execute();
		}
		else
		{
			InternetReachability.showConnectionErrorMessage(mContext);
		}
	}

	/**
	 * Success is only logged; both failure paths show a toast, one with a fixed text and one with
	 * the server's own message.
	 */
	private MessageChatMessageSendAsync.OnMessageChatMessageSendListener	onMessageChatMessageSendListioner	= new MessageChatMessageSendAsync.OnMessageChatMessageSendListener() {

		@Override
		public void onComplete(UserChatHistoryBeen messageChatSendBeen) {

			Log.d(tag, "onCompleted Called");

		}

		@Override
		public void onFail() {

			Log.d(tag, "onFail Called");
			Toast.makeText(mContext, "Error While Sending Message",
					Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onFailMessagefromTheServer(String messageFromServer) {

			Log.d(tag, "onFail Called");
			Toast.makeText(mContext, messageFromServer, Toast.LENGTH_SHORT)
					.show();

		}
	};

	/**
	 * Chooses which stored picture getUserProfileData and the message dialog use; profilepic and
	 * originalBitMap are the two candidates.
	 */
	private boolean		isFirstTimeSignUp	= false;

	/*---------FB variable-----------*/
	private String profilepic;

	/*---------- LINKEDIN VARIABLE-------------*/
	private Bitmap originalBitMap=null;

	/**
	 * Temp photo path, set in onCreate and again in getUserProfileData.
	 */
	private File mFileTemp;
	
	/**
	 * Both are filled in setUi while matching interests.
	 */
	String loggedInUserInterest="";
	String selectedUser="";
	
	/**
	 * Draws b and then b2 at the origin of a new 200x200 ARGB_8888 bitmap, so b2 covers b where it
	 * is opaque and anything beyond 200 px is clipped; e.g. a 300x300 b keeps only its top-left
	 * 200x200. If creation throws, null is returned; if drawing throws, the partly drawn bitmap is
	 * returned.
	 */
	public Bitmap getCombinedBitmap(Bitmap b, Bitmap b2) {

		Bitmap bmOverlay = null;
		try {
			bmOverlay = Bitmap.createBitmap(200, 200, Config.ARGB_8888);
			Canvas canvas = new Canvas(bmOverlay);
			canvas.drawBitmap(b, 0f, 0f, null);
			canvas.drawBitmap(b2, 0f, 0f, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmOverlay;

	}
}
