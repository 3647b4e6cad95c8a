/*
 * Base for a mixed list of festivals and events. It owns the list and the count, item and id
 * methods, while subclasses build the rows. getView picks one of four abstract row builders by two
 * checks: whether the item is a festival, and whether that festival or event has a banner.
 * setAnimationToList lets subclasses slide a row up into place, but only the first time the list
 * reaches a position beyond any shown before.
 */
package com.torritra.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.torritra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public abstract class FestivalEventListBaseAdapter extends BaseAdapter {
	private ArrayList<ResuiltInfoItem> mArrayListResuiltInfoItems=new ArrayList<ResuiltInfoItem>();
	/**
	 * Highest position animated so far. It starts at -1 so that position 0 qualifies on the first
	 * call.
	 */
	private int lastPosition = -1;
	
	public FestivalEventListBaseAdapter(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
		mArrayListResuiltInfoItems=resuiltInfoItems;
	}

	@Override
	public int getCount() {
		return mArrayListResuiltInfoItems.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View rowView=null;
		// A festival item reads only getFestivalInfo and an event item only getEventInfo. Because
		// getViewTypeCount is not overridden, any builder may receive a convertView inflated for a
		// different row kind.
		if (mArrayListResuiltInfoItems.get(position).isFastival()) {
			if (mArrayListResuiltInfoItems.get(position).getFestivalInfo().isBannerAvailable()) {
				System.out.println("Fes With");
				rowView=getViewForFestivalWithBanner(position,convertView,parent);
			}else {
				System.out.println("Fes WithOut");
				rowView=getViewForFestivalWithOutBanner(position,convertView,parent);
			}
			
		}else {
			if (mArrayListResuiltInfoItems.get(position).getEventInfo().isBannerAvailable()) {
				System.out.println("Event With");
				rowView=getViewForEventWithBanner(position,convertView,parent);
			}else {
				System.out.println("Event WithOut");
				rowView=getViewForEventWithoutBanner(position,convertView,parent);
			}
			
		}
		
		
		return rowView;
	}
	/*Fes With Banner View*/
	protected abstract View getViewForFestivalWithBanner(int position,
			View convertView, ViewGroup parent);

	/*Fes With OutBanner View*/
	protected abstract View getViewForFestivalWithOutBanner(int position,
			View convertView, ViewGroup parent);
	/*Event With Banner View*/
	protected abstract View getViewForEventWithBanner(int position,
			View convertView, ViewGroup parent);
	/*Event With Out Banner View*/
	protected abstract View getViewForEventWithoutBanner(int position,
			View convertView, ViewGroup parent);
	protected void setAnimationToList(int position, View convertView){
		// Scrolling down through positions 0 to 5 animates each of them once. Scrolling back to
		// position 3 does nothing, since 3 is not greater than 5.
		if (position > lastPosition) {
            // The row starts one full row height below its place (a Y offset of 1.0 relative to
            // itself) and slides to its place over 600 ms.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, +1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(600);
            convertView.startAnimation(animation);
            lastPosition = position;
        }
	}
}
