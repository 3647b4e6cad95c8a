/*
 * Shows a sponsor's profile, which arrives as a serialized SponsorsInfo extra, hides the rows for
 * fields that are empty, and wires taps to a web view, a map, a LinkedIn icon toggle and a Twitter
 * follow. onCreate reads three extras: the festival flag, the event or festival id, and the
 * sponsor. onClick reuses them, and each tracked tap starts a UserHitOnAppAsync. A tap on Twitter
 * sends a follow by screen name if the user is logged in, or else shows a login popup. After a
 * successful login, onLoadFolloingFollowerFriendListioner stores encoded credentials, starts a
 * social sync, caches the friend list in TwitterDBHelper and then sends the same follow.
 * onFollowRequest marks the button as followed and records the user.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.widget.LikeView;
import com.torritra.social.async.SocialSincAsync;
import com.torritra.social.async.UserHitOnAppAsync;
import com.torritra.social.been.SponsorsInfo;
import com.torritra.social.been.TypeHit;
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

public class SponcerInfoActivity extends Activity implements OnClickListener {

	private ImageView btnTwitter, ivSponserWeb;
	private TwitterHelper twitterHelper;
	private PopupWindow popupWindow;
	private TwitterDBHelper twitterDbhelper;
	private TextView txtCityCountry, txtEmail, txtWebSite, txtAddress, txtLinkedIn, txtSponserDescription, txtDescription, txtLinkedInViewProfile, txtExpandDescriptionSponser;
	private Button btnLinkedIn;
	private ImageView imgViewProfileImage;
	private Context mContext;
	private ImageLoader imageLoader;
	private UsaerLoginPreferenceUtil loginPreferenceUtil;
	/**
	 * Extra keys that the launching Intent fills; IS_EVENT and IS_FESTIVAL are the two values the
	 * festival flag can take.
	 */
	public static final String IS_FESTIVAL_PREF = "user_commmunity_is_festival_pref";
	public static final String EVENT_FESTIVAL_PREF = "user_community_event_festival_pref";
	public static final boolean IS_EVENT = false;
	public static final boolean IS_FESTIVAL = true;
	/**
	 * Flipped by each LinkedIn tap; it only chooses the icon and whether a hit is sent.
	 */
	private boolean isLinkedInActive = false;
	private boolean isTwitterActive = false;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private SponsorsInfo mSponsorsInfo;
	/**
	 * Defaults to false (the same as IS_EVENT) and is passed unchanged to every UserHitOnAppAsync.
	 */
	private boolean mIsFestival = false;
	/**
	 * Stays null when the Intent carries no extras, and is passed to the hit tasks as it is.
	 */
	private String mEventFestivalID;
	private TableRow trAddress, trCityCountry, trOrganizationWebSite, trEmail, trLinkedIn;
	private LikeView btnLikeUnlike;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws because content
		// has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Entry animation; onBackPressed plays the matching exit slide.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.sponcer_profile);
		mContext = this;

		generalHelper = new GeneralHelper(mContext);
		twitterHelper = new TwitterHelper(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		imageLoader = new ImageLoader(mContext);
		twitterDbhelper = new TwitterDBHelper(mContext);
		loginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);

		btnLikeUnlike = (LikeView) findViewById(R.id.btnLikeUnlike);
		btnLikeUnlike.setScaleX(1.3f);
		txtSponserDescription = (TextView) findViewById(R.id.txtSponsorDescription);

		txtCityCountry = (TextView) findViewById(R.id.txtCityCountry);
		txtEmail = (TextView) findViewById(R.id.txtEmail);
		txtWebSite = (TextView) findViewById(R.id.txtWebSite);
		txtAddress = (TextView) findViewById(R.id.txtAddress);
		txtDescription = (TextView) findViewById(R.id.txtEventDescriptiontitle);
		txtLinkedInViewProfile = (TextView) findViewById(R.id.txtLinkedInViewProfile);
		txtExpandDescriptionSponser = (TextView) findViewById(R.id.txtExpandDescriptionSponser);
		txtLinkedIn = (TextView) findViewById(R.id.txtLinkedIn);
		ivSponserWeb = (ImageView) findViewById(R.id.ivSponserWeb);
		trLinkedIn = (TableRow) findViewById(R.id.trLinkedIn);
		trCityCountry = (TableRow) findViewById(R.id.trCityCountry);
		trOrganizationWebSite = (TableRow) findViewById(R.id.trOrganizationWebSite);
		trEmail = (TableRow) findViewById(R.id.trEmail);
		trAddress = (TableRow) findViewById(R.id.trAddress);

		txtCityCountry.setTypeface(typeFace1);
		txtAddress.setTypeface(typeFace1);
		txtEmail.setTypeface(typeFace1, Typeface.ITALIC);
		txtWebSite.setTypeface(typeFace1);
		txtLinkedInViewProfile.setTypeface(typeFace1);
		txtSponserDescription.setTypeface(typeFace1);
		txtLinkedIn.setTypeface(typeFace1);
		txtDescription.setTypeface(typeFace1);
		btnLinkedIn = (Button) findViewById(R.id.btnLinkedIn);
		btnTwitter = (ImageView) findViewById(R.id.btnTwitter);
		imgViewProfileImage = (ImageView) findViewById(R.id.imgViewProfileImage);
		// Every field is filled only when extras exist; without them the views keep their layout
		// defaults, but the click listeners at the end are still attached.
		if (getIntent().getExtras() != null) {
			try {
				// Bundle.getBoolean returns false for a missing key, so the catch only covers
				// failures beyond a simple absence.
				mIsFestival = getIntent().getExtras().getBoolean(IS_FESTIVAL_PREF);
			} catch (Exception e) {
				mIsFestival = IS_EVENT;
				AppUtill.showLog("Is Event or festival boolean value no found");
			}
			try {
				mEventFestivalID = getIntent().getExtras().getString(EVENT_FESTIVAL_PREF);
			} catch (Exception e) {
				mEventFestivalID = "";
				AppUtill.showLog("Event festival Id Not found");
			}
			// If this extra is missing, mSponsorsInfo is null; the try blocks below then catch the
			// resulting NullPointerExceptions and log them.
			mSponsorsInfo = (SponsorsInfo) getIntent().getSerializableExtra("sponcer_activity_class_pref");
			// FILLING UP ALL INFO
			// FILLING DESCRIPTION
			try {
				// A failure here, including a null sponsor, is caught and leaves the description
				// view visible but empty.
				String description = mSponsorsInfo.getDescription();
				if (mSponsorsInfo.isDescriptionAvaliable()) {
					txtSponserDescription.setVisibility(View.VISIBLE);
					txtSponserDescription.setText(Html.fromHtml(description));
					// Posted so the check runs after layout, because getLineCount returns 0 before
					// the text has been measured.
					txtSponserDescription.post(new Runnable() {
						@Override
						public void run() {
							// For example, a 12-line description is capped at 8 lines and shows
							// the expand link, while a 5-line one hides the link.
							if (txtSponserDescription.getLineCount() > 8) {
								txtSponserDescription.setMaxLines(8);
								txtExpandDescriptionSponser.setVisibility(View.VISIBLE);
								if (txtSponserDescription.getLineCount() == 8) {
									txtExpandDescriptionSponser.setVisibility(View.GONE);
								}

							} else {
								txtExpandDescriptionSponser.setVisibility(View.GONE);
							}
						}
					});
					txtExpandDescriptionSponser.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// More than 8 max lines means the text is currently expanded
							// (Integer.MAX_VALUE), so this collapses it. Otherwise it expands it,
							// and the link label swaps between "Read more" and "Less".
							if (txtSponserDescription.getMaxLines() > 8) {
								txtSponserDescription.setMaxLines(8);
								txtExpandDescriptionSponser.setText("Read more");
								txtExpandDescriptionSponser.setTypeface(typeFace1);
							} else {
								txtSponserDescription.setMaxLines(Integer.MAX_VALUE);
								txtExpandDescriptionSponser.setText("Less");
								txtExpandDescriptionSponser.setTypeface(typeFace1);
							}
						}
					});

				} else {
					txtSponserDescription.setVisibility(View.GONE);
					txtExpandDescriptionSponser.setVisibility(View.GONE);
					txtDescription.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				AppUtill.showLog("ERROR WHILE GETTING DESCRIPTION");
				e.printStackTrace();
				txtSponserDescription.setVisibility(View.VISIBLE);
			}
			// FILLING PROFILE IMAGE
			String imageUrl = "";
			try {
				mSponsorsInfo.getLogoImage();
				imageUrl = mSponsorsInfo.getLogoImage();
			} catch (Exception e) {
			}
			// The logo name is appended to the thumbnail base URL and loaded into the profile
			// image; with no logo, default_profile_pic is set as the background instead.
			if (imageUrl != null && !imageUrl.isEmpty())
				imageLoader.DisplayImage(UtilityEventApp.URL_SPONCER_PFORILE_IMAGE_THUMB + mSponsorsInfo.getLogoImage(), imgViewProfileImage, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
			else
				imgViewProfileImage.setBackgroundResource(R.drawable.default_profile_pic);
			// CHECKING WEBSITE
			try {
				// A null or empty website hides the whole row, which also hides its click target.
				String website = mSponsorsInfo.getWebSite();
				if (website != null && !website.isEmpty()) {
					trOrganizationWebSite.setVisibility(View.VISIBLE);
					txtWebSite.setText(website);
				} else {
					trOrganizationWebSite.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				AppUtill.showLog("ERROR WHILE GETTING WEB SITE");
				e.printStackTrace();
				trOrganizationWebSite.setVisibility(View.GONE);
			}

			try {
				// Same rule as the website: the email row shows only for a non-empty address.
				String emailId = mSponsorsInfo.getEmailId();
				if (emailId != null && !emailId.isEmpty()) {
					trEmail.setVisibility(View.VISIBLE);
					txtEmail.setText(mSponsorsInfo.getEmailId());
				} else {
					trEmail.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				AppUtill.showLog("ERROR WHILE GETTING EMAIL");
				e.printStackTrace();
				trEmail.setVisibility(View.GONE);
			}

			// CHECKING CITY AND COUNTRY
			String city = "";
			String country = "";
			try {
				city = mSponsorsInfo.getCity();
			} catch (Exception e) {
				AppUtill.showLog("ERROR WHILE GETTING CITY");
				e.printStackTrace();
			}
			try {
				country = mSponsorsInfo.getCountry();
			} catch (Exception e) {
				AppUtill.showLog("ERROR WHILE GETTING COUNTRY");
				e.printStackTrace();
			}
			// Builds "City, Country": city "Paris" and country "France" give "Paris, France", only
			// "France" gives ", France", and neither hides the row.
			String cityCountry = "";
			if (city != null && !city.isEmpty()) {
				cityCountry = cityCountry.concat(city);

			}
			if (country != null && !country.isEmpty()) {
				cityCountry = cityCountry.concat(", " + country);
			}
			if (cityCountry != null && !cityCountry.isEmpty()) {
				txtCityCountry.setText(cityCountry);
			} else {
				trCityCountry.setVisibility(View.GONE);
			}

			// CHECKING LINKED IN
			try {
				// Only hides the LinkedIn row when the value is empty or reading it fails; no
				// LinkedIn text is set here.
				String linkedIn = mSponsorsInfo.getLinkedInWebSiteTemp();
				if (linkedIn == null || linkedIn.isEmpty()) {
					trLinkedIn.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				AppUtill.showLog("ERROR WHILE GETTING LINKEDIN");
				e.printStackTrace();
				trLinkedIn.setVisibility(View.GONE);
			}
			// CHECKING FACEBOOK LIKE
			if (mSponsorsInfo.isFacebookPublicURLPageAvailable()) {
				btnLikeUnlike.setObjectId(mSponsorsInfo.getFacebookWebSite());
				btnLikeUnlike.setVisibility(View.VISIBLE);
			} else {
				btnLikeUnlike.setVisibility(View.GONE);
			}
			// CHECKING TWITTER
			if (mSponsorsInfo.isTwitterPublicProfileAvailable()) {
				btnTwitter.setVisibility(View.VISIBLE);
				if (loginPreferenceUtil.isTwitterLogin()) {
					String twitterProfileId = mSponsorsInfo.getTwitterPublicProfile();
					// The screen name is the text after the last '/', so ".../someuser" gives
					// "someuser"; a value with no '/' is used whole.
					String screenName = twitterProfileId.substring(twitterProfileId.lastIndexOf("/") + 1);
					// If the database already holds this screen name, the button is disabled so
					// the follow is not sent again.
					if (twitterDbhelper.isTwitterScreenIdAvailable(screenName)) {
						// setting twitter button as request send
						btnTwitter.setBackgroundResource(R.drawable.twitter1);
						btnTwitter.setEnabled(false);
					} else {
						btnTwitter.setBackgroundResource(R.drawable.twitter1);
						// setting twitter button as request not send
						btnTwitter.setEnabled(true);
						isTwitterActive = false;
					}
				} else {
					// setting twitter button as request not send
					btnTwitter.setBackgroundResource(R.drawable.twitter1);
				}
			} else {
				// setting twitter button as request not send
				btnTwitter.setBackgroundResource(R.drawable.twitter1);
				btnTwitter.setVisibility(View.GONE);
			}

			// Debug dump of the sponsor fields; the try keeps a null sponsor from stopping
			// onCreate.
			try {
				AppUtill.showLog("name = " + mSponsorsInfo.getSponsorName());
				AppUtill.showLog("description = " + mSponsorsInfo.getDescription());
				AppUtill.showLog("organization = " + mSponsorsInfo.getOrganizationId());
				AppUtill.showLog("profile image = " + mSponsorsInfo.getSponsorProfileImgTemp());
				AppUtill.showLog("city = " + mSponsorsInfo.getCity());
				AppUtill.showLog("country = " + mSponsorsInfo.getCountry());
				AppUtill.showLog("website = " + mSponsorsInfo.getWebSite());
				AppUtill.showLog("logo image = " + mSponsorsInfo.getLogoImage());
				AppUtill.showLog("address = " + mSponsorsInfo.getAddress());
			} catch (Exception e) {
				AppUtill.showLog("ERROR WHILE GETTING INFO OF SPONSOR");
				e.printStackTrace();
			}
		}
		btnLinkedIn.setOnClickListener(this);
		txtWebSite.setOnClickListener(this);
		trOrganizationWebSite.setOnClickListener(this);
		btnTwitter.setOnClickListener(this);
		ivSponserWeb.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}

	@Override
	public void onClick(View v) {
		// One listener serves several views, and the case is chosen by view id.
		switch (v.getId()) {
			case R.id.btnTwitter:
				if (mSponsorsInfo.isTwitterPublicProfileAvailable()) {
					// When logged in, the follow is sent straight away and a sponsor_twitter hit
					// is recorded; otherwise the user is asked to log in first.
					if (loginPreferenceUtil.isTwitterLogin()) {
						String twitterProfileId = mSponsorsInfo.getTwitterPublicProfile();
						String screenName = twitterProfileId.substring(twitterProfileId.lastIndexOf("/") + 1);
						new SendTwitterFollowByScreenNameAsync(mContext, screenName, onFollowRequest).execute();
						new UserHitOnAppAsync(mContext, mEventFestivalID, mIsFestival, TypeHit.sponsor_twitter).execute();
					} else {
						// The popup fills the screen and is focusable, so it takes input until one
						// of its buttons dismisses it.
						int w = ViewGroup.LayoutParams.MATCH_PARENT;
						int h = ViewGroup.LayoutParams.MATCH_PARENT;

						final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
						final View rate_popup = inflater.inflate(R.layout.alert_dailog_twitter, null);
						Button btnYes = (Button) rate_popup.findViewById(R.id.btnYes);
						Button btnCancel = (Button) rate_popup.findViewById(R.id.btnCancel);
						btnYes.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								AppUtill.showLog("Clicked");

								// Starts the Twitter login; the follow request is then sent from
								// onLoadUserList once the user list arrives.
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
						popupWindow = new PopupWindow(rate_popup, w, h, true);
						popupWindow.setOutsideTouchable(true);
						// A background drawable is set alongside setOutsideTouchable because
						// PopupWindow relies on a background to handle outside touches.
						popupWindow.setBackgroundDrawable(new BitmapDrawable());
						popupWindow.showAtLocation(rate_popup, Gravity.CENTER, 0, 0);

						rate_popup.setOnTouchListener(new View.OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								// Returns false so the touch event is not consumed after the popup
								// is dismissed.
								if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
									popupWindow.dismiss();
								return false;
							}
						});

					}
				} else {
					// Shown when the sponsor has no Twitter profile, even though the button is
					// normally hidden in that case.
					Toast.makeText(mContext, "No Twitter Id Available for this event", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.txtWebSite:
			case R.id.trOrganizationWebSite:
			case R.id.ivSponserWeb:
				// The website text, its row and the web icon all record a sponsor_web hit and open
				// EventAppWebview. The URL extra is added only when a sponsor is loaded.
				new UserHitOnAppAsync(mContext, mEventFestivalID, mIsFestival, TypeHit.sponsor_web).execute();
				Intent intentWeb = new Intent(mContext, EventAppWebview.class);
				if (mSponsorsInfo != null)
					intentWeb.putExtra("event_app_website_url_pref", mSponsorsInfo.getWebSite());
				intentWeb.putExtra("title_webview", "Sponsor Website");
				startActivity(intentWeb);
				break;
			case R.id.btnLinkedIn:
				// Turning LinkedIn on records a hit of type sponsor_fb and shows the selected
				// icon; turning it off only restores the unselected icon.
				if (isLinkedInActive) {
					btnLinkedIn.setBackgroundResource(R.drawable.linked_in_icon_unselected);
					isLinkedInActive = false;
				} else {
					new UserHitOnAppAsync(mContext, mEventFestivalID, mIsFestival, TypeHit.sponsor_fb).execute();
					btnLinkedIn.setBackgroundResource(R.drawable.linked_in_icon_selected);
					isLinkedInActive = true;
				}
				break;
			case R.id.trAddress:
				// Passes the sponsor's latitude and longitude to the map screen under the keys
				// that screen reads.
				Intent mapIntent = new Intent(mContext, EventAppMapActivity.class);
				mapIntent.putExtra("map_latituted_pref", mSponsorsInfo.getLat());
				mapIntent.putExtra("map_longituted_pref", mSponsorsInfo.getLng());
				mapIntent.putExtra("map_title", "Location");
				startActivity(mapIntent);
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to LikeView so the Facebook SDK can finish a like that was
		// started from this screen.
		LikeView.handleOnActivityResult(mContext, requestCode, resultCode, data);
	}

	/**
	 * Runs after a Twitter login that was started from the popup, and receives the logged-in
	 * user's list.
	 */
	private OnLoadFolloingFollowerFriendListioner onLoadFolloingFollowerFriendListioner = new OnLoadFolloingFollowerFriendListioner()
	{

		@Override
		public void onLoadUserList(PagableResponseList<User> usersList)
		{
			// A null list means nothing is stored and no follow is sent.
			if (usersList != null)
			{
				 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
				String access = sharedPreferences.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
				String secret = sharedPreferences.getString(ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
				// The user id is read as a long and turned into text, so a missing id becomes "0".
				String swopenic =  ""+
				sharedPreferences.getLong(ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0);
				String swopenicPassword = ""
						+ sharedPreferences
								.getString(
										ConstantValues.PREFRENCE_TWITER_SCREEN_NAME,
										"");

				AppUtill.showLog("twiterUserUniqueId ===> "+swopenic);
				AppUtill.showLog("twiterUserUniqueId ===> "+swopenicPassword);

				ParceTwitterQueryParamiter parceTwitterQueryParamiter = new ParceTwitterQueryParamiter("");
				// Token, secret, id and screen name are combined by ParceTwitterQueryParamiter,
				// then Base64-encoded before being saved and synced.
				String	finalePerms = parceTwitterQueryParamiter.getQueryPqramiter(access, secret, swopenic, swopenicPassword);
				finalePerms = Base64.encodeToString(finalePerms.getBytes(), Base64.DEFAULT);

				loginPreferenceUtil.setTwitterLogin(true);
				loginPreferenceUtil.saveTwitterSecretToken(finalePerms);
				loginPreferenceUtil.setTwitterLogin(true);
				// Syncs the login to the backend with the encoded credentials, the user id and a
				// profile URL built from the screen name.
				new SocialSincAsync(
						SponcerInfoActivity.this,
						finalePerms, swopenic, "",
						"https://twitter.com/"
								+ swopenicPassword, true,
						SocialSincAsync.SyncSocialType.twitter).execute();

				System.out.println("responseList.size()===> " + usersList.size());
				// Each returned user is cached in TwitterDBHelper before the follow is sent.
				for (int i = 0; i < usersList.size(); i++)
				{
					System.out.println("Name===> " + usersList.get(i).getName());
					twitterDbhelper.insertTwitterUserRecord(usersList.get(i));
				}
				String twitterProfileUrl = mSponsorsInfo.getTwitterPublicProfile();
				// Same screen-name parsing as in onCreate, reading the sponsor's profile URL.
				String screenName = twitterProfileUrl.substring(twitterProfileUrl.lastIndexOf("/") + 1);
				new SendTwitterFollowByScreenNameAsync(mContext, screenName, onFollowRequest).execute();
			}
		}
	};
	/**
	 * Callback for the follow task, used both by a direct tap and by the login path.
	 */
	private OnFollowRequest onFollowRequest = new OnFollowRequest()
	{

		@Override
		public void onLoadUser(User user) {
			// The button image changes to "followed", and the user is stored with the flag true;
			// failures in the toast or the insert are caught so one does not stop the other.
			btnTwitter.setBackgroundResource(R.drawable.twitter1_followed);
			try {
				Toast.makeText(mContext, "Request Send Successsfull to " + user.getName(), Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
			try {
				twitterDbhelper.insertTwitterUserRecord(user, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFail() {
		}

	};
}
