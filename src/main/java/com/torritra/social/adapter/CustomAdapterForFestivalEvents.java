package com.torritra.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torritra.social.Listioners.OnViewPageListItemClickListioner;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

/**
 * Lists one day's events of a festival (one list per page of CustomPagerAdapter). Rows look and
 * are filled like the event rows of the search list; a tap on a row reports its event to the
 * listener.
 */
public class CustomAdapterForFestivalEvents extends CustomAdapterForSearchEventList2 {
	private ArrayList<EventInfo> mEventInfos;
	private OnViewPageListItemClickListioner mOnViewPageListItemClickListioner;

	/**
	 * The context must be an Activity, as for the search list.
	 */
	public CustomAdapterForFestivalEvents(Context context, ArrayList<EventInfo> eventInfos,
			OnViewPageListItemClickListioner onViewPageListItemClickListioner) {
		super((Activity) context, toResuiltInfoItems(eventInfos), false);
		mEventInfos = eventInfos;
		mOnViewPageListItemClickListioner = onViewPageListItemClickListioner;
	}

	/**
	 * Wraps each event as an event (not festival) item of the search list, in the same order.
	 */
	private static ArrayList<ResuiltInfoItem> toResuiltInfoItems(ArrayList<EventInfo> eventInfos) {
		ArrayList<ResuiltInfoItem> resuiltInfoItems = new ArrayList<ResuiltInfoItem>();
		for (int i = 0; i < eventInfos.size(); i++) {
			ResuiltInfoItem resuiltInfoItem = new ResuiltInfoItem();
			resuiltInfoItem.setEventInfo(eventInfos.get(i));
			resuiltInfoItems.add(resuiltInfoItem);
		}
		return resuiltInfoItems;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = super.getView(position, convertView, parent);
		// Replaced on every bind, so a recycled row reports the event now at its position.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnViewPageListItemClickListioner.onEventClicked(mEventInfos.get(position));
			}
		});
		return rowView;
	}
}
