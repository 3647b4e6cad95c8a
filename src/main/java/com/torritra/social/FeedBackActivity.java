/*
 * Shows one community member's feedback: name, designation, rating text, profile picture and a
 * five-star rating. The caller passes a Parcelable CommunityInfo under
 * "community_activity_class_pref". onCreate looks up every view first and then fills them from
 * that object. That order matters because setRating needs the star views to be found already and
 * does nothing but log if any is null. The profile image comes through ImageLoader, using a base
 * URL plus the member's image name.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.social.been.CommunityInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

public class FeedBackActivity extends Activity {
	
	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private TextView txtHeader;
	private TextView txtDesignation;
	private ImageLoader imageLoader;
	private TextView txtUserName;
	private TextView txtUserAboutInfoDescription;
	private ImageView imageViewProfileImage;
	private CommunityInfo communityInfo;
	
	private View star1;
	private View star2;
	private View star3;
	private View star4;
	private View star5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback_info_activity);
		
		mContext=this;
		generalHelper=new GeneralHelper(mContext);
		imageLoader=new ImageLoader(mContext);
		
		typeFace1=generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		
		txtHeader=(TextView) findViewById(R.id.txtHeader);
		txtUserName=(TextView) findViewById(R.id.txtUserName);
		txtDesignation=(TextView) findViewById(R.id.txtDesignation);
		txtUserAboutInfoDescription=(TextView) findViewById(R.id.txtUserAboutInfoDescription);
		imageViewProfileImage=(ImageView) findViewById(R.id.imageViewProfileImage);
		
		star1 = (View) findViewById(R.id.star1);
		star2 = (View) findViewById(R.id.star2);
		star3 = (View) findViewById(R.id.star3);
		star4 = (View) findViewById(R.id.star4);
		star5 = (View) findViewById(R.id.star5);
		

		

		txtHeader.setTypeface(typeFace1);
		txtUserName.setTypeface(typeFace1);
		txtDesignation.setTypeface(typeFace1);
		txtUserAboutInfoDescription.setTypeface(typeFace1);
		
		// Any extra being present is taken to mean the CommunityInfo is there; if that key is
		// missing, communityInfo is null and the next line throws.
		if(getIntent().getExtras()!=null){

			communityInfo=getIntent().getParcelableExtra("community_activity_class_pref");

			setRating(communityInfo.getRating());
			// Concatenating with "" turns the value into a String, so a null field shows as the
			// text null.
			txtUserName.setText(""+communityInfo.getUserFullName());
			txtDesignation.setText(""+communityInfo.getDesignation());
			txtUserAboutInfoDescription.setText(""+communityInfo.getRating_desc());
			
			// The image URL is the fixed download prefix followed by profile_img;
			// default_profile_pic is passed as the loader's resource argument.
			imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+communityInfo.getProfile_img(), imageViewProfileImage, false,new ProgressBar(mContext), false,R.drawable.default_profile_pic);
		}
		

	}

	/**
	 * Fills the first rating stars with star_icon and the rest with star_icon_empty; for example,
	 * 3 gives stars one to three full and four and five empty. Values outside 1 to 5, such as 0 or
	 * 6, match no branch and leave every star with the background it already had.
	 */
	public void setRating(int rating) {

	    try{
		    // All five views must have been found; if any lookup failed, the method only logs and
		    // changes nothing.
		    if(star1 != null && star2 != null && star3 != null && star4 != null && star5 != null) {
		        if (rating == 1) {
		            star1.setBackgroundResource(R.drawable.star_icon);
		            star2.setBackgroundResource(R.drawable.star_icon_empty);
		            star3.setBackgroundResource(R.drawable.star_icon_empty);
		            star4.setBackgroundResource(R.drawable.star_icon_empty);
		            star5.setBackgroundResource(R.drawable.star_icon_empty);
		        } else if (rating == 2) {
		            star1.setBackgroundResource(R.drawable.star_icon);
		            star2.setBackgroundResource(R.drawable.star_icon);
		            star3.setBackgroundResource(R.drawable.star_icon_empty);
		            star4.setBackgroundResource(R.drawable.star_icon_empty);
		            star5.setBackgroundResource(R.drawable.star_icon_empty);
		        } else if (rating == 3) {
		            star1.setBackgroundResource(R.drawable.star_icon);
		            star2.setBackgroundResource(R.drawable.star_icon);
		            star3.setBackgroundResource(R.drawable.star_icon);
		            star4.setBackgroundResource(R.drawable.star_icon_empty);
		            star5.setBackgroundResource(R.drawable.star_icon_empty);
		        } else if (rating == 4) {
		            star1.setBackgroundResource(R.drawable.star_icon);
		            star2.setBackgroundResource(R.drawable.star_icon);
		            star3.setBackgroundResource(R.drawable.star_icon);
		            star4.setBackgroundResource(R.drawable.star_icon);
		            star5.setBackgroundResource(R.drawable.star_icon_empty);
		        } else if (rating == 5) {
		            star1.setBackgroundResource(R.drawable.star_icon);
		            star2.setBackgroundResource(R.drawable.star_icon);
		            star3.setBackgroundResource(R.drawable.star_icon);
		            star4.setBackgroundResource(R.drawable.star_icon);
		            star5.setBackgroundResource(R.drawable.star_icon);
		        }
		    }else{
		        AppUtill.showLog("Star View Not Set");
		    }
		    
		}catch(Exception e){
		    // An exception while setting backgrounds is printed and logged instead of propagating
		    // out to onCreate.
		    e.printStackTrace();
		    AppUtill.showLog("Error in star ratinf");
		}
	}

}
