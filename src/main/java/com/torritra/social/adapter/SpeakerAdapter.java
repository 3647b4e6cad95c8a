/*
 * Shows one row per event agenda item, each row holding a container of speaker pictures. getView
 * reuses or inflates the row layout, clears its container, then adds one rounded image per
 * speaker. Each image is loaded from the speaker thumbnail URL, or shows the default profile
 * picture when the speaker has no profile image. A row whose speaker list is null or empty is left
 * with an empty container.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torritra.social.R;
import com.torritra.social.RoundedImageView;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.SpeakerInfo;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class SpeakerAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mInflater;
	
	private ArrayList<EventAgendaInfo> mArrayListEventAgendaInfoInfo;
	
	private ImageLoader imageLoader;
	
	private String tag = "m_tag";
	
	public SpeakerAdapter(Context context,
			ArrayList<EventAgendaInfo> arrayListEventAgendaInfo) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		imageLoader=new ImageLoader(mContext);

		mArrayListEventAgendaInfoInfo = arrayListEventAgendaInfo;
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.event_info_speaker_grid_single_view, parent, false);
			holder.liearSpeakerContainer = (LinearLayout) convertView.findViewById(R.id.linearVIew);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if( mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray()
				!= null 
				&& mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray().size() > 0 ) {
			Log.d(tag, "speaker array not null, size = " + mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray().size());
			// Clearing first matters because a recycled row still holds the speaker images of the
			// item it showed before; without it, speakers would pile up across items.
			holder.liearSpeakerContainer.removeAllViews();
			
			ArrayList<SpeakerInfo> arryListSpeakerInfo =
					mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray();
			
			for( int i = 0; i < arryListSpeakerInfo.size(); i++ ) {
				RoundedImageView imgView = new RoundedImageView(mContext);
				// Each image has a fixed size of 100 by 100 pixels with 10 pixel margins left and
				// right, so each speaker cell is 120 pixels wide.
				LinearLayout.LayoutParams paramsForImageView = new LinearLayout.LayoutParams(100,100);
				paramsForImageView.setMargins(10, 0, 10, 0);
				
				if( arryListSpeakerInfo.get(i).isProfileImageAvailable() ) {
					imageLoader.DisplayImage(  UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB +
							arryListSpeakerInfo.get(i).getProfileImage(),
							imgView, false,
									new ProgressBar(mContext), false, R.drawable.default_profile_pic);
				}
				else {
					// Without a profile image, the default picture is set as the view's background
					// instead of being loaded through the image loader.
					imgView.setBackgroundResource(R.drawable.default_profile_pic);
				}
				
				Log.d(tag, "profile image = " +
						UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE 
						+ arryListSpeakerInfo.get(i).getProfileImage());
				
				// Each image gets its own wrap-content wrapper, so its size and margins are
				// applied inside the wrapper before the wrapper is added to the container.
				LinearLayout linearLayout = new LinearLayout(mContext);
				LinearLayout.LayoutParams paramsForLinearLayouts = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				linearLayout.addView(imgView, paramsForImageView);
				
				holder.liearSpeakerContainer.addView(linearLayout, paramsForLinearLayouts);
			}
		}
		else {
			Log.d(tag, "speaker array null");
			// Cleared here too, so that a recycled row does not keep the speakers of an earlier
			// item.
			holder.liearSpeakerContainer.removeAllViews();
		}
		
		return convertView;
	}

	private class ViewHolder{
		
		private LinearLayout liearSpeakerContainer;
		
		
	}
}
