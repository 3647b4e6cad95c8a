/*
 * Runs the dashboard screen. onCreate builds the helpers and views, fills a three-entry title
 * list, and places an edit-profile fragment and a home fragment in one frame layout.
 * setFragment(position) shows the chosen fragment, hides the other, sets the header from the title
 * list at the same index, and tracks whether home is in front. The back key goes to the home
 * fragment first, and otherwise offers an exit dialog. A public static flag tells whether the
 * activity is started and in the foreground, and listener objects write fetched festival lists
 * through IO helpers or read them back when loading fails.
 */
package com.torritra.social;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.been.UserInfo;
import com.torritra.social.been.UserInfoForFaceBook;
import com.torritra.social.facebook_helper.FaceBookHelper2;
import com.torritra.social.fragments.FragmentEditProfile;
import com.torritra.social.fragments.FragmentHome;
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
import com.torritra.social.io.EventJoinedUserIO;
import com.torritra.social.io.HomeEventFestivalIO;
import com.torritra.social.io.PastEventJoinedIo;
import com.torritra.social.social_detail.CustomPreff;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class DashBoardActivity extends Activity implements View.OnClickListener{
	public static boolean active = false;
	/** Set to true in onStart and onResume, false in onPause, onStop and onDestroy. */
	public static boolean DASHBOARD_ACTIVITY_AVAILABLE = false;

	
	
	private Button btnNotification,btnMsg,btnConfirm;
	private Activity activity;
	private ImageView ivUserProfile;
	private CustomPreff customPreff;
	private ProgressBar progressBar;

	private Context mContext;
	private GeneralHelper generalHelper;

	private ImageLoader imageLoader;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	private Animation myAnimInOut;
	/**
	 * Header titles indexed by fragment position: 0 Edit Profile, 1 Home, 2 Settings. They are
	 * filled in onCreate before the first setFragment call, which reads them by the same index.
	 */
	private ArrayList<DrawerListInfo> arrayListDrawerListInfoForAttendEvends=new ArrayList<DrawerListInfo>();
	private HomeEventFestivalIO homeEventFestivalIo;
	/**
	 * Upcoming joined events from the last callback of the listener below; each callback replaces
	 * the whole list.
	 */
	private ArrayList<ResuiltInfoItem> mArrayListFestivalInfo=new ArrayList<ResuiltInfoItem>();
	private ArrayList<ResuiltInfoItem> mArrayListFestivalInfoPast=new ArrayList<ResuiltInfoItem>();


	private EventJoinedUserIO eventJoinedUserIO;

	private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;

	private File mFileTemp;
	private Bitmap originalBitMap=null;
	private String lat;
	private String lng;

	private PastEventJoinedIo pastJoinedUserIO;
	
	/**flag to determine the home fragment is selected.*/
	private boolean isHomeSelected = false;

	private TextView txtHeader;
	private TextView txtMessagebageCount, txtNotificationMessagebageCount;
	private TableRow trMessageNotification;
	/**
	 * Fragments by position, in the same order as the titles: index 0 edit profile, index 1 home.
	 * Position 2 has a title but no fragment, so fragmentList.get(2) throws and the catch in
	 * setFragment logs it after the header and flags have changed.
	 */
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	

	private DBHelperUserChat dbHelperUserChat;
	private Fragment fragmentEditProfile=null;
	private FragmentHome fragmentHome = null;

	private Fragment fragmentPastEvents=null;
	

	private boolean isFirstTimeSignUp=false;
	private Typeface typeFace1;
	private String profilepic = "";
	
	
	/**Facebook connection callbacks.*/
	private FaceBookHelper2.MyFaceBookInterFace mListenerForFaceBook =new FaceBookHelper2.MyFaceBookInterFace() {
		@Override
		public void ongettingFaceBookConnection(UserInfoForFaceBook userInfoLong) {
			
		}
		
		@Override
		public void onFaceBookNotGettingEmailPermission() {
			
		}
	};
	
	
	/**
	 * Set the boolean isHomeSelected, when user click on some
	 * textView in the home fragment.
	 */
	private FragmentHome.IOnClickOnTextView onClickOnTextView = 
			new FragmentHome.IOnClickOnTextView() {
		@Override
		public void onClick() {
			// Marks home as in front so the next back press goes to the home fragment instead of
			// opening the exit dialog.
			isHomeSelected = true;
		}
	};
	
	
	FragmentEditProfile.OnEditCompleteListener editCompleteInterface = new FragmentEditProfile.OnEditCompleteListener() {
		@Override
		public void onEditComplete() {
			// Going back to position 1 brings home to the front and hides the edit-profile
			// fragment.
			setFragment(1);
		}
	};

	/** Called when GetUserAllInfoAsync has finished loading the UserInfo. */
	private GetUserAllInfoAsync.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync.IGetUserAllInfoLisener() {

		@Override
		public void onGetUserALlInfoCompleted(UserInfo userInfo) {
			// A null result or one with an empty user id leaves the current picture as it is.
			if(userInfo!=null && ! userInfo.getUser_id().equalsIgnoreCase("")){

				// Without a connection the default picture is shown and a connection error message
				// is given instead of a download.
				if(InternetReachability.hasConnection(mContext))
				{
					// Removes any background drawable so only the image set on the view shows.
					ivUserProfile.setBackgroundResource(0);
					// The image URL is the profile-image base URL followed by the user's image
					// name.
					imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + userInfo.getProfile_img(), ivUserProfile,false,new ProgressBar(mContext),false, R.drawable.default_profile_pic);
				}else
				{
					ivUserProfile.setBackgroundResource(0);
					ivUserProfile.setImageResource(R.drawable.default_profile_pic);
					InternetReachability.showConnectionErrorMessage(mContext);
				}

			}
		}
	};



	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner=new OnLoadUpComingFestivalEventListioner() {
		@Override
		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			System.out.println("Result info final data"+resuiltInfoItems.size());
			AppUtill.showLog("Call this method");
			// The field takes the new list even when it is empty, but only a non-empty list is
			// written, so an empty result keeps the stored copy.
			mArrayListFestivalInfo=resuiltInfoItems;
			if(mArrayListFestivalInfo!=null && mArrayListFestivalInfo.size()>0)
			{
				mArrayListFestivalInfo=resuiltInfoItems;
				eventJoinedUserIO.writeJoinedEventFestival(mArrayListFestivalInfo);

			}
		}
		@Override
		public void onLoadFail() {
			// On failure the list is read back from whatever the last successful load wrote.
			mArrayListFestivalInfo = eventJoinedUserIO.readJoinedEventFestivalData();
			if(mArrayListFestivalInfo!=null)
			{
				mArrayListFestivalInfo.size();
			}
		}
	};

	
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListionerPast=new OnLoadUpComingFestivalEventListioner() {
		@Override
		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			System.out.println("Result info final data"+resuiltInfoItems.size());
			AppUtill.showLog("Call this method");
			// Same flow as the upcoming listener, applied to past joined events through the
			// past-event IO helper.
			mArrayListFestivalInfoPast=resuiltInfoItems;
			if(mArrayListFestivalInfoPast!=null && mArrayListFestivalInfoPast.size()>0)
			{
				mArrayListFestivalInfoPast=resuiltInfoItems;
				pastJoinedUserIO.writeJoinedPastEventFestival(mArrayListFestivalInfoPast);
			}
		}
		@Override
		public void onLoadFail() {
			mArrayListFestivalInfoPast = pastJoinedUserIO.readJoinedPastEventFestivalData();
			if(mArrayListFestivalInfo!=null)
			{
				mArrayListFestivalInfo.size();
			}
		}
	};

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_profile_dasboard);
		mContext=this;
		activity=this;
		generalHelper=new GeneralHelper(mContext);
		imageLoader=new ImageLoader(mContext);
		homeEventFestivalIo=new HomeEventFestivalIO(mContext);
		eventJoinedUserIO=new EventJoinedUserIO(mContext);
		pastJoinedUserIO=new PastEventJoinedIo(mContext);
		customPreff=new CustomPreff(mContext);
		usaerLoginPreferenceUtil=new UsaerLoginPreferenceUtil(mContext);
		String state = Environment.getExternalStorageState();
		// The temp photo goes on external storage when it is mounted, and in the app's private
		// files directory otherwise.
		if(Environment.MEDIA_MOUNTED.equals(state)){
			mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
		}
		else{
			mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
		}

		dbHelperEventFestivalNotificationMessage=new DBHelperEventFestivalNotificationMessage(mContext);

		typeFace1=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		myAnimInOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_inout);

		txtMessagebageCount=(TextView) findViewById(R.id.txtMessagebageCount);
		txtNotificationMessagebageCount=(TextView) findViewById(R.id.txtNotificationMessagebageCount);

		dbHelperUserChat = new DBHelperUserChat(mContext);

		ivUserProfile=(ImageView)findViewById(R.id.ivUserProfile);

		// The titles must exist before setFragment(1) below reads index 1 for the header.
		fillArrayListForDrawer();


		txtHeader=(TextView)findViewById(R.id.txtHeader);
		btnMsg=(Button)findViewById(R.id.btnMsg);
		trMessageNotification = (TableRow)findViewById(R.id.trMessageNotification);
		btnConfirm=(Button)findViewById(R.id.btnLoginConfirm);
		
		//**setting Roboto typeface
		txtHeader.setTypeface(typeFace1);
		btnConfirm.setTypeface(typeFace1);
		
		btnMsg.setOnClickListener(this);
		ivUserProfile.setOnClickListener(this);
	
		btnConfirm.setOnClickListener(this);


		// The edit-profile fragment gets the confirm button and the completion listener, which
		// switches back to home.
		fragmentEditProfile = new FragmentEditProfile(btnConfirm, editCompleteInterface);
		fragmentHome = new FragmentHome(onClickOnTextView);
		
		// The add order fixes the positions setFragment uses: 0 for edit profile, 1 for home.
		fragmentList.add(fragmentEditProfile);
		fragmentList.add(fragmentHome);
		
		setFragment(1);  //**setting the Home fragment position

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
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		DASHBOARD_ACTIVITY_AVAILABLE = false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		DASHBOARD_ACTIVITY_AVAILABLE = false;
	}
	
	
	/**using to get the Edit profile image from the Facebook and LinkedIn, 
	 * and setting to ImageView*/
	private void getAndSetUserAllInfoFromPreff()
	{
		// The Facebook image URL is read up front but only used on first sign-up.
		String profilePic =	customPreff.getProfileImageFB();

		// Facebook and LinkedIn are checked separately; if both flags are set, the LinkedIn branch
		// runs last and its image is the one left in the view.
		if(usaerLoginPreferenceUtil.isFaceBookLogin()){
			// On first sign-up the image is downloaded from the stored URL; otherwise the saved
			// temp photo is decoded from disk.
			if(isFirstTimeSignUp){
				imageLoader.DisplayImage(profilePic,ivUserProfile,false, progressBar,false, R.drawable.default_profile_pic);
			}else{
				
				String stateF = Environment.getExternalStorageState();
				if(Environment.MEDIA_MOUNTED.equals(stateF)){
					mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
				}
				else{
					mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
				}

			// BitmapFactory.decodeFile returns null when the file is missing or unreadable, which
			// leaves the view with no image.
			originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
			ivUserProfile.setImageBitmap(originalBitMap);
			}
		}
		if(usaerLoginPreferenceUtil.isLinkedInLogin()){

			if(isFirstTimeSignUp){
				imageLoader.DisplayImage(customPreff.getProfileImage1(),ivUserProfile,false,progressBar,false, R.drawable.default_profile_pic);
			}else{
				
				String stateL = Environment.getExternalStorageState();
				if(Environment.MEDIA_MOUNTED.equals(stateL)){
					mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
				}
				else{
					mFileTemp = new File(mContext.getFilesDir(), "temp_photo.jpg");
				}
				
				originalBitMap = BitmapFactory.decodeFile(mFileTemp.getPath());
				ivUserProfile.setImageBitmap(originalBitMap);
			}
			
			
		}
		
	}
	
	/**
	 * Switches the visible fragment by position and updates the header, the confirm button and the
	 * home flag. Any exception is logged rather than thrown.
	 */
	private void setFragment(int position)
	{
		try
		{
			// The header comes from the title at the same index, e.g. position 1 gives Home.
			txtHeader.setText(arrayListDrawerListInfoForAttendEvends.get(position).getName());
			if(position==0)
			{
				fragmentEditProfileSelected();
			}
			else{
				fragmentOtherFragmentSelected();
			}
			// For home the confirm button is shown with the text Login, which onClick checks
			// before opening the social login screen.
			if(position == 1){
				//Home fragment
				btnConfirm.setVisibility(View.VISIBLE);
				btnConfirm.setText("Login");
				isHomeSelected = true;
			}else{
				isHomeSelected = false;
			}
			if(position<3)
			{
				Fragment selectedFragment=fragmentList.get(position);
				// Fragments are compared by identity. The chosen one is added on first use and
				// shown afterwards, and the rest are hidden if already added, so one stays visible
				// and none is added twice.
				for(int i=0;i<fragmentList.size();i++){
					if(fragmentList.get(i)==selectedFragment){
						if(!fragmentList.get(i).isAdded()){
							getFragmentManager().beginTransaction().add(R.id.frameLayout,fragmentList.get(i)).commit();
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
		}catch(Exception e)
		{
			AppUtill.showLog(e);
		}
	}


	/**
	 * Edit profile shows the confirm button and hides the message and notification row; every
	 * other position only shows that row again.
	 */
	private void fragmentEditProfileSelected()
	{
			btnConfirm.setVisibility(View.VISIBLE);
	
		trMessageNotification.setVisibility(View.GONE);
	}

	private void fragmentOtherFragmentSelected()
	{
		trMessageNotification.setVisibility(View.VISIBLE);
	}


	/**
	 * Removes the stored LinkedIn OAuth token values from the LIKEDIN_OAUTH preferences file; any
	 * error is logged.
	 */
	private void logOutFromLinkedIn()
	{
		try{
			mContext.getSharedPreferences("LIKEDIN_OAUTH",
					Context.MODE_PRIVATE).edit().remove("token")
					.remove("tokenSecret").remove("requestTokenSecret")
					.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e("m_tag", "ERROR IN logoutFromLinkedIn");	
		}
	}



	/**
	 * Closes any active Facebook session, clearing its token, then unsets the active session;
	 * exceptions are swallowed.
	 */
	private void logOutFromFaceBook()
	{
		try {
			if (Session.getActiveSession() != null)
				Session.getActiveSession().closeAndClearTokenInformation();
		
			Session.setActiveSession(null);

		} catch (Exception e) {
		}
	}


	/**
	 * Unregisters from GCM and marks the user logged out. Clears the four login flags and the
	 * custom preferences, ends the Facebook session, empties the chat, notification, LinkedIn and
	 * Twitter local tables, and last clears the LinkedIn tokens.
	 */
	private void logoutFromAllAndClearAllData()
	{
		GCMRegistrar.unregister(mContext);
		generalHelper.savePreferences("is_user_login_preff", "no");
		usaerLoginPreferenceUtil.setCustomLogin(false);
		usaerLoginPreferenceUtil.setFaceBookLogin(false);
		usaerLoginPreferenceUtil.setTwitterLogin(false);
		usaerLoginPreferenceUtil.setLinkedInLogin(false);
		CustomPreff customPreff=new CustomPreff(mContext);
		customPreff.clearAllCustomPreffefence();
		logOutFromFaceBook();
		DBHelperUserChat db=new DBHelperUserChat(mContext);
		DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage=new DBHelperEventFestivalNotificationMessage(mContext);
		LinkedInDBHelper linkedInDBHelper=new LinkedInDBHelper(mContext);
		TwitterDBHelper twitterDBHelper=new TwitterDBHelper(mContext);
		db.deleteAllUserChatHistoryTableRecord();
		dbHelperEventFestivalNotificationMessage.deleteAllRecordFromTheNotificationDetail();
		linkedInDBHelper.deleteALlRecordFromLinkedInDatabase();
		twitterDBHelper.deleteALlTableFromTwiterTable();
		try{
			logOutFromLinkedIn();
		}
		catch(Exception e)
		{
			Log.e("m_tag", "ERROR WHILE logoutFromLinkedIn");	
			e.printStackTrace();
		}
	}


	/**
	 * Hides the soft keyboard for the focused view; with no view in focus there is no window
	 * token, so nothing is done.
	 */
	private void hideKeyboard() {   
		InputMethodManager inputManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE); 
		// check if no view has focus:
		View view = getCurrentFocus();
		if (view != null) {  
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
		}
	}

	/**
	 * Only logs the request code after the base handling.
	 */
	protected void onActivityResult(int requestCode, 
			int resultCode,
			Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		AppUtill.showLog("onActivityResult of dashBorad, requestCode = "+requestCode);
		
	}

	@Override
	public void onBackPressed() {
		// With home in front, the back press goes to the home fragment and the flag is cleared, so
		// a second press opens the exit dialog unless home sets the flag again.
		if (isHomeSelected) {
			fragmentHome.onBackPressHome();
			isHomeSelected = false;
		}else{
			new AlertDialog.Builder(this).setTitle("Exit Warning!!!")
			.setMessage("Are you sure you want to exit?")
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Yes finishes the activity; No only closes the dialog.
					finish();
				}
			}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setIcon(android.R.drawable.ic_dialog_alert).show();
		}
	}
	
	/**
	 * Order matters: each title's index is the fragment position used by setFragment.
	 */
	private void fillArrayListForDrawer()
	{
		DrawerListInfo drawerListInfo=new DrawerListInfo();
		drawerListInfo.setName("Edit Profile");
		drawerListInfo.setSelected(false);
		arrayListDrawerListInfoForAttendEvends.add(drawerListInfo);
		DrawerListInfo drawerListInfo1=new DrawerListInfo();
		drawerListInfo1.setName("Home");
		drawerListInfo1.setSelected(false);
		arrayListDrawerListInfoForAttendEvends.add(drawerListInfo1);
		DrawerListInfo drawerListInfo2=new DrawerListInfo();
		drawerListInfo2.setName("Settings");
		drawerListInfo2.setSelected(false);
		arrayListDrawerListInfoForAttendEvends.add(drawerListInfo2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivUserProfile:
			// Reloads the upcoming list from storage before opening the profile screen.
			mArrayListFestivalInfo = eventJoinedUserIO.readJoinedEventFestivalData();
			startActivity(new Intent(mContext, UserProfile.class));
			break;
		case R.id.btnMsg:

			btnMsg.startAnimation(myAnimInOut);
			startActivity(new Intent(mContext, NotificationAndMessageActivity.class).putExtra("is_message", true));
			break;
	
		case R.id.btnLoginConfirm:
			// Login opens only while the button reads Login, the text setFragment gives it on
			// home.
			if(btnConfirm.getText().equals("Login"))
			{
				startActivity(new Intent(mContext, LoginSocial.class));
			}
			break;

		}
	}

	/**
	 * Builds the user-info GET URL. The logged-in user id is wrapped in a JSON object, e.g. user
	 * id 42 gives {"user_id":"42"}, which is URI-encoded and appended as the
	 * Useralldetails_Request query parameter. If building the JSON fails, the empty body is still
	 * encoded and appended.
	 */
	private String getRequestBodyForGetUserAllInfo() {
		String requestBody = "";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
			requestBody = jsonObject.toString();
		} catch (Exception e) {
			System.err
			.println("ERROR In Building requestBody for getAll UserInfo");
			e.printStackTrace();
		}
		return new StringBuilder(
				String.valueOf(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO)).append(
						"?Useralldetails_Request=").append(GeneralHelper.uriEncoding(requestBody)).toString();
	}
}
