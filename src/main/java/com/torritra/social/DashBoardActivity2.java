package com.torritra.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.Session;
import com.google.android.gcm.GCMRegistrar;
import com.torritra.social.async.GetUserAllInfoAsync;
import com.torritra.social.async.apibeen.OnLoadUpComingFestivalEventListioner;
import com.torritra.social.been.DrawerListInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.been.UserInfo;
import com.torritra.social.been.UserInfoForFaceBook;
import com.torritra.social.facebook_helper.FaceBookHelper2;
import com.torritra.social.fragments.FragmentEditProfile;
import com.torritra.social.fragments.FragmentHome;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.Badge;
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
import com.torritra.social.io.EventJoinedUserIO;
import com.torritra.social.io.HomeEventFestivalIO;
import com.torritra.social.io.PastEventJoinedIo;
import com.torritra.social.social_detail.CustomPreff;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class DashBoardActivity2 extends Activity implements View.OnClickListener {
	
	private Context mContext;
	private Activity activity;
	
	private GeneralHelper generalHelper;
	private ImageLoader imageLoader;
	private HomeEventFestivalIO homeEventFestivalIo;
	private EventJoinedUserIO eventJoinedUserIO;
	private PastEventJoinedIo pastJoinedUserIO;
	private ImageLoader2 imageLoader2;
	private EventInfo eventInfo;
	CustomPreff customPreff;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private ArrayList<DrawerListInfo> arrayListDrawerListInfoForAttendEvends = new ArrayList<DrawerListInfo> (); 
	private  ArrayList<ResuiltInfoItem> mArrayListFestivalInfo = new ArrayList<ResuiltInfoItem>();
	private  ArrayList<ResuiltInfoItem> mArrayListFestivalInfoPast = new ArrayList<ResuiltInfoItem>();
	private TextDrawable drawable;
	public static boolean active = false;
	public static boolean DASHBOARD_ACTIVITY_AVAILABLE = false;
	
	//view presence 
	private TextView txtMessagebageCount,txtNotificationMessagebageCount,txtHeader;
	private Button btnConfirm,btnMsg, btnNotification;
	private TableRow trMessageNotification;
	private Bitmap originalBitMap = null,letterTile;
	private ImageView ivUserProfile,ivUserProfileNA;
	private boolean isHomeSelected = false;
	private Animation myAnimInOut;
	private boolean isFromRegisterActivity = false;
	
	private ProgressBar progressBar;
	private DBHelperUserChat dbHelperUserChat;
	private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;
	
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	
	private Fragment fragmentEditProfile = null;
	private FragmentHome fragmentHome =null;
	private Fragment fragmentPastEvents = null;
	private Typeface typeFace1;
	private String lat,lng;
	
	//temp file for the profile picture
	private File mFileTemp;
	private boolean isFirstTimeSignUp = false;
	private String profilepic = "";
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it writes to the badge view for the
	 * whole life of the activity.
	 */
	private final BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			int bageCountNotification 	= dbHelperEventFestivalNotificationMessage.displayBageCountOnAppIcon();
			if (bageCountNotification > 0) {
				txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
				txtNotificationMessagebageCount.setText("" + bageCountNotification);
			} else
				txtNotificationMessagebageCount.setVisibility(View.GONE);
		}
	};
	
	private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			int bageCount 				= dbHelperUserChat.displayBageCountOnAppIcon();
			if (bageCount > 0) {
				txtMessagebageCount.setVisibility(View.VISIBLE);
	            txtMessagebageCount.setText("" + bageCount);
	        } else
	            txtMessagebageCount.setVisibility(View.GONE);
		}
	};
	
	private FaceBookHelper2.MyFaceBookInterFace mListenerForFaceBook = new FaceBookHelper2.MyFaceBookInterFace() {
		
		@Override
		public void ongettingFaceBookConnection(UserInfoForFaceBook userInfoShort) {
		}

		@Override
		public void onFaceBookNotGettingEmailPermission() {
		}
	};
	
	/**
	 * Called by FragmentHome to mark home as selected again, so back is routed to it.
	 */
	private FragmentHome.IOnClickOnTextView onClickOnTextView=new FragmentHome.IOnClickOnTextView() {
		
		@Override
		public void onClick() {
			isHomeSelected = true;
		}
	};
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dashboard_login);
		
		mContext	= this;
		activity    = this;
		
		generalHelper 				= new GeneralHelper(mContext);
		imageLoader   				= new ImageLoader(mContext);
		homeEventFestivalIo 		= new HomeEventFestivalIO(mContext);
		eventJoinedUserIO 			= new EventJoinedUserIO(mContext) ;
		pastJoinedUserIO 			= new PastEventJoinedIo(mContext);
		imageLoader2 				= new ImageLoader2(mContext);
		customPreff 				= new CustomPreff(mContext);
		eventInfo 					= new EventInfo();
		usaerLoginPreferenceUtil	= new UsaerLoginPreferenceUtil(mContext);
		
		//beginning for local storing of image , file
		String state = Environment.getExternalStorageState();
		// Uses external storage when it is mounted and app-private storage otherwise. The same
		// choice is made again in getAndSetUserAllInfoFromPreff.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			this.mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		} else {
			this.mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
		}
		//end for file 
		
		if( getIntent().getExtras() != null ){
			isFromRegisterActivity = getIntent().getExtras().getBoolean("from_class");
			System.out.println("isFromRegister = "+isFromRegisterActivity);
			Log.d("m_tag", "isFromRegister = "+isFromRegisterActivity);
		}
		
		dbHelperEventFestivalNotificationMessage 				= new DBHelperEventFestivalNotificationMessage(mContext);
		dbHelperUserChat 				= new DBHelperUserChat(mContext);
		
		typeFace1 					= generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		
		
		myAnimInOut 				= AnimationUtils.loadAnimation(mContext, R.anim.anim_inout);
		
		ivUserProfile = (ImageView) findViewById(R.id.ivUserProfile);
		ivUserProfileNA=(ImageView) findViewById(R.id.ivUserProfileNA);
		
		//Drawer Function Methods
		fillArrayListForDrawer();
		
		txtHeader				= (TextView) findViewById(R.id.txtHeader);
		btnMsg					= (Button) findViewById(R.id.btnMsg);
		trMessageNotification	= (TableRow)findViewById(R.id.trMessageNotification);
		btnConfirm				= (Button) findViewById(R.id.btnConfirm);
		txtMessagebageCount 	= (TextView) findViewById(R.id.txtMessagebageCount);	
		txtNotificationMessagebageCount 	= (TextView) findViewById(R.id.txtNotificationMessagebageCount);
		
		
		 //Broadcast For get notification 
        registerReceiver(mHandleNotificationStatusObjectReceiver,
                new IntentFilter("com.torritra.social.NOTIFICATION_STATUS_INFO"));
	
		mContext.registerReceiver(mHandleChatObjectReceiver,
                new IntentFilter("com.torritra.social.USER_STATUS_INFO"));
		
				
		// Reads the stored profile picture into originalBitMap, which the else branch below passes
		// to customPreff, so this call must come before that branch.
		getAndSetUserAllInfoFromPreff();
		if(InternetReachability.hasConnection(mContext)){
			new GetUserAllInfoAsync(mContext, getRequestBodyForGetUserAllInfo(), iGetUserAllInfoLisener).execute();			
		}else{
			InternetReachability.showConnectionErrorMessage(mContext);
		}
		
		if(isFirstTimeSignUp){
			customPreff.setProfileImage1(profilepic);
		}else{
			customPreff.setProfileImage(originalBitMap);
		}
		txtHeader.setTypeface(typeFace1);
		btnConfirm.setTypeface(typeFace1);
		btnMsg.setOnClickListener(this);
		ivUserProfile.setOnClickListener(this);
		ivUserProfileNA.setOnClickListener(this);

		//make list for fragment 
		fragmentEditProfile = new FragmentEditProfile(btnConfirm, editCompleteInterface);
		fragmentHome = new FragmentHome(onClickOnTextView);
		fragmentList.add(fragmentEditProfile);
		fragmentList.add(fragmentHome);
		setFragment(1);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		DASHBOARD_ACTIVITY_AVAILABLE = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		DASHBOARD_ACTIVITY_AVAILABLE = false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		DASHBOARD_ACTIVITY_AVAILABLE = true;
		//This is for check that user is already login or not 
		if(generalHelper.loadPreferences("is_user_login_preff").equals("no")){
			finish();
		}
		
		//show message bage count 
		try {
			
			 int bageCount = dbHelperUserChat.displayBageCountOnAppIcon();
	            int bageCountNotification = dbHelperEventFestivalNotificationMessage
	                    .displayBageCountOnAppIcon();
	            
	            //now update home icon 
	            try {
	                // Sums both counts for the app icon badge, e.g. 3 unread chats plus 2
	                // notifications gives 5.
	                int totalBageCount = bageCount + bageCountNotification;
	                if (Badge.isBadgingSupported(mContext)) {
	                    Badge badge = new Badge();
	                    badge.mPackage = mContext.getPackageName();
	                    AppUtill.showLog("getClass().getName()" + this.getClass().getName());
	                     // The badge is attached to SplashScreenActivity, not to this activity.
	                     badge.mClass = "com.torritra.social.SplashScreenActivity";

	                     // The old badge is deleted before a new count is set, so save and update
	                     // replace it. A total of zero also removes every badge for the package.
	                     if (totalBageCount > 0) {
	                        badge.delete(mContext);
	                         badge.mBadgeCount = totalBageCount;
	                    } else {
	                         badge.delete(mContext);
	                         Badge.deleteAllBadges(mContext);
	                     }

	                     badge.save(mContext);
	                     badge.update(mContext);

	                     AppUtill.showLog("Bage Count Update===> " + totalBageCount);
	                } else {
	                    AppUtill.showLog("Bage Count Note Update===> " + totalBageCount);
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            
				// When the flag is set, the counts come from stored preference strings instead of
				// the databases. Integer.parseInt throws on a null or non-numeric string, and the
				// outer catch then leaves both views as they were.
				if(!usaerLoginPreferenceUtil.isFirstTimeLoadBageCount()){
					 if (bageCount > 0) {
						  txtMessagebageCount.setVisibility(View.VISIBLE);
						  txtMessagebageCount.setText("" + bageCount);
					  } else
						  txtMessagebageCount.setVisibility(View.GONE);
		
					  if (bageCountNotification > 0) {
						  txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
						  txtNotificationMessagebageCount.setText("" + bageCountNotification);
					  } else
						  txtNotificationMessagebageCount.setVisibility(View.GONE);
				}else{
					int bageCountNotificationIn=Integer.parseInt(usaerLoginPreferenceUtil.getNotificationBageCount());
					int bageCountT=Integer.parseInt(usaerLoginPreferenceUtil.getMessageBageCount());
					if (bageCountNotificationIn > 0) {
						  txtNotificationMessagebageCount.setVisibility(View.VISIBLE);
						  txtNotificationMessagebageCount.setText("" + bageCountNotificationIn);
					  } else
						  txtNotificationMessagebageCount.setVisibility(View.GONE);
					
	
					  if (bageCountT > 0) {
						  txtMessagebageCount.setText("" + bageCountT);
						  txtMessagebageCount.setVisibility(View.VISIBLE);
					  } else
						  txtMessagebageCount.setVisibility(View.GONE);
				}	
				     
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DASHBOARD_ACTIVITY_AVAILABLE = false;
		mContext.unregisterReceiver(mHandleChatObjectReceiver);
		 mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver); 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		DASHBOARD_ACTIVITY_AVAILABLE = false;
	}
	
	private void getAndSetUserAllInfoFromPreff(){
		//get and store userinfo from preff
		
		String profilePic = customPreff.getProfileImageFB();
		
			if (usaerLoginPreferenceUtil.isFaceBookLogin()) {
				
				if(isFirstTimeSignUp){
					imageLoader.DisplayImage(profilePic,
							ivUserProfile, false, progressBar, false, R.drawable.default_profile_pic);
				}else{
					// Checks the mount state again here instead of reusing the onCreate result.
					// decodeFile returns null when the file is missing or cannot be decoded, and
					// the image view is then cleared.
					String stateF = Environment.getExternalStorageState();
					if (Environment.MEDIA_MOUNTED.equals(stateF)) {
						this.mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
					} else {
						this.mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
					}	
					originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
					ivUserProfile.setImageBitmap(originalBitMap);
				}
			} 
			
			if (usaerLoginPreferenceUtil.isLinkedInLogin()) {
				if(isFirstTimeSignUp){
					imageLoader.DisplayImage(customPreff.getProfileImage1(),
							ivUserProfile, false, progressBar, false, R.drawable.default_profile_pic);
				}else{
					String stateL = Environment.getExternalStorageState();
					
					if (Environment.MEDIA_MOUNTED.equals(stateL)) {
						this.mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
					} else {
						this.mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
					}	
					originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
					ivUserProfile.setImageBitmap(originalBitMap);
				}
			}
	}
	
	/**
	 * Shows one fragment and hides the rest. The index follows the order of both
	 * arrayListDrawerListInfoForAttendEvends and fragmentList: 0 is edit profile, 1 is home. Any
	 * exception is logged and swallowed.
	 */
	private void setFragment(int index){
		
		try {
			// The header title comes from the drawer list, so fillArrayListForDrawer must have run
			// before the first call.
			txtHeader.setText(arrayListDrawerListInfoForAttendEvends.get(index).getName()); 
			
			if(index == 0){
				fragmentEditProfileSelected();
			}else{
				fragmentOtherFragmentSelected();
			}
			
			// Marks home as selected so onBackPressed hands the next back press to FragmentHome
			// instead of asking to exit.
			if(index == 1){
				isHomeSelected=true;
			}else{
				isHomeSelected=false;
			}
			
			if(index < 3){
				Fragment f = fragmentList.get(index);
				// Matches by reference, not equals, so each fragment instance is handled once. The
				// target is added on first use and only shown after that, while fragments already
				// added are hidden. Fragments never added are left alone.
				for(int i=0;i<fragmentList.size();i++){
					if(fragmentList.get(i) == f){
						if(!fragmentList.get(i).isAdded()){
							getFragmentManager().beginTransaction().add(R.id.frameLayout, fragmentList.get(i)).commit();
						}else{
							getFragmentManager().beginTransaction().show(fragmentList.get(i)).commit();
						}
					}else{
						if(fragmentList.get(i).isAdded()){
							getFragmentManager().beginTransaction().hide(fragmentList.get(i)).commit();
							
						}
					}
				}
			}
		} catch (Exception e) {
			AppUtill.showLog(e);
		}
	}
	
	
	
	//for visiblity of done button in header
	private void fragmentEditProfileSelected(){
		btnConfirm.setVisibility(View.VISIBLE);
		trMessageNotification.setVisibility(View.GONE);
	}
	private void fragmentOtherFragmentSelected(){
		btnConfirm.setVisibility(View.GONE);
		trMessageNotification.setVisibility(View.VISIBLE);
	}
	
	private void logOutFromLinkedIn() {
		try {
			// Removes the three stored LinkedIn OAuth values. commit() writes them synchronously.
			mContext.getSharedPreferences("LIKEDIN_OAUTH", 0).edit().remove("token")
					.remove("tokenSecret").remove("requestTokenSecret").commit();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("m_tag", "ERROR IN logoutFromLinkedIn");
		}
	}

	private void logOutFromFaceBook() {
		try {
			// logout from facebook
			if (Session.getActiveSession() != null) {
				Session.getActiveSession().closeAndClearTokenInformation();
			}
			Session.setActiveSession(null);
		} catch (Exception e) {

		}
	}

	/**
	 * Setting the login preference to "no" first makes onResume finish this activity on its next
	 * run. Social login flags, custom preferences, local tables and tokens are cleared after that.
	 */
	private void logoutFromAllAndClearAllData() {

		// unregister from gcm
		GCMRegistrar.unregister(mContext);

		// change preference variable
		generalHelper.savePreferences("is_user_login_preff", "no");
		
		usaerLoginPreferenceUtil.setCustomLogin(false);
		usaerLoginPreferenceUtil.setFaceBookLogin(false);
		usaerLoginPreferenceUtil.setTwitterLogin(false);
		usaerLoginPreferenceUtil.setLinkedInLogin(false);
		
		
		// clear setting from custom_preff
		CustomPreff customPreff = new CustomPreff(mContext);
		customPreff.clearAllCustomPreffefence();
		
		logOutFromFaceBook();

		DBHelperUserChat dbHelperUserChat 								= new DBHelperUserChat(mContext);
		DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage 	= new DBHelperEventFestivalNotificationMessage(mContext);
		LinkedInDBHelper linkedInDBHelper 								= new LinkedInDBHelper(mContext);
		TwitterDBHelper twitterDBHelper 								= new TwitterDBHelper(mContext);

		// Clear All Table content
		dbHelperUserChat.deleteAllUserChatHistoryTableRecord();
		dbHelperEventFestivalNotificationMessage
				.deleteAllRecordFromTheNotificationDetail();

		// LinkedIn
		linkedInDBHelper.deleteALlRecordFromLinkedInDatabase();
		// Twitter
		twitterDBHelper.deleteALlTableFromTwiterTable();

		try {
			logOutFromLinkedIn();
		} catch (Exception e) {
			Log.e("m_tag", "ERROR WHILE logoutFromLinkedIn");
			e.printStackTrace();
		}

	}

	private void hideKeyboard(){
		 InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
         // check if no view has focus:
         View view = getCurrentFocus();
         // Only a focused view supplies the window token. With nothing focused, the keyboard is
         // left as it is.
         if (view != null) {  
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         }
	}
	

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		AppUtill.showLog("onActivityResult of dashBorad, requestCode = "+requestCode);
		
	}


	@Override
	public void onBackPressed() {
		
		// While home is flagged, back goes to FragmentHome once and the flag is cleared. The next
		// press asks before exiting.
		if(isHomeSelected){
			fragmentHome.onBackPressHome();		
			isHomeSelected=false;
		}else{
			new AlertDialog.Builder(this)
		    .setTitle("Exit Warning!!!")
		    .setMessage("Are you sure you want to exit?")
		    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	finish();
		        }
		     })
		    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	dialog.dismiss();
		        	
		        }
		     })
		    .setIcon(android.R.drawable.ic_dialog_alert)
		     .show();
			}
		
	}
	
	/**
	 * The order of these entries fixes the indexes used by setFragment: 0 edit profile, 1 home, 2
	 * settings.
	 */
	private void fillArrayListForDrawer(){
		
	
		//Attend Event Drawer List fill
		
		DrawerListInfo drawerListInfoForAllEvents  					= new DrawerListInfo();
		drawerListInfoForAllEvents.setName("Edit Profile");
		drawerListInfoForAllEvents.setSelected(false);
		arrayListDrawerListInfoForAttendEvends.add(drawerListInfoForAllEvents);

		DrawerListInfo drawerListInfoForAttendEvents  				= new DrawerListInfo();
		drawerListInfoForAttendEvents.setName("Home");
		drawerListInfoForAttendEvents.setSelected(false);
		arrayListDrawerListInfoForAttendEvends.add(drawerListInfoForAttendEvents);
		
		DrawerListInfo drawerListInfo  					= new DrawerListInfo();
		drawerListInfo.setName("Settings");
		drawerListInfo.setSelected(false);
		arrayListDrawerListInfoForAttendEvends.add(drawerListInfo);
		
		
		//end for Drawer
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		
		switch(v.getId()){
		
		case R.id.btnMsg:
			btnMsg.startAnimation(myAnimInOut);
			// The extra opens the combined screen on its messages side.
			startActivity(new Intent(mContext, NotificationAndMessageActivity.class).putExtra("is_message", true));
			break;
			
		case R.id.ivUserProfile:
		case R.id.ivUserProfileNA:
			// Reloads cached joined events before opening the profile. Both profile image views
			// lead to the same screen.
			mArrayListFestivalInfo = eventJoinedUserIO.readJoinedEventFestivalData();
			intent = new Intent(mContext, UserProfile.class);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Returns to home once editing is finished.
	 */
	FragmentEditProfile.OnEditCompleteListener editCompleteInterface = new FragmentEditProfile.OnEditCompleteListener() {
		
		@Override
		public void onEditComplete() {
			setFragment(1);
		}
	};
	
	private GetUserAllInfoAsync.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() {
		
		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
			if(userInfo != null){
				if(InternetReachability.hasConnection(mContext)){
					// Builds the initials tile: blank when both names are empty, one letter when
					// only one is set, otherwise both initials. For example "jane" and "doe" gives
					// "JD" after toUpperCase. Both names must be non-null.
					if(userInfo.getFirstname().equalsIgnoreCase("") && userInfo.getLastname().equalsIgnoreCase("")){
						drawable = TextDrawable.builder()
							.beginConfig().textColor(Color.WHITE).useFont(typeFace1).fontSize(25).toUpperCase().endConfig()
							.buildRound("", Color.parseColor("#666666"));
					}else if(userInfo.getFirstname().equalsIgnoreCase("") && !userInfo.getLastname().equalsIgnoreCase("")){
						drawable = TextDrawable.builder()
							.beginConfig().textColor(Color.WHITE).useFont(typeFace1).fontSize(25).toUpperCase().endConfig()
							.buildRound(userInfo.getLastname().substring(0, 1), Color.parseColor("#666666"));
					}else if(!userInfo.getFirstname().equalsIgnoreCase("") && userInfo.getLastname().equalsIgnoreCase("")){
						drawable = TextDrawable.builder()
							.beginConfig().textColor(Color.WHITE).useFont(typeFace1).fontSize(25).toUpperCase().endConfig()
							.buildRound(userInfo.getFirstname().substring(0, 1), Color.parseColor("#666666"));
					}
					else{
						drawable = TextDrawable.builder()
							.beginConfig().textColor(Color.WHITE).useFont(typeFace1).fontSize(25).toUpperCase().endConfig()
							.buildRound(userInfo.getFirstname().substring(0, 1)+userInfo.getLastname().substring(0, 1), Color.parseColor("#666666"));
					}
					// An empty picture name shows the initials tile. Otherwise the name is
					// appended to the download URL.
					if(userInfo.getProfile_img().toString().equalsIgnoreCase("")){
					ivUserProfile.setVisibility(View.GONE);
					ivUserProfileNA.setVisibility(View.VISIBLE);
						ivUserProfileNA.setImageDrawable(drawable);
					}else{
						ivUserProfile.setBackgroundResource(0);
						imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+userInfo.getProfile_img(),ivUserProfile, false, new ProgressBar(mContext),false, R.drawable.default_profile_pic); 
					}
				}else{
					// Offline, this shows whatever tile an earlier online call built. drawable is
					// null if no tile was built yet.
					ivUserProfile.setVisibility(View.GONE);
					ivUserProfileNA.setVisibility(View.VISIBLE);
					ivUserProfileNA.setImageDrawable(drawable);
					InternetReachability.showConnectionErrorMessage(mContext);
				}
			}
		}
	};	
	
	private String getRequestBodyForGetUserAllInfo(){
		String requestBody = "";

		
		try {
			JSONObject jsonRequestBody = new JSONObject();
			jsonRequestBody.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			
			requestBody = jsonRequestBody.toString();
			
		} catch (Exception e) {
			System.err.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}
		
		// The JSON body {"user_id": ...} is URI-encoded into one query parameter. If building it
		// fails, the URL is still returned with an empty encoded body.
		return (UtilityEventApp.URL_FOR_GET_ALL_USER_INFO+"?Useralldetails_Request="+GeneralHelper.uriEncoding(requestBody));
	}
	
	
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner = new OnLoadUpComingFestivalEventListioner() {
		
		@Override
		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			System.out.println("Result info final data" + resuiltInfoItems.size());
			AppUtill.showLog("Call this method");
			mArrayListFestivalInfo = resuiltInfoItems;
			
			// The cache is written only for a non-empty result, so an empty response leaves the
			// stored list in place.
			if(mArrayListFestivalInfo!=null && mArrayListFestivalInfo.size()>0){
				mArrayListFestivalInfo = resuiltInfoItems;
				eventJoinedUserIO.writeJoinedEventFestival(mArrayListFestivalInfo);
			}
			
		}
		
		@Override
		public void onLoadFail() {
			// On failure, falls back to the cached joined events.
			mArrayListFestivalInfo=eventJoinedUserIO.readJoinedEventFestivalData();
			
			if(mArrayListFestivalInfo!=null){
				mArrayListFestivalInfo.size();
			}
			
		}
	};
	
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListionerPast = new OnLoadUpComingFestivalEventListioner() {
		
		@Override
		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			System.out.println("Result info final data" + resuiltInfoItems.size());
			AppUtill.showLog("Call this method");
			mArrayListFestivalInfoPast = resuiltInfoItems;
			
			if(mArrayListFestivalInfoPast!=null && mArrayListFestivalInfoPast.size()>0){
			mArrayListFestivalInfoPast = resuiltInfoItems;
			pastJoinedUserIO.writeJoinedPastEventFestival(mArrayListFestivalInfoPast);
			}
		}
		
		@Override
		public void onLoadFail() {
			// On failure, falls back to the cached past events.
			mArrayListFestivalInfoPast=pastJoinedUserIO.readJoinedPastEventFestivalData();
			
			if(mArrayListFestivalInfo!=null){
			mArrayListFestivalInfo.size();
			}
			
		}
	};
	
}
