/*
 * Shows the recent chat-partner list in a pull-to-refresh list, reading first from the local chat
 * database and fetching through GetMessageChatHistoryAsync only when that is empty or on pull.
 * Fetch results come back through onChatHistoryLoadListener, which writes each entry to the
 * database and rebuilds the adapter. A broadcast receiver registered in onCreateView and a return
 * from the chat screen both call displayBageCount, which merges the database's read state and last
 * message into the shown list. The optional OnMessageBageRefresh listener is told after each load,
 * failure or chat return so badge counts can be redrawn.
 */
package com.torritra.social.message_and_notification;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.MessageChatActivity;
import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForMessageList;
import com.torritra.social.async.GetMessageChatHistoryAsync;
import com.torritra.social.async.apibeen.OnMessageBageRefresh;
import com.torritra.social.been.MessageChatUserBeen;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.DBHelperUserChat;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;

public class MessageFragment extends Fragment {

	private PullToRefreshListView listViewMessage;
	private LinearLayout linLayNoDataFound;
	private CustomAdapterForMessageList customAdapterForMessageList;
	private Context mContext;
	private ProgressBar progressMessage;
	private DBHelperUserChat dbHelperUserChat;
	/**
	 * Backs the adapter and maps clicks to chat partners; whenever it is reassigned with rows, a
	 * new adapter is built on it, since the old adapter would still hold the previous list.
	 */
	private ArrayList<MessageChatUserBeen> messageChatUserBeens = new ArrayList<MessageChatUserBeen>();
	/**
	 * Optional: the no-argument constructor leaves it null, so every call site checks for null
	 * first.
	 */
	private OnMessageBageRefresh mOnMessageBageRefresh;
	private String tag = "m_tag";

	public MessageFragment(OnMessageBageRefresh mOnMessageBageRefresh) {
		this.mOnMessageBageRefresh = mOnMessageBageRefresh;
	}

