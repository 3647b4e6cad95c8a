/*
 * Shows the signed-in user's profile screen. Name, email and picture come from saved preferences
 * first and are then replaced by a server reply. Below them sit two tabbed lists of joined
 * upcoming and past events, and a settings panel that swaps in for the lists. Each event list
 * shows its local cache at once and is refreshed by GetJoinedEventUserProfileAsync; the listeners
 * write non-empty results back to the cache and fall back to the cache on failure. Each list has a
 * header inflated from the same layout, and that header's scroll offset moves the profile row and
 * banner in a parallax. Logout clears login flags, custom preferences, social sessions, chat and
 * notification tables, then returns to DashBoardActivity.
 */
package com.torritra.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.torritra.social.adapter.CustomAdapterForSettingList;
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
 * Implements View.OnClickListener so one onClick, switching on view id, serves the edit, logout,
 * settings, back and tab views registered in onCreate.
 */
public class UserProfile2 extends Activity implements View.OnClickListener {

	
	private TextView txtUserName, txtEmail, tvEditProfile , tvUpcomingEvents , tvPastEvents, tvBookmarked;
	private ProgressBar progressBar;
	private ImageView ivProfile, ivSettingsUser , ivLogoutuser , ivBackArrow , imgViewCoverImageUser,  ivProfileUserNA;
	private ImageLoader imageLoader;
	private ImageLoader2 imageLoader2;
	private GridView  gvBookmarked;
	private ListView gvPastEvents, listviewSettings , lvUpcomingEvents;
	private LinearLayout llSettinView ;
	private RelativeLayout llUserEventView , relLayBanner ;
	private View viewUpcomingBottom , viewPastBottom;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private GeneralHelper generalHelper;
	private CustomPreff customPreff;
	private Context mContext ;
	/**
	 * Kept as a field so the dialog's own button handlers can reach it and dismiss it.
	 */
	private MaterialDialogLogout mMaterialDialog;
	/**
	 * Round initials image built in onCreate from the saved names; the server-info listener shows
	 * it when the reply has an empty profile image name.
	 */
	private TextDrawable drawable;
	private Typeface typeFace1;
	
	private Bitmap letterTile ;
	
	private HomeEventFestivalIO homeEventFestivalIO ;
	/**
	 * Shared by both event listeners: the past-event listener also assigns here, so after a past
	 * load this holds past events, not upcoming ones.
	 */
	private ArrayList<ResuiltInfoItem> arrayListUpcoming = new ArrayList<ResuiltInfoItem>();

	private PastEventJoinedIo pastEventJoinedIo ;
	
	// information coming from LinkedIn /Facebook/Twitter
	private Bitmap originalBitMap = null;
	/**
	 * Chooses, in getAndSetUserAllInfoFromPreff and at the end of onCreate, between treating the
	 * profile picture as a URL (true) or as the bitmap decoded from mFileTemp (false).
	 */
	private boolean isFirstTimeSignUp = false ;
	/**
	 * Filled from preferences by getAndSetUserAllInfoFromPreff, then overwritten by the server
	 * reply in iGetUserAllInfoLisener.
	 */
	private String profilepic = "" , firstName = "" , lastName  = "" , emailId = "";
    /**
     * Path of the temp profile photo: the external storage root when media is mounted, otherwise
     * the app's private files directory.
     */
    private File mFileTemp;
    private TableRow tableRowProfile ;
    private View stickyViewSpacer;
    boolean deletedFile;

