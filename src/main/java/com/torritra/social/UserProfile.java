/*
 * Shows the signed-in user's profile screen: name, email, an avatar and two tabs of joined events,
 * upcoming and past. Each list is first filled from a local disk cache, then refreshed by a
 * background fetch whose listener writes a successful, non-empty result back to that cache and
 * rebinds the list. A settings panel can replace the event area, and its rows open other screens
 * chosen only by row position. Logout reads the push token, wipes login flags, preferences, social
 * sessions and local chat and notification records, tells the server, and returns to the
 * dashboard. The name, email and event-list fields are shared by onCreate, the preference reader
 * and the async callbacks, and the callbacks overwrite whatever onCreate set.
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
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.torritra.social.adapter.CustomAdapterForSettingList;
import com.torritra.social.adapter.UpComingEventsUserAdapter;
import com.torritra.social.async.GetJoinedEventUserProfileAsync;
import com.torritra.social.async.GetUserAllInfoAsync;
import com.torritra.social.async.GetUserAllInfoAsync.IGetUserAllInfoLisener;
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
 * The activity is also the click listener for the header icons, the edit link and the two tab
 * labels; onClick routes their taps by view id.
 */
public class UserProfile extends Activity implements OnClickListener {

	private ImageView ivProfile;
	private ImageView ivProfileUserNA;
	private TextView tvUserName;
	private TextView tvEmail;
	private TextView tvEditProfile;
	private GeneralHelper generalHelper;
	private ImageLoader imageLoader;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private CustomPreff customPreff;
	private ProgressBar progressBar;
	private TableRow tableRowProfile;
	private ListView lvUpcomingEvents;
	private TextView tvUpcomingEvents;
	private TextView tvPastEvents;
	private GridView gvBookmarked;
	private ListView gvPastEvents;
	private LinearLayout llSettinView;
	private RelativeLayout llUserEventView;
	private ListView listviewSettings;
	private ImageView ivSettingsUser;
	private ImageView ivLogoutuser;

	private LinearLayout linLayNoDataFoundProfile;
	private Context mContext;
	private View stickyViewSpacer;
	private MaterialDialogLogout mMaterialDialog;
	private ImageView ivBackArrow;

	/**
	 * Points at temp_photo.jpg in the external storage root when the medium is mounted, otherwise
	 * in the app's internal files directory. getAndSetUserAllInfoFromPreff recomputes it the same
	 * way before decoding.
	 */
	private File mFileTemp;
	private TextView tvBookmarked;
	/**
	 * Decoded from mFileTemp for Facebook or LinkedIn logins, and stays null if no such login flag
	 * is set. onCreate hands it to CustomPreff.
	 */
	private Bitmap originalBitMap = null;
	private ImageLoader2 imageLoader2;

	/**
	 * Both branches that read this flag (avatar source and what gets stored in preferences) switch
	 * between a remote image URL when true and the local temp photo when false.
	 */
	private boolean isFirstTimeSignUp = false;
	private String profilepic = "";
	/**
	 * Filled from preferences first, then overwritten by the server response in
	 * iGetUserAllInfoLisener.
	 */
	private String firstName = "";
	private String lastName = "";
	private String emailId = "";
	private PastEventJoinedIo pastEventJoinedIo;

	private HomeEventFestivalIO homeEventFestivalIO;

	boolean deletedFile;

	private ImageView imgViewCoverImageUser;
	private RelativeLayout relLayBanner;
	/**
	 * These lists are replaced wholesale by disk reads or fetch results, so they can end up null;
	 * every use checks for null and emptiness first.
	 */
	private ArrayList<ResuiltInfoItem> arrayListUpcoming = new ArrayList<ResuiltInfoItem>();
	private ArrayList<ResuiltInfoItem> arrayListPast = new ArrayList<ResuiltInfoItem>();
	private Bitmap letterTile;
	private TextDrawable drawable;
	private Typeface typeFace1;
	private View viewUpcomingBottom;
	private View viewPastBottom;

