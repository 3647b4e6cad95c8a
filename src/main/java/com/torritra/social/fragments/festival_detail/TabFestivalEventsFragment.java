/*
 * Turns a festival's events into day pages. OnlyFestivalEventListAsync loads the events, and its
 * callback groups them by calendar day into DayInfoPager objects, which it hands to the
 * ViewPager's adapter. Taps on a row come back through onViewPageListItemClickListioner, which
 * opens EventDetailActivity with the chosen EventInfo as an extra.
 */
package com.torritra.social.fragments.festival_detail;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritra.social.EventDetailActivity;
import com.torritra.social.Listioners.OnViewPageListItemClickListioner;
import com.torritra.social.R;
import com.torritra.social.adapter.CustomPagerAdapter;
import com.torritra.social.async.OnlyFestivalEventListAsync;
import com.torritra.social.async.apibeen.OnFestivalEventLoadListioner;
import com.torritra.social.been.DayInfoPager;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.FestivalMainInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Events tab of a festival: its events from the server, one page per day (CustomPagerAdapter,
 * whose day lists are CustomAdapterForFestivalEvents); a row opens the event's page.
 */
public class TabFestivalEventsFragment extends Fragment {

	private FestivalInfo mFestivalInfo;
	private ViewPager viewPagerEvents;
	private View linLayNoDataFound;

	private OnViewPageListItemClickListioner onViewPageListItemClickListioner = new OnViewPageListItemClickListioner() {
		@Override
		public void onEventClicked(EventInfo eventinfo) {
			startActivity(new Intent(getActivity(), EventDetailActivity.class).putExtra("event_info_class_pref", eventinfo));
		}

		// Join changes reported from a page are ignored by this tab.
		@Override
		public void onEventjoinUngoinChagne(EventInfo eventinfo) {
		}
	};

	private OnFestivalEventLoadListioner onFestivalEventLoadListioner = new OnFestivalEventLoadListioner() {
		@Override
		public void onLoadFestivalEventSearchedInfoList(ArrayList<FestivalMainInfo> festivalMainInfos) {
			ArrayList<DayInfoPager> days = new ArrayList<DayInfoPager>();
			// Only the first FestivalMainInfo's events are used. An empty result produces no days,
			// so the no-data view is shown.
			for (EventInfo eventInfo : festivalMainInfos.isEmpty() ? new ArrayList<EventInfo>() : festivalMainInfos.get(0).getArrayListEventInfo()) {
				Calendar start = Calendar.getInstance();
				// start_time_mili must be a decimal string of milliseconds. Calendar.getInstance
				// uses the device's default time zone, so day boundaries follow that zone.
				start.setTimeInMillis(Long.parseLong(eventInfo.getStart_time_mili()));
				DayInfoPager last = days.isEmpty() ? null : days.get(days.size() - 1);
				// A new day is started only when an event differs in day of year or in year from
				// the last day created, so events must arrive sorted by start time. Events at
				// 09:00 and 14:00 on one day and 10:00 the next give two pages, but day A, day B,
				// then day A again gives three. The year check keeps day 60 of two different years
				// apart.
				if (last == null || last.getCalendar().get(Calendar.DAY_OF_YEAR) != start.get(Calendar.DAY_OF_YEAR)
						|| last.getCalendar().get(Calendar.YEAR) != start.get(Calendar.YEAR)) {
					last = new DayInfoPager();
					last.setCalendar(start);
					days.add(last);
				}
				// Each event is passed to the DayInfoPager of its day.
				last.setEventInfo(eventInfo);
			}
			viewPagerEvents.setAdapter(new CustomPagerAdapter(getActivity(), days, onViewPageListItemClickListioner));
			linLayNoDataFound.setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onLoadFail() {
			// A failed load shows the no-data view and leaves the pager as it was.
			linLayNoDataFound.setVisibility(View.VISIBLE);
		}
	};

	public TabFestivalEventsFragment() {
	}

	public TabFestivalEventsFragment(FestivalInfo festivalInfo) {
		this.mFestivalInfo = festivalInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.festival_events, container, false);
		viewPagerEvents = (ViewPager) view.findViewById(R.id.viewPagerEvents);
		linLayNoDataFound = view.findViewById(R.id.linLayNoDataFound);
		if (mFestivalInfo != null) {
			new OnlyFestivalEventListAsync(getActivity(), mFestivalInfo, onFestivalEventLoadListioner, true).execute();
		} else {
			linLayNoDataFound.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