	/**
	 * Sets up views, loads cached data, and starts two network requests, one for upcoming events
	 * and one for user info; their listeners update the views later on the callbacks.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        // Pairs with finish, which plays the reverse slide out to the right.
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.profile);
		mContext = this;
		generalHelper = new GeneralHelper(mContext);
		customPreff = new CustomPreff(mContext);
		imageLoader = new ImageLoader(mContext);
		usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(
				mContext);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		
		pastEventJoinedIo = new PastEventJoinedIo(mContext)	;
		homeEventFestivalIO = new HomeEventFestivalIO(mContext);
		imageLoader2 = new ImageLoader2(mContext);
		// Same storage rule as in getAndSetUserAllInfoFromPreff, so both resolve the temp photo to
		// the same file.
		String state = Environment.getExternalStorageState();
		 if (Environment.MEDIA_MOUNTED.equals(state)) {
		        mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
		    } else {
		        mFileTemp = new File(mContext.getFilesDir(), TEMP_PHOTO_FILE);
		    }
		
		// Read before the views are bound so the cached list can be shown below without waiting
		// for the server.
		arrayListUpcoming = homeEventFestivalIO.readHomeEventFestivalData();

		ivProfile = (ImageView) findViewById(R.id.ivProfileUser);
		ivProfileUserNA = (ImageView) findViewById(R.id.ivProfileUserNA); // set only text name in circle
		txtUserName = (TextView) findViewById(R.id.tvUserName);
		txtEmail = (TextView) findViewById(R.id.tvEmailUser);
		progressBar = (ProgressBar) findViewById(R.id.pbUserProfile);
		tvEditProfile = (TextView) findViewById(R.id.tvEditProfile);
		imgViewCoverImageUser = (ImageView) findViewById(R.id.imgViewCoverImageUser);
		
		ivSettingsUser = (ImageView) findViewById(R.id.ivSettingsUser);
		ivLogoutuser = (ImageView) findViewById(R.id.ivLogoutUser);
		ivBackArrow = (ImageView) findViewById(R.id.ivBackArrow);
		llUserEventView = (RelativeLayout) findViewById(R.id.lluserProfileView);
		llSettinView = (LinearLayout) findViewById(R.id.llSettingView);
		viewUpcomingBottom = (View) findViewById(R.id.viewUpcomingBottom);

		viewPastBottom = (View) findViewById(R.id.viewPastBottom);
		tableRowProfile = (TableRow)  findViewById(R.id.tableRowProfile);
		
		relLayBanner = (RelativeLayout) findViewById(R.id.relLayBanner);
		
		tvUpcomingEvents = (TextView) findViewById(R.id.tvUpcomingEvents);
		tvPastEvents = (TextView) findViewById(R.id.tvPastEvents);
		// The upcoming tab starts selected: white text for it, gray for past, matching the
		// visibility set just below.
		tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
		tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));
		
		lvUpcomingEvents = (ListView) findViewById(R.id.gridviewUpcoming);
		gvPastEvents = (ListView) findViewById(R.id.gridviewPast);
		lvUpcomingEvents.setVisibility(View.VISIBLE);
		gvPastEvents.setVisibility(View.GONE);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View lyHeaderSpacer = inflater.inflate(R.layout.list_header, null);
		
		stickyViewSpacer = lyHeaderSpacer.findViewById(R.id.stickyViewPlaceholder);
		// Each list gets its own header view, so list position 0 is this header, not an
		// event. The scroll handlers read its top edge to move the profile row and banner.
		lvUpcomingEvents.addHeaderView(lyHeaderSpacer);
		gvPastEvents.addHeaderView(inflater.inflate(R.layout.list_header, null));
		
		viewUpcomingBottom.setVisibility(View.VISIBLE);
		viewPastBottom.setVisibility(View.GONE);
		
		
		listviewSettings = (ListView) findViewById(R.id.lvSettingsUser);
		
		// The adapter's row order comes from getArrayOfSetting and must match the position cases
		// in openActivity.
		CustomAdapterForSettingList customAdapterForSettingList  = new CustomAdapterForSettingList(mContext, getArrayOfSetting());
		listviewSettings.setAdapter(customAdapterForSettingList);
		
		listviewSettings.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The settings list has no header view, so position 0 is the first setting row.
				openActivity(position);
			}
		});
		
		// The settings panel starts hidden, so the back arrow is hidden and the settings icon
		// shown; onClick swaps these two whenever the panel is toggled.
		ivBackArrow.setVisibility(View.GONE);
		ivSettingsUser.setVisibility(View.VISIBLE);
		
		// The initials are the first letter of each name. An empty name adds no letter.
		drawable = TextDrawable.builder()
				.beginConfig()
				.textColor(Color.WHITE)
				.useFont(typeFace1)
				.fontSize(50)
				.toUpperCase()
				.endConfig()
				.buildRound(firstLetter(customPreff.getFirstName())+firstLetter(customPreff.getLastName()), Color.parseColor("#666666"));
		
		
		//Letter Tile
		Resources res = getResources();
		int dimension = res.getDimensionPixelSize(R.dimen.letter_tile_size2);
		LetterTileProvider tileProvider = new LetterTileProvider(this);
		Bitmap bitmap = tileProvider.getLetterTile("Aa", "key", dimension, dimension);
		letterTile = bitmap;
		// A server refresh always starts. With a non-empty cache, the list shows at once. With an
		// empty cache, the list and its tab are hidden until the refresh returns events.
		new GetJoinedEventUserProfileAsync(mContext, "upcoming", onLoadUpComingFestivalEventListioner).execute();
		// Cached events show at once; the async refresh started above can replace or hide them
		// when it returns.
		if(arrayListUpcoming != null && arrayListUpcoming.size()>0){
			tvUpcomingEvents.setVisibility(View.VISIBLE);
			lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
		}else{
			lvUpcomingEvents.setVisibility(View.GONE);
			tvUpcomingEvents.setVisibility(View.GONE);
		}
		
		lvUpcomingEvents.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Parallax applies only while the header is still the first visible row. topY is
				// its offset, zero or negative as it scrolls up. With a header top of -120 and a
				// row top of 300, the row moves to 180 and the banner to -60. max(0, ...) keeps
				// the row from going above the top. It runs on every scroll step.
				if (lvUpcomingEvents.getFirstVisiblePosition() == 0) {
				    View firstChild = lvUpcomingEvents.getChildAt(0);
				    int topY = 0;
				    if (firstChild != null) {
				      topY = firstChild.getTop();
				    }

				    // getTop is the laid-out position and setY only changes translation, so
				    // heroTopY stays the same on every call and the offset does not build up over
				    // scroll steps.
				    int heroTopY = tableRowProfile.getTop();
				    tableRowProfile.setY(Math.max(0, heroTopY + topY));
				    relLayBanner.setY(topY *0.5f);
				  }
			}
		});
		
		
		// Upcoming-event taps open the festival or event detail screen for the tapped item.
		lvUpcomingEvents.setOnItemClickListener(new GridView.OnItemClickListener()  {
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
				// The header row carries no ResuiltInfoItem, so taps on it stop here before the
				// cast below.
				if(position < lvUpcomingEvents.getHeaderViewsCount()){
					return;
				}
									
				// parent's adapter wraps the header, so position is used as-is and includes the
				// one-row header offset.
				ResuiltInfoItem resuiltInfoItem = (ResuiltInfoItem)parent.getAdapter().getItem(position);
				
				// Festivals and plain events go to different detail screens, with different extra
				// keys for the item.
				if(resuiltInfoItem.isFastival()){

					//open Festival Detail Activity
					boolean searchinCratArea = true;
					Intent intentFestivel = new Intent(UserProfile2.this.mContext, FestivalDetailActivity.class);
					intentFestivel.putExtra("festival_info_class_pref", resuiltInfoItem.getFestivalInfo());
					// Subtracts the single header row to get the index in the event list: a tap at
					// position 3 sends index 2.
					intentFestivel.putExtra("festival_event_array_pos_pref", position-1);
					if(searchinCratArea){
						startActivity(intentFestivel);
					}else{
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Festival Name===> " +resuiltInfoItem.getFestivalInfo().getName());
				}else{
					boolean searchinCratArea = true;
					Intent intentFestivel = new Intent(UserProfile2.this.mContext, EventDetailActivity.class);
					intentFestivel.putExtra("event_info_class_pref", resuiltInfoItem.getEventInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position-1);
					if(searchinCratArea){
						startActivity(intentFestivel);
					}else{
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Event Name===> " +resuiltInfoItem.getEventInfo().getEventName());
					
				}
				
				AppUtill.showLog("Successfull");
			}
		});
		
		 //Here all the past event are present
		
		gvPastEvents.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Same parallax as the upcoming list, also in onScroll, so it updates on every
				// scroll step.
				if (gvPastEvents.getFirstVisiblePosition() == 0) {
				    View firstChild = gvPastEvents.getChildAt(0);
				    int topY = 0;
				    if (firstChild != null) {
				      topY = firstChild.getTop();
				    }
				    int heroTopY = tableRowProfile.getTop();
				    tableRowProfile.setY(Math.max(0, heroTopY + topY));
				    relLayBanner.setY(topY *0.5f);
				  }
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			
			}
		});
		
		// Same tap handling as the upcoming list, with the same header check and
		// position-minus-one index.
		gvPastEvents.setOnItemClickListener(new GridView.OnItemClickListener()  {
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
				if(position < gvPastEvents.getHeaderViewsCount()){
					return;
				}
									
				ResuiltInfoItem resuiltInfoItem = (ResuiltInfoItem)parent.getAdapter().getItem(position);
				
				// Chooses the detail screen and extra key from the item type, as in the upcoming
				// handler.
				if(resuiltInfoItem.isFastival()){

					//open Festival Detail Activity
					boolean searchinCratArea = true;
					Intent intentFestivel = new Intent(UserProfile2.this.mContext, FestivalDetailActivity.class);
					intentFestivel.putExtra("festival_info_class_pref", resuiltInfoItem.getFestivalInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position-1);
					if(searchinCratArea){
						startActivity(intentFestivel);
					}else{
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Festival Name===> " +resuiltInfoItem.getFestivalInfo().getName());
				}else{
					boolean searchinCratArea = true;
					Intent intentFestivel = new Intent(UserProfile2.this.mContext, EventDetailActivity.class);
					intentFestivel.putExtra("event_info_class_pref", resuiltInfoItem.getEventInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position-1);
					if(searchinCratArea){
						startActivity(intentFestivel);
					}else{
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Event Name===> " +resuiltInfoItem.getEventInfo().getEventName());
					
				}
				
				AppUtill.showLog("Successfull");
			}
		});
		
		
		// The same Roboto face from generalHelper is used throughout; the tab labels also get
		// bold.
		txtUserName.setTypeface(typeFace1);
		txtEmail.setTypeface(typeFace1);
		tvUpcomingEvents.setTypeface(typeFace1, Typeface.BOLD);
		tvPastEvents.setTypeface(typeFace1, Typeface.BOLD);
		
		// Each of these views has a case in onClick, picked by its view id.
		tvEditProfile.setOnClickListener(this);
		ivLogoutuser.setOnClickListener(this);
		ivSettingsUser.setOnClickListener(this);
		ivBackArrow.setOnClickListener(this);
		tvUpcomingEvents.setOnClickListener(this);
		tvPastEvents.setOnClickListener(this);

		// Runs after the initials drawable is built and before the server request, so the cached
		// name and picture show first.
		getAndSetUserAllInfoFromPreff();
		
		//Get and Set All Information about Here	
		if(InternetReachability.hasConnection(mContext)){
			// The URL with the encoded user id comes from getRequestBodyForGetUserAllInfo; the
			// reply goes to iGetUserAllInfoLisener.
			new GetUserAllInfoAsync(mContext,getRequestBodyForGetUserAllInfo(), iGetUserAllInfoLisener).execute();	
		}else{
			InternetReachability.showConnectionErrorMessage(mContext);
		}
		
		// Shows the values read from preferences; a first name "Ann" with an empty last name shows
		// "Ann " with a trailing space.
		txtUserName.setText(firstName + " " + lastName);
		txtEmail.setText(emailId);
	
		// Writes the profile picture back to preferences, as a URL or as the decoded bitmap,
		// according to isFirstTimeSignUp.
		if(isFirstTimeSignUp){
			customPreff.setProfileImage1(profilepic); //this url set
		}else{
			customPreff.setProfileImage(originalBitMap); //bitmap set
		}
		
	}
	
	
	/**
	 * Sets the profile image for Facebook and LinkedIn logins and reads the cached name and email.
	 * The two checks are separate ifs, so if both flags are set both run and the LinkedIn image is
	 * the one left shown. Other login types set no image here, and the names are read in every
	 * case.
	 */
	private void getAndSetUserAllInfoFromPreff() {
		
		String profileImageFB = customPreff.getProfileImageFB();
		
		if(usaerLoginPreferenceUtil.isFaceBookLogin()){

			if(isFirstTimeSignUp){
				//profileImageFB is the URL
				imageLoader.DisplayImage(profileImageFB,ivProfile, false, progressBar, false, R.drawable.default_profile_pic);	
			}else{
				// Recomputes mFileTemp with the same storage rule as onCreate before decoding.
				String state = Environment.getExternalStorageState();
				 if (Environment.MEDIA_MOUNTED.equals(state)) {
				        mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
				    } else {
				    	mFileTemp = new File(mContext.getFilesDir(), TEMP_PHOTO_FILE);
				    }
				// BitmapFactory.decodeFile returns null when the file is missing or can't be
				// decoded, which leaves ivProfile without an image and originalBitMap null.
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
		        ivProfile.setImageBitmap(originalBitMap);
			}
				
		} 
		if(usaerLoginPreferenceUtil.isLinkedInLogin()) {
			if(isFirstTimeSignUp){
				//the saved profile image is the URL
				imageLoader.DisplayImage(customPreff.getProfileImage1(), ivProfile, false, progressBar, false, R.drawable.default_profile_pic);
			}else{
				// Same temp-file lookup and decode as the Facebook branch.
				String state = Environment.getExternalStorageState();
				 if (Environment.MEDIA_MOUNTED.equals(state)) {
					 mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
				    } else {
				    	mFileTemp = new File(mContext.getFilesDir(), TEMP_PHOTO_FILE);
				    }
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
		        ivProfile.setImageBitmap(originalBitMap);
			}
		}
		
		// Read last, after either image branch or neither, so these fields are filled for every
		// login type.
		firstName = customPreff.getFirstName();
		lastName =customPreff.getLastName();
		emailId  = customPreff.getEmail();
	}


