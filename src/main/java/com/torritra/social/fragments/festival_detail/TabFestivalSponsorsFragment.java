/*
 * Lists a festival's sponsors. onCreateView hides the layout's search row and starts
 * SponcerDetailListAsync with the festival id. Its callback either installs a
 * CustomAdapterForSponsers or switches to the no-data view.
 */
package com.torritra.social.fragments.festival_detail;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForSponsers;
import com.torritra.social.async.SponcerDetailListAsync;
import com.torritra.social.async.apibeen.OnLoadSponcerListListioner;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.SponsorsInfo;

import java.util.ArrayList;

/**
 * Sponsors tab of a festival, on the event Sponsors tab's layout: the festival's sponsors from the
 * server; a row opens the sponsor (SponcerInfoActivity).
 */
public class TabFestivalSponsorsFragment extends Fragment {

	/**
	 * Null only when the empty constructor was used. onCreateView then reports failure at once
	 * instead of loading anything.
	 */
	private FestivalInfo mFestivalInfo;
	private ListView listViewSponsors;
	private View linLayNoDataFound;

	private OnLoadSponcerListListioner onLoadSponcerListListioner = new OnLoadSponcerListListioner() {
		@Override
		public void onLoadSponcerList(ArrayList<SponsorsInfo> sponsorsInfos) {
			// A successful load always shows the list, even an empty one. The no-data view appears
			// only through onFail.
			listViewSponsors.setAdapter(new CustomAdapterForSponsers(getActivity(), sponsorsInfos, mFestivalInfo.getFastival_Id(), true));
			listViewSponsors.setVisibility(View.VISIBLE);
			linLayNoDataFound.setVisibility(View.GONE);
		}

		@Override
		public void onFail() {
			listViewSponsors.setVisibility(View.GONE);
			linLayNoDataFound.setVisibility(View.VISIBLE);
		}
	};

	public TabFestivalSponsorsFragment() {
	}

	public TabFestivalSponsorsFragment(FestivalInfo festivalInfo) {
		this.mFestivalInfo = festivalInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.event_sponsors, container, false);
		listViewSponsors = (ListView) view.findViewById(R.id.listViewSponsors);
		linLayNoDataFound = view.findViewById(R.id.linLayNoDataFound);
		// The layout has a search row, which this tab hides.
		view.findViewById(R.id.trSearch).setVisibility(View.GONE);
		if (mFestivalInfo == null) {
			onLoadSponcerListListioner.onFail();
			return view;
		}
		new SponcerDetailListAsync(getActivity(), mFestivalInfo.getFastival_Id(), true, onLoadSponcerListListioner, true).execute();
		return view;
	}
}
