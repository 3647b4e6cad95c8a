/*
 * Builds a festival's agenda screen. onCreateView finds the views, then starts
 * GetEventFestivalAgendaAync, whose callback either fills the date strip and the list or, through
 * onFailed, swaps in the no-data view. Each day's button comes ready-made inside its
 * EventDaysInfo; the callback only styles it, sizes it and routes its tap to showDay, which
 * recolours all the buttons and replaces the list adapter with that day's sessions.
 */
package com.torritra.social.fragments.festival_detail;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForAgendaEvents;
import com.torritra.social.async.GetEventFestivalAgendaAync;
import com.torritra.social.async.apibeen.OnLoadEventFestivalAgendaListioner;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.EventDaysInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

/**
 * Agenda tab of a festival, on the event Agenda tab's layout: the agenda of all its events from
 * the server, one round date button per day above the list of that day's sessions.
 */
public class TabFestivalAgendaFragment extends Fragment {

	/**
	 * Set only by the one-argument constructor. When it is null nothing is requested and the
	 * no-data view is shown.
	 */
	private FestivalInfo mFestivalInfo;
	private LinearLayout linDateContainer;
	private ListView listViewAgendsEvents;
	private View linLayAgendaView, linLayNoDataFound;
	private Typeface typaFace1;

	private OnLoadEventFestivalAgendaListioner onLoadEventFestivalAgendaListioner = new OnLoadEventFestivalAgendaListioner() {
		@Override
		public void onLoadAgenda(final ArrayList<EventDaysInfo> eventDaysInfos, ArrayList<EventAgendaInfo> eventAgendaInfos) {
			// The callback uses the views found in onCreateView, so it relies on onCreateView
			// having run before the load finishes.
			linLayAgendaView.setVisibility(View.VISIBLE);
			linLayNoDataFound.setVisibility(View.GONE);
			for (int i = 0; i < eventDaysInfos.size(); i++) {
				final EventDaysInfo day = eventDaysInfos.get(i);
				Button btnDate = day.getBtnDate();
				btnDate.setTextSize(12);
				btnDate.setTextColor(getResources().getColor(R.color.white));
				btnDate.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDay(eventDaysInfos, day);
					}
				});
				// 90 dp converted to pixels, so every date button is a square: density 2.0 gives
				// 180 by 180 px, density 1.5 gives 135 by 135.
				int size = (int) (90 * getResources().getDisplayMetrics().density);
				linDateContainer.addView(btnDate, new LinearLayout.LayoutParams(size, size));
			}
			// The first day is selected as soon as the data arrives, so its sessions show without
			// a tap; eventDaysInfos must therefore hold at least one day.
			showDay(eventDaysInfos, eventDaysInfos.get(0));
		}

		@Override
		public void onFailed() {
			linLayAgendaView.setVisibility(View.GONE);
			linLayNoDataFound.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Android uses this empty constructor when it re-creates the fragment. mFestivalInfo then
	 * stays null, and onCreateView takes the onFailed path.
	 */
	public TabFestivalAgendaFragment() {
	}

	public TabFestivalAgendaFragment(FestivalInfo festivalInfo) {
		this.mFestivalInfo = festivalInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.event_agenda, container, false);
		typaFace1 = new GeneralHelper(getActivity()).fontTypeFace(UtilityEventApp.Roboto);
		linDateContainer = (LinearLayout) view.findViewById(R.id.linDateContainer);
		listViewAgendsEvents = (ListView) view.findViewById(R.id.listViewAgendsEvents);
		linLayAgendaView = view.findViewById(R.id.linLayAgendaView);
		linLayNoDataFound = view.findViewById(R.id.linLayNoDataFound);
		if (mFestivalInfo == null) {
			onLoadEventFestivalAgendaListioner.onFailed();
			return view;
		}
		new GetEventFestivalAgendaAync(getActivity(), mFestivalInfo, onLoadEventFestivalAgendaListioner, true).execute();
		return view;
	}

	/** Lists the day's sessions and marks its button as the selected one. */
	private void showDay(ArrayList<EventDaysInfo> eventDaysInfos, EventDaysInfo selectedDay) {
		for (EventDaysInfo day : eventDaysInfos) {
			// Days are compared by identity, so only the EventDaysInfo that was passed in gets the
			// selected drawable and every other day gets the unselected one.
			day.getBtnDate().setBackgroundResource(day == selectedDay ? R.drawable.date_round_selected : R.drawable.date_round_unselected);
		}
		// A new adapter is built on every call, using the Roboto typeface set up in onCreateView,
		// and it replaces the previous day's list.
		listViewAgendsEvents.setAdapter(new CustomAdapterForAgendaEvents(getActivity(), selectedDay.getArrayListeventAgendaInfo(), typaFace1));
	}
}
