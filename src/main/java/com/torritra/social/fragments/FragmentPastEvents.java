/*
 * Shows a searchable, pull-to-refresh list of past festivals and events. The list saved by
 * PastEventFestivalIO is shown first; then a GetUpComingOrPastEventsAsync request with "past"
 * replaces it and, when not empty, writes it back through the same IO. Typing or the search button
 * filters mArrayListFestivalInfo into mArrayListFestivalInfoForFilter through FestivalHelper, and
 * clearing the text shows the full list again. Tapping a row opens the festival or event detail
 * screen. Festival and event changes reported through CustomModel are patched into both lists in
 * place, for as long as the listener registered in onCreateView is not yet removed in
 * onDestroyView.
 */
package com.torritra.social.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.EventDetailActivity;
import com.torritra.social.FestivalDetailActivity;
import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForSearchEventList2;
import com.torritra.social.async.GetUpComingOrPastEventsAsync;
import com.torritra.social.async.apibeen.OnLoadFestivalEventListioner;
import com.torritra.social.async.apibeen.OnLoadUpComingFestivalEventListioner;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.CustomModel;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.DiscoverEventFestivalDetailIO;
import com.torritra.social.io.PastEventFestivalIO;
import com.torritra.social.ws_helper.FestivalHelper;

import java.util.ArrayList;

public class FragmentPastEvents extends Fragment {

	private Typeface typeFace1;

	/**
	 * Full list behind the display and behind every search. It is reassigned, not mutated, when
	 * the cache or the server supplies a list, so each such change also builds a new adapter.
	 */
	private ArrayList<ResuiltInfoItem> mArrayListFestivalInfo = new ArrayList<ResuiltInfoItem>();
	/**
	 * Search results. The same instance is cleared and refilled on each search, and the full list
	 * is left untouched.
	 */
	private ArrayList<ResuiltInfoItem> mArrayListFestivalInfoForFilter = new ArrayList<ResuiltInfoItem>();

	private GeneralHelper generalHelper;
	private FestivalHelper festivalHelper;

	private EditText editTextSearchEvent;
	private Button btnSearchEvent;
	private PullToRefreshListView listViewSearchEventPull;
	private CustomAdapterForSearchEventList2 customAdapterForSearchEventList2;
	private TextView txtNoDataFound;
	private ProgressBar progress1;
	private LinearLayout linLayNoDataFound;

	private PastEventFestivalIO pastEventFestivalIO;
	private TableRow trSearch;
	
