/*
 * Draws an agenda as a vertical timeline. Each row shows the item's name, a start-end time range,
 * a coloured circle and a strip of round speaker thumbnails. Rows are recycled through a
 * ViewHolder, so each bind sets again the visibility, heights and speaker strip that a previous
 * item may have changed. Tapping a thumbnail opens SpeakerProfileActivity with that SpeakerInfo.
 * Tapping the row opens AgendaInformationActivity with the whole EventAgendaInfo. Both are passed
 * as Parcelable extras.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.torritra.social.AgendaInformationActivity;
import com.torritra.social.R;
import com.torritra.social.RoundedImageView;
import com.torritra.social.SpeakerProfileActivity;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.SpeakerInfo;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class CustomAdapterForAgendaEvents extends BaseAdapter 
{
	private String tag="m_tag";
	private Context mContext;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private Typeface mTypeFace1;
	private ArrayList<EventAgendaInfo> mArrayListEventAgendaInfoInfo;
	/**
	 * Counter for the speaker loop, kept as a field. Thumbnail clicks read their speaker from the
	 * view tag, not from this index, so its value after the loop does not matter to them.
	 */
	int i;
	
	public CustomAdapterForAgendaEvents(Context context, ArrayList<EventAgendaInfo> arrayListEventAgendaInfo,Typeface typeFace)
	{
		mContext=context;
		mInflater=LayoutInflater.from(mContext);
		imageLoader=new ImageLoader(mContext);
		mTypeFace1=typeFace;
		mArrayListEventAgendaInfoInfo=arrayListEventAgendaInfo;
	}
	
	@Override
	public int getCount() 
	{
		return mArrayListEventAgendaInfoInfo.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mArrayListEventAgendaInfoInfo.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder=new ViewHolder();
		View viewInflator=convertView;
		// Inflates and caches all child views only for a new row; a recycled row gets its holder
		// back from the tag.
		if(viewInflator==null)
		{
			viewHolder=new ViewHolder();
			viewInflator=mInflater.inflate(R.layout.agenda_list_view_item, parent, false);
			viewHolder.txtEventName=(TextView) viewInflator.findViewById(R.id.txtEventName);
			viewHolder.txtEventTime=(TextView) viewInflator.findViewById(R.id.txtEventTime);
			
			viewHolder.trSpeakersImages=(TableRow) viewInflator.findViewById(R.id.trSpeakersImages);
			viewHolder.liearSpeakerContainer=(LinearLayout) viewInflator.findViewById(R.id.liearSpeakerContainer);	
			viewHolder.viewUpper=viewInflator.findViewById(R.id.viewUpper);
			viewHolder.viewDown=viewInflator.findViewById(R.id.viewDown);
			viewHolder.ivCircle=(ImageView) viewInflator.findViewById(R.id.ivCircle);
			viewInflator.setTag(viewHolder);
		}
		else
		{
			viewHolder=(ViewHolder) viewInflator.getTag();
		}
		
		viewHolder.txtEventName.setTypeface(mTypeFace1);
		viewHolder.txtEventTime.setTypeface(mTypeFace1);
		
		viewHolder.txtEventName.setText(mArrayListEventAgendaInfoInfo.get(position).getAgendaName());	
		
		String startDate,endDate;
		startDate=mArrayListEventAgendaInfoInfo.get(position).getStartTime();
		endDate=mArrayListEventAgendaInfoInfo.get(position).getEndTime();
		// Cuts three characters off each time. For example, 09:30:00 and 10:15:00 give the label
		// 09:30-10:15. A null time, or one shorter than three characters, makes substring throw.
		startDate=startDate.substring(0, startDate.length()-3);
		endDate=endDate.substring(0, endDate.length()-3);
		
		viewHolder.txtEventTime.setText(startDate+"-"+endDate);
		
		if(mArrayListEventAgendaInfoInfo.get(position)!=null)
		{
			// Hides viewUpper on the first row so the timeline starts there. INVISIBLE, unlike
			// GONE, keeps its space, so the circles stay aligned.
			if(position==0)
			{
				viewHolder.viewUpper.setVisibility(View.INVISIBLE);
			}
			else
			{
				viewHolder.viewUpper.setVisibility(View.VISIBLE);
			}
		}
		
		if(mArrayListEventAgendaInfoInfo.get(position)!=null)
		{
			// Even positions get green and odd ones get blue, e.g. 0, 2 and 4 green, 1 and 3 blue.
			// The position 0 branch gives the same result as the even test.
			if(position==0)
			{
				viewHolder.ivCircle.setBackgroundResource(R.drawable.circle_green);
			}
			else if(position%2==0)
			{
				viewHolder.ivCircle.setBackgroundResource(R.drawable.circle_green);
			}
			else 
			{
				viewHolder.ivCircle.setBackgroundResource(R.drawable.circle_blue);
			}
		}
		
		// The speaker strip appears only when the speaker list is non-null and non-empty.
		if(mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray()!=null && mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray().size()>0)
		{
			Log.d(tag, "speaker array not null, size = "+mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray().size());
			viewHolder.trSpeakersImages.setVisibility(View.VISIBLE);
			// Clears thumbnails left over from the recycled row before adding this item's own.
			viewHolder.liearSpeakerContainer.removeAllViews();
			ArrayList<SpeakerInfo> arryListSpeakerInfo=mArrayListEventAgendaInfoInfo.get(position).getSpeakerInfosArray();
			// viewDown is 200 pixels tall when there are speakers and 100 without, so it spans the
			// taller row.
			viewHolder.viewDown.getLayoutParams().height=200;
			for(i=0;i<arryListSpeakerInfo.size();i++)
			{
				RoundedImageView imgView=new RoundedImageView(mContext);
				// Each thumbnail is 100 by 100 pixels with 10 pixels on each side, so three
				// speakers take 3 × (100 + 20) = 360 pixels of width.
				LinearLayout.LayoutParams paramsForImageView=new LinearLayout.LayoutParams(100, 100);
				paramsForImageView.setMargins(10, 0, 10, 0);
				
				// Only speakers flagged as having a profile image are loaded from the thumbnail
				// base URL; the others get the default picture as background.
				if(arryListSpeakerInfo.get(i).isProfileImageAvailable())
				{
					imageLoader.DisplayImage(UtilityEventApp.URL_SPEAKER_PFORILE_IMAGE_THUMB+arryListSpeakerInfo.get(i).getProfileImage(), imgView, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
				}
				else
				{
					imgView.setBackgroundResource(R.drawable.default_profile_pic);
				}
				Log.d(tag,"profile image = "+UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+arryListSpeakerInfo.get(i).getProfileImage());
				
				
				LinearLayout linearLayout=new LinearLayout(mContext);
				LinearLayout.LayoutParams paramsForLinearLayouts=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				// The SpeakerInfo is stored on the view's tag, so the click handler reads the
				// right speaker at click time.
				imgView.setTag(arryListSpeakerInfo.get(i));
				imgView.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						SpeakerInfo speaker=(SpeakerInfo) v.getTag();
						Intent speakerMultiple=new Intent(mContext, SpeakerProfileActivity.class);
						// The cast needs SpeakerInfo to implement Parcelable, and the key must
						// match the one the profile screen reads.
						speakerMultiple.putExtra("speaker_activity_class_pref", (Parcelable) speaker);
						mContext.startActivity(speakerMultiple);
					}
				});
				
				// Each thumbnail sits in its own wrap-content LinearLayout inside
				// liearSpeakerContainer.
				linearLayout.addView(imgView, paramsForImageView);
				viewHolder.liearSpeakerContainer.addView(linearLayout,paramsForLinearLayouts);
			}
		}
		else
		{
			Log.d(tag, "speaker array null");
			viewHolder.trSpeakersImages.setVisibility(View.GONE);
			// With no speakers, GONE takes the strip out of the layout, and viewDown goes back to
			// 100 pixels.
			viewHolder.viewDown.getLayoutParams().height=100;
		}
		
		// A new row listener on each bind captures the final position. The item at that position
		// is sent under agenda_info_pref, and the cast requires EventAgendaInfo to implement
		// Parcelable.
		viewInflator.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(mContext, AgendaInformationActivity.class);
				intent.putExtra("agenda_info_pref", (Parcelable) mArrayListEventAgendaInfoInfo.get(position));
				mContext.startActivity(intent);
			}
		});
		return viewInflator;
	}
	
	private class ViewHolder
	{
		private TextView txtEventName,txtEventTime;
		
		private TableRow trSpeakersImages;
		private LinearLayout liearSpeakerContainer;
		private View viewUpper,viewDown;
		private ImageView ivCircle;
	}

}
