/*
 * Event tab that hosts a CommunityFragmentEvent child in framecontainerForEventDetailCommunity,
 * passing on the event, community list, change listener and selected position given to the
 * constructor. The child is placed when the view is created and again each time the tab becomes
 * visible, but only when an event is present. btnCommunity re-places the child only while
 * isCommunitySelected is false, and that flag starts true.
 */
package com.torritra.social.fragments.event_detail;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torritra.social.Listioners.OnFestivalEventChangedListionner;
import com.torritra.social.R;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.fragments.event_detail.community.CommunityFragmentEvent;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.util.ArrayList;

public class TabEventCommunityFragment extends Fragment implements View.OnClickListener {

	private Typeface typeFace1;
	private Button btnCommunity;

	private GeneralHelper generalHelper;

	/**
	 * Guards the button click against rebuilding the child when community is already selected;
	 * starts true because onCreateView places the child itself.
	 */
	private boolean isCommunitySelected = true;

	private String TAG = "m_tag";

	private EventInfo mEventInfo;

	private ArrayList<CommunityInfo> mCommunityInfosArrayList;
	
	private OnFestivalEventChangedListionner mOnFestivalEventChangedListionner;
	private int mPositionSelectedEvent;
	

	public TabEventCommunityFragment() {
	}

	/**
	 * The only way to set the event and the values passed on to each CommunityFragmentEvent; with
	 * the no-argument constructor mEventInfo is null and no child is placed.
	 */
	public TabEventCommunityFragment(final EventInfo eventInfo,
			ArrayList<CommunityInfo> CommunityInfosArrayList,
			final OnFestivalEventChangedListionner onFestivalEventChangedListionner,
			final int posSelectedEvent) {
		this.mEventInfo = eventInfo;
		this.mCommunityInfosArrayList = CommunityInfosArrayList;
		this.mOnFestivalEventChangedListionner = onFestivalEventChangedListionner;
		this.mPositionSelectedEvent = posSelectedEvent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.event_community, container, false);

		{
			generalHelper = new GeneralHelper(getActivity());
			typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		}

		{
			btnCommunity = view.findViewById(R.id.btnCommunity);
			btnCommunity.setTypeface(typeFace1);
			btnCommunity.setOnClickListener(this);

		}

		// Places the child before the button is styled; it does nothing if mEventInfo is null.
		setCommunityFragment();
		{
			// The button is given a white background with gray text after the child is placed.
			btnCommunity.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
			btnCommunity.setTextColor(getActivity().getResources().getColor(R.color.gray_font));
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCommunity:

			if (!isCommunitySelected) {
				Log.d(TAG, "community selected, arrayList size = " + mCommunityInfosArrayList.size());
				getChildFragmentManager().beginTransaction().replace(R.id.framecontainerForEventDetailCommunity, 
						new CommunityFragmentEvent(mEventInfo, mCommunityInfosArrayList, 
								mOnFestivalEventChangedListionner, mPositionSelectedEvent)).commit();
				isCommunitySelected = true;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Uses replace rather than add, so the repeated calls from onHiddenChanged leave a single
	 * child in the container instead of stacking them.
	 */
	private void setCommunityFragment() {
		if (mEventInfo == null) {
			return;
		}
		getChildFragmentManager().beginTransaction().replace(R.id.framecontainerForEventDetailCommunity, 
				new CommunityFragmentEvent(mEventInfo, mCommunityInfosArrayList, 
						mOnFestivalEventChangedListionner, mPositionSelectedEvent)).commit();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		AppUtill.showLog("called onHiddenChanged(boolean hidden) in TabEventCommunityFragment");
		super.onHiddenChanged(hidden);
		// Each time the tab is shown again, a new child is built from the stored fields, replacing
		// the old one.
		if (!hidden) {
			setCommunityFragment();
		}
	}
}