    /**
     * File name resolved against either the external storage root or the app files directory.
     */
    private static final String TEMP_PHOTO_FILE = "temp_photo.jpg";

	/**
	 * Returns the first character, or "" for an empty string: "Jane" gives "J". s must not be
	 * null.
	 */
	private String firstLetter(String s) {
		return s.isEmpty() ? "" : s.substring(0, 1);
	}
    
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		
		 switch(v.getId()){
		 
		 case R.id.tvEditProfile:
			 
			 // Opens the editor on top; this screen stays in the back stack.
			 startActivity(new Intent(mContext, EditProfileActivity2.class));
			 
			 break;
			 
		 case R.id.ivLogoutUser :
				// Logout runs only when OK is pressed; CANCEL just dismisses the dialog.
				mMaterialDialog = new MaterialDialogLogout(this)
       				.setTitle("Logout!!!")
       				.setMessage("Are you sure you want to Logout?")
       				.setPositiveButton("OK", new View.OnClickListener() {
       					@Override
       					public void onClick(View v) {
       						
       						CustomPreff customPreff = new CustomPreff(mContext);
       						// Read before logoutFromAllAndClearAllData calls
       						// clearAllCustomPreffefence on the same preference helper type.
       						String gcmTokenId = customPreff.getSavedGcmTokenId();
       						// A null or empty token becomes "", so LogoutAsync always gets a
       						// non-null string.
       						if(gcmTokenId == null || gcmTokenId.isEmpty()){
       							gcmTokenId = "";
       						}
       						logoutFromAllAndClearAllData();
    						new LogoutAsync(mContext,gcmTokenId).execute();
       						// Marks registration as not complete in the login preferences.
       						usaerLoginPreferenceUtil.saveRegisterCompleately(false);
       						AppUtill.showLog("Going to SignOut...");
       						try{
       						logoutFromAllAndClearAllData();
       						}catch (Exception e) {}
       						mMaterialDialog.dismiss();
       						Intent i = new Intent(mContext,DashBoardActivity.class);
       						// If DashBoardActivity is already in the task, the activities above
       						// it, this one included, are finished.
       						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
       						startActivity(i);
       						
       						NotificationManager notifManager = (NotificationManager) UserProfile2.this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
  						     // Removes every notification this app has posted, so none remain
  						     // after logout.
  						     notifManager.cancelAll();
       					}
       				})
       				.setNegativeButton("CANCEL", new View.OnClickListener() {
       					@Override
       					public void onClick(View v) {
       						mMaterialDialog.dismiss();
       					}
       				});

       				mMaterialDialog.show();
			 break;
			 
		 // Shows the settings panel in place of the event view, swaps the settings icon for the
		 // back arrow, and slides the panel in from the right.
		 case R.id.ivSettingsUser :
			 
			 Animation slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
			            R.anim.pull_in_from_right);
			 llSettinView.setVisibility(View.VISIBLE);
			 llUserEventView.setVisibility(View.GONE);
			 ivBackArrow.setVisibility(View.VISIBLE);
			 ivSettingsUser.setVisibility(View.GONE);
			 
