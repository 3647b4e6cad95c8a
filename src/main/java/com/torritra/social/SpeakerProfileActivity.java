/*
 * Shows one speaker's profile from a SpeakerInfo parcelable in the launching intent, and offers
 * the speaker's Twitter and LinkedIn pages plus a Twitter follow action. onCreate binds the views
 * and wires the click listeners, then fills texts, visibility and the profile image from the
 * intent data. The listeners read mSpeakerInfo at click time, so they see the parcelled speaker,
 * or the empty default when no extras arrived. Following needs a logged-in Twitter user; otherwise
 * a popup starts the login, and its friend-list callback marks the login, syncs the account and
 * stores each friend in TwitterDBHelper. A successful follow relabels the Twitter text and records
 * the followed user in the same database.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.widget.LikeView;
import com.torritra.social.async.SocialSincAsync;
import com.torritra.social.been.SpeakerInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.ParceTwitterQueryParamiter;
import com.torritra.social.helper.TwitterDBHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.twitterHelper.TwitterHelper;
import com.lormetor.twitterlib.api.OnFollowRequest;
import com.lormetor.twitterlib.api.OnLoadFolloingFollowerFriendListioner;
import com.lormetor.twitterlib.async.SendTwitterFollowByScreenNameAsync;
import com.lormetor.twitterlib.helper.ConstantValues;

import twitter4j.PagableResponseList;
import twitter4j.User;

public class SpeakerProfileActivity extends Activity{

	private TextView txtUserName,txtUserNameTitle,txtPersonDescription,txtOrganizatonWebSite,txtDescription,txtTwitterViewProfile ,
			txtTwitter, txtEmail,
			txtExpandDescriptionSpeaker;
	private ImageView imageViewProfile, ivTwitterProfSpeaker,ivViewLinkedinSpeaker;
	private Context  mContext;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private String tag="m_tag";
	/**
	 * Starts as an empty SpeakerInfo so the click handlers have an object to query even without
	 * intent extras; onCreate replaces it with the parcelled speaker when extras exist.
	 */
	private SpeakerInfo mSpeakerInfo=new SpeakerInfo();
	private TextView tvSpekaerDesc;
	private TableRow trDescription, trTwitter;
	private LikeView btnLikeUnlike;
	private Button btnTwitter;
	private PopupWindow popupWindow;
	private TwitterHelper twitterHelper;
	private UsaerLoginPreferenceUtil usarLoginUtill;
	private TwitterDBHelper twitterDBHelper;
	private static final String TW_FOLLOWING="Following";
	private static final String TW_FOLLOW="Follow";

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.speaker_profile);

		mContext = this;
		generalHelper = new GeneralHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		imageLoader = new ImageLoader(mContext);
		twitterDBHelper=new TwitterDBHelper(mContext);
		usarLoginUtill=new UsaerLoginPreferenceUtil(mContext);
		twitterHelper=new TwitterHelper(mContext);
		
		tvSpekaerDesc = (TextView) findViewById(R.id.tvSpekaerDesc);

		txtUserName = (TextView) findViewById(R.id.txtUserName);
		txtUserNameTitle = (TextView) findViewById(R.id.txtUserNameTitle);
		txtPersonDescription = (TextView) findViewById(R.id.txtPersonDescription);
		imageViewProfile = (ImageView) findViewById(R.id.imageViewProfile);
		txtOrganizatonWebSite = (TextView) findViewById(R.id.txtOrganizatonWebSite);
		txtTwitterViewProfile = (TextView) findViewById(R.id.txtTwitterViewProfile);
		txtEmail = (TextView) findViewById(R.id.txtEmail);
		txtDescription = (TextView) findViewById(R.id.txtDescription);
		txtExpandDescriptionSpeaker = (TextView) findViewById(R.id.txtExpandDescriptionSpeaker);
		trDescription = (TableRow) findViewById(R.id.trDescription);
		btnTwitter=(Button) findViewById(R.id.ivTwitter);
		trTwitter = (TableRow) findViewById(R.id.trTwitter);
		txtTwitter = (TextView) findViewById(R.id.txtTwitter);
		ivTwitterProfSpeaker=(ImageView)findViewById(R.id.ivTwitterProfSpeaker);
		ivViewLinkedinSpeaker=(ImageView)findViewById(R.id.ivViewLinkedinSpeaker);
		btnLikeUnlike = (LikeView)findViewById(R.id.btnLikeUnlike);
		
		// The Twitter icon only opens the public profile page in SpeakerTwitterProfileActivity;
		// following is handled by the txtTwitter listener below.
		ivTwitterProfSpeaker.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(mSpeakerInfo.isTwitterPublicProfileAvailable()){
					openTwitterUrlForUser(mSpeakerInfo.getTwiterPublicProfile());
				}else{
					Toast.makeText(mContext, "Not Avaliable", Toast.LENGTH_SHORT).show();
				}
			}
		});
		ivViewLinkedinSpeaker.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mSpeakerInfo.isLinkedinPublicProfileAvailable()){
					openWebViewTemperorory(mSpeakerInfo.getLinkedinPublicProfile());
				}else{
					Toast.makeText(mContext, "Not Avaliable", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Runs the follow flow: a logged-in user follows at once, while anyone else first gets a
		// login popup.
		txtTwitter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mSpeakerInfo.isTwitterPublicProfileAvailable()){
					
					if(usarLoginUtill.isTwitterLogin()){
						
						String twitterPublicUrl=mSpeakerInfo.getTwiterPublicProfile();
						
						// The screen name is the text after the last slash, so a profile URL
						// ending in "/someuser" gives "someuser". A URL ending in a slash gives an
						// empty name, and one with no slash is used whole because lastIndexOf
						// returns -1. The follow task started next reports back through
						// onFollowRequest.
						String screenName=twitterPublicUrl.substring(twitterPublicUrl.lastIndexOf("/")+1);
						
						(new SendTwitterFollowByScreenNameAsync(mContext,screenName, onFollowRequest)).execute();
						
						}else{
							
							
							// MATCH_PARENT for both sides makes the popup cover the whole window.
							int popUpWidth = WindowManager.LayoutParams.MATCH_PARENT;
							int popUpHeight = WindowManager.LayoutParams.MATCH_PARENT;
						
							
							LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							// Inflated with no parent, so the root's XML layout params are ignored
							// and the popup size comes only from the PopupWindow constructor.
							final View rate_popup = layoutInflater.inflate(R.layout.alert_dailog_twitter, null);
							Button btnYes = (Button) rate_popup.findViewById(R.id.btnYes);
							Button btnCancel = (Button) rate_popup.findViewById(R.id.btnCancel);
							btnYes.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									AppUtill.showLog("Clicked");
									// The login result arrives later through
									// onLoadFolloingFollowerFriendListioner; the popup is
									// dismissed right away without waiting for it.
									twitterHelper.logIn(onLoadFolloingFollowerFriendListioner);
									popupWindow.dismiss();
								}
							});
							btnCancel.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
		
									AppUtill.showLog("Clicked Cancel");
									popupWindow.dismiss();
								}
							});

							// popupWindow is assigned here, before any button can be tapped, so
							// both dismiss calls above close this popup. The final true makes it
							// focusable so it receives touches and the back key.
							popupWindow = new PopupWindow(rate_popup, popUpWidth, popUpHeight, true);

							popupWindow.setOutsideTouchable(true);
							// An empty background is set because on older platform releases a
							// PopupWindow closes on outside touches only when it has a background.
							popupWindow.setBackgroundDrawable(new BitmapDrawable());
							popupWindow.showAtLocation(rate_popup, Gravity.CENTER, 0, 0);

							rate_popup.setOnTouchListener(new OnTouchListener() {

								@Override
								public boolean onTouch(View arg0, MotionEvent event) {
									// ACTION_OUTSIDE reports touches outside the popup; returning
									// false leaves the event unconsumed.
									if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
										popupWindow.dismiss();
									}
									return false;
								}
							});
					}
					
					
				
				}else{
					Toast.makeText(mContext, "No Twitter Id Available for this event", Toast.LENGTH_LONG).show();
				}
				
			}
		});

		
		txtUserName.setTypeface(typeFace1);
		txtUserNameTitle.setTypeface(typeFace1);

		txtPersonDescription.setTypeface(typeFace1);
		txtOrganizatonWebSite.setTypeface(typeFace1);
		txtTwitter.setTypeface(typeFace1);
		txtTwitterViewProfile.setTypeface(typeFace1);
		txtEmail.setTypeface(typeFace1, Typeface.ITALIC);
		txtDescription.setTypeface(typeFace1);

		// All content filling happens only when the intent carries extras; otherwise the layout's
		// default texts and images stay.
		if (getIntent().getExtras() != null) {
			mSpeakerInfo = (SpeakerInfo) getIntent().getParcelableExtra("speaker_activity_class_pref");

			Log.d(tag, "in SpeakerProfile, name = " + mSpeakerInfo.getName());
			Log.d(tag, "in SpeakerProfile, profile Image = "+ mSpeakerInfo.getProfileImage());
			Log.d(tag, "in SpeakerProfile, designation = "+ mSpeakerInfo.getSpeaker_description());
			Log.d(tag, "in SpeakerProfile, organization id = "+ mSpeakerInfo.getOrgId());
			
			txtUserName.setText(mSpeakerInfo.getName());
			txtUserNameTitle.setText(mSpeakerInfo.getSpeaker_title());

			if (mSpeakerInfo.isLinkedinPublicProfileAvailable()) {
				ivViewLinkedinSpeaker.setVisibility(View.VISIBLE);
			}else{
				ivViewLinkedinSpeaker.setVisibility(View.GONE);
			}
		  
			// With no Twitter profile the LinkedIn icon is aligned to the parent's right edge,
			// taking the place of the Twitter icon, which is then hidden.
			if(mSpeakerInfo.isTwitterPublicProfileAvailable()){
				ivTwitterProfSpeaker.setVisibility(View.VISIBLE);
			}else{
				((RelativeLayout.LayoutParams)ivViewLinkedinSpeaker.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				ivTwitterProfSpeaker.setVisibility(View.GONE);
			}
			if(mSpeakerInfo.isTwitterPublicProfileAvailable())
			{
				String twitterPublicUrl=mSpeakerInfo.getTwiterPublicProfile();
				
				String screenName=twitterPublicUrl.substring(twitterPublicUrl.lastIndexOf("/")+1);
				
				ivTwitterProfSpeaker.setVisibility(View.VISIBLE);
					// The screen name is looked up among the Twitter users stored by the login
					// callback and the follow callback. On a match the icon is enabled; otherwise
					// the lookup is only logged and the icon keeps its state.
					if(twitterDBHelper.isTwitterScreenIdAvailable(screenName)){
						
						AppUtill.showLog("Available");
						ivTwitterProfSpeaker.setEnabled(true);
						
					}else{
						AppUtill.showLog("NotAvailable");
					}
				
			}
			if (mSpeakerInfo.isEmailIdAvailable()) {
				txtEmail.setText(mSpeakerInfo.getEmailId());
			}
			if (mSpeakerInfo.isDescriptionAvailable()) {
				// The empty-string prefix makes the value a String before it is set.
				tvSpekaerDesc.setText("" + mSpeakerInfo.getSpeaker_description());
			}
			if (mSpeakerInfo.isLongDescriptionAvailable()) {
				// The long description is HTML and is rendered with Html.fromHtml. When it is
				// missing, the expand link and the description header are hidden, and
				// txtPersonDescription keeps its layout text.
				txtPersonDescription.setText(Html.fromHtml(""+ mSpeakerInfo.getSpeaker_long_description()));
			} else {
				txtExpandDescriptionSpeaker.setVisibility(View.GONE);
				txtDescription.setVisibility(View.GONE);			
			}
	
			Log.d(tag, "image URL = " + UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+ mSpeakerInfo.getProfileImage());
			// A resource id of 0 removes the view's background before the image loads.
			imageViewProfile.setBackgroundResource(0);
			// The image URL is the thumbnail base followed by the speaker's image name;
			// default_profile_pic is passed for when no image can be shown. The ProgressBar is a
			// new view that is never added to the layout.
			imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB+ mSpeakerInfo.getProfileImage(),
					imageViewProfile, false, new ProgressBar(mContext),false, R.drawable.default_profile_pic);

		}
	}

	/**
	 * Reveals a view by growing its height from 1 px to its measured full height.
	 */
	public static void expand(final View v) {
		v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final int targetHeight = v.getMeasuredHeight();

		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Height grows linearly, so a 300 px target at interpolatedTime 0.5 gives 150 px.
				// At exactly 1 it switches to WRAP_CONTENT, so the view can still resize if its
				// content changes later.
				v.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
						: (int) (targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				// Returning true tells the animation framework that the view's bounds change
				// during the animation.
				return true;
			}
		};

		// 1dp/ms
		a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
		// The duration set above is the target height in dp, used as milliseconds: 300 px at
		// density 2.0 gives 150 ms.
		v.startAnimation(a);
	}

	/**
	 * The URL is passed under the constant key that SpeakerTwitterProfileActivity reads in its
	 * onCreate.
	 */
	private void openTwitterUrlForUser(String Url){
		
		Intent browserIntent = new Intent(mContext, SpeakerTwitterProfileActivity.class);
		browserIntent.putExtra(SpeakerTwitterProfileActivity.TWITTER_PUBLIC_PROFIE, Url);
		startActivity(browserIntent);
	}
	/**
	 * The LinkedIn URL goes to SpeakerLinkedinProfileActivity under a literal key rather than a
	 * shared constant.
	 */
	private void openWebViewTemperorory(String Url){
		
		Intent intent = new Intent(mContext, SpeakerLinkedinProfileActivity.class);
		intent.putExtra("linkedin_public_profile_for_sponser", Url);
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Forwards every activity result to LikeView so the Facebook Like button can complete any
		// flow it started from this screen.
		LikeView.handleOnActivityResult(mContext, requestCode, resultCode, data);
	}
	private OnLoadFolloingFollowerFriendListioner onLoadFolloingFollowerFriendListioner=new OnLoadFolloingFollowerFriendListioner() {
		
		@Override
		public void onLoadUserList(PagableResponseList<User> twitFriendList) {

			// A null list means nothing is done here, so the login flag stays unset and the next
			// tap shows the popup again.
			if(twitFriendList!=null){
				
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
				String oauthAccessToken = preferences.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
				String oAuthAccessTokenSecret = preferences.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
				// Missing preferences become an empty string, or "0" for the user id.
				String twiterUserUniqueId = "" + preferences.getLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0);
				String twiterScreenName = "" + preferences.getString(ConstantValues.PREFRENCE_TWITER_SCREEN_NAME, "");
				AppUtill.showLog("twiterUserUniqueId ===> " + twiterUserUniqueId);
				
				
				
				// Set before the sync, so later taps on txtTwitter go straight to the follow task.
				usarLoginUtill.setTwitterLogin(true);
				
				// The token, secret, user id and screen name are combined into one query-style
				// string, then Base64-encoded; Base64.DEFAULT wraps long output and ends it with a
				// newline.
				String finalAccessToken = new ParceTwitterQueryParamiter("").getQueryPqramiter(oauthAccessToken, oAuthAccessTokenSecret, twiterUserUniqueId, twiterScreenName);
				finalAccessToken = Base64.encodeToString(finalAccessToken.getBytes(), Base64.DEFAULT);
				
				// The sync task receives the encoded credentials, the user id, an empty string, a
				// profile URL made by appending the screen name to the Twitter base address, true
				// and the twitter sync type.
				SocialSincAsync syncTwitterUserIdAsync=new SocialSincAsync(mContext,
						finalAccessToken, 
						twiterUserUniqueId,"", 
						"https://twitter.com/"+twiterScreenName, true,SocialSincAsync.SyncSocialType.twitter);
				
				syncTwitterUserIdAsync.execute();
				
				System.out.println("responseList.size()===> "+twitFriendList.size());
				// Each user in this one page of the response is stored in TwitterDBHelper, where
				// onCreate's screen-name check later finds it.
				for (int i = 0; i < twitFriendList.size(); i++) {
					System.out.println("Name===> "+twitFriendList.get(i).getName());
					twitterDBHelper.insertTwitterUserRecord(twitFriendList.get(i));
				}
			}
			
		}
	};
	private OnFollowRequest onFollowRequest=new OnFollowRequest() {

		@Override
		public void onLoadUser(User user) {
			
			// On success the label changes to "Unfollow".
			txtTwitter.setText("Unfollow");
			
			// Any exception while building the toast is swallowed, so the database insert below
			// still runs.
			try{
				Toast.makeText(mContext, "Request Sent Successsfull to "+user.getName(), Toast.LENGTH_LONG).show();
				
			}catch(Exception e){}
			try {
				// Uses the two-argument insert overload, while the friend-list import above uses
				// the one-argument form.
				twitterDBHelper.insertTwitterUserRecord(user, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onFail() {
			
		}
	}; 

}
