/*
 * Shows the signed-in user's profile screen. One header view (banner, avatar, name, email, tab
 * labels and settings panel) is attached to two event lists, for upcoming and past joined events,
 * and only one list is visible at a time. Upcoming events are drawn first from the
 * HomeEventFestivalIO cache and then replaced by a server fetch started in onCreate. Past events
 * are fetched each time the past tab is tapped, with PastEventJoinedIo as the fallback. Name,
 * email and avatar come from CustomPreff first and are overwritten when GetUserAllInfoAsync
 * returns. The active tab is recorded only by which underline view is visible, and the load
 * listeners read that before revealing their list.
 */
package com.torritra.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.Session;
import com.google.android.gcm.GCMRegistrar;
import com.torritra.social.adapter.UpComingEventsUserAdapter;
import com.torritra.social.async.GetJoinedEventUserProfileAsync;
import com.torritra.social.async.GetUserAllInfoAsync;
import com.torritra.social.async.LogoutAsync;
import com.torritra.social.async.apibeen.OnLoadUpComingFestivalEventListioner;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.been.SettingInfo;
import com.torritra.social.been.UserInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.LinkedInDBHelper;
import com.torritra.social.helper.TwitterDBHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.imageloader.ImageLoader2;
import com.torritra.social.io.HomeEventFestivalIO;
import com.torritra.social.io.PastEventJoinedIo;
import com.torritra.social.settingActivities.AboutUsActivity;
import com.torritra.social.settingActivities.BlockUserListActivity;
import com.torritra.social.settingActivities.InviteFriendsActivity;
import com.torritra.social.settingActivities.SupportActivity;
import com.torritra.social.social_detail.CustomPreff;
import com.lormetor.linkedinapiintigrationlib.LinkedInHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so each header control can pass this activity to
 * setOnClickListener and be dispatched by view id.
 */
public class UserProfileNew extends Activity implements View.OnClickListener 
{

	private ListView listviewSettings;
	private ListView lvUpcomingEvents,gvPastEvents;

	/**
	 * Holds whichever event list was loaded last: the upcoming and the past listeners both assign
	 * it, so it is not limited to upcoming events.
	 */
	private ArrayList<ResuiltInfoItem> arrayListUpcoming = new ArrayList<ResuiltInfoItem>();

	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;

	private ImageView ivProfile;
	private ImageView ivProfileUserNA;
	private ImageView ivLogoutuser, ivSettingsUser, ivBackArrow;
	private ImageView imgViewCoverImageUser;

	private RelativeLayout llUserEventView;
	private LinearLayout llSettinView;

	private TextView tvUserName;
	private TextView tvEmail, tvUpcomingEvents,tvPastEvents;
	private TextView tvEditProfile;

	private TableRow tableRowProfile;

	private GridView gvBookmarked;

	private ImageLoader imageLoader;
	private ImageLoader2 imageLoader2;
	/**
	 * Round initials badge built in onCreate; the profile listener shows it when the server
	 * reports no profile image.
	 */
	private TextDrawable drawable;
	private Bitmap letterTile;

	private MaterialDialogLogout mMaterialDialog;

	private Context mContext;
	private ProgressBar progressBar;

	private GeneralHelper generalHelper;
	private PastEventJoinedIo pastEventJoinedIo;
	private HomeEventFestivalIO homeEventFestivalIO;
	private CustomPreff customPreff;

	/**
	 * Chooses URL loading of the avatar when true and decoding the local temp photo when false;
	 * this class only reads it, so the local path is the one taken.
	 */
	private boolean isFirstTimeSignUp = false;
	private String profilepic = "";
	private String firstName = "";
	private String lastName = "";
	private String emailId = "";

