/*
 * Backs a list of community members for an event or festival, split into people the signed-in user
 * is connected to and people they aren't, with a section header entry before each group. The
 * constructor does all the grouping once, working directly on the caller's list. It clears old
 * header entries, marks members as connected through lookups in the local LinkedIn, Twitter and
 * Facebook tables, sorts the list, and inserts fresh header entries. getView then draws each entry
 * either as a header or as a member row with a photo, details and a click that opens the profile
 * screen.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.model.GraphUser;
import com.torritra.social.LetterTileProvider;
import com.torritra.social.R;
import com.torritra.social.TextDrawable;
import com.torritra.social.UserProfileActivity;
import com.torritra.social.async.apibeen.OnFacebookFriendLoadedListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.FacebookInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.FacebookDBHelper;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.LinkedInDBHelper;
import com.torritra.social.helper.TwitterDBHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.imageloader.ImageLoader2;
import com.lormetor.twitterlib.helper.ConstantValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomAdapterForCommunity extends BaseAdapter {

	/**
	 * The same list object the caller passes in; the constructor adds and removes entries in it,
	 * so the caller sees those changes too.
	 */
	private ArrayList<CommunityInfo> mArrayListCommunity;
	private ArrayList<FacebookInfo> facebookFriends;

	private LayoutInflater mInflater;
	private Context mContext;

	private GeneralHelper generalHelper;
	private ImageLoader2 imageLoader2;
	private Typeface typeface;

	private String tag = "m_tag";

	private TextDrawable drawable;

	private ImageLoader imageLoader;

	private String mEventFestivalID;

	private UsaerLoginPreferenceUtil loginPreferenceUtil;

	private TwitterDBHelper twitterDBHelper;
	private FacebookDBHelper facebookDBHelper;
	private LinkedInDBHelper linkedInDBHelper;

	private Bitmap letterTile;

	private String USER_ID = "";

	/**
	 * Values put into the profile Intent under the festival key: IS_EVENT is false and IS_FESTIVAL
	 * is true, matching mIsFestival.
	 */
	public final static boolean IS_EVENT = false;
	public final static boolean IS_FESTIVAL = true;
	private boolean mIsFestival = false;

	public CustomAdapterForCommunity(Context context,
			ArrayList<CommunityInfo> arrayListCommunity,
			String festivalEventId, boolean isFestival) {

		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mArrayListCommunity = arrayListCommunity;

		generalHelper = new GeneralHelper(mContext);
		loginPreferenceUtil=new UsaerLoginPreferenceUtil(mContext);
		imageLoader2=new ImageLoader2(mContext);
		
		typeface=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		// Twitter id of the signed-in user, or 0 when none is stored; it is compared with each
		// member's Twitter id below.
		long userId = sharedPreferences.getLong(
				ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID, 0);
		
		int flagIn = -1;
		int flagNotIn=-1;
		
		
		// Finds the last entry flagged 1 and removes it, then does the same for flag 2, so a list
		// that already holds one header of each kind doesn't get them twice. The second scan runs
		// after the first removal because removing an entry shifts the indexes.
		for(int x=0;x<mArrayListCommunity.size();x++) 
		{
			if(mArrayListCommunity.get(x).getFlagForHeaderSet()==1)
			{
				flagIn=x;
			}
		}
		
		if(flagIn!=-1)
		{
			mArrayListCommunity.remove(flagIn);
		}
		
		for(int x=0;x<mArrayListCommunity.size();x++) 
		{
			if(mArrayListCommunity.get(x).getFlagForHeaderSet()==2)
			{
				flagNotIn=x;
			}
		}
		
		if(flagNotIn!=-1)
		{
			mArrayListCommunity.remove(flagNotIn);
		}
		
		imageLoader= new ImageLoader(mContext);
		
		mEventFestivalID = festivalEventId;
		mIsFestival = isFestival;
		
		linkedInDBHelper=new LinkedInDBHelper(mContext);
		twitterDBHelper = new TwitterDBHelper(mContext);
		facebookDBHelper = new FacebookDBHelper(mContext);
		
		boolean isAvailable=false;
		// Each member is checked in turn: LinkedIn first, then Twitter and then Facebook, but
		// those two only while getIn_connection() is still 1. Setting it to 0 marks the member as
		// connected, so once one network matches the later checks are skipped.
		for(int i=0;i<mArrayListCommunity.size();i++){
			
			//Check for LinkedIn User Login
			
			if(mArrayListCommunity.get(i).isLinkedInConnected() && loginPreferenceUtil.isLinkedInLogin()){
				
			// Both LinkedIn checks run only when the member has LinkedIn linked and the user is
			// logged in there. The member counts as connected when their LinkedIn id is in the
			// local table, or when they are the logged-in user per the stored logged_in_user_id.
			if(linkedInDBHelper.isLinkedInIdAvailable(mArrayListCommunity.get(i).getLinkedId())){
				mArrayListCommunity.get(i).setIn_connection(0);
				
				if(!isAvailable){
					isAvailable = true;
				}
			}
			
			if(mArrayListCommunity.get(i).getUserId().equals(generalHelper.loadPreferences("logged_in_user_id"))){
				mArrayListCommunity.get(i).setIn_connection(0);
				
				if(!isAvailable){
					isAvailable = true;
				}
			}
			
		 
		}
			
			long currentUserTwitterId = 0;
			// A missing or non-numeric Twitter id is logged and leaves currentUserTwitterId at 0.
			try {
				currentUserTwitterId = Long.parseLong(mArrayListCommunity.get(
						i).getTwitterId());
			} catch (Exception e) {
				AppUtill.showLog(e);
			}
			
			// Check for twitter user
			if(mArrayListCommunity.get(i).getIn_connection()==1){
		if (loginPreferenceUtil.isTwitterLogin() && mArrayListCommunity.get(i).isTwitterConnected()) {
			
			// Connected when the member's Twitter id is in the local Twitter table or equals the
			// signed-in Twitter user's id.
			if ((twitterDBHelper.isTwitterIdAvailable(mArrayListCommunity
					.get(i).getTwitterId()))
					|| currentUserTwitterId == userId) {
				AppUtill.showLog("Twitter Connected");
				mArrayListCommunity.get(i).setIn_connection(0);
				
				if(!isAvailable){
					isAvailable = true;
				}
				
			} else {
			
				AppUtill.showLog("Twitter Not Connected");
			}
		 
		}
			}
			
			
		// Check for facebook user
		 
			if(mArrayListCommunity.get(i).getIn_connection()==1){
		if (loginPreferenceUtil.isFaceBookLogin() && mArrayListCommunity.get(i).isFacebookConnected()) {
			
			// Connected when the member's Facebook id is in the local Facebook table.
			if (facebookDBHelper.isFacebookIdAvailable(mArrayListCommunity
					.get(i).getFacebookId())) {
				AppUtill.showLog("Facebook Connected");
				
				mArrayListCommunity.get(i).setIn_connection(0);
				
				if(!isAvailable){
					isAvailable = true;
				}
				
				
			}else{
				AppUtill.showLog("Facebook Not Connected");
			}
		
		}}
			
	}
		// Uses CommunityInfo's own compareTo. The header placement below separates the groups
		// cleanly only if this order puts every member with getIn_connection() of 1 after the
		// connected ones.
		Collections.sort(mArrayListCommunity);
		
		for(int i=0;i<mArrayListCommunity.size();i++){
			AppUtill.showLog("M Arrray List Data===>"+mArrayListCommunity.get(i).getIn_connection());
		}
		
		CommunityInfo data=new CommunityInfo();
		
		int setFlag=-1;
		
		// Index of the first member not in connection, or -1 when every member is connected or the
		// list is empty.
		for(int i=0;i<mArrayListCommunity.size();i++){
			if(mArrayListCommunity.get(i).getIn_connection()==1){
				setFlag=i;
				break;
			}
		}
		
		
		// When the user is logged in to any network, the "not in connection" header (flag 2) goes
		// before the first unconnected member and is left out if there is none. With no login at
		// all it is always added, at index 0 when setFlag is -1.
		if(loginPreferenceUtil.isLinkedInLogin() || loginPreferenceUtil.isTwitterLogin() || loginPreferenceUtil.isFaceBookLogin()){
			
			
			
			CommunityInfo notInConnection=new CommunityInfo();
			notInConnection.setFlagForHeaderSet(2);
			if(setFlag!=-1){
				mArrayListCommunity.add(setFlag, notInConnection);
			}
			
		}
		else{
			CommunityInfo in=new CommunityInfo();
			in.setFlagForHeaderSet(2);
			if(setFlag!=-1){
				mArrayListCommunity.add(setFlag, in);
			}
			else{
				mArrayListCommunity.add(0, in);
			}
			
		}
		
		
		// Adds the "in connection" header (flag 1) at the very top once any entry has
		// getIn_connection() of 0. Example: sorted values 0,0,1 give setFlag 2, so the list
		// becomes [0,0,H2,1] and then [H1,0,0,H2,1].
		for(int i=0;i<mArrayListCommunity.size();i++){
			if(mArrayListCommunity.get(i).getIn_connection()==0){
				
				CommunityInfo in = new CommunityInfo();
				in.setFlagForHeaderSet(1);
				mArrayListCommunity.add(0,in);
				break;
				
				
			}
		}
		
		
		
		
		
	 
	}

	@Override
	public int getCount() {

		return mArrayListCommunity.size();
	}

	@Override
	public Object getItem(int position) {

		return mArrayListCommunity.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are list positions, so they don't stay fixed when the list changes.
		return position;
	}
	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated; the
	 * holder is stored as the row's tag.
	 */
	private class ViewHolder {

		private RelativeLayout relSectionHeader;
		private TextView txtSectionHeader;
		private TextView txtName, txtDesignation, txtOrganization,
				txtIndustry;
		private ImageView imgViewProfile, imgViewProfileNA;
		private RelativeLayout relData;
		
		private TableRow trContent;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = mInflater
					.inflate(
							R.layout.event_detail__communication__communication_list_item,
							parent, false);
	
			holder.relSectionHeader=(RelativeLayout)convertView.findViewById(R.id.relSectionHeader);
			
			holder.txtSectionHeader=(TextView)convertView.findViewById(R.id.txtSectionHeader);
			holder.trContent=(TableRow)convertView.findViewById(R.id.trContent);
		 
			holder.txtName=(TextView)convertView.findViewById(R.id.txtName);
			
			holder.imgViewProfile=(ImageView)convertView.findViewById(R.id.imgViewProfile);
			holder.imgViewProfileNA=(ImageView)convertView.findViewById(R.id.imgViewProfileNA);
			 
			holder.relData=(RelativeLayout)convertView.findViewById(R.id.relData);
			holder.txtDesignation=(TextView)convertView.findViewById(R.id.txtDesignation);
			holder.txtIndustry=(TextView)convertView.findViewById(R.id.txtIndustry);
			holder.txtOrganization=(TextView)convertView.findViewById(R.id.txtOrganization);
		 
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		
		
		// Cleared first because a recycled row may still hold a member's click listener. Header
		// rows must stay unclickable, and only member rows set a new listener below.
		convertView.setOnClickListener(null);
		convertView.setClickable(false);

		// Header entries show only the section header text and hide the member content.
		if(mArrayListCommunity.get(position).isInConnectionHeader()){
			holder.relSectionHeader.setVisibility(View.VISIBLE);
			 
			holder.txtSectionHeader.setText("In connection");
			 
			holder.trContent.setVisibility(View.GONE);
		}
		else if(mArrayListCommunity.get(position).isNotInConnection()){
			holder.relSectionHeader.setVisibility(View.VISIBLE);
			
			holder.txtSectionHeader.setText("Not in connection");
			 
			holder.trContent.setVisibility(View.GONE);
		}
	 
		else{
			 
			 
			// substring(0, 1) needs a first name of at least one character; an empty one throws.
			drawable = TextDrawable
					.builder()
					.beginConfig()
					.textColor(Color.BLACK)
					.useFont(typeface)
			
					.fontSize(30)
					 
					.toUpperCase().endConfig()
					.buildRound( mArrayListCommunity.get(position).getFirstName().substring(0, 1) , Color.GRAY);


			 
	

			// The letter tile is built from the full name at the letter_tile_size dimension and
			// handed to the image loader together with the profile image URL and the target view.
			int imageSize = mContext.getResources()
					.getDimensionPixelSize(R.dimen.letter_tile_size); // get
																		// your
																		// desired
																		// image
																		// size
			LetterTileProvider tileProvider = new LetterTileProvider(mContext);
			 letterTile = tileProvider.getLetterTile( mArrayListCommunity
							.get(position).getFullName(), "key", imageSize, imageSize);

			 Log.d(tag,"going to set image, on position " + position + " = " + mArrayListCommunity
							.get(position).getProfile_img() + " name = " + mArrayListCommunity
							.get(position).getFirstName() +  mArrayListCommunity
							.get(position).getLastName() + " path = "+UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE);
			 imageLoader2.DisplayImage2( UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + mArrayListCommunity
						.get(position).getProfile_img(), holder.imgViewProfile,false,new ProgressBar(mContext),false,letterTile);

		 
		
			
			// Visibility is set on every call because a recycled row may last have been a header.
			holder.relSectionHeader.setVisibility(View.GONE);
			holder.txtSectionHeader.setText("");
			holder.trContent.setVisibility(View.VISIBLE);
			holder.txtName.setText( mArrayListCommunity
					.get(position).getUserFullName());
			
			// Each detail line is hidden when its text is empty and shown otherwise, so a recycled
			// row doesn't keep another member's visibility.
			if (mArrayListCommunity.get(position).getDesignation()
					.equalsIgnoreCase("")) {
				holder.txtDesignation.setVisibility(View.GONE);
			} else {
				holder.txtDesignation.setVisibility(View.VISIBLE);
				holder.txtDesignation.setText( mArrayListCommunity.get(position).getDesignation());
			}

			// Setting Organization data

			if (mArrayListCommunity.get(position).getOrganization()
					.equalsIgnoreCase("")) {
				 
				holder.txtOrganization.setVisibility(View.GONE);
			} else {
				holder.txtOrganization.setVisibility(View.VISIBLE);
				holder.txtOrganization.setText( mArrayListCommunity
						.get(position).getOrganization());
			}

			if (mArrayListCommunity.get(position).getIndustryname()
					.equalsIgnoreCase("")) {
			 
				holder.txtIndustry.setVisibility(View.GONE);
			} else {
				holder.txtIndustry.setVisibility(View.VISIBLE);
				holder.txtIndustry.setText( mArrayListCommunity.get(position)
						.getIndustryname());
			}

	holder.txtName.setText( mArrayListCommunity.get(position).getUserFullName());

		
		
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// position is final, so the listener opens the profile of the member this row
					// was bound to.
					Intent mCommunityIntent = new Intent(mContext,
							UserProfileActivity.class);

					mCommunityIntent.putExtra(
							"user_community_event_festival_pref",
							mEventFestivalID);

					if (mIsFestival) {
						mCommunityIntent.putExtra(
								"user_commmunity_is_festival_pref",
								CustomAdapterForCommunity.IS_FESTIVAL);
					} else {
						mCommunityIntent.putExtra(
								"user_commmunity_is_festival_pref",
								CustomAdapterForCommunity.IS_EVENT);
					}

					// The CommunityInfo entry is passed as a Parcelable extra; the cast throws if
					// its type doesn't implement Parcelable.
					mCommunityIntent
							.putExtra(
									"community_activity_class_pref",
									(Parcelable) mArrayListCommunity.get(position));
					mContext.startActivity(mCommunityIntent);

				}
			});
		}
		 

		return convertView;
	}
	
	
	/**
	 * Saves each loaded Facebook user through insertFacebookUserRecord with true, logging the
	 * user's name parts and id. It writes through the same FacebookDBHelper that the constructor
	 * queries for the Facebook connection check.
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

				AppUtill.showLog("userId = " + users.get(i).getId()+"\n . \n . \n");

			}
			
		}
	};

}
