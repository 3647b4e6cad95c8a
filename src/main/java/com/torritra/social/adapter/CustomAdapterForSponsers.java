/*
 * Lists sponsors as rows with a title and a logo, and opens SponcerInfoActivity for the sponsor
 * whose row is tapped. The constructor fixes the event or festival id and the festival flag, which
 * every click passes on, and also creates one ImageLoader and one typeface shared by all rows.
 * getView reuses rows through a Holder kept in the view's tag. It first sets the item's own
 * drawable as the logo background, then asks the ImageLoader for a thumbnail whose URL is the
 * sponsor thumbnail base plus the item's logo name.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.SponcerInfoActivity;
import com.torritra.social.been.SponsorsInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomAdapterForSponsers extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * This empty list is replaced in the constructor by the caller's list, so it only matters if
	 * that argument is null.
	 */
	private ArrayList<SponsorsInfo> mArrayListSponsorsInfo=new ArrayList<SponsorsInfo>();
	private ImageLoader imageLoader;
	private String tag="m_tag";
	
	private String mEventFestivalID;
	private boolean mIsFestival;
	private GeneralHelper generalHelper;
	private Typeface typeface1;
	public CustomAdapterForSponsers(Context context,ArrayList<SponsorsInfo> arrayListSponsorsInfo,String eventFestivalID,boolean isFestival) {
		mContext=context;
		imageLoader=new ImageLoader(mContext);
		mInflater=LayoutInflater.from(mContext);
		mArrayListSponsorsInfo=arrayListSponsorsInfo;
		
		mEventFestivalID=eventFestivalID;
		mIsFestival=isFestival;
		generalHelper=new GeneralHelper(mContext);
		typeface1=generalHelper.fontTypeFace(UtilityEventApp.FONT1);
	}
	
	@Override
	public int getCount() {
		return mArrayListSponsorsInfo.size();
	}
	@Override
	public Object getItem(int position) {
		return mArrayListSponsorsInfo.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView==null) {
			holder=new Holder();
			convertView=mInflater.inflate(R.layout.sponsers_list_item, parent,false);
			holder.imgViewProfilePic=(ImageView)convertView.findViewById(R.id.imgViewProfilePic);
			holder.textSponsorTitle=(TextView)convertView.findViewById(R.id.textSponsorTitle);
			convertView.setTag(holder);
		}else {
			holder=(Holder)convertView.getTag();
		}
		
		// The item's temporary drawable is put on the image before the remote logo is requested,
		// so the row has a picture while the download runs.
		holder.imgViewProfilePic.setBackgroundResource(mArrayListSponsorsInfo.get(position).getSponsorProfileImgTemp());
		holder.textSponsorTitle.setText(mArrayListSponsorsInfo.get(position).getSponserTitle());
		holder.textSponsorTitle.setTypeface(typeface1);
		Log.d(tag,"going to set profile image for sponsor = "+UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+mArrayListSponsorsInfo.get(position).getLogoImage());
		// R.drawable.default_profile_pic is passed along with the target view. A new ProgressBar
		// is built on every bind for this call.
		imageLoader.DisplayImage(UtilityEventApp.URL_SPONCER_PFORILE_IMAGE_THUMB+mArrayListSponsorsInfo.get(position).getLogoImage(), holder.imgViewProfilePic,false, new ProgressBar(mContext),false, R.drawable.default_profile_pic);
		
		// A new listener is attached on every bind. This way a click on a recycled row uses the
		// position from this call, not the one the view was first created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			

			@Override
			public void onClick(View v) {
				/*
				 * passing sponcer info to sponcer detail activity
				 * 
				 */
				Intent intent=new Intent(mContext, SponcerInfoActivity.class);
				// These keys are read back by the receiving activity, so the spelling of each key,
				// including the triple "m" in the festival flag key, must match there exactly.
				intent.putExtra("user_community_event_festival_pref", mEventFestivalID);
				if(mIsFestival)
					intent.putExtra("user_commmunity_is_festival_pref", true);
				else
					intent.putExtra("user_commmunity_is_festival_pref", false);
				// The cast requires SponsorsInfo to be Serializable; otherwise a
				// ClassCastException is thrown when the row is clicked.
				intent.putExtra("sponcer_activity_class_pref", (Serializable)mArrayListSponsorsInfo.get(position)); 
				
				mContext.startActivity(intent);
				
			}
		});
		return convertView;
	}
	
	private class Holder {
		private ImageView imgViewProfilePic;
		private TextView textSponsorTitle;
	}
}
