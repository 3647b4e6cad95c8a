/*
 * Grid adapter that binds each ResuiltInfoItem to a cell holding a logo and a name. getView reuses
 * cells through a ViewHolder in the view tag and resets the name's gravity. It then passes the
 * holder to the event binder or the festival binder, chosen by the item's festival flag. Both
 * binders build a thumbnail URL from the same logo prefix. When a logo is flagged as available
 * they load it with the shared ImageLoader; otherwise they blank the name and show the default
 * picture as the background.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * Grid adapter for upcoming items. Each cell is filled from the event or the festival part of a
 * ResuiltInfoItem.
 */
public class UpComingEventsUserAdapter extends BaseAdapter{

	/**
	 * This initial empty list is replaced by the constructor argument, which may be null; getCount
	 * reports 0 in that case, so the grid asks for no positions.
	 */
	private ArrayList<ResuiltInfoItem> mArrayListResuiltInfoItems=new ArrayList<ResuiltInfoItem>();
	private ImageLoader imageLoader;

	private LayoutInflater mInflater;
	/**
	 * The Roboto typeface is loaded once here and applied to every name that is bound together
	 * with a logo.
	 */
	private Typeface typeface;
	private GeneralHelper generalHelper;
	private Context mContext;

	public UpComingEventsUserAdapter(ArrayList<ResuiltInfoItem> mArrayListResuiltInfoItems,Context mContext) {
		this.mContext=mContext;
		this.mArrayListResuiltInfoItems=mArrayListResuiltInfoItems;
		this.mInflater=LayoutInflater.from(mContext);
		imageLoader=new ImageLoader(mContext);
		generalHelper=new GeneralHelper(mContext);
		typeface=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}
	private class ViewHolder
	{
		private TextView tvEventNameUser;
		private ImageView ivLogo;
	}

	@Override
	public int getCount() {
		return mArrayListResuiltInfoItems==null?0:mArrayListResuiltInfoItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListResuiltInfoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, final ViewGroup parent) {
		ViewHolder viewHolder=new ViewHolder();
		if(convertview==null)
		{
			viewHolder=new ViewHolder();
			convertview=mInflater.inflate(R.layout.upcoming_event_grid, parent,false);
			viewHolder.ivLogo=(ImageView)convertview.findViewById(R.id.ivLogoUpcoming);
			viewHolder.tvEventNameUser=(TextView)convertview.findViewById(R.id.tvEventNameUser);
			convertview.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertview.getTag();
		}

		// Gravity is reset on every bind because the event binder centers the name at position 0,
		// and a recycled cell would otherwise keep that centering at another position.
		viewHolder.tvEventNameUser.setGravity(Gravity.NO_GRAVITY);
		// A festival row goes through the festival path, every other row through getEventInfo().
		if (mArrayListResuiltInfoItems.get(position).isFastival()) {
			getViewForFestivalWithBanner(position,viewHolder);
		} else {
			getViewForEventWithBanner(position,viewHolder);
		}
		
		return convertview;
	}

	protected void getViewForEventWithBanner(int position,
			ViewHolder viewHolder) {
		// The URL is built before the availability check and is used only when the event has a
		// logo.
		String userProfileImagePath=UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB+mArrayListResuiltInfoItems.get(position).getEventInfo().getLogoImage();
		if (mArrayListResuiltInfoItems.get(position).getEventInfo().isLogoImageAvailable()) {
			imageLoader.DisplayImage(userProfileImagePath,viewHolder.ivLogo, false, new ProgressBar(mContext),false,R.drawable.default_profile_pic);
			viewHolder.tvEventNameUser.setText(mArrayListResuiltInfoItems.get(position).getEventInfo().getEventName());
			viewHolder.tvEventNameUser.setTypeface(typeface);
			// Only the first cell of the grid gets a horizontally centered event name; festival
			// cells are never centered.
			if(position==0)
			{
				viewHolder.tvEventNameUser.setGravity(Gravity.CENTER_HORIZONTAL);
			}

		} else {
			// Without a logo the name is blanked and the image cleared, so a recycled cell shows
			// none of the earlier item's text or picture, only the default background.
			viewHolder.tvEventNameUser.setText("");
			viewHolder.ivLogo.setImageDrawable(null);
			viewHolder.ivLogo.setBackgroundResource(R.drawable.default_profile_pic);
		}
	}
	/**
	 * Festival variant of the same cell: the logo and the name come from the festival info.
	 */
	protected void getViewForFestivalWithBanner(int position,
			ViewHolder holderFestWithB) {
		// Festival logos use the same thumb URL prefix as events, with the image name taken from
		// getLogoImageName.
		String userProfileImagePath=UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB+mArrayListResuiltInfoItems.get(position).getFestivalInfo().getLogoImageName();
		if (mArrayListResuiltInfoItems.get(position).getFestivalInfo().isLogoImageAvailable()) {

			imageLoader.DisplayImage(userProfileImagePath,holderFestWithB.ivLogo, false, new ProgressBar(mContext),false,R.drawable.default_profile_pic);
			holderFestWithB.tvEventNameUser.setText(mArrayListResuiltInfoItems.get(position).getFestivalInfo().getName());
			holderFestWithB.tvEventNameUser.setTypeface(typeface);
		} else {
			holderFestWithB.tvEventNameUser.setText("");
			holderFestWithB.ivLogo.setImageDrawable(null);
			holderFestWithB.ivLogo.setBackgroundResource(R.drawable.default_profile_pic);
		}
	}
}