	public MessageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.message_fragment, container, false);
		mContext = getActivity();
		dbHelperUserChat = new DBHelperUserChat(mContext);
		listViewMessage = (PullToRefreshListView) view.findViewById(R.id.listView);
		linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);
		progressMessage = (ProgressBar) view.findViewById(R.id.progressMessage);
		// Pull-to-refresh fetches with isProgressShow false, so a failed refresh never swaps the
		// rows for the no-data view; when offline the spinner is closed here because no callback
		// will arrive.
		listViewMessage.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (InternetReachability.hasConnection(getActivity())) {
					new GetMessageChatHistoryAsync(mContext, onChatHistoryLoadListener, false).execute();
				} else {
					InternetReachability.showConnectionErrorMessage(getActivity());
					listViewMessage.onRefreshComplete();
				}

			}
		});

		listViewMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AppUtill.showLog("listViewMessage clicked, position = " + position);
				for (int i = 0; i < messageChatUserBeens.size(); i++) {
					System.out.println("position = " + i + " isBlocked = " + messageChatUserBeens.get(i).getIsBlocked());
					AppUtill.showLog("position = " + i + " isBlocked = " + messageChatUserBeens.get(i).getIsBlocked());
				}
				Intent intent = new Intent(mContext, MessageChatActivity.class);
				// The clicked position is one ahead of the data index, so position 1 opens the
				// first entry; name, id, image and blocked flag travel to the chat screen as
				// extras.
				intent.putExtra("person_name", messageChatUserBeens.get(position - 1).getUserFirstName() + " " + messageChatUserBeens.get(position - 1).getUserLastName());
				intent.putExtra("person_id", messageChatUserBeens.get(position - 1).getUserId());
				intent.putExtra("person_image", messageChatUserBeens.get(position - 1).getUserImg());
				AppUtill.showLog("before sending, isBlocked = " + messageChatUserBeens.get(position - 1).getIsBlocked());
				intent.putExtra("is_blocked", messageChatUserBeens.get(position - 1).getIsBlocked());
				// This request code must match the one checked in onActivityResult for the list to
				// be re-merged when the chat screen returns.
				startActivityForResult(intent, 152151);
			}
		});

		// Registered on the activity context here and unregistered in onDestroy; each status
		// broadcast triggers displayBageCount.
		mContext.registerReceiver(mHandleChatObjectReceiver, new IntentFilter("com.torritra.social.USER_STATUS_INFO"));

		// Cached partners are shown at once; with any rows present the method returns early and
		// makes no network fetch, only warning when offline.
		messageChatUserBeens = dbHelperUserChat.getRecentChatUserRecentList();
		if (messageChatUserBeens != null && messageChatUserBeens.size() > 0) {
			Log.d(tag, "after getting from database, size = " + messageChatUserBeens.size());

			for (int i = 0; i < messageChatUserBeens.size(); i++) {
				Log.d(tag, "name = " + messageChatUserBeens.get(i).getUserFirstName() + " " + messageChatUserBeens.get(i).getUserLastName());
				Log.d(tag, "isBlocked = " + messageChatUserBeens.get(i).getIsBlocked());
			}

			progressMessage.setVisibility(View.GONE);
			Collections.sort(messageChatUserBeens);
			customAdapterForMessageList = new CustomAdapterForMessageList(getActivity(), messageChatUserBeens);
			listViewMessage.setAdapter(customAdapterForMessageList);

			if (!InternetReachability.hasConnection(getActivity())) {
				InternetReachability.showConnectionErrorMessage(mContext);
			}

			return view;
		} else {
			// Empty cache: the spinner is shown and the fetch below runs with isProgressShow true,
			// so its failure may switch to the no-data view.
			progressMessage.setVisibility(View.VISIBLE);
		}

		if (InternetReachability.hasConnection(getActivity())) {
			new GetMessageChatHistoryAsync(mContext, onChatHistoryLoadListener, true).execute();
		} else {
			InternetReachability.showConnectionErrorMessage(mContext);
		}

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mContext.unregisterReceiver(mHandleChatObjectReceiver);
	}

	/**
	 * Receives GetMessageChatHistoryAsync results; both outcomes clear the first-time badge flag,
	 * end the refresh spinner and notify the badge listener.
	 */
	private GetMessageChatHistoryAsync.OnMessageChatHistoryLoadListener onChatHistoryLoadListener = new GetMessageChatHistoryAsync.OnMessageChatHistoryLoadListener() {
		@Override
		public void onMessageChatHistoryLoad(ArrayList<MessageChatUserBeen> arrayListMessageChatUserBeen, boolean isProgressShow) {
			UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
			usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(false);
			listViewMessage.onRefreshComplete();
			Log.d(tag, "onMessageChatHistoryLoad While Loading MessageChatUserListHistory, size = " + arrayListMessageChatUserBeen.size());
			for (int i = 0; i < arrayListMessageChatUserBeen.size(); i++) {
				// Every fetched partner is written to the chat database so the next onCreateView
				// can show it without a fetch and displayBageCount can merge from it.
				dbHelperUserChat.insertChatHistoryUser(arrayListMessageChatUserBeen.get(i)); // here storing in database
				Log.d(tag, "first name" + arrayListMessageChatUserBeen.get(i).getUserFirstName());
				Log.d(tag, "last name" + arrayListMessageChatUserBeen.get(i).getUserLastName());
				Log.d(tag, "user id" + arrayListMessageChatUserBeen.get(i).getUserId());
				Log.d(tag, "last message" + arrayListMessageChatUserBeen.get(i).getUserLastMsg());
				Log.d(tag, "user image = " + arrayListMessageChatUserBeen.get(i).getUserImg());
				Log.d(tag, "user isBlocked = " + arrayListMessageChatUserBeen.get(i).getIsBlocked());
			}
			if (mOnMessageBageRefresh != null)
				mOnMessageBageRefresh.onMessageRefreshStart();

			// The fetched list replaces the shown one; Collections.sort orders it by the entries'
			// natural ordering before a fresh adapter is bound to it.
			messageChatUserBeens = arrayListMessageChatUserBeen;
			Collections.sort(messageChatUserBeens);
			customAdapterForMessageList = new CustomAdapterForMessageList(getActivity(), messageChatUserBeens);
			listViewMessage.setAdapter(customAdapterForMessageList);
			linLayNoDataFound.setVisibility(View.GONE);
			listViewMessage.setVisibility(View.VISIBLE);
			progressMessage.setVisibility(View.GONE);

			for (int j = 0; j < messageChatUserBeens.size(); j++) {
				System.out.println("isBlocked after loading = " + messageChatUserBeens.get(j).getIsBlocked() + " position = " + j);
			}
		}

		@Override
		public void onFail(boolean isProgressShow) {
			UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(mContext);
			usaerLoginPreferenceUtil.setFirstTimeDisplayBageCount(false);
			if (mOnMessageBageRefresh != null)
				mOnMessageBageRefresh.onMessageRefreshStart();
			listViewMessage.onRefreshComplete();
			Log.d(tag, "onFail While Loading MessageChatUserListHistory");
			// The no-data view appears only when nothing is shown and the failed fetch was the
			// initial one; a failed pull-to-refresh keeps the current rows.
			if ((messageChatUserBeens == null || messageChatUserBeens.size() <= 0) && isProgressShow) {
				linLayNoDataFound.setVisibility(View.VISIBLE);
				listViewMessage.setVisibility(View.GONE);
				progressMessage.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Merges the database's current rows into the shown list. Each database row copies read state,
	 * last chat id, last message and blocked flag onto shown entries with the same user id, and
	 * any compared pair with different ids clears isAnyAvailable. E.g. one shown entry with id 7
	 * and one stored with id 7 keep the flag true, so the list is re-sorted and the adapter
	 * notified; shown ids 7 and 9 make every database row differ from one of them, so the database
	 * list replaces the shown one under a new adapter.
	 */
	private void displayBageCount() {
		ArrayList<MessageChatUserBeen> messageChatUserBeenArray = dbHelperUserChat.getRecentChatUserRecentList();
		// A null or empty database result leaves the display unchanged.
		if (messageChatUserBeenArray != null && messageChatUserBeenArray.size() != 0) {
			if (messageChatUserBeens != null && messageChatUserBeens.size() > 0) {
				boolean isAnyAvailable = true;
				for (int i = 0; i < messageChatUserBeenArray.size(); i++) {
					for (int j = 0; j < messageChatUserBeens.size(); j++) {
						if (messageChatUserBeens.get(j).getUserId().equals(messageChatUserBeenArray.get(i).getUserId())) {
							messageChatUserBeens.get(j).setReadUnRead(messageChatUserBeenArray.get(i).getReadUnRead());
							messageChatUserBeens.get(j).setLastChatId(messageChatUserBeenArray.get(i).getLastChatId());
							messageChatUserBeens.get(j).setUserLastMsg(messageChatUserBeenArray.get(i).getUserLastMsg());
							messageChatUserBeens.get(j).setIsBlocked(messageChatUserBeenArray.get(i).getIsBlocked());
						} else {
							isAnyAvailable = false;
						}
					}
				}

				if (!isAnyAvailable) {
					messageChatUserBeens = messageChatUserBeenArray;
					Collections.sort(messageChatUserBeens);
					customAdapterForMessageList = new CustomAdapterForMessageList(getActivity(), messageChatUserBeens);
					listViewMessage.setAdapter(customAdapterForMessageList);
				} else {
					Collections.sort(messageChatUserBeens);
					customAdapterForMessageList.notifyDataSetChanged();

				}
			} else {
				// Nothing shown yet: the database rows are copied into a new list and the no-data
				// and spinner views are hidden.
				messageChatUserBeens = new ArrayList<MessageChatUserBeen>();
				messageChatUserBeens.addAll(messageChatUserBeenArray);
				Collections.sort(messageChatUserBeens);
				customAdapterForMessageList = new CustomAdapterForMessageList(getActivity(), messageChatUserBeens);
				listViewMessage.setAdapter(customAdapterForMessageList);
				linLayNoDataFound.setVisibility(View.GONE);
				listViewMessage.setVisibility(View.VISIBLE);
				progressMessage.setVisibility(View.GONE);
			}
		}
	}

	private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			displayBageCount();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtill.showLog("Message Activity Result===> " + resultCode);

		// Returning from the chat screen opened by an item click re-merges database state and then
		// asks the badge listener to refresh.
		if (requestCode == 152151) {
			displayBageCount();
			if (mOnMessageBageRefresh != null)
				mOnMessageBageRefresh.onMessageRefreshStart();
		}
	}
}
