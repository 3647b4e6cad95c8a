/*
 * Base for a list that mixes festivals and events: getView checks each item's festival flag and
 * hands the row to the matching abstract builder that a subclass supplies. Subclasses can call
 * setAnimationToList to slide rows in as they appear.
 */
package com.torritra.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;

import com.torritra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

public abstract class NotificationFestivalEventListBaseAdapter extends
		BaseAdapter {
	private ArrayList<ResuiltInfoItem> mArrayListResuiltInfoItems = new ArrayList<ResuiltInfoItem>();
	/**
	 * The highest position animated so far. Starting at -1 lets position 0 animate.
	 */
	private int lastPosition = -1;

	public NotificationFestivalEventListBaseAdapter(
			ArrayList<ResuiltInfoItem> resuiltInfoItems) {

		mArrayListResuiltInfoItems = resuiltInfoItems;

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

		if (mArrayListResuiltInfoItems.get(position).isFastival()) {

			return getViewForFestival(position, convertView, parent);

		} else {

			return getViewForEvent(position, convertView, parent);
		}

	}

	/**
	 * Slides the row up from one row height below its place into its place over 600 ms, but only
	 * when the position is past every position animated before, so scrolling back up shows no
	 * animation.
	 */
	protected void setAnimationToList(int position,View convertView){
		if (position > lastPosition) {

			TranslateAnimation anim = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
			anim.setDuration(600);
			convertView.startAnimation(anim);

			lastPosition = position;

		}
	}
	
	protected abstract View getViewForFestival(int position,
			View convertView, ViewGroup parent);

	protected abstract View getViewForEvent(int position, View convertView,
			ViewGroup parent);

}