	private Bitmap originalBitMap = null;
	/**
	 * Locally stored profile photo, temp_photo.jpg, placed on external storage when it is mounted
	 * and otherwise in the app's private files directory.
	 */
	private File mFileTemp;
	private View stickyViewSpacer;
	private View viewUpcomingBottom;
	private View viewPastBottom;
	boolean deletedFile;
	private RelativeLayout relBanner;
	private Typeface typeFace1;



	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The screen pulls in from the right while the previous one holds.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.layout_list_userprofile);
		mContext = this;

		generalHelper = new GeneralHelper(mContext);
		customPreff = new CustomPreff(mContext);
		imageLoader = new ImageLoader(mContext);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		pastEventJoinedIo = new PastEventJoinedIo(mContext);
		homeEventFestivalIO = new HomeEventFestivalIO(mContext);
		imageLoader2 = new ImageLoader2(mContext);

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) 
		{
			mFileTemp = new File(Environment.getExternalStorageDirectory(),"temp_photo.jpg");
		} 
		else 
		{
			mFileTemp = new File(mContext.getFilesDir(),"temp_photo.jpg");
		}

		// Cached events from the last non-empty upcoming fetch, shown at once so the list has
		// content before the network reply.
		arrayListUpcoming = homeEventFestivalIO.readHomeEventFestivalData();

		lvUpcomingEvents = (ListView) findViewById(R.id.gridviewUpcoming);
		gvPastEvents = (ListView)findViewById(R.id.gridviewPast);
		lvUpcomingEvents.setVisibility(View.VISIBLE);
		gvPastEvents.setVisibility(View.GONE);
		
		LayoutInflater inflate = getLayoutInflater();
		// Inflated against lvUpcomingEvents only for layout parameters (attachToRoot false); the
		// same header object is then added to both lists below.
		final View header = inflate.inflate(R.layout.layout_header_profile, lvUpcomingEvents,false);
		
		relBanner = (RelativeLayout)header.findViewById(R.id.relLayBanner);
		
		ivProfile = (ImageView) header.findViewById(R.id.ivProfileUser);
		ivProfileUserNA = (ImageView) header.findViewById(R.id.ivProfileUserNA);
		tvUserName = (TextView) header.findViewById(R.id.tvUserName);
		tvEmail = (TextView) header.findViewById(R.id.tvEmailUser);
		progressBar = (ProgressBar) header.findViewById(R.id.pbUserProfile);
		tvEditProfile = (TextView) header.findViewById(R.id.tvEditProfile);
		imgViewCoverImageUser = (ImageView) header.findViewById(R.id.imgViewCoverImageUser);
		ivSettingsUser = (ImageView) header.findViewById(R.id.ivSettingsUser);
		ivLogoutuser = (ImageView) header.findViewById(R.id.ivLogoutUser);
		ivBackArrow = (ImageView) header.findViewById(R.id.ivBackArrow);
		llUserEventView = (RelativeLayout) header.findViewById(R.id.lluserProfileView);
		llSettinView = (LinearLayout) header.findViewById(R.id.llSettingView);
		viewUpcomingBottom = (View)header.findViewById(R.id.viewUpcomingBottom);
		viewPastBottom = (View)header.findViewById(R.id.viewPastBottom);
		
		tvUpcomingEvents = (TextView) header.findViewById(R.id.tvUpcomingEvents);
		tvPastEvents = (TextView) header.findViewById(R.id.tvPastEvents);
		//default setting for upcoming
		tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
		tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));
		// The visible underline marks the active tab; the upcoming and past listeners check these
		// two views to decide whether to reveal their list.
		viewUpcomingBottom.setVisibility(View.VISIBLE);
		viewPastBottom.setVisibility(View.GONE);
		
		lvUpcomingEvents.addHeaderView(header);
		gvPastEvents.addHeaderView(header);
		// onClick swaps the back arrow and the settings icon, so exactly one of them shows; the
		// event view is the starting state.
		ivBackArrow.setVisibility(View.GONE);
		ivSettingsUser.setVisibility(View.VISIBLE);
		
		// Initials are the first character of first and last name, upper-cased; "ann" and "lee"
		// give "AL". An empty name adds no letter.
		drawable = TextDrawable
				.builder()
				.beginConfig()
				.textColor(Color.WHITE)
				.useFont(typeFace1)
				.fontSize(50) /* size in px */
				.toUpperCase()
				.endConfig()
				.buildRound(
						firstLetter(customPreff.getFirstName())
								+ firstLetter(customPreff.getLastName()),
						Color.parseColor("#666666"));
		int tileSize = getResources().getDimensionPixelSize(R.dimen.letter_tile_size2);
		LetterTileProvider tileProvider = new LetterTileProvider(this);
		letterTile = tileProvider.getLetterTile("Aa", "key", tileSize, tileSize);

		// The server fetch for upcoming events always starts; an empty or missing cache hides
		// the tab and list until the fetch returns entries.
		new GetJoinedEventUserProfileAsync(mContext, "upcoming",onLoadUpComingFestivalEventListioner).execute();
		if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) 
		{
			tvUpcomingEvents.setVisibility(View.VISIBLE);
			lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));

		} 
		else 
		{
			lvUpcomingEvents.setVisibility(View.GONE);
			tvUpcomingEvents.setVisibility(View.GONE);
		}
		
		lvUpcomingEvents.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) 
			{
				int lastTopValue = 0;
				Rect rect = new Rect();
				relBanner.getLocalVisibleRect(rect);
				if (lastTopValue != rect.top) {
				    lastTopValue = rect.top;
				    // Parallax: the banner moves by half of its hidden top edge, so a top of 200
				    // px gives setY 100. lastTopValue is local and reset on each call, so the
				    // check only skips a top of 0. It runs on every scroll step.
				    relBanner.setY((float) (rect.top/2.0));
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) 
			{
				
			}
		});
		
		lvUpcomingEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(
					AdapterView<?> parent, 
					View v,
					int pos,
					long id) 
			{
				// The header counts as row 0, so pos includes it: the first event arrives as pos
				// 1, and pos - 1 is its index in the event list.
				ResuiltInfoItem item = (ResuiltInfoItem) parent.getAdapter().getItem(pos);
				// the profile header row carries no event
				if (item == null) 
				{
					return;
				}
				Intent intentFestivel = new Intent(mContext, EventDetailActivity.class);
				intentFestivel.putExtra("event_info_class_pref", item.getEventInfo());
				intentFestivel.putExtra("festival_event_array_pos_pref",pos-1);
				boolean isUser =true;
				if (isUser) 
				{
					startActivity(intentFestivel);
				} 
				else 
				{
					startActivity(intentFestivel);
				}
				
				AppUtill.showLog("Event Name===> " + item.getEventInfo().getEventName());
				AppUtill.showLog("Successfull");
			}
		});
		
		gvPastEvents.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) 
			{
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) 
			{
				// Same half-offset parallax as the upcoming list, but it moves the cover image
				// inside the header instead of the banner: a hidden top of 80 px puts it at y 40.
				int lastTopValue = 0;
				Rect rect = new Rect();
				imgViewCoverImageUser.getLocalVisibleRect(rect);
				if (lastTopValue != rect.top) {
				    lastTopValue = rect.top;
				    imgViewCoverImageUser.setY((float) (rect.top/2.0));
				}
			}
		});
		gvPastEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(
					AdapterView<?> parent, 
					View v,
					int pos,
					long id) 
			{
				ResuiltInfoItem item = (ResuiltInfoItem) parent.getAdapter().getItem(pos);
				// the profile header row carries no event
				if (item == null) 
				{
					return;
				}
				Intent intentFestivel = new Intent(mContext, EventDetailActivity.class);
				intentFestivel.putExtra("event_info_class_pref", item.getEventInfo());
				// As in the upcoming list, the header row shifts positions by one, so pos - 1 is
				// the index within the past list.
				intentFestivel.putExtra("festival_event_array_pos_pref",pos-1);
				boolean isUser =true;
				if (isUser) 
				{
					startActivity(intentFestivel);
				} 
				else 
				{
					startActivity(intentFestivel);
				}
				
				AppUtill.showLog("Event Name===> " + item.getEventInfo().getEventName());
				AppUtill.showLog("Successfull");
			}
		});
		
		// Setting Up
		tvUserName.setTypeface(typeFace1);
		tvEmail.setTypeface(typeFace1);
		tvUpcomingEvents.setTypeface(typeFace1, Typeface.BOLD);
		tvPastEvents.setTypeface(typeFace1,Typeface.BOLD);
		// Every header control routes to this activity's onClick.
		tvEditProfile.setOnClickListener(this);
		ivLogoutuser.setOnClickListener(this);
		ivSettingsUser.setOnClickListener(this);
		ivBackArrow.setOnClickListener(this);
		tvUpcomingEvents.setOnClickListener(this);
		tvPastEvents.setOnClickListener(this);
		// Fills firstName, lastName and emailId from preferences, so the texts set below show
		// stored values until the server reply overwrites them.
		getAndSetUserAllInfoFromPreff();
		// The profile request is sent only when a connection is reported; offline, the stored
		// values stay on screen.
		if (InternetReachability.hasConnection(mContext)) 
		{
			new GetUserAllInfoAsync(mContext,getRequestBodyForGetUserAllInfo(), iGetUserAllInfoLisener).execute();
		} 
		else 
		{
			InternetReachability.showConnectionErrorMessage(mContext);
		}
		tvUserName.setText(firstName + " " + lastName);
		tvEmail.setText(emailId);
		// Writes the avatar back to preferences. In the first-time case that is the URL string;
		// otherwise it is the bitmap decoded from mFileTemp, which is null when neither Facebook
		// nor LinkedIn login applies or the file cannot be decoded.
		if (isFirstTimeSignUp) 
		{
			customPreff.setProfileImage1(profilepic);
		} 
		else 
		{
			customPreff.setProfileImage(originalBitMap);
		}
	}

	/**
	 * s must not be null, since isEmpty is called on it directly.
	 */
	private String firstLetter(String s) 
	{
		return s.isEmpty() ? "" : s.substring(0, 1);
	}

	/**
	 * Loads the avatar for Facebook and LinkedIn logins, then copies name and email from
	 * CustomPreff into the fields onCreate displays. The two login checks are independent, so with
	 * both flags set the LinkedIn branch runs last and its image is the one left in the view.
	 */
	private void getAndSetUserAllInfoFromPreff() 
	{
		String profilePic = customPreff.getProfileImageFB();

		if (usaerLoginPreferenceUtil.isFaceBookLogin()) 
		{
			if (isFirstTimeSignUp) 
			{
				imageLoader.DisplayImage(profilePic, ivProfile, false,progressBar, false, R.drawable.default_profile_pic);
			} 
			else 
			{
				// Recomputes the photo location with the same mounted-storage rule as onCreate
				// before decoding; a missing or unreadable file decodes to null, which leaves the
				// image view empty.
				String state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state)) 
				{
					mFileTemp = new File(Environment.getExternalStorageDirectory(),"temp_photo.jpg");
				} 
				else 
				{
					mFileTemp = new File(mContext.getFilesDir(),"temp_photo.jpg");
				}
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
				ivProfile.setImageBitmap(originalBitMap);

			}
		}
		if (usaerLoginPreferenceUtil.isLinkedInLogin()) 
		{
			if (isFirstTimeSignUp) 
			{
				imageLoader.DisplayImage(customPreff.getProfileImage1(), ivProfile, false, progressBar, false, R.drawable.default_profile_pic);
			} 
			else 
			{
				String state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state)) 
				{
					mFileTemp = new File(Environment.getExternalStorageDirectory(),"temp_photo.jpg");
				} 
				else 
				{
					mFileTemp = new File(mContext.getFilesDir(),"temp_photo.jpg");
				}
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
				ivProfile.setImageBitmap(originalBitMap);

			}
		}
		firstName = customPreff.getFirstName();
		lastName = customPreff.getLastName();
		emailId = customPreff.getEmail();
	}

	/**
	 * Dispatches header clicks by view id: edit profile, the logout confirmation, the settings
	 * panel in and out, and the two event tabs.
	 */
	@SuppressLint("ResourceAsColor") 
	@Override
	public void onClick(View v) 
	{

		switch (v.getId()) 
		{
		case R.id.tvEditProfile:
			startActivity(new Intent(mContext, EditProfileActivity2.class));
			break;
		case R.id.ivLogoutUser:
			mMaterialDialog = new MaterialDialogLogout(this)
			.setTitle("Logout!!!")
			.setMessage("Are you sure you want to Logout?")
			.setPositiveButton("OK",new View.OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					// The GCM token is read before logoutFromAllAndClearAllData, because that call
					// clears every CustomPreff value; a null or empty token is sent as an empty
					// string.
					CustomPreff customPreff = new CustomPreff(mContext);
					String gcmTokenId = customPreff.getSavedGcmTokenId();
					if (gcmTokenId == null || gcmTokenId.isEmpty()) 
					{
						gcmTokenId = "";
					}
					logoutFromAllAndClearAllData();
					new LogoutAsync(mContext, gcmTokenId).execute();
					usaerLoginPreferenceUtil.saveRegisterCompleately(false);
					AppUtill.showLog("Going to SignOut...");
					try 
					{
						logoutFromAllAndClearAllData();
					} 
					catch (Exception e) 
					{

					}
					Intent intent = new Intent(mContext,
							DashBoardActivity.class);
					// When DashBoardActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP
					// closes the activities above it, this profile included.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mMaterialDialog.dismiss();
					startActivity(intent);
					NotificationManager notifManager = (NotificationManager) mContext
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// Removes every notification the app has posted, so none from the ended
					// session remain.
					notifManager.cancelAll();
					
				}
			})
			.setNegativeButton("CANCEL", new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mMaterialDialog.dismiss();
				}
			});
			mMaterialDialog.show();
			break;
		case R.id.ivSettingsUser:
			// Entering settings slides the panel in from the right and hides the event view; the
			// back arrow case below reverses each of these changes.
			Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_right);
			llSettinView.setVisibility(View.VISIBLE);
			llUserEventView.setVisibility(View.GONE);
			ivBackArrow.setVisibility(View.VISIBLE);
			ivSettingsUser.setVisibility(View.GONE);
			llSettinView.startAnimation(slide_up);
			break;
		case R.id.ivBackArrow:
			Animation slide_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);
			llSettinView.setVisibility(View.GONE);
			llUserEventView.setVisibility(View.VISIBLE);
			ivBackArrow.setVisibility(View.GONE);
			ivSettingsUser.setVisibility(View.VISIBLE);
			llUserEventView.startAnimation(slide_left);
			break;
			
		// Switching tabs only changes colours and visibility; the upcoming list keeps its current
		// adapter and is not fetched again.
		case R.id.tvUpcomingEvents:
			tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
			tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));
			lvUpcomingEvents.setVisibility(View.VISIBLE);
			viewUpcomingBottom.setVisibility(View.VISIBLE);
			viewPastBottom.setVisibility(View.GONE);
			gvPastEvents.setVisibility(View.GONE);
			break;
		case R.id.tvPastEvents:
			lvUpcomingEvents.setVisibility(View.GONE);
			gvPastEvents.setVisibility(View.VISIBLE);
			tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
			tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));
			viewUpcomingBottom.setVisibility(View.GONE);
			viewPastBottom.setVisibility(View.VISIBLE);
			
			// Past events are always fetched. With a non-empty upcoming list the list is given
			// placeholder data, but it stays hidden until the past listener shows it.
			new GetJoinedEventUserProfileAsync(mContext, "past",onLoadUpComingFestivalEventListionerPast).execute();
			if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) 
			{
				tvPastEvents.setVisibility(View.VISIBLE);
				gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
				gvPastEvents.setVisibility(View.GONE);
			}
			else
			{
				tvPastEvents.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.GONE);
			}
			
			break;

		default:
			break;
		}
	}

	/**
	 * Positions follow the order built by getArrayOfSetting: 0 mail, 1 blocked users, 2 about, 3
	 * rate, 4 invite friends. Reordering that list means reordering these cases.
	 */
	private void openActivity(int position) 
	{
		switch (position) 
		{
		case 0:
			startActivity(new Intent(mContext, SupportActivity.class));
			break;
		case 1:
			startActivity(new Intent(mContext, BlockUserListActivity.class));
			break;
		case 2:
			startActivity(new Intent(mContext, AboutUsActivity.class));
			break;
		case 3:
			openDialogueForRateUs();
			break;
		case 4:
			startActivity(new Intent(mContext, InviteFriendsActivity.class));
			break;

		default:
			break;
		}

	}

	/**
	 * Slides the settings panel upward by five times its own height over 400 ms; the fill flags
	 * hold the end position while the animation stays attached.
	 */
	public void SlideToAbove() 
	{
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-5.0f);

		slide.setDuration(400);
		slide.setFillAfter(true);
		slide.setFillEnabled(true);
		llSettinView.startAnimation(slide);

		slide.setAnimationListener(new Animation.AnimationListener() 
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation) 
			{
			}

			@Override
			public void onAnimationEnd(Animation animation) 
			{
				// Clearing the animation drops the held end transform, so the panel returns to its
				// laid-out position when the slide ends.
				llSettinView.clearAnimation();
			}
		});
	}

	private void openDialogueForRateUs()
	{
		// Rate-us prompt: yes closes the dialog and opens the app's store page, no only closes it.
		final Dialog dialogRateUs = new Dialog(mContext);
		dialogRateUs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogRateUs.setContentView(R.layout.rate_us_dialogue);
		TextView txtLikeThisApp = (TextView) dialogRateUs.findViewById(R.id.txtLikeThisApp);
		TextView txtRateItInPlayStore = (TextView) dialogRateUs.findViewById(R.id.txtRateItInPlayStore);
		Button btnYes = (Button) dialogRateUs.findViewById(R.id.btnYes);
		Button btnNo = (Button) dialogRateUs.findViewById(R.id.btnNo);
		txtLikeThisApp.setTypeface(typeFace1);
		txtRateItInPlayStore.setTypeface(typeFace1);
		btnYes.setTypeface(typeFace1);
		btnNo.setTypeface(typeFace1);
		btnYes.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialogRateUs.cancel();
				String appPackageName = mContext.getPackageName();
				AppUtill.showLog("getting packageName = " + appPackageName);
				try {
					// The market scheme needs a store app to handle it; without one,
					// ActivityNotFoundException is thrown and the same page opens through the
					// https web address.
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
				}
			}
		});

		btnNo.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				dialogRateUs.cancel();

			}
		});
		dialogRateUs.show();
	}

	private ArrayList<SettingInfo> getArrayOfSetting() 
	{
		// Five rows are built in a fixed order. A new row must be appended with a matching case in
		// openActivity, or the rows after it map to the wrong screens.
		ArrayList<SettingInfo> arrayListSettingInfo = new ArrayList<SettingInfo>();

		SettingInfo settingInfo = new SettingInfo();
		settingInfo.setName("Mail us");
		settingInfo.setPicResourceId(R.drawable.mail_us);
		arrayListSettingInfo.add(settingInfo);

		SettingInfo settingInfo1 = new SettingInfo();
		settingInfo1.setName("Blocked Users");
		settingInfo1.setPicResourceId(R.drawable.blocked_user);
		arrayListSettingInfo.add(settingInfo1);

		SettingInfo settingInfo2 = new SettingInfo();
		settingInfo2.setName("About Us");
		settingInfo2.setPicResourceId(R.drawable.about_us);
		arrayListSettingInfo.add(settingInfo2);

		SettingInfo settingInfo3 = new SettingInfo();
		settingInfo3.setName("Rate Us");
		settingInfo3.setPicResourceId(R.drawable.rate);
		arrayListSettingInfo.add(settingInfo3);

		SettingInfo settingInfo4 = new SettingInfo();
		settingInfo4.setName("Invite Friends");
		settingInfo4.setPicResourceId(R.drawable.setting_icon_5_invite_friend_icon);
		arrayListSettingInfo.add(settingInfo4);

		return arrayListSettingInfo;

	}

	/**
	 * Clears local login state in this order: GCM registration, the login preference and all four
	 * login-type flags, every CustomPreff value, the Facebook and LinkedIn tokens, and then the
	 * chat history and notification tables. Callers must read anything they need from CustomPreff
	 * before calling it.
	 */
	private void logoutFromAllAndClearAllData() 
	{
		GCMRegistrar.unregister(mContext);
		generalHelper.savePreferences("is_user_login_preff", "no");
		usaerLoginPreferenceUtil.setCustomLogin(false);
		usaerLoginPreferenceUtil.setFaceBookLogin(false);
		usaerLoginPreferenceUtil.setTwitterLogin(false);
		usaerLoginPreferenceUtil.setLinkedInLogin(false);
		CustomPreff customPreff = new CustomPreff(mContext);
		customPreff.clearAllCustomPreffefence();
		// Logout from the Face book
		logOutFromFaceBook();
		// Logout from linked in
		logOutFromLinkedIn();
		DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(mContext);
		DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);
		LinkedInDBHelper linkedInDBHelper = new LinkedInDBHelper(mContext);
		TwitterDBHelper twitterDBHelper = new TwitterDBHelper(mContext);
		dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
		dbHelperEventFestivalNotificationMessage.deleteAllRecordFromTheNotificationDetail();
	}

	private void logOutFromFaceBook() 
	{
		// Closes the current Facebook session and clears its cached token, then unsets the active
		// session so later lookups find none. Any exception is ignored so that logout continues.
		try {
			if (Session.getActiveSession() != null) 
			{
				Session.getActiveSession().closeAndClearTokenInformation();
			}
			Session.setActiveSession(null);
		} 
		catch (Exception e) 
		{

		}
	}

	private void logOutFromLinkedIn() 
	{
		try 
		{
			LinkedInHelper linkedInHelper = new LinkedInHelper(mContext);
			linkedInHelper.clearTokens();
			// Beyond the helper's own tokens, the three OAuth keys are removed from the
			// LIKEDIN_OAUTH preferences; commit writes the change synchronously.
			mContext.getSharedPreferences("LIKEDIN_OAUTH", 0).edit().remove("token").remove("tokenSecret").remove("requestTokenSecret").commit();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
		}
	}

	@Override
	public void finish() 
	{
		super.finish();
		// Exit animation mirrors the entry one from onCreate: the previous screen holds while this
		// one pushes out to the right.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}

	
	/**
	 * Receives the upcoming fetch started in onCreate.
	 */
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner = new OnLoadUpComingFestivalEventListioner() 
	{

		@Override
		public void OnLoadUpComingFestivalEvent(final ArrayList<ResuiltInfoItem> arrayListResultInfo) 
		{
			System.out.println("Result info final data" + arrayListResultInfo.size());
			AppUtill.showLog("Call this method");
			arrayListUpcoming = arrayListResultInfo;
			// Only a non-empty result is written to the cache, so an empty reply keeps the old
			// cache for the next launch while the tab and list are hidden now.
			if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) 
			{
				arrayListUpcoming = arrayListResultInfo;
				homeEventFestivalIO.writeHomeEventFestivalData(arrayListResultInfo);
				lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
				tvUpcomingEvents.setVisibility(View.VISIBLE);
				// The list is revealed only when the upcoming underline shows, so a reply that
				// arrives while the past tab is active does not cover it.
				if (viewUpcomingBottom.getVisibility() == View.VISIBLE) 
				{
					lvUpcomingEvents.setVisibility(View.VISIBLE);
				}

			} 
			else 
			{
				tvUpcomingEvents.setVisibility(View.GONE);
				lvUpcomingEvents.setVisibility(View.GONE);

			}
		}

		@Override
		public void onLoadFail() 
		{
			// On failure the cache is read again; when it has entries only the adapter is reset,
			// and tab and list visibility stay as they were.
			arrayListUpcoming = homeEventFestivalIO.readHomeEventFestivalData();
			if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) 
			{
				lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
			} 
			else 
			{
				tvUpcomingEvents.setVisibility(View.GONE);
				lvUpcomingEvents.setVisibility(View.GONE);

			}
		}
	};

	/**
	 * Receives each past fetch started from the past tab; it follows the upcoming listener but
	 * uses PastEventJoinedIo and the past underline.
	 */
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListionerPast = new OnLoadUpComingFestivalEventListioner() 
	{

		@Override
		public void OnLoadUpComingFestivalEvent(final ArrayList<ResuiltInfoItem> arrayListResultInfo) 
		{
			System.out.println("Result info final data" + arrayListResultInfo.size());
			AppUtill.showLog("Call this method");
			// This overwrites the shared list with past events, so the next past-tab tap tests
			// these entries instead of upcoming ones.
			arrayListUpcoming = arrayListResultInfo;
			if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) 
			{
				arrayListUpcoming = arrayListResultInfo;
				pastEventJoinedIo.writeJoinedPastEventFestival(arrayListResultInfo);
				gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
				tvPastEvents.setVisibility(View.VISIBLE);
				if (viewPastBottom.getVisibility() == View.VISIBLE) 
				{
					gvPastEvents.setVisibility(View.VISIBLE);
				}

			} 
			else 
			{
				tvPastEvents.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.GONE);

			}
		}

		@Override
		public void onLoadFail() 
		{
			// Unlike the upcoming failure path, a non-empty past cache also restores the tab label
			// and shows the list when the past tab is active.
			arrayListUpcoming = pastEventJoinedIo.readJoinedPastEventFestivalData();
			if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) 
			{
				gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
				tvPastEvents.setVisibility(View.VISIBLE);
				if (viewPastBottom.getVisibility() == View.VISIBLE) 
				{
					gvPastEvents.setVisibility(View.VISIBLE);
				}
			} 
			else 
			{
				tvPastEvents.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.GONE);

			}
		}
	};

	


	/**
	 * Applies the server profile. A null result changes nothing; otherwise the server name and
	 * email replace the stored ones on screen.
	 */
	private GetUserAllInfoAsync.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() 
	{
		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) 
		{
			if (userInfo != null) 
			{
				firstName = userInfo.getFirstname();
				lastName = userInfo.getLastname();
				emailId = userInfo.getEmailid();
				tvUserName.setText(firstName + " " + lastName);
				tvEmail.setText(emailId);
				if (InternetReachability.hasConnection(mContext)) 
				{
					// An empty image name swaps in the initials badge in a separate view;
					// otherwise the name is appended to the download base URL and handed to the
					// loader together with default_profile_pic.
					if (userInfo.getProfile_img().toString().equalsIgnoreCase("")) 
					{
						ivProfile.setVisibility(View.GONE);
						ivProfileUserNA.setVisibility(View.VISIBLE);
						ivProfileUserNA.setImageDrawable(drawable);
					} 
					else 
					{
						// Clears any background resource so that only the loaded image shows.
						ivProfile.setBackgroundResource(0);
						imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + userInfo.getProfile_img(), ivProfile, false, progressBar, false, R.drawable.default_profile_pic);
					}
				} 
				else 
				{
					InternetReachability.showConnectionErrorMessage(mContext);
				}
			}
		}
	};
	
	

	/**
	 * Builds the GET URL for the profile request. The stored user id goes into a JSON object under
	 * user_id, and the JSON text is URL-encoded and sent as the Useralldetails_Request query
	 * parameter. If building the JSON throws, the error is printed and the URL is returned with
	 * the unfilled body.
	 */
	private String getRequestBodyForGetUserAllInfo() 
	{
		String requestBody = "";
		try 
		{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			requestBody = jsonObject.toString();
		} 
		catch (Exception e) 
		{
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}
		return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO + "?Useralldetails_Request="+ GeneralHelper.uriEncoding(requestBody);
	}
}