	private DiscoverEventFestivalDetailIO discoverEventFestivalIO;
	private ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = new ArrayList<ResuiltInfoItem>();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the same final listener instance that onCreateView registered, so no change
		// callbacks reach this fragment after its views are gone.
		CustomModel.getInstance().removeEventFestivalChangeListioner(onEventFestivalChangeUpdateListioner);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.past_event_fragment, container, false);

		pastEventFestivalIO = new PastEventFestivalIO(getActivity());

		// While registered, changes reported through CustomModel are written into the lists shown
		// here. The paired removal is in onDestroyView.
		CustomModel.getInstance().setEventFestivalChangeListioner(onEventFestivalChangeUpdateListioner);
		generalHelper = new GeneralHelper(getActivity());
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		festivalHelper = new FestivalHelper(getActivity());

		trSearch = (TableRow) view.findViewById(R.id.trSearch);
		editTextSearchEvent = (EditText) view.findViewById(R.id.editTextSearchEvent);
		btnSearchEvent = (Button) view.findViewById(R.id.btnSearchEvent);
		listViewSearchEventPull = (PullToRefreshListView) view.findViewById(R.id.listViewSearchEvent);
		txtNoDataFound = (TextView) view.findViewById(R.id.txtNoDataFound);
		linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFound);
		progress1 = (ProgressBar) view.findViewById(R.id.progress1);

		editTextSearchEvent.setTypeface(typeFace1);

		btnSearchEvent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button passes the text untrimmed. Empty text leads to the "Enter Keyword"
				// toast, while text of only spaces is passed on to the filter as it is.
				filterArrayByKeyWord(editTextSearchEvent.getText().toString());
			}
		});

		editTextSearchEvent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Text that trims to nothing is treated as cleared: the full list comes back
				// instead of a filter or the toast.
				if (s.toString().trim().length() > 0) {
					filterArrayByKeyWord(s.toString().trim());
				} else {
					linLayNoDataFound.setVisibility(View.GONE);
					listViewSearchEventPull.setVisibility(View.VISIBLE);

					// A new adapter on the full list undoes any earlier filter, even when the
					// field already points at a list fetched from the server.
					customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(),
							mArrayListFestivalInfo, true);
					listViewSearchEventPull.setAdapter(customAdapterForSearchEventList2);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Cached list from the last non-empty load. A null or empty result selects the no-data
		// branch below.
		mArrayListFestivalInfo = pastEventFestivalIO.readPastEventFestivalData();

		listViewSearchEventPull.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Each row view must carry a Boolean tag under this layout id; unboxing a missing
				// tag throws a NullPointerException.
				boolean searchinCratArea = (Boolean) view.getTag(R.layout.search_event_list_item_two);
				// The item is read through the parent's adapter with the raw position, so it is
				// whatever that adapter places at that row, from the full list or the filtered
				// one.
				ResuiltInfoItem item = (ResuiltInfoItem) ((Adapter) parent.getAdapter()).getItem(position);

				if (item.isFastival()) {
					Intent intentFestivel = new Intent(getActivity(), FestivalDetailActivity.class);
					intentFestivel.putExtra("festival_info_class_pref", item.getFestivalInfo());
					// Both branches pass position - 1, the index past the list's header row.
					intentFestivel.putExtra("festival_event_array_pos_pref", position - 1);
					intentFestivel.putExtra("agenda_info_pref", item.getFestivalInfo());

					if (searchinCratArea) {
						startActivity(intentFestivel);
					} else {
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Festival Name===> " + item.getFestivalInfo().getName());
				} else {
					Intent intentFestivel = new Intent(getActivity(), EventDetailActivity.class);
					intentFestivel.putExtra("event_info_class_pref", item.getEventInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position - 1);

					if (searchinCratArea) {
						startActivity(intentFestivel);
					} else {
						startActivity(intentFestivel);
					}
					AppUtill.showLog("Event Name===> " + item.getEventInfo().getEventName());
				}
				AppUtill.showLog("Successfull");
			}
		});

		listViewSearchEventPull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Offline, the refresh indicator is closed at once. Otherwise the load listener
				// closes it on both success and failure.
				if (InternetReachability.hasConnection(getActivity())) {
					new GetUpComingOrPastEventsAsync(getActivity(), "past",
							onLoadUpComingFestivalEventListioner).execute();
				} else {
					listViewSearchEventPull.onRefreshComplete();
					InternetReachability.showConnectionErrorMessage(getActivity());
				}
			}
		});
		// With cached rows, they are shown at once with the progress bar visible, and then
		// refreshed from the server. The load listener hides the bar, or it is hidden right away
		// when offline.
		if (mArrayListFestivalInfo != null && mArrayListFestivalInfo.size() > 0) {
			progress1.setVisibility(View.VISIBLE);
			showDataFound();
			customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(),
					mArrayListFestivalInfo, true);
			listViewSearchEventPull.setAdapter(customAdapterForSearchEventList2);

			if (InternetReachability.hasConnection(getActivity())) {
				new GetUpComingOrPastEventsAsync(getActivity(), "past",
						onLoadUpComingFestivalEventListioner).execute();
			} else {
				progress1.setVisibility(View.GONE);
				InternetReachability.showConnectionErrorMessage(getActivity());
			}
		} else {
			// With no cache, the empty state is shown, but the server is still asked and replaces
			// it on success.
			progress1.setVisibility(View.GONE);
			showDataNotFound();
			if (InternetReachability.hasConnection(getActivity())) {
				new GetUpComingOrPastEventsAsync(getActivity(), "past",
						onLoadUpComingFestivalEventListioner).execute();
			} else {
				InternetReachability.showConnectionErrorMessage(getActivity());
			}
		}
		return view;
	}

	/**
	 * Receives the result of every past-events request, both the first load and pull-to-refresh.
	 * Both callbacks end the refresh animation and hide the progress bar.
	 */
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner = new OnLoadUpComingFestivalEventListioner() {

		@Override
		public void OnLoadUpComingFestivalEvent(ArrayList<ResuiltInfoItem> arrayListFesInfo) {
			System.out.println("Result info final data"+ (arrayListFesInfo == null ? 0 : arrayListFesInfo.size()));
			listViewSearchEventPull.onRefreshComplete();
			progress1.setVisibility(View.GONE);
			AppUtill.showLog("Call this method");

			// The field takes the server result even when it is null or empty, so later searches
			// run over that result. Only a non-empty result is written to the cache, so the cache
			// keeps the last non-empty list.
			mArrayListFestivalInfo = arrayListFesInfo;
			if (mArrayListFestivalInfo != null && mArrayListFestivalInfo.size() > 0) {
				mArrayListFestivalInfo = arrayListFesInfo;
				showDataFound();
				pastEventFestivalIO.writePastEventFestival(mArrayListFestivalInfo);
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(),
						mArrayListFestivalInfo, true);
				listViewSearchEventPull.setAdapter(customAdapterForSearchEventList2);
			} else {
				// showDataNotFound does not touch the list, so it is hidden here first.
				listViewSearchEventPull.setVisibility(View.GONE);
				showDataNotFound();
			}
		}

		@Override
		public void onLoadFail() {
			listViewSearchEventPull.onRefreshComplete();
			// On failure, the list on display falls back to the cache, replacing whatever the
			// field held.
			mArrayListFestivalInfo = pastEventFestivalIO.readPastEventFestivalData();
			progress1.setVisibility(View.GONE);
			if (mArrayListFestivalInfo != null && mArrayListFestivalInfo.size() > 0) {
				showDataFound();
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(),
						mArrayListFestivalInfo, true);
				listViewSearchEventPull.setAdapter(customAdapterForSearchEventList2);

			} else {
				showDataNotFound();
			}
		}
	};

	private OnLoadFestivalEventListioner onLoadFestivalEventListioner = new OnLoadFestivalEventListioner() {

		@Override
		public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			resuiltInfoItemsArray = resuiltInfoItems;
			if (resuiltInfoItems != null) {
				if (resuiltInfoItems.size() != 0) {
					discoverEventFestivalIO.writeDiscoverByLocationEventFestival(resuiltInfoItemsArray);
					linLayNoDataFound.setVisibility(View.GONE);
					listViewSearchEventPull.setVisibility(View.VISIBLE);
					customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(),
							resuiltInfoItemsArray, true);
					listViewSearchEventPull.setAdapter(customAdapterForSearchEventList2);
				} else {
					linLayNoDataFound.setVisibility(View.VISIBLE);
					listViewSearchEventPull.setVisibility(View.GONE);
				}
			} else {
				linLayNoDataFound.setVisibility(View.VISIBLE);
				listViewSearchEventPull.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFail() {
			linLayNoDataFound.setVisibility(View.VISIBLE);
			listViewSearchEventPull.setVisibility(View.GONE);
		}

		@Override
		public void onFailWithMessage(String message) {
			linLayNoDataFound.setVisibility(View.VISIBLE);
			listViewSearchEventPull.setVisibility(View.GONE);
		}
	};

	/**
	 * Searches the full list and the filtered list separately and replaces the FestivalInfo on the
	 * first festival row whose id matches. Event rows are skipped, so getFestivalInfo is only
	 * called on festival rows. Because of the break, a second row with the same id keeps its old
	 * data.
	 */
	public void onBackPressForActivityResultFestivalAndEvent(FestivalInfo festivalInfo) {
		if (mArrayListFestivalInfo != null && mArrayListFestivalInfo.size() > 0) {
			for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
				if (mArrayListFestivalInfo.get(i).isFastival()) {
					if (mArrayListFestivalInfo.get(i).getFestivalInfo().getFastival_Id()
							.equals(festivalInfo.getFastival_Id())) {
						mArrayListFestivalInfo.get(i).setFestivalInfo(festivalInfo);
						break;
					}
				}
			}
		}

		if (mArrayListFestivalInfoForFilter != null && mArrayListFestivalInfoForFilter.size() > 0) {
			for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
				if (mArrayListFestivalInfoForFilter.get(i).isFastival()) {
					if (mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().getFastival_Id()
							.equals(festivalInfo.getFastival_Id())) {
						mArrayListFestivalInfoForFilter.get(i).setFestivalInfo(festivalInfo);
						break;
					}
				}
			}
		}

		// The rows were changed in place inside whichever list the current adapter holds, so a
		// redraw is enough, with no new adapter.
		if (customAdapterForSearchEventList2 != null) {
			customAdapterForSearchEventList2.notifyDataSetChanged();
		}
		AppUtill.showLog("Notifing Festival Chaneg");
	}

	/**
	 * Same as the festival overload but for event rows, matched by event id. Festival rows are
	 * skipped, and each list stops at its first match.
	 */
	public void onBackPressForActivityResultFestivalAndEvent(EventInfo eventInfo) {
		if (mArrayListFestivalInfo != null && mArrayListFestivalInfo.size() > 0) {
			for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
				if (!mArrayListFestivalInfo.get(i).isFastival()) {
					if (mArrayListFestivalInfo.get(i).getEventInfo().getEventId().equals(eventInfo.getEventId())) {
						mArrayListFestivalInfo.get(i).setEventInfo(eventInfo);
						break;
					}
				}
			}
		}

		if (mArrayListFestivalInfoForFilter != null && mArrayListFestivalInfoForFilter.size() > 0) {
			for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
				if (!mArrayListFestivalInfoForFilter.get(i).isFastival()) {
					if (mArrayListFestivalInfoForFilter.get(i).getEventInfo().getEventId()
							.equals(eventInfo.getEventId())) {
						mArrayListFestivalInfoForFilter.get(i).setEventInfo(eventInfo);
						break;
					}
				}
			}
		}

		if (customAdapterForSearchEventList2 != null) {
			customAdapterForSearchEventList2.notifyDataSetChanged();
		}
		AppUtill.showLog("Notifing Event Chaneg");
	}

	/**
	 * Sends each CustomModel callback to the overload that matches its argument type.
	 */
	private final CustomModel.OnEventFestivalChangeUpdateListioner onEventFestivalChangeUpdateListioner = new CustomModel.OnEventFestivalChangeUpdateListioner() {
		@Override
		public void onFestivalChange(FestivalInfo festivalInfo) {
			onBackPressForActivityResultFestivalAndEvent(festivalInfo);
		}

		@Override
		public void onEventChange(EventInfo eventInfo) {
			onBackPressForActivityResultFestivalAndEvent(eventInfo);
		}
	};

	/**
	 * Filtering always starts again from the full list, so a new keyword replaces the last result
	 * instead of narrowing it. For example, with 10 rows of which 2 match, the filter list holds
	 * those 2 and a new adapter shows them. With no match, the list is hidden and the keyword
	 * message appears.
	 */
	private void filterArrayByKeyWord(String serchText) {
		if (serchText != null && !serchText.isEmpty()) {
			mArrayListFestivalInfoForFilter.clear();
			mArrayListFestivalInfoForFilter.addAll(
					festivalHelper.getSearchingArrayResultInfoList(mArrayListFestivalInfo, serchText.toString()));

			if (mArrayListFestivalInfoForFilter != null && mArrayListFestivalInfoForFilter.size() > 0) {
				linLayNoDataFound.setVisibility(View.GONE);
				listViewSearchEventPull.setVisibility(View.VISIBLE);
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(),
						mArrayListFestivalInfoForFilter, true);
				listViewSearchEventPull.setAdapter(customAdapterForSearchEventList2);
			} else {
				listViewSearchEventPull.setVisibility(View.GONE);
				linLayNoDataFound.setVisibility(View.VISIBLE);
				txtNoDataFound.setText("Keyword entered doesn\u2019t \n match any event");
			}
		} else {
			// An empty keyword leaves the list and filter as they are; it only hides the keyboard
			// and asks for input.
			generalHelper.hideKeyboard();
			Toast.makeText(getActivity(), "Enter Keyword", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Used whenever there are rows. It also shows the search row, which showDataNotFound hides.
	 */
	private void showDataFound() {
		trSearch.setVisibility(View.VISIBLE);
		listViewSearchEventPull.setVisibility(View.VISIBLE);
		linLayNoDataFound.setVisibility(View.GONE);
	}

	/**
	 * Hides the search row, so there is no search box without data. The list's visibility is left
	 * to the caller.
	 */
	private void showDataNotFound() {
		trSearch.setVisibility(View.GONE);
		linLayNoDataFound.setVisibility(View.VISIBLE);
		txtNoDataFound.setText(R.string.str_past_event_havent_join_event_yet);
	}

}
