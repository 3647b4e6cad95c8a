/*
 * Shows who is attending a festival and lets the user join it or leave it. onCreateView hides the
 * "are you coming" cover if the festival is already joined, and it loads the attendee list. The
 * join button goes through onClick, which sends a guest to LoginSocial and otherwise calls
 * EventFestivalJoinUnJoinAsync. Its festival callbacks lead to changeJoined, which updates the
 * cover and the shared FestivalInfo, notifies the listener and reloads the attendees, so the join
 * state and the list stay in step.
 */
package com.torritra.social.fragments.festival_detail;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.Listioners.OnFestivalEventChangedListionner;
import com.torritra.social.LoginSocial;
import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForCommunity;
import com.torritra.social.async.EventFestivalJoinUnJoinAsync;
import com.torritra.social.async.GetCommunityListAsync;
import com.torritra.social.async.apibeen.OnLoadCommunityListListioner;
import com.torritra.social.async.apibeen.OnLoadJoinUnjoinEventFestivalListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.JoinedUnjoinedBeen;
import com.torritra.social.helper.CustomModel;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;

import java.util.ArrayList;

/**
 * Community tab of a festival, on the event Community tab's layout: the festival's attendees from
 * the server and the join button, which joins the festival or leaves it again (the server
 * toggles). The list is covered until the user has joined; a guest is sent to log in.
 */
public class TabFestivalCommunityFragment extends Fragment implements View.OnClickListener {

	/**
	 * Null when the empty constructor was used. In that case onCreateView returns the bare layout
	 * without attaching the click listener, so onClick and changeJoined cannot run.
	 */
	private FestivalInfo mFestivalInfo;
	private OnFestivalEventChangedListionner mOnFestivalEventChangedListionner;
	/**
	 * Passed back unchanged to onFestivalChanged together with the updated festival.
	 */
	private int mPositionSelected;
	private PullToRefreshListView listView1;
	private View linLayNoDataFound, rellayDialog;

	private OnLoadCommunityListListioner onLoadCommunityListListioner = new OnLoadCommunityListListioner() {
		@Override
		public void onLoadCommunityLoded(ArrayList<CommunityInfo> communityInfos, boolean isNewDataAdded) {
			// The list is rebuilt from scratch on every load, and isNewDataAdded is not used. An
			// empty result hides the list and shows the no-data view.
			listView1.setAdapter(new CustomAdapterForCommunity(getActivity(), communityInfos, mFestivalInfo.getFastival_Id(), true));
			listView1.setVisibility(communityInfos.size() > 0 ? View.VISIBLE : View.GONE);
			linLayNoDataFound.setVisibility(communityInfos.size() > 0 ? View.GONE : View.VISIBLE);
		}

		@Override
		public void onLoadError(String error_code, String error_msg, boolean isNewDataAdded) {
			// After an error the list is hidden, whatever it showed before.
			listView1.setVisibility(View.GONE);
			linLayNoDataFound.setVisibility(View.VISIBLE);
		}
	};

	private OnLoadJoinUnjoinEventFestivalListioner onLoadJoinUnjoinEventFestivalListioner = new OnLoadJoinUnjoinEventFestivalListioner() {
		@Override
		public void onLoadFestivalJoined(JoinedUnjoinedBeen joinedUnjoinedBeen) {
			changeJoined(true);
		}

		@Override
		public void onLoadFestivalUnJoined(String message, String type) {
			changeJoined(false);
		}

		// The event callbacks are left empty because this tab only joins festivals. onFailed
		// likewise changes nothing, so the cover and the join state stay as they were.
		@Override
		public void onLoadEventJoined(JoinedUnjoinedBeen joinedUnjoinedBeen) {
		}

		@Override
		public void onLoadEventUnJoined(String message, String type) {
		}

		@Override
		public void onFailed() {
		}
	};

	public TabFestivalCommunityFragment() {
	}

	public TabFestivalCommunityFragment(FestivalInfo festivalInfo, OnFestivalEventChangedListionner onFestivalEventChangedListionner, int positionSelected) {
		this.mFestivalInfo = festivalInfo;
		this.mOnFestivalEventChangedListionner = onFestivalEventChangedListionner;
		this.mPositionSelected = positionSelected;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.event_detail__communication__communication, container, false);
		if (mFestivalInfo == null) {
			return view;
		}
		listView1 = (PullToRefreshListView) view.findViewById(R.id.listView1);
		linLayNoDataFound = view.findViewById(R.id.linLayNoDataFound);
		rellayDialog = view.findViewById(R.id.rellayDialog);
		((TextView) view.findViewById(R.id.tv_coming)).setText("Are you coming to this festival?");
		// The cover over the list stays up until the festival is joined.
		rellayDialog.setVisibility(mFestivalInfo.isJoined() ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.btnJoin).setOnClickListener(this);
		new GetCommunityListAsync(getActivity(), onLoadCommunityListListioner, mFestivalInfo.getFastival_Id(), true).execute();
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only a user whose registration is complete may join. Anyone else is sent to the login
		// screen, and no request is made.
		if (!new UsaerLoginPreferenceUtil(getActivity()).isRegisterCompleately()) {
			startActivity(new Intent(getActivity(), LoginSocial.class));
		} else {
			// Sends the organiser id, the festival id and the logged-in user id from preferences.
			// The flag is not flipped here; the callback that the reply triggers, joined or
			// unjoined, decides the new state.
			new EventFestivalJoinUnJoinAsync(getActivity(), mFestivalInfo.getOrgId(), mFestivalInfo.getFastival_Id(),
					new GeneralHelper(getActivity()).loadPreferences("logged_in_user_id"), onLoadJoinUnjoinEventFestivalListioner, true).execute();
		}
	}

	/** After a join or a leave: the cover, the festival on every screen, and the attendees again. */
	private void changeJoined(boolean joined) {
		rellayDialog.setVisibility(joined ? View.GONE : View.VISIBLE);
		// The flag is written into the same FestivalInfo object the constructor received. That
		// object then goes to the listener and to the CustomModel singleton, so other screens can
		// pick up the change.
		mFestivalInfo.setJoined(joined);
		mOnFestivalEventChangedListionner.onFestivalChanged(mFestivalInfo, mPositionSelected);
		CustomModel.getInstance().setFestivalInfoChangeOnEveryWhere(mFestivalInfo);
		// Reloads the attendees after every join or leave. The last argument is false here, unlike
		// the true used on the first load in onCreateView.
		new GetCommunityListAsync(getActivity(), onLoadCommunityListListioner, mFestivalInfo.getFastival_Id(), false).execute();
	}
}
