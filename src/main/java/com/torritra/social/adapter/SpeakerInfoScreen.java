/*
 * List adapter that shows one row per EventAgendaInfo, with a speaker thumbnail when that agenda
 * item has speakers and a collapsed row when it has none. getView inflates a row or reuses a
 * recycled one through a ViewHolder kept in the view tag. It then reads the item's speaker list: a
 * null or empty list hides the whole row with GONE, while a non-empty list makes the row visible
 * and walks every speaker to set the single ImageView.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torritra.social.R;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.SpeakerInfo;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class SpeakerInfoScreen extends BaseAdapter {

	private String tag="m_tag";
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Kept as the reference passed in, and read on every getCount, getItem and getView call;
	 * getCount uses its size, so it must not be null.
	 */
	private ArrayList<EventAgendaInfo> mArrayListEventAgendaInfoInfo;
	private ImageLoader imageLoader;
	
	public SpeakerInfoScreen(Context mContext,ArrayList<EventAgendaInfo> mArrayListEventAgendaInfoInfo) {
		this.mContext=mContext;
		this.mInflater=LayoutInflater.from(mContext);
		this.imageLoader=new ImageLoader(mContext);
		this.mArrayListEventAgendaInfoInfo=mArrayListEventAgendaInfoInfo;
	}


	private class ViewHolder
	{
		ImageView ivInfoScreenSpeaker;
	}


	@Override
	public int getCount() {
		return mArrayListEventAgendaInfoInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListEventAgendaInfoInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder=new ViewHolder();
		// A recycled row already carries its ViewHolder in its tag, so the ImageView is looked up
		// only when a fresh row is inflated.
		if(view==null)
		{
			viewHolder=new ViewHolder();
			view=mInflater.inflate(R.layout.infoscreen_speaker,parent, false);
			viewHolder.ivInfoScreenSpeaker=(ImageView)view.findViewById(R.id.iv_info_screen_speaker);
			view.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)view.getTag();
		}


		if(mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray()!=null && mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray().size()>0)
		{
			Log.d(tag, "speaker array not null, size = "+mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray().size());
			// Both branches set the row's visibility because a recycled row may have been hidden
			// by an earlier item with no speakers.
			view.setVisibility(View.VISIBLE);
			ArrayList<SpeakerInfo> arryListSpeakerInfo=mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray();

			// Every speaker writes to the same ImageView, so its final visibility follows the last
			// speaker: for speakers [with image, without image] the view ends up GONE.
			for(int i=0;i<arryListSpeakerInfo.size();i++)
			{
				if(arryListSpeakerInfo.get(i).isProfileImageAvailable())
				{
					viewHolder.ivInfoScreenSpeaker.setVisibility(View.VISIBLE);
					// The thumbnail URL is the fixed speaker thumb prefix followed by the
					// speaker's profile image name, and default_profile_pic is passed as the
					// fallback drawable.
					imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB+arryListSpeakerInfo.get(i).getProfileImage(), viewHolder.ivInfoScreenSpeaker,false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
				}else{
					viewHolder.ivInfoScreenSpeaker.setVisibility(View.GONE);
				}
			}

			return view;
		}else{
			view.setVisibility(View.GONE);
			Log.d(tag, "speaker array null");
			return view;
		}

	}
}
