/*
 * Adapter over a list of agenda entries that inflates agenda_list_view_item rows and reuses
 * recycled rows through an empty ViewHolder kept in the view tag.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torritra.social.R;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class CustomAdapterAgendaDates extends BaseAdapter 
{
	private String tag="m_tag";
	private Context mContext;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private Typeface mTypeFace1;	
	private ArrayList<EventAgendaInfo> mArrayListEventAgendaInfoInfo;
	
	/**
	 * The caller supplies both the list and the typeface; the list is kept by reference, not
	 * copied.
	 */
	public CustomAdapterAgendaDates(Context context, ArrayList<EventAgendaInfo> arrayListEventAgendaInfo,Typeface typeFace)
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
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder viewHolder=new ViewHolder();
		View viewInflator=convertView;
		// A fresh row is inflated only when there is nothing to recycle; attachToRoot is false, so
		// the ListView adds the row itself.
		if(viewInflator==null)
		{
			viewHolder=new ViewHolder();
			viewInflator=mInflater.inflate(R.layout.agenda_list_view_item, parent, false);
			viewInflator.setTag(viewHolder);
		}
		else
		{
			viewHolder=(ViewHolder) viewInflator.getTag();
		}
		
		String startDate,endDate;
		startDate=mArrayListEventAgendaInfoInfo.get(position).getStartTime();
		endDate=mArrayListEventAgendaInfoInfo.get(position).getEndTime();
		// Drops the last three characters of each time, for example 09:30:00 becomes 09:30. A null
		// time, or one shorter than three characters, makes this throw.
		startDate=startDate.substring(0, startDate.length()-3);
		endDate=endDate.substring(0, endDate.length()-3);
		
		return viewInflator;
	}
	
	private class ViewHolder
	{
		
	}

}