			 llSettinView.startAnimation(slide_up);
			 break;
			 
		 // Reverses the settings case: the event view comes back, sliding in from the left, and
		 // the icons swap back.
		 case R.id.ivBackArrow :
			 
			 Animation slide_left = AnimationUtils.loadAnimation(getApplicationContext(),
			            R.anim.pull_in_from_left);
			 llSettinView.setVisibility(View.GONE);
			 llUserEventView.setVisibility(View.VISIBLE);
			 ivBackArrow.setVisibility(View.GONE);
			 ivSettingsUser.setVisibility(View.VISIBLE);
			 llUserEventView.startAnimation(slide_left);
			 break;
			 
			 
		 case R.id.tvUpcomingEvents:

			 	// Switches tabs only by colors and visibility; it starts no reload. The list is
			 	// set visible even if an earlier empty load hid it.
			 	tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
				tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));
				lvUpcomingEvents.setVisibility(View.VISIBLE);
				viewUpcomingBottom.setVisibility(View.VISIBLE);
				viewPastBottom.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.GONE);
				
			 	break;
			 	
		 // Every tap on the past tab reads the past cache and starts a new past-event fetch.
		 case R.id.tvPastEvents:
			 	
			        lvUpcomingEvents.setVisibility(View.GONE);
				 	gvPastEvents.setVisibility(View.VISIBLE);
					tvPastEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
					tvUpcomingEvents.setTextColor(getApplicationContext().getResources().getColor(R.color.gray_font));
					viewUpcomingBottom.setVisibility(View.GONE);
					viewPastBottom.setVisibility(View.VISIBLE);
					
					
					// Past events are always fetched. The cached past list shows until they load.
					ArrayList<ResuiltInfoItem> arrayListPast = pastEventJoinedIo.readJoinedPastEventFestivalData();
					new GetJoinedEventUserProfileAsync(mContext, "past", onLoadUpComingFestivalEventListionerPast).execute();
					// With an empty cache the past tab label itself is hidden until the fetch
					// returns events.
					if(arrayListPast != null && arrayListPast.size()>0){
						
						tvPastEvents.setVisibility(View.VISIBLE);
						gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListPast, mContext));
					}else{
						tvPastEvents.setVisibility(View.GONE);
						gvPastEvents.setVisibility(View.GONE);
					}
			 	
			 	break;
			 	
		 }
	}


	
	/**
	 * Positions match the row order from getArrayOfSetting; any other position does nothing.
	 */
	private void openActivity(int position) {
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
	 * Slides llSettinView upward by five times its own height over 400 ms. Fill-after keeps it at
	 * the end position until onAnimationEnd calls clearAnimation, which returns it to its laid-out
	 * place.
	 */
	public void SlideToAbove() {
	        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
	                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
	                Animation.RELATIVE_TO_SELF, -5.0f);
	            
	            slide.setDuration(400);
	            slide.setFillAfter(true);
	            slide.setFillEnabled(true);
	            llSettinView.startAnimation(slide);
	            
	            slide.setAnimationListener(new Animation.AnimationListener() {
	                    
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
	
	
	/**
	 * Builds a titleless dialog from rate_us_dialogue. Yes opens the store listing for this
	 * package and No only cancels.
	 */
	private void openDialogueForRateUs() {
		
		 final Dialog dialogRateUs  =new Dialog(mContext);
		 dialogRateUs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialogRateUs.setContentView(R.layout.rate_us_dialogue);
		 
		 TextView txtLikeThisApp = (TextView)dialogRateUs.findViewById(R.id.txtLikeThisApp);
		 TextView txtRateItInPlayStore = (TextView)dialogRateUs.findViewById(R.id.txtRateItInPlayStore);
		 Button btnYes = (Button)dialogRateUs.findViewById(R.id.btnYes);
		 Button btnNo = (Button)dialogRateUs.findViewById(R.id.btnNo);
		 
		 txtLikeThisApp.setTypeface(typeFace1);
		 txtRateItInPlayStore.setTypeface(typeFace1);
		 btnYes.setTypeface(typeFace1);
		 btnNo.setTypeface(typeFace1);
		 
		 
		 btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The dialog is cancelled before the store screen starts, so it is gone when the
				// user comes back.
				dialogRateUs.cancel();
				final String appPackageName = UserProfile2.this.mContext.getPackageName();
				AppUtill.showLog("getting packageName = " + appPackageName);
				// The market scheme opens the store app; if no activity handles it,
				// ActivityNotFoundException is caught and the web store page opens instead.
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



	/**
	 * Item order here sets the positions handled in openActivity: 0 mail, 1 blocked, 2 about, 3
	 * rate, 4 invite friends.
	 */
	private ArrayList<SettingInfo> getArrayOfSetting(){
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
	 * Unregisters GCM, sets the login preference to "no" and every login flag to false, clears
	 * custom preferences, closes the Facebook and LinkedIn sessions, and empties the chat history
	 * and notification detail tables.
	 */
	private void logoutFromAllAndClearAllData() {
		
		GCMRegistrar.unregister(mContext);
		generalHelper.savePreferences("is_user_login_preff","no");
		usaerLoginPreferenceUtil.setCustomLogin(false); // set customLogin = false
		usaerLoginPreferenceUtil.setFaceBookLogin(false);
		usaerLoginPreferenceUtil.setTwitterLogin(false);
		usaerLoginPreferenceUtil.setLinkedInLogin(false);
		CustomPreff customPreff = new CustomPreff(mContext);
		customPreff.clearAllCustomPreffefence();
		logOutFromFaceBook();
		logOutFromLinkedIn();
		DBHelperUserChat dbHelperUserChat = new DBHelperUserChat(mContext);
		DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);
		LinkedInDBHelper linkedInDBHelper = new LinkedInDBHelper(mContext);
		TwitterDBHelper twitterDBHelper = new TwitterDBHelper(mContext);
		
		dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
		dbHelperEventFestivalNotificationMessage.deleteAllRecordFromTheNotificationDetail();
	}
	
	
	/**
	 * Closes the active Facebook session and clears its token, then drops the session. Any
	 * exception is swallowed so logout carries on.
	 */
	private void logOutFromFaceBook(){
        try{
            if (Session.getActiveSession() != null) {
                Session.getActiveSession().closeAndClearTokenInformation();
            }
            Session.setActiveSession(null);
        }catch(Exception ex) {
        	
        }
    }
	
	/**
	 * Clears tokens through LinkedInHelper and removes three token keys from the LIKEDIN_OAUTH
	 * preferences; commit writes synchronously. Errors are logged and logout continues.
	 */
	private void logOutFromLinkedIn(){
        try{
            LinkedInHelper objLI =  new LinkedInHelper(mContext);
            objLI.clearTokens();
            mContext.getSharedPreferences("LIKEDIN_OAUTH", Context.MODE_PRIVATE).edit()
			.remove("token").remove("tokenSecret").remove("requestTokenSecret").commit();
        }catch(Exception e){
            e.printStackTrace();
            Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
        }
    }
	
	/**
	 * The exit slide mirrors the entry transition set in onCreate.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}


	/**
	 * Applies the server's user info. A null reply leaves the cached name, email and picture
	 * showing. The connection is checked again when the reply arrives, before any image load.
	 */
	private GetUserAllInfoAsync.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() {
		
		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
			
			
			if(userInfo != null){
			firstName = userInfo.getFirstname();
			lastName = userInfo.getLastname();
			emailId = userInfo.getEmailid();
			txtUserName.setText(firstName + " " + lastName);
			txtEmail.setText(emailId);
			
			if(InternetReachability.hasConnection(mContext)){
				// An empty image name swaps the photo view for the initials circle; otherwise the
				// name is appended to the profile image download URL and loaded into ivProfile.
				if(userInfo.getProfile_img().toString().equalsIgnoreCase("")){
					
					ivProfile.setVisibility(View.GONE);
					ivProfileUserNA.setVisibility(View.VISIBLE);
					ivProfileUserNA.setImageDrawable(drawable);
				}else{
					// Clears any background resource on ivProfile before the downloaded image is
					// loaded into it.
					ivProfile.setBackgroundResource(0);
					imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+userInfo.getProfile_img(),ivProfile, false, progressBar, false, R.drawable.default_profile_pic);
				}
			}else{
				InternetReachability.showConnectionErrorMessage(mContext);
			}
			}
		}
	};


	//get Festival Event from the home first page

	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner = new OnLoadUpComingFestivalEventListioner() {

		
		// Receives the upcoming-event refresh started in onCreate.
		@Override
		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> arrayEventFestival) {
			System.out.println("Result info final data"+arrayEventFestival.size());
			AppUtill.showLog("Call this method");
			 arrayListUpcoming = arrayEventFestival;
			
			if(arrayListUpcoming != null && arrayListUpcoming.size()>0){
				
				arrayListUpcoming = arrayEventFestival;
				// The cache is written only for a non-empty result, so an empty reply hides the
				// list but keeps the older cached events for the next start.
				homeEventFestivalIO.writeHomeEventFestivalData(arrayEventFestival);
				lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
				
				tvUpcomingEvents.setVisibility(View.VISIBLE);
				lvUpcomingEvents.setVisibility(View.VISIBLE);
			}else{
				tvUpcomingEvents.setVisibility(View.GONE);
				lvUpcomingEvents.setVisibility(View.GONE);
			}
			
		}

		// On failure the cache is read again; a non-empty cache only resets the adapter and leaves
		// visibility as it was.
		@Override
		public void onLoadFail() {

			arrayListUpcoming = homeEventFestivalIO.readHomeEventFestivalData();
			
			if(arrayListUpcoming != null && arrayListUpcoming.size()>0){
				lvUpcomingEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
			}else{
				tvUpcomingEvents.setVisibility(View.GONE);
				lvUpcomingEvents.setVisibility(View.GONE);
			}
			
		}
	};
	
	
	/**
	 * Same flow as the upcoming listener, but for the past list and the past-event cache. It also
	 * assigns arrayListUpcoming.
	 */
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListionerPast = new OnLoadUpComingFestivalEventListioner() {

		
		@Override
		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> arrayEventFestival) {
			System.out.println("Result info final data"+arrayEventFestival.size());
			AppUtill.showLog("Call this method");
			 arrayListUpcoming = arrayEventFestival;
			if(arrayListUpcoming != null && arrayListUpcoming.size()>0){
				
				arrayListUpcoming = arrayEventFestival;
				// As with upcoming, only non-empty results replace the past cache.
				pastEventJoinedIo.writeJoinedPastEventFestival(arrayEventFestival);;
				gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
				
				tvPastEvents.setVisibility(View.VISIBLE);
				gvPastEvents.setVisibility(View.VISIBLE);
			}else{
				tvPastEvents.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.GONE);
			}
			
		}

		// Falls back to the past cache; with cached events the visibility set in the past-tab
		// click stays as it was.
		@Override
		public void onLoadFail() {

			arrayListUpcoming = pastEventJoinedIo.readJoinedPastEventFestivalData();
			
			if(arrayListUpcoming != null && arrayListUpcoming.size()>0){
				gvPastEvents.setAdapter(new UpComingEventsUserAdapter(arrayListUpcoming, mContext));
			}else{
				tvPastEvents.setVisibility(View.GONE);
				gvPastEvents.setVisibility(View.GONE);
			}
			
		}
	};
	
	
	/**
	 * Returns a full GET URL, not a body. It builds JSON with the saved user id under "user_id",
	 * URL-encodes it, and appends it as the Useralldetails_Request query value. If building the
	 * JSON throws, the empty string is encoded and appended instead.
	 */
	private String getRequestBodyForGetUserAllInfo() {
		
		String resuestBody = "";
		try{
			JSONObject jsonObjectSend = new JSONObject();
			jsonObjectSend.put("user_id", generalHelper.loadPreferences("logged_in_user_id")); 
			resuestBody = jsonObjectSend.toString();
		}catch(Exception e){
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}
		resuestBody = UtilityEventApp.URL_FOR_GET_ALL_USER_INFO + "?Useralldetails_Request=" + GeneralHelper.uriEncoding(resuestBody); 
		return resuestBody;
	
	}

	

	
}