	/**
	 * Listener for the "upcoming" fetch. A non-empty result is written to disk through
	 * homeEventFestivalIO before it is bound, so later launches and failures can show it. An empty
	 * result shows the no-data view and leaves the disk copy unchanged.
	 */
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner = new OnLoadUpComingFestivalEventListioner() {

		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			System.out.println("Result info final data" + resuiltInfoItems.size());
			AppUtill.showLog("Call this method");

			arrayListUpcoming = resuiltInfoItems;
			if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) {
				arrayListUpcoming = resuiltInfoItems;
				homeEventFestivalIO.writeHomeEventFestivalData(resuiltInfoItems);
				lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
				linLayNoDataFoundProfile.setVisibility(View.GONE);
				lvUpcomingEvents.setVisibility(View.VISIBLE);
			} else {
				linLayNoDataFoundProfile.setVisibility(View.VISIBLE);

				lvUpcomingEvents.setVisibility(View.GONE);
			}
		}

		// On failure it falls back to the last list the success path wrote to disk. Offline users
		// therefore see the previous successful result, or the no-data view if there never was
		// one.
		public void onLoadFail() {
			arrayListUpcoming = homeEventFestivalIO.readHomeEventFestivalData();
			if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) {
				lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
				linLayNoDataFoundProfile.setVisibility(View.GONE);
				lvUpcomingEvents.setVisibility(View.VISIBLE);
			} else {
				linLayNoDataFoundProfile.setVisibility(View.VISIBLE);

				lvUpcomingEvents.setVisibility(View.GONE);

			}
		};
	};

	/**
	 * Same flow as the upcoming listener, but for the "past" fetch, with the pastEventJoinedIo
	 * cache and the past list. Both listeners toggle the single linLayNoDataFoundProfile, so
	 * whichever callback finishes last decides whether that view is shown.
	 */
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListionerPast = new OnLoadUpComingFestivalEventListioner() {

		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			System.out.println("Result info final data" + resuiltInfoItems.size());
			AppUtill.showLog("Call this method");

			arrayListPast = resuiltInfoItems;
			if (arrayListPast != null && arrayListPast.size() > 0) {
				arrayListPast = resuiltInfoItems;
				pastEventJoinedIo.writeJoinedPastEventFestival(resuiltInfoItems);
				gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListPast, mContext));
				linLayNoDataFoundProfile.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.VISIBLE);
			} else {
				linLayNoDataFoundProfile.setVisibility(View.VISIBLE);

				gvPastEvents.setVisibility(View.GONE);

			}
		}

		public void onLoadFail() {
			arrayListPast = pastEventJoinedIo.readJoinedPastEventFestivalData();
			if (arrayListPast != null && arrayListPast.size() > 0) {
				gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListPast, mContext));
				linLayNoDataFoundProfile.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.VISIBLE);
			} else {
				linLayNoDataFoundProfile.setVisibility(View.VISIBLE);

				gvPastEvents.setVisibility(View.GONE);

			}
		};
	};

	/**
	 * The helpers and IO objects are built before anything reads from them. The cached lists are
	 * read before the views are bound, so the first adapters can use disk data while the network
	 * calls run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Runs the enter animation: this screen pulls in from the right while the previous one
		// holds. finish() plays the mirror transition.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.profile);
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

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		} else {
			mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
		}

		// Disk copies that the success listeners wrote on earlier runs. They let the lists appear
		// at once, before any fetch returns.
		arrayListUpcoming = homeEventFestivalIO.readHomeEventFestivalData();
		arrayListPast = pastEventJoinedIo.readJoinedPastEventFestivalData();
		ivProfile = (ImageView) findViewById(R.id.ivProfileUser);
		ivProfileUserNA = (ImageView) findViewById(R.id.ivProfileUserNA);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvEmail = (TextView) findViewById(R.id.tvEmailUser);
		progressBar = (ProgressBar) findViewById(R.id.pbUserProfile);
		tvEditProfile = (TextView) findViewById(R.id.tvEditProfile);
		imgViewCoverImageUser = (ImageView) findViewById(R.id.imgViewCoverImageUser);
		linLayNoDataFoundProfile = (LinearLayout) findViewById(R.id.linLayNoDataFoundProfile);
		ivSettingsUser = (ImageView) findViewById(R.id.ivSettingsUser);
		ivLogoutuser = (ImageView) findViewById(R.id.ivLogoutUser);
		ivBackArrow = (ImageView) findViewById(R.id.ivBackArrow);
		llUserEventView = (RelativeLayout) findViewById(R.id.lluserProfileView);
		llSettinView = (LinearLayout) findViewById(R.id.llSettingView);
		viewUpcomingBottom = findViewById(R.id.viewUpcomingBottom);
		viewPastBottom = findViewById(R.id.viewPastBottom);
		tableRowProfile = (TableRow) findViewById(R.id.tableRowProfile);
		relLayBanner = (RelativeLayout) findViewById(R.id.relLayBanner);

		tvUpcomingEvents = (TextView) findViewById(R.id.tvUpcomingEvents);
		tvPastEvents = (TextView) findViewById(R.id.tvPastEvents);
		// Sets the starting tab state: upcoming has white text and its bottom indicator shown,
		// past has gray text and its indicator hidden. The tab handlers in onClick keep these
		// pairs in step.
		tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
		tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));

		lvUpcomingEvents = (ListView) findViewById(R.id.gridviewUpcoming);
		gvPastEvents = (ListView) findViewById(R.id.gridviewPast);

		lvUpcomingEvents.setVisibility(View.VISIBLE);
		viewUpcomingBottom.setVisibility(View.VISIBLE);

		viewPastBottom.setVisibility(View.GONE);
		listviewSettings = (ListView) findViewById(R.id.lvSettingsUser);
		// Rows are built by getArrayOfSetting, and clicks are passed on by index only. The row
		// order there must therefore match the cases in openActivity.
		listviewSettings.setAdapter(new CustomAdapterForSettingList(mContext, getArrayOfSetting()));

		listviewSettings.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openActivity(position);

			}
		});

		ivBackArrow.setVisibility(View.GONE);
		ivSettingsUser.setVisibility(View.VISIBLE);
		lvUpcomingEvents.setVisibility(View.GONE);

		// Builds the round initials avatar that replaces the photo when the server has no profile
		// image. Example: first "maya", last "" gives "M"; "maya" and "ode" give "MO", upper-cased
		// by the config. Both empty gives a circle with no text. substring(0,1) only runs in
		// branches where that name is non-empty.
		if (customPreff.getFirstName().equalsIgnoreCase("") && customPreff.getLastName().equalsIgnoreCase("")) {
			drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1).fontSize(50).toUpperCase().endConfig()
					.buildRound("", Color.parseColor("#666666"));
		} else if (customPreff.getFirstName().equalsIgnoreCase("") && !customPreff.getLastName().equalsIgnoreCase("")) {
			drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1).fontSize(50).toUpperCase().endConfig()
					.buildRound(customPreff.getLastName().substring(0, 1), Color.parseColor("#666666"));
		} else if (!customPreff.getFirstName().equalsIgnoreCase("") && customPreff.getLastName().equalsIgnoreCase("")) {
			drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1).fontSize(50).toUpperCase().endConfig()
					.buildRound(customPreff.getFirstName().substring(0, 1), Color.parseColor("#666666"));
		} else {
			drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(typeFace1).fontSize(50).toUpperCase().endConfig()
					.buildRound(customPreff.getFirstName().substring(0, 1) + customPreff.getLastName().substring(0, 1), Color.parseColor("#666666"));
		}

		// Builds a square tile of letter_tile_size2 pixels per side from the fixed text "Aa" and
		// key "key".
		int tileSize = getResources().getDimensionPixelSize(R.dimen.letter_tile_size2);
		LetterTileProvider tileProvider = new LetterTileProvider(this);
		letterTile = tileProvider.getLetterTile("Aa", "key", tileSize, tileSize);

		// The server fetch always starts. With an empty cache, the no-data view shows until the
		// fetch returns.
		new GetJoinedEventUserProfileAsync(mContext, "upcoming", onLoadUpComingFestivalEventListioner).execute();
		// Binds the cached list right away. The fetch started above replaces it through
		// onLoadUpComingFestivalEventListioner when it returns.
		if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) {

			tvUpcomingEvents.setVisibility(View.VISIBLE);

			lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
		} else {
			lvUpcomingEvents.setVisibility(View.GONE);
			linLayNoDataFoundProfile.setVisibility(View.VISIBLE);
		}

		lvUpcomingEvents.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Reads the tapped item from the list's adapter. Festival items open
				// FestivalDetailActivity with the festival info, and other items open
				// EventDetailActivity with the event info. Both routes put a position under
				// festival_event_array_pos_pref.
				ResuiltInfoItem resuiltInfoItem = ((ResuiltInfoItem) ((Adapter) parent.getAdapter()).getItem(position));
				if (resuiltInfoItem.isFastival()) {

					boolean searchinCratArea = true;

					Intent intentFestivel = new Intent(mContext, FestivalDetailActivity.class);

					intentFestivel.putExtra("festival_info_class_pref", resuiltInfoItem.getFestivalInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position - 1);

					if (searchinCratArea) {
						startActivity(intentFestivel);
					} else {
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Festival Name===> " + resuiltInfoItem.getFestivalInfo().getName());
				} else {
					boolean searchinCratArea = true;

					Intent intentFestivel = new Intent(mContext, EventDetailActivity.class);
					intentFestivel.putExtra("event_info_class_pref", resuiltInfoItem.getEventInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position);

					if (searchinCratArea) {
						startActivity(intentFestivel);
					} else {
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Event Name===> " + resuiltInfoItem.getEventInfo().getEventName());

				}

				AppUtill.showLog("Successfull");

			}
		});

		// Uses the same routing as the upcoming list, applied to items from the past list's
		// adapter.
		gvPastEvents.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				ResuiltInfoItem resuiltInfoItem = ((ResuiltInfoItem) ((Adapter) parent.getAdapter()).getItem(position));
				if (resuiltInfoItem.isFastival()) {

					boolean searchinCratArea = true;

					Intent intentFestivel = new Intent(mContext, FestivalDetailActivity.class);

					intentFestivel.putExtra("festival_info_class_pref", resuiltInfoItem.getFestivalInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position - 1);

					if (searchinCratArea) {
						startActivity(intentFestivel);
					} else {
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Festival Name===> " + resuiltInfoItem.getFestivalInfo().getName());
				} else {
					boolean searchinCratArea = true;

					Intent intentFestivel = new Intent(mContext, EventDetailActivity.class);
					intentFestivel.putExtra("event_info_class_pref", resuiltInfoItem.getEventInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position);

					if (searchinCratArea) {
						startActivity(intentFestivel);
					} else {
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Event Name===> " + resuiltInfoItem.getEventInfo().getEventName());

				}

				AppUtill.showLog("Successfull");
			}
		});

		tvUserName.setTypeface(typeFace1);
		tvEmail.setTypeface(typeFace1);
		tvUpcomingEvents.setTypeface(typeFace1, Typeface.BOLD);
		tvPastEvents.setTypeface(typeFace1, Typeface.BOLD);
		// These views share this activity as their listener. onClick tells them apart by id, so a
		// new clickable view needs both a registration here and a case there.
		tvEditProfile.setOnClickListener(this);
		ivLogoutuser.setOnClickListener(this);
		ivSettingsUser.setOnClickListener(this);
		ivBackArrow.setOnClickListener(this);
		tvUpcomingEvents.setOnClickListener(this);
		tvPastEvents.setOnClickListener(this);

		// Must run before the setText calls below, which read the name and email fields it fills.
		// The server callback may overwrite them later.
		getAndSetUserAllInfoFromPreff();

		// The profile fetch starts only when connected. Offline, a message is shown and the values
		// from preferences stay on screen.
		if (InternetReachability.hasConnection(mContext)) {
			new GetUserAllInfoAsync(mContext, getRequestBodyForGetUserAllInfo(), iGetUserAllInfoLisener).execute();

		} else {
			InternetReachability.showConnectionErrorMessage(mContext);
		}

		// Shows the preference values for now. An empty last name leaves a trailing space: "Maya"
		// and "" display as "Maya ".
		tvUserName.setText(firstName + " " + lastName);
		tvEmail.setText(emailId);

		// Stores the image in preferences: on first sign-up the URL string, otherwise the decoded
		// bitmap. The bitmap is null when no Facebook or LinkedIn flag is set or the temp file
		// fails to decode.
		if (isFirstTimeSignUp) {
			customPreff.setProfileImage1(profilepic);
		} else {
			customPreff.setProfileImage(originalBitMap);
		}

	}

	/**
	 * Picks the avatar source from the login type. On first sign-up the image comes from a URL
	 * through the image loader, with a progress bar and a default placeholder. Otherwise the local
	 * temp photo is decoded. The Facebook and LinkedIn checks are independent, so if both flags
	 * are set the LinkedIn branch runs last and its image wins. Other login types leave ivProfile
	 * as the layout set it. Names and email are copied from preferences at the end.
	 */
	private void getAndSetUserAllInfoFromPreff() {
		String profilePic = customPreff.getProfileImageFB();

		if (usaerLoginPreferenceUtil.isFaceBookLogin()) {
			if (isFirstTimeSignUp) {

				imageLoader.DisplayImage(profilePic, ivProfile, false, progressBar, false, R.drawable.default_profile_pic);

			} else {

				String stateF = Environment.getExternalStorageState();

				if (Environment.MEDIA_MOUNTED.equals(stateF)) {
					mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
				} else {
					mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
				}

				// BitmapFactory.decodeFile returns null for a missing or unreadable file, which
				// clears the image view instead of failing.
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
				ivProfile.setImageBitmap(originalBitMap);
			}

		}

		if (usaerLoginPreferenceUtil.isLinkedInLogin()) {

			if (isFirstTimeSignUp) {
				imageLoader.DisplayImage(customPreff.getProfileImage1(), ivProfile, false, progressBar, false, R.drawable.default_profile_pic);
			} else {

				String stateL = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(stateL)) {
					mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
				} else {
					mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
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
	 * Applies the server profile only when it is non-null; otherwise the preference values stay.
	 * Connectivity is checked again before the image step because the photo is downloaded. An
	 * empty profile_img hides the photo view and shows the initials drawable from onCreate. Any
	 * other value is appended to the download base URL and loaded into ivProfile.
	 */
	private IGetUserAllInfoLisener iGetUserAllInfoLisener = new IGetUserAllInfoLisener() {

		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
			if (userInfo != null) {

				firstName = userInfo.getFirstname();
				lastName = userInfo.getLastname();
				emailId = userInfo.getEmailid();
				tvUserName.setText(firstName + " " + lastName);
				tvEmail.setText(emailId);

				if (InternetReachability.hasConnection(mContext)) {
					if (userInfo.getProfile_img().toString().equalsIgnoreCase("")) {
						ivProfile.setVisibility(View.GONE);
						ivProfileUserNA.setVisibility(View.VISIBLE);
						ivProfileUserNA.setImageDrawable(drawable);
					} else {
						// Removes the view's background drawable before the downloaded image is
						// loaded.
						ivProfile.setBackgroundResource(0);
						imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + userInfo.getProfile_img(), ivProfile, false, progressBar,
								false, R.drawable.default_profile_pic);
					}

				} else {
					InternetReachability.showConnectionErrorMessage(mContext);
				}

			}
		}
	};

	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {

		switch (v.getId()) {

			case R.id.tvEditProfile:

				startActivity(new Intent(mContext, EditProfileActivity2.class));

				break;
			case R.id.ivLogoutUser:

				// Logout confirmation dialog with a transparent window background, full width and
				// content height. The no-title feature is requested before setContentView, as the
				// platform requires.
				final Dialog dialogMessageSend = new Dialog(this, R.style.DialogTheme);

				dialogMessageSend.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				dialogMessageSend.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogMessageSend.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

				dialogMessageSend.setContentView(R.layout.layout_logout_dialog);
				Button btnOK = (Button) dialogMessageSend.findViewById(R.id.btnLogoutOK);
				Button btnCancelDialog = (Button) dialogMessageSend.findViewById(R.id.btnCancelDialogLogout);

				TextView tvLogoutConf = (TextView) dialogMessageSend.findViewById(R.id.tvLoginInfo);
				tvLogoutConf.setTypeface(typeFace1);
				btnOK.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						CustomPreff customPreff = new CustomPreff(mContext);

						// The token is read before the cleanup below wipes CustomPreff, or it
						// would be lost. A null or empty value becomes "" so LogoutAsync always
						// gets a string.
						String gcmTokenId = customPreff.getSavedGcmTokenId();
						if (gcmTokenId == null || gcmTokenId.isEmpty()) {
							gcmTokenId = "";
						}

						logoutFromAllAndClearAllData();
						new LogoutAsync(mContext, gcmTokenId).execute();

						// Marks registration as incomplete so the next start does not treat the
						// account as fully registered.
						usaerLoginPreferenceUtil.saveRegisterCompleately(false);

						AppUtill.showLog("Going to SignOut...");

						try {
							logoutFromAllAndClearAllData();
						} catch (Exception ex) {
						}
						Intent intent = new Intent(mContext, DashBoardActivity.class);

						// CLEAR_TOP finishes the activities above an existing dashboard in the
						// back stack, including this one, instead of stacking a new screen on top.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						dialogMessageSend.dismiss();
						startActivity(intent);

						// Cancel All Notification
						NotificationManager notifManager = (NotificationManager) (((Activity) UserProfile.this.mContext)
								.getSystemService(Context.NOTIFICATION_SERVICE));
						notifManager.cancelAll();
					}
				});

				btnCancelDialog.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogMessageSend.dismiss();
					}
				});

				dialogMessageSend.show();

				break;

			// Opens the settings panel. It hides the event area and the profile row, swaps the
			// settings icon for the back arrow, and slides the panel in from the right.
			case R.id.ivSettingsUser:

				Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_right);

				llSettinView.setVisibility(View.VISIBLE);
				llUserEventView.setVisibility(View.GONE);
				ivBackArrow.setVisibility(View.VISIBLE);
				ivSettingsUser.setVisibility(View.GONE);
				tableRowProfile.setVisibility(View.GONE);

				llSettinView.startAnimation(slide_up);

				break;

			// Reverses the settings case: restores the event area, the profile row and the
			// settings icon, and slides the event area in from the left.
			case R.id.ivBackArrow:

				Animation slide_left = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pull_in_from_left);

				llSettinView.setVisibility(View.GONE);
				llUserEventView.setVisibility(View.VISIBLE);
				ivBackArrow.setVisibility(View.GONE);
				ivSettingsUser.setVisibility(View.VISIBLE);
				tableRowProfile.setVisibility(View.VISIBLE);

				llUserEventView.startAnimation(slide_left);

				break;

			// Switches to the upcoming tab. A refetch starts only when the cached list is
			// non-empty; when it is empty or null, the no-data view shows and no fetch is made
			// from this tab.
			case R.id.tvUpcomingEvents:
				tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
				tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));
				lvUpcomingEvents.setVisibility(View.VISIBLE);
				viewUpcomingBottom.setVisibility(View.VISIBLE);
				viewPastBottom.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.GONE);

				if (arrayListUpcoming != null && arrayListUpcoming.size() > 0) {

					new GetJoinedEventUserProfileAsync(mContext, "upcoming", onLoadUpComingFestivalEventListioner).execute();
					tvUpcomingEvents.setVisibility(View.VISIBLE);
					lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));

				} else {
					linLayNoDataFoundProfile.setVisibility(View.VISIBLE);

					lvUpcomingEvents.setVisibility(View.GONE);
				}

				break;

			// Switches to the past tab. Unlike the upcoming tab, the fetch always starts here, and
			// onLoadUpComingFestivalEventListionerPast sets the past list's final visibility when
			// it returns.
			case R.id.tvPastEvents:
				lvUpcomingEvents.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.VISIBLE);
				tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
				tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));
				viewUpcomingBottom.setVisibility(View.GONE);
				viewPastBottom.setVisibility(View.VISIBLE);

				new GetJoinedEventUserProfileAsync(mContext, "past", onLoadUpComingFestivalEventListionerPast).execute();
				if (arrayListPast != null && arrayListPast.size() > 0) {

					tvPastEvents.setVisibility(View.VISIBLE);
					gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListPast, mContext));
					gvPastEvents.setVisibility(View.GONE);

				} else {

					gvPastEvents.setVisibility(View.GONE);

				}

				break;
		}
	}

	/**
	 * Moves the settings panel upward by five times its own height over 400 ms and holds the end
	 * position through fillAfter. When the animation ends, clearAnimation drops the held
	 * transform, so the panel is drawn at its layout position again.
	 */
	public void SlideToAbove() {

		Animation slide = null;

		slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -5.0f);

		slide.setDuration(400);
		slide.setFillAfter(true);
		slide.setFillEnabled(true);
		llSettinView.startAnimation(slide);

		slide.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				llSettinView.clearAnimation();
			}
		});

	}

	// CONTROLL ON SETTING VIEW ITEM CLICKS
	private void openActivity(int position) {

		// Positions 0 to 4 follow the row order in getArrayOfSetting: 0 Mail us, 1 Blocked Users,
		// 2 About Us, 3 Rate Us (a dialog, not a screen), 4 Invite Friends. Any other position
		// does nothing.
		switch (position) {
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
	 * Rate dialog. Yes closes it and opens the store listing for this package through the market:
	 * scheme. If no activity handles that scheme, the ActivityNotFoundException is caught and the
	 * https store page opens instead. No only closes the dialog.
	 */
	private void openDialogueForRateUs() {

		// custom dialog
		final Dialog dialogRateUs = new Dialog(mContext);
		dialogRateUs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogRateUs.setContentView(R.layout.rate_us_dialogue);

		// set the custom dialog components - text and buttons
		TextView txtLikeThisApp = (TextView) dialogRateUs.findViewById(R.id.txtLikeThisApp);
		TextView txtRateItInPlayStore = (TextView) dialogRateUs.findViewById(R.id.txtRateItInPlayStore);
		Button btnYes = (Button) dialogRateUs.findViewById(R.id.btnYes);
		Button btnNo = (Button) dialogRateUs.findViewById(R.id.btnNo);
		txtLikeThisApp.setTypeface(typeFace1);
		txtRateItInPlayStore.setTypeface(typeFace1);
		btnYes.setTypeface(typeFace1);
		btnNo.setTypeface(typeFace1);

		// if button is clicked, close the custom dialog
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogRateUs.cancel();

				final String appPackageName = mContext.getPackageName();

				AppUtill.showLog("getting packageName = " + appPackageName);

				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

				}

			}
		});

		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogRateUs.cancel();
			}
		});

		dialogRateUs.show();

	}

	// get array of list for the settings item
	private ArrayList<SettingInfo> getArrayOfSetting() {

		// The insertion order here fixes each row's index. Reordering or adding rows needs the
		// same change in openActivity's switch.
		ArrayList<SettingInfo> arrayListSettingInfo = new ArrayList<SettingInfo>();

		SettingInfo settingInfo1 = new SettingInfo();
		settingInfo1.setName("Mail us");
		settingInfo1.setPicResourceId(R.drawable.mail_us);
		arrayListSettingInfo.add(settingInfo1);

		SettingInfo settingInfo2 = new SettingInfo();
		settingInfo2.setName("Blocked Users");
		settingInfo2.setPicResourceId(R.drawable.blocked_user);
		arrayListSettingInfo.add(settingInfo2);

		SettingInfo settingInfo3 = new SettingInfo();
		settingInfo3.setName("About Us");
		settingInfo3.setPicResourceId(R.drawable.about_us);
		arrayListSettingInfo.add(settingInfo3);

		SettingInfo settingInfo4 = new SettingInfo();
		settingInfo4.setName("Rate Us");
		settingInfo4.setPicResourceId(R.drawable.rate);
		arrayListSettingInfo.add(settingInfo4);

		SettingInfo settingInfo5 = new SettingInfo();
		settingInfo5.setName("Invite Friends");
		settingInfo5.setPicResourceId(R.drawable.setting_icon_5_invite_friend_icon);
		arrayListSettingInfo.add(settingInfo5);

		return arrayListSettingInfo;
	}

	/**
	 * Local sign-out: unregisters push messaging, stores "no" for the login preference, clears all
	 * four login-type flags, and wipes CustomPreff. It then ends the Facebook and LinkedIn
	 * sessions and deletes all chat history and notification detail records.
	 */
	private void logoutFromAllAndClearAllData() {
		GCMRegistrar.unregister(mContext);

		generalHelper.savePreferences("is_user_login_preff", "no");
		usaerLoginPreferenceUtil.setCustomLogin(false);
		usaerLoginPreferenceUtil.setFaceBookLogin(false);
		usaerLoginPreferenceUtil.setTwitterLogin(false);
		usaerLoginPreferenceUtil.setLinkedInLogin(false);

		CustomPreff customPreff = new CustomPreff(mContext);
		customPreff.clearAllCustomPreffefence();

		logOutFromFaceBook();
		logOutFromLinkedIn();

		DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(mContext);
		DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);

		new LinkedInDBHelper(mContext);
		new TwitterDBHelper(mContext);

		dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
		dbHelperEventFestivalNotificationMessage.deleteAllRecordFromTheNotificationDetail();
	}

	/**
	 * Closes the active Facebook session and clears its stored token, then unsets the active
	 * session. Exceptions are swallowed so the rest of logout still runs.
	 */
	private void logOutFromFaceBook() {

		try {

			if (Session.getActiveSession() != null) {
				Session.getActiveSession().closeAndClearTokenInformation();
			}
			Session.setActiveSession(null);

		} catch (Exception e) {
		}
	}

	/**
	 * Clears the LinkedIn helper's tokens and removes three OAuth keys from the LIKEDIN_OAUTH
	 * preferences. commit writes them out synchronously before returning. Errors are logged and
	 * not rethrown.
	 */
	private void logOutFromLinkedIn() {
		try {
			LinkedInHelper linkedInHelper = new LinkedInHelper(mContext);

			/***************** Clear all token *******************/
			linkedInHelper.clearTokens();

			mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE).edit().remove("token")
					.remove("tokenSecret").remove("requestTokenSecret").commit();

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
		}
	}

	/**
	 * Builds the GET URL: a JSON object holding the stored user id, passed through
	 * GeneralHelper.uriEncoding and added as the Useralldetails_Request query value. Example: id
	 * "42" gives the body {"user_id":"42"}. A null id makes org.json drop the key, giving "{}". If
	 * building fails, the body stays "" and the parameter is still added.
	 */
	private String getRequestBodyForGetUserAllInfo() {
		String requestBody = "";
		try {

			JSONObject jObject = new JSONObject();

			jObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));

			requestBody = jObject.toString();
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}

		return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO + "?Useralldetails_Request=" + GeneralHelper.uriEncoding(requestBody);
	}

	/**
	 * Plays the exit transition after finishing: this screen slides out to the right while the one
	 * beneath holds, mirroring the entry in onCreate.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);

	}

}
