/*
 * Shows event and festival notifications in a pull-to-refresh list, using the notification
 * database when it has rows and otherwise GetNotificationEventFestivalListAsync. Cached and
 * fetched lists both pass through onLoadNotificationFestivalEventListioner, which sorts them and
 * binds a new NotificationBaseAdapter. A broadcast receiver and a result for request code 112154
 * both call displayBageCount to reload from the database, and the optional OnMessageBageRefresh
 * listener is told so notification badges can be redrawn.
 */
package com.torritra.social.message_and_notification;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.R;
import com.torritra.social.adapter.NotificationBaseAdapter;
import com.torritra.social.async.GetNotificationEventFestivalListAsync;
import com.torritra.social.async.apibeen.OnLoadNotificationFestivalEventListioner;
import com.torritra.social.async.apibeen.OnMessageBageRefresh;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationFragment extends Fragment {
	private DBHelperEventFestivalNotificationMessage dbHelperEventFestival;
	private PullToRefreshListView listViewEFNotification;
	private NotificationBaseAdapter notificationBaseAdapter;
	private LinearLayout linLayNoDataFound;
	private Context mContext;
	private Activity mActivity;
	/**
	 * Holds the list last bound to the adapter; onLoadFail checks it to decide whether to show the
	 * no-data view.
	 */
	private ArrayList<ResuiltInfoItem> resuiltInfoItemsArrayMain = new ArrayList<ResuiltInfoItem>();
	private ProgressBar progressMessage;
	/**
	 * Null when built with the no-argument constructor; every use is null-checked.
	 */
	private OnMessageBageRefresh onMessageBageRefreshListioner;
	public NotificationFragment(OnMessageBageRefresh onMessageBageRefreshListioner) {
		this.onMessageBageRefreshListioner = onMessageBageRefreshListioner;
	}

	public NotificationFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.notification_fragment, container, false);
		mContext = getActivity();
		mActivity = getActivity();
		dbHelperEventFestival = new DBHelperEventFestivalNotificationMessage(mContext);
		listViewEFNotification = (PullToRefreshListView) view.findViewById(R.id.listView);
		progressMessage = (ProgressBar) view.findViewById(R.id.progressMessage);
		linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);
		// Registered on the activity context here and unregistered in onDestroy; each notification
		// status broadcast reloads from the database.
		mContext.registerReceiver(mHandleNotificationStatusObjectReceiver, new IntentFilter("com.torritra.social.NOTIFICATION_STATUS_INFO"));
		// Pull-to-refresh passes isProgressShow true; when offline it closes the spinner itself
		// because no callback follows.
		listViewEFNotification.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (InternetReachability.hasConnection(getActivity())) {
					new GetNotificationEventFestivalListAsync(mContext, onLoadNotificationFestivalEventListioner, true).execute();
				} else {
					InternetReachability.showConnectionErrorMessage(getActivity());
					listViewEFNotification.onRefreshComplete();
				}

			}
		});
		dbHelperEventFestival = new DBHelperEventFestivalNotificationMessage(mContext);
		resuiltInfoItemsArrayMain = dbHelperEventFestival.getEventFestivalListNotification();
		// Cached rows skip the network: they go straight through the load callback, which sorts
		// and binds them as it would a fetch result and also notifies the badge listener.
		if (resuiltInfoItemsArrayMain != null && resuiltInfoItemsArrayMain.size() != 0) {
			progressMessage.setVisibility(View.GONE);
			onLoadNotificationFestivalEventListioner.OnLoadFestivalEvent(resuiltInfoItemsArrayMain, true);
		} else {
			// The spinner is hidden in both branches, so the initial fetch runs with no visible
			// progress.
			progressMessage.setVisibility(View.GONE);
			AppUtill.showLog("No Value in Database");
			new GetNotificationEventFestivalListAsync(mContext, onLoadNotificationFestivalEventListioner, false).execute();
		}

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads from the database first, then notifies the badge listener.
		if (requestCode == 112154) {
			displayBageCount();
			if (onMessageBageRefreshListioner != null)
				onMessageBageRefreshListioner.onNotificationRefreshStart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private OnLoadNotificationFestivalEventListioner onLoadNotificationFestivalEventListioner = new OnLoadNotificationFestivalEventListioner() {

		@Override
		public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems, boolean isProgressShow) {
			progressMessage.setVisibility(View.GONE);
			listViewEFNotification.onRefreshComplete();
			if (onMessageBageRefreshListioner != null)
				onMessageBageRefreshListioner.onNotificationRefreshStart();
			UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
			usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(false);
			if (resuiltInfoItems != null) {
				if (resuiltInfoItems.size() != 0) {
					resuiltInfoItemsArrayMain = resuiltInfoItems;
					Collections.sort(resuiltInfoItems);
					notificationBaseAdapter = new NotificationBaseAdapter(resuiltInfoItems, getActivity());
					listViewEFNotification.setAdapter(notificationBaseAdapter);
					listViewEFNotification.setVisibility(View.VISIBLE);
					linLayNoDataFound.setVisibility(View.GONE);
				} else {
					listViewEFNotification.setVisibility(View.GONE);
					linLayNoDataFound.setVisibility(View.VISIBLE);
				}
			} else {
				listViewEFNotification.setVisibility(View.GONE);
				linLayNoDataFound.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void onLoadFail(boolean isProgressShow) {
			UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
			usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(false);
			listViewEFNotification.onRefreshComplete();
			// With rows already shown the failure leaves them in place and skips the badge
			// listener; only an empty list switches to the no-data view.
			if (resuiltInfoItemsArrayMain == null || resuiltInfoItemsArrayMain.size() <= 0) {
				if (onMessageBageRefreshListioner != null)
					onMessageBageRefreshListioner.onNotificationRefreshStart();
				listViewEFNotification.setVisibility(View.GONE);
				linLayNoDataFound.setVisibility(View.VISIBLE);
			}
			
		}
	};

	/**
	 * Rebinds from the database only when it has rows; a null or empty result leaves the current
	 * list and views unchanged.
	 */
	private void displayBageCount() {
		ArrayList<ResuiltInfoItem> resuiltInfoItemDB = dbHelperEventFestival.getEventFestivalListNotification();
		if (resuiltInfoItemDB != null && resuiltInfoItemDB.size() != 0) {
			resuiltInfoItemsArrayMain = resuiltInfoItemDB;
			Collections.sort(resuiltInfoItemsArrayMain);
			notificationBaseAdapter = new NotificationBaseAdapter(resuiltInfoItemsArrayMain, getActivity());
			listViewEFNotification.setAdapter(notificationBaseAdapter);
			notificationBaseAdapter.notifyDataSetChanged();
			linLayNoDataFound.setVisibility(View.GONE);
			listViewEFNotification.setVisibility(View.VISIBLE);
			progressMessage.setVisibility(View.GONE);
		}
	}

	private final BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			displayBageCount();
		}
	};
}
