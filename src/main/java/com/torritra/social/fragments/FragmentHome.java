/*
 * Shows a pull-to-refresh list of upcoming events and festivals, first from a local cache and then
 * from a network load, with keyword search and filters by date and by city. Each load replaces
 * mArrayListFestivalInfo and rebuilds two lists of start times and cities kept in the same order,
 * which the filter methods walk by index to pick items into mArrayListFestivalInfoForFilter. A
 * second filter on top of the first walks lists aligned with that result and fills
 * mArrayListFestivalInfoForMultipleFilter. Join changes arriving through CustomModel are patched
 * into these lists before the current adapter is notified.
 */
package com.torritra.social.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.EventDetailActivity;
import com.torritra.social.FestivalDetailActivity;
import com.torritra.social.NearByPlaceAutoCompleatActivity;
import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForSearchEventList2;
import com.torritra.social.async.GetEventFastResultByKeywordAsync;
import com.torritra.social.async.GetUpComingOrPastEventsAsync;
import com.torritra.social.async.apibeen.OnLoadFestivalEventListioner;
import com.torritra.social.async.apibeen.OnLoadUpComingFestivalEventListioner;
import com.torritra.social.baselocation.BestLocationListener;
import com.torritra.social.baselocation.BestLocationProvider;
import com.torritra.social.baselocation.BestLocationProvider.LocationType;
import com.torritra.social.baselocation.PlaceGeoInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.CustomModel;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.DiscoverEventFestivalDetailIO;
import com.torritra.social.io.EventJoinedUserIO;
import com.torritra.social.io.HomeEventFestivalIO;
import com.torritra.social.io.PastEventFestivalIO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment itself is the click listener for the search button and every filter row and header
 * view, and onClick tells them apart by view id.
 */
public class FragmentHome extends Fragment implements OnClickListener, OnScrollListener {
	private LinearLayout linEditSearch;
	private PullToRefreshListView listViewSearchEventPullTo;
	/**
	 * Loaded once in onCreateView and played on the search button at the start of each tap, before
	 * the connection and keyword checks.
	 */
	private Animation myAnimInOut;
	private Button btnSearchEvent;
	private EditText editTextSearchEvent;
	private GeneralHelper generalHelper;
	private RelativeLayout relHomeShadow;
	private FestivalInfo mFestivalInfo;

	/**
	 * The full list currently behind the screen. Loads assign it by reference, not by copying, and
	 * arrayListDateForFilter and arrayListCityForFilter must hold one entry per item in the same
	 * order, because every single filter picks items from here by the index it found in those
	 * lists. It can become null when an empty cache is read.
	 */
	private ArrayList<ResuiltInfoItem> mArrayListFestivalInfo = new ArrayList<>();
	private ArrayList<ResuiltInfoItem> mArrayJoinEvents = new ArrayList<>();
	/**
	 * Filled from the past cache in onBackPressHome and each onLoadFail, replaced by
	 * OnJoinEventFestListioner, and patched in place by the two
	 * onBackPressForActivityResultFestivalAndEvent2 overloads.
	 */
	private ArrayList<ResuiltInfoItem> mArrayJoinEventsPast = new ArrayList<>();
	/**
	 * Result of a single date or city filter. It is the same list object for the fragment's whole
	 * life: filters clear it and refill it in place. The combined paths read it by index, so it
	 * must still hold the first filter's result when the second filter runs.
	 */
	private ArrayList<ResuiltInfoItem> mArrayListFestivalInfoForFilter = new ArrayList<>();
	// when this array is used?>>  when date and location filter both applied
	private ArrayList<ResuiltInfoItem> mArrayListFestivalInfoForMultipleFilter = new ArrayList<>();
	//*************************************************** VARIABLES RELATED TO SEARCH
	private LinearLayout linearFilterAll;
	private TextView txtFilter;
	private RelativeLayout relativeFilterText, relFilterSH;
	private Button btnFilterSH;
	private LinearLayout linearFilterOptions;
	private TextView txtFilterDateLable, txtFilterDate, txtFilterNearByLable, txtFilterLocationLable, txtFilterLocation;
	private TableRow trFilterByDate, trFilterByNearBy, trFilterByLocation;
	private View viewFilterByDate, viewFilterByNearBy, viewFilterByLocation;
	private CheckBox chkBoxNearBy;
	/**
	 * isFilterOptionShowing is flipped only by the header views in onClick. The other three flags
	 * change only through the setAs... and setLocation... methods and decide which path the city,
	 * month and year filters take.
	 */
	private boolean isFilterOptionShowing = false, isFilterByDateSelected = false, isFilterNearBySelected = false, isFilterLocationSelected = false;
	/**
	 * Start time in milliseconds for each item of the list it was built from, at the same index.
	 * The keyword path stores 0 for a start time that does not parse, so the length still matches
	 * the item list.
	 */
	private ArrayList<Long> arrayListDateForFilter = new ArrayList<Long>();
	/**
	 * Start times of the city filter's result, built only by filterArrayByCity, and read by the
	 * month and year filters when a location filter is already selected.
	 */
	private ArrayList<Long> arrayListDateForMultipleFilter = new ArrayList<Long>();
	
	/**
	 * City of each item at the same index as the date list. Only the keyword path trims these, so
	 * the city match in filterArrayByCity sees the spaces on every other path.
	 */
	private ArrayList<String> arrayListCityForFilter = new ArrayList<String>();
	/**
	 * Cities of the date filter's result, rebuilt by each date filter that finds items, and read
	 * by filterArrayByCity when a date filter is already selected.
	 */
	private ArrayList<String> arrayListCityForMultipleFilter = new ArrayList<String>();
	
	/**
	 * Titles of the five date menu items; TODAY is never shown as the chosen label, since today's
	 * pick writes the formatted day instead.
	 */
	private static String TODAY = "Today", THIS_WEEK = "This Week", THIS_MONTH = "This Month", THIS_YEAR = "This Year", NONE = "None";
	private PlaceGeoInfo mPlace;
	/**
	 * Created together on the first call to initLocation from onResume, started there, and stopped
	 * in onPause. The listener only logs what it receives.
	 */
	private BestLocationListener mBestLocationListener;
	private BestLocationProvider mBestLocationProvider;
	/**
	 * Set only by the one-argument constructor and called on each touch of the search field.
	 */
	private IOnClickOnTextView mOnClickOnTextView;

	/**
	 * Replaced each time a different list is shown. The join-change handlers call
	 * notifyDataSetChanged on whichever adapter is current, so only the list it was built over is
	 * redrawn.
	 */
	private CustomAdapterForSearchEventList2 customAdapterForSearchEventList2;
	private Typeface typeFace1;
	/**
	 * linLayNoDataFound takes the list's place whenever there is nothing to show; the display
	 * helpers near the end swap the two.
	 */
	private LinearLayout linLayNoDataFound, linLayInternetConnection;

	/**
	 * Local caches created in onCreateView; they must exist before onBackPressHome or any load
	 * callback runs, since both read and write them.
	 */
	private HomeEventFestivalIO homeEventFestivalIo;
	private PastEventFestivalIO pastEventFestIO;
	private DiscoverEventFestivalDetailIO discoverEventFestivalIO;
	private EventJoinedUserIO eventJoinedUserIO;
	/**
	 * Process-wide model object; the two listeners below are registered with it per view lifetime.
	 */
	private CustomModel customeModel = CustomModel.getInstance();
	private String tag = "m_tag";
	/**
	 * Last list handed to onLoadFestivalEventListioner, kept so the cache write and the adapter
	 * use the same object.
	 */
	private ArrayList<ResuiltInfoItem> resuiltInfoItemsArray;

	/**
	 * Forwards a joined-state change to the overloaded handlers below. Registered in onCreateView
	 * and removed in onDestroyView, so changes are only applied while views exist.
	 */
	private final CustomModel.OnEventFestivalChangeUpdateListioner mOnEventFestivalChangeUpdateListioner = new CustomModel.OnEventFestivalChangeUpdateListioner() {
		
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
	 * Same forwarding as the listener above, registered and removed in the same two places.
	 */
	private final CustomModel.OnEventFestivalChangeUpdateListioner mOnEventFestivalChangeUpdateListioner2 = new CustomModel.OnEventFestivalChangeUpdateListioner() {
		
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
	 * Public no-argument constructor the framework uses when it re-creates the fragment; it leaves
	 * mOnClickOnTextView null.
	 */
	public FragmentHome() {
	}



	/**
	 * Stores the callback that the search field's touch listener calls on each touch.
	 */
	public FragmentHome(IOnClickOnTextView onClickOnTextView) {
		mOnClickOnTextView = onClickOnTextView;
	}


	
		
		//****************************************************************************** OnloadFestivalEvent
		private OnLoadFestivalEventListioner onLoadFestivalEventListioner = new OnLoadFestivalEventListioner() {
			
			@Override
			public void OnLoadFestivalEvent(final ArrayList<ResuiltInfoItem> resuiltInfoItems) {
				
				// Stored before the checks, so a null or empty result still replaces the previous
				// one.
				resuiltInfoItemsArray=resuiltInfoItems;
				// A null list and an empty list end the same way, with the no-data panel in place
				// of the list; only a non-empty list is cached and shown.
				if (resuiltInfoItems != null) {
					if (resuiltInfoItems.size() != 0) {
						discoverEventFestivalIO.writeDiscoverByLocationEventFestival(resuiltInfoItemsArray);
						linLayNoDataFound.setVisibility(View.GONE);
						listViewSearchEventPullTo.setVisibility(View.VISIBLE);

						// The third argument is true on the upcoming-list paths and false on
						// keyword and filter results.
						customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(),resuiltInfoItemsArray, true);

						listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
					
				}else {
					linLayNoDataFound.setVisibility(View.VISIBLE);
					listViewSearchEventPullTo.setVisibility(View.GONE);
				}
					
			}else {
				linLayNoDataFound.setVisibility(View.VISIBLE);
				listViewSearchEventPullTo.setVisibility(View.GONE);
			}

			}

			// Both failure callbacks only swap the list for the no-data panel; no list or cache is
			// touched.
			@Override
			public void onFail() {
				
				linLayNoDataFound.setVisibility(View.VISIBLE);
				listViewSearchEventPullTo.setVisibility(View.GONE);
			}

			@Override
			public void onFailWithMessage(String message) {
				
				linLayNoDataFound.setVisibility(View.VISIBLE);
				listViewSearchEventPullTo.setVisibility(View.GONE);
			}
		};
		
	

	
	/**
	 * Receives the "upcoming" load started by pull-to-refresh, onBackPressHome, the join-change
	 * handlers and onScrollStateChanged.
	 */
	private OnLoadUpComingFestivalEventListioner onLoadUpComingFestivalEventListioner = new OnLoadUpComingFestivalEventListioner() {
		@Override
		public void OnLoadUpComingFestivalEvent(final ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			
			// The list must be non-null here, since its size is logged before any other use.
			System.out.println("Result info final data" + resuiltInfoItems.size());
			// The spinner is stopped whether or not the result is then applied.
			listViewSearchEventPullTo.onRefreshComplete();
			AppUtill.showLog("Call this method");
			// A result that arrives while the fragment is hidden or detached is dropped without
			// being cached; onHiddenChanged(false) later runs onBackPressHome, which starts a
			// fresh load.
			if (isVisible()) {
				// Every load replaces the item list, caches and adapter, and rebuilds the parallel
				// date and city lists.
				mArrayListFestivalInfo = resuiltInfoItems;
				
				// The same upcoming list is written to both the home cache and the past cache.
				homeEventFestivalIo.writeHomeEventFestivalData(resuiltInfoItems);
				pastEventFestIO.writePastEventFestival(resuiltInfoItems);
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfo, true);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
				
				//*********************************************************** filling temperory_ArrayListDateForFilter
				arrayListDateForFilter = new ArrayList<Long>();
				// Each parse here is unguarded: a start time that is not a plain number throws
				// NumberFormatException out of the callback, leaving the new date list partly
				// filled and the city list from the previous load. For two items, a festival then
				// an event, the list becomes [festival start_date_mili, event start_time_mili].
				for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
					if (mArrayListFestivalInfo.get(i).isFastival()) {
						arrayListDateForFilter.add(Long.parseLong(mArrayListFestivalInfo.get(i).getFestivalInfo().getStart_date_mili()));
					} else {
						arrayListDateForFilter.add(Long.parseLong(mArrayListFestivalInfo.get(i).getEventInfo().getStart_time_mili()));
					}
				}
				//*********************************************************** filling temperory_ArrayListCityForFilter
				arrayListCityForFilter = new ArrayList<String>();
				// Cities are stored untrimmed here, so a city of "Pune " will not equal "pune" in
				// filterArrayByCity even though case is ignored.
				for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
					if (mArrayListFestivalInfo.get(i).isFastival()) {
						arrayListCityForFilter.add(mArrayListFestivalInfo.get(i).getFestivalInfo().getCity());
					} else {
						arrayListCityForFilter.add(mArrayListFestivalInfo.get(i).getEventInfo().getCity());
					}
				}
			}
		}

		// Linear search by id: festival entries are compared on the festival id and event entries
		// on the event id, stopping at the first match. An empty list gives false.
		private boolean searchingEventFestivalObjResult(ArrayList<ResuiltInfoItem> resuiltInfoItemsArray, String evnetFestId) {
			boolean isAvailAbele = false;
			for (int i = 0; i < resuiltInfoItemsArray.size(); i++) {
				if (resuiltInfoItemsArray.get(i).isFastival()) {
					if (resuiltInfoItemsArray.get(i).getFestivalInfo().getFastival_Id().equals(evnetFestId)) {
						isAvailAbele = true;
						break;
					} else {
						isAvailAbele = false;
					}
				} else {
					if (resuiltInfoItemsArray.get(i).getEventInfo().getEventId().equals(evnetFestId)) {
						isAvailAbele = true;
						break;
					} else {
						isAvailAbele = false;
					}
				}

			}
			return isAvailAbele;
		}

		// Falls back to the caches when the network load fails.
		@Override
		public void onLoadFail() {
			
			listViewSearchEventPullTo.onRefreshComplete();
			// The main list is replaced by the cached one even when the fragment is hidden or the
			// cache is empty; only the adapter and the filter lists wait for the check below, so a
			// hidden fragment keeps its old adapter over a list it no longer holds.
			mArrayListFestivalInfo = homeEventFestivalIo.readHomeEventFestivalData();
			mArrayJoinEventsPast = pastEventFestIO.readPastEventFestivalData();
			if ((mArrayListFestivalInfo != null) && (mArrayListFestivalInfo.size() > 0) && isVisible()) {
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfo, true);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
				
				//*********************************************************** filling temperory_ArrayListDateForFilter
				arrayListDateForFilter = new ArrayList<Long>();
				for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
					if (mArrayListFestivalInfo.get(i).isFastival()) {
						arrayListDateForFilter.add(Long.parseLong(mArrayListFestivalInfo.get(i).getFestivalInfo().getStart_date_mili()));
					} else {
						arrayListDateForFilter.add(Long.parseLong(mArrayListFestivalInfo.get(i).getEventInfo().getStart_time_mili()));
					}
				}
				//*********************************************************** filling temperory_ArrayListCityForFilter
				arrayListCityForFilter = new ArrayList<String>();
				for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
					if (mArrayListFestivalInfo.get(i).isFastival()) {
						arrayListCityForFilter.add(mArrayListFestivalInfo.get(i).getFestivalInfo().getCity());
					} else {
						arrayListCityForFilter.add(mArrayListFestivalInfo.get(i).getEventInfo().getCity());
					}
				}
			}
		}
	};
	/**
	 * Same callback type as the upcoming listener, but it stores results in mArrayJoinEventsPast
	 * and never sets an adapter.
	 */
	private OnLoadUpComingFestivalEventListioner OnJoinEventFestListioner = new OnLoadUpComingFestivalEventListioner() {
		@Override
		public void OnLoadUpComingFestivalEvent(final ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			
			System.out.println("Result info final data" + resuiltInfoItems.size());
			listViewSearchEventPullTo.onRefreshComplete();
			AppUtill.showLog("Call this method");
			if (isVisible()) {
				// The date and city filter lists are rebuilt from the new result only when the
				// past list was empty before; otherwise only the list and its cache are replaced
				// and the filter lists keep what they held.
				if ((mArrayJoinEventsPast == null) || (mArrayJoinEventsPast.size() <= 0)) {
					mArrayJoinEventsPast = resuiltInfoItems;
					pastEventFestIO.writePastEventFestival(resuiltInfoItems);

					//*********************************************************** filling temperory_ArrayListDateForFilter
					arrayListDateForFilter = new ArrayList<Long>();
					for (int i = 0; i < mArrayJoinEventsPast.size(); i++) {
						if (mArrayJoinEventsPast.get(i).isFastival()) {
							arrayListDateForFilter.add(Long.parseLong(mArrayJoinEventsPast.get(i).getFestivalInfo().getStart_date_mili()));
						} else {
							arrayListDateForFilter.add(Long.parseLong(mArrayJoinEventsPast.get(i).getEventInfo().getStart_time_mili()));
						}
					}
					//*********************************************************** filling temperory_ArrayListCityForFilter
					arrayListCityForFilter = new ArrayList<String>();
					for (int i = 0; i < mArrayJoinEventsPast.size(); i++) {
						if (mArrayJoinEventsPast.get(i).isFastival()) {
							arrayListCityForFilter.add(mArrayJoinEventsPast.get(i).getFestivalInfo().getCity());
						} else {
							arrayListCityForFilter.add(mArrayJoinEventsPast.get(i).getEventInfo().getCity());
						}
					}
				} else {
					mArrayJoinEventsPast = resuiltInfoItems;
					
					pastEventFestIO.writePastEventFestival(resuiltInfoItems);
				}
			}
		}

		// Same id search as in the upcoming listener: true on the first festival or event whose id
		// equals evnetFestId, false otherwise.
		private boolean searchingEventFestivalObjResult(ArrayList<ResuiltInfoItem> resuiltInfoItemsArray, String evnetFestId) {
			boolean isAvailAbele = false;
			for (int i = 0; i < resuiltInfoItemsArray.size(); i++) {
				if (resuiltInfoItemsArray.get(i).isFastival()) {
					if (resuiltInfoItemsArray.get(i).getFestivalInfo().getFastival_Id().equals(evnetFestId)) {
						isAvailAbele = true;
						break;
					} else {
						isAvailAbele = false;
					}
				} else {
					if (resuiltInfoItemsArray.get(i).getEventInfo().getEventId().equals(evnetFestId)) {
						isAvailAbele = true;
						break;
					} else {
						isAvailAbele = false;
					}
				}

			}
			return isAvailAbele;
		}

		// Restores the past list from its cache and, if it holds items and the fragment is
		// visible, rebuilds the date and city filter lists from it.
		@Override
		public void onLoadFail() {
			listViewSearchEventPullTo.onRefreshComplete();
			
			mArrayJoinEventsPast = pastEventFestIO.readPastEventFestivalData();
			if ((mArrayJoinEventsPast != null) && (mArrayJoinEventsPast.size() > 0) && isVisible()) {
				//*********************************************************** filling temperory_ArrayListDateForFilter
				arrayListDateForFilter = new ArrayList<Long>();
				for (int i = 0; i < mArrayJoinEventsPast.size(); i++) {
					if (mArrayJoinEventsPast.get(i).isFastival()) {
						arrayListDateForFilter.add(Long.parseLong(mArrayJoinEventsPast.get(i).getFestivalInfo().getStart_date_mili()));
					} else {
						arrayListDateForFilter.add(Long.parseLong(mArrayJoinEventsPast.get(i).getEventInfo().getStart_time_mili()));
					}
				}
				//*********************************************************** filling temperory_ArrayListCityForFilter
				arrayListCityForFilter = new ArrayList<String>();
				for (int i = 0; i < mArrayJoinEventsPast.size(); i++) {
					if (mArrayJoinEventsPast.get(i).isFastival()) {
						arrayListCityForFilter.add(mArrayJoinEventsPast.get(i).getFestivalInfo().getCity());
					} else {
						arrayListCityForFilter.add(mArrayJoinEventsPast.get(i).getEventInfo().getCity());
					}
				}
			}
		}
	};

	// ******************************** keyword search result
	private OnLoadFestivalEventListioner onFestivalEventLoadListioner = new OnLoadFestivalEventListioner() {
		
		@Override
		public void OnLoadFestivalEvent(ArrayList<ResuiltInfoItem> resuiltInfoItems) {
			// A new keyword result clears the location and date selections first, so the next
			// filter takes its single-filter path over the fresh lists rather than reading
			// combined lists built from the previous result. The near by selection is left as it
			// was.
			setLocationFilterDeSelected();
			setAsDateFilterDeSelected();
			listViewSearchEventPullTo.onRefreshComplete();
			// Replaced before the check, so a null or empty result also discards the previous
			// list.
			mArrayListFestivalInfo = resuiltInfoItems;
			
			AppUtill.showLog("OnLoadFestivalEvent mArrayListFestivalInfo.size() = " + mArrayListFestivalInfo.size());
			if ((mArrayListFestivalInfo != null) && (mArrayListFestivalInfo.size() > 0)) {
				AppUtill.showLog("mArrayListFestivalInfo != null, size = " + mArrayListFestivalInfo.size());
				listViewSearchEventPullTo.setVisibility(View.VISIBLE);
				linLayNoDataFound.setVisibility(View.GONE);
				//*********************************************************** filling temperory_ArrayListDateForFilter
				AppUtill.showLog("filling temperory arrayFor date filter\n\n\n\n\n\n\n mArrayListFestivalInfo.size() = " + mArrayListFestivalInfo.size());
				arrayListDateForFilter = new ArrayList<Long>();
				for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
					if (mArrayListFestivalInfo.get(i).isFastival()) {
						// Each parse is guarded here: a failure stores 0 so the date list stays
						// the same length as the item list and later indices still line up. With
						// three items whose second start time is "abc", the list becomes [t0, 0,
						// t2]. A 0 start time falls before now, so that item never passes any date
						// filter.
						try {
							AppUtill.showLog("\n position==> " + i + " is festival, adding date, \n" + "getStart_date_mili = " + mArrayListFestivalInfo.get(i).getFestivalInfo().getStart_date_mili()
									+ "\n" + "after converting long, = " + Long.parseLong(mArrayListFestivalInfo.get(i).getFestivalInfo().getStart_date_mili()));

							arrayListDateForFilter.add(Long.parseLong(mArrayListFestivalInfo.get(i).getFestivalInfo().getStart_date_mili()));
						} catch (Exception e) {
							AppUtill.showLog("ERROR ADDIGN DATE FOR FILTER, isFestival" + i + "th");
							e.printStackTrace();
							arrayListDateForFilter.add(0L);
						}

					} else {
						try {
							AppUtill.showLog("\n position==> " + i + " is event, adding date, \n" + "getStart_time_mili = " + mArrayListFestivalInfo.get(i).getEventInfo().getStart_time_mili()
									+ "\n" + "after converting long, = " + Long.parseLong(mArrayListFestivalInfo.get(i).getEventInfo().getStart_time_mili()));

							arrayListDateForFilter.add(Long.parseLong(mArrayListFestivalInfo.get(i).getEventInfo().getStart_time_mili()));
						} catch (Exception e) {
							AppUtill.showLog("ERROR ADDIGN DATE FOR FILTER, isEvent, on " + i + "th");
							e.printStackTrace();
							arrayListDateForFilter.add(0L);
						}
					}
				}
				AppUtill.showLog("after filling date array for filter, arrayListDateForFilter.size() = " + arrayListDateForFilter.size());
				for (int i = 0; i < arrayListDateForFilter.size(); i++)
					AppUtill.showLog("dateForFilter on" + i + " " + arrayListDateForFilter.get(i));
				//***************************************************************************** CITY FILTER

				//*********************************************************** filling temperory_ArrayListCityForFilter
				AppUtill.showLog("\n\n\n\n\n\n\n\n\n\n\n\n\nfilling temperory arrayFor city filter");
				arrayListCityForFilter = new ArrayList<String>();
				for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
					if (mArrayListFestivalInfo.get(i).isFastival()) {
						// Cities are trimmed only on this path, so " Pune " from the server is
						// stored as "Pune" and can match a picked city.
						arrayListCityForFilter.add(mArrayListFestivalInfo.get(i).getFestivalInfo().getCity().trim());
					} else {
						arrayListCityForFilter.add(mArrayListFestivalInfo.get(i).getEventInfo().getCity().trim());
					}
				}
				AppUtill.showLog("getting cityList from response list...arrayListCityForFilter.size() = " + arrayListCityForFilter.size());
				for (int i = 0; i < arrayListCityForFilter.size(); i++)
					AppUtill.showLog("" + i + arrayListCityForFilter.get(i));
				
				// The filter lists are rebuilt before the adapter is set, so a filter chosen right
				// after the result appears works on this list.
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfo, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
			} else {
				// An empty result hides the filter header as well as the list, leaving only the
				// no-data panel; the date and city lists keep the contents built for the previous
				// list.
				Log.d(tag, "mArrayListFestivalInfo == null, size = " + mArrayListFestivalInfo.size());
				relativeFilterText.setVisibility(View.GONE);
				listViewSearchEventPullTo.setVisibility(View.GONE);
				linLayNoDataFound.setVisibility(View.VISIBLE);
			}
			
		}

		@Override
		public void onFail() {
			
			// The list shown before the failure stays on screen; the no-data panel only replaces
			// it when there is nothing to show.
			listViewSearchEventPullTo.onRefreshComplete();
			if ((mArrayListFestivalInfo == null) || (mArrayListFestivalInfo.size() == 0)) {
				relativeFilterText.setVisibility(View.GONE);
				listViewSearchEventPullTo.setVisibility(View.GONE);
				linLayNoDataFound.setVisibility(View.VISIBLE);
			}
		}

		// Unlike onFail, this always hides the list and the filter header, whatever was shown
		// before.
		@Override
		public void onFailWithMessage(String message) {
			
			relativeFilterText.setVisibility(View.GONE);
			listViewSearchEventPullTo.setVisibility(View.GONE);
			linLayNoDataFound.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The caches and helper are created before any view work because onBackPressHome, called
		// at the end, reads both caches and builds adapters.
		View view = inflater.inflate(R.layout.home_fragment, container, false);
		generalHelper = new GeneralHelper(getActivity());
		homeEventFestivalIo = new HomeEventFestivalIO(getActivity());
		eventJoinedUserIO = new EventJoinedUserIO(getActivity());
		pastEventFestIO = new PastEventFestivalIO(getActivity());

		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		// Registration here is paired with removal in onDestroyView, so each view lifetime adds
		// the two listeners once.
		customeModel.setEventFestivalChangeListioner(mOnEventFestivalChangeUpdateListioner);
		customeModel.setEventFestivalChangeListioner(mOnEventFestivalChangeUpdateListioner2);

		myAnimInOut = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_inout);
		listViewSearchEventPullTo = (PullToRefreshListView) view.findViewById(R.id.listViewSearchEvent);
		linEditSearch = (LinearLayout) view.findViewById(R.id.lineEditSearch);
		btnSearchEvent = (Button) view.findViewById(R.id.btnSearchEvent);
		editTextSearchEvent = (EditText) view.findViewById(R.id.editTextSearchEvent);
		editTextSearchEvent.setHintTextColor(Color.WHITE);

		relHomeShadow = (RelativeLayout) view.findViewById(R.id.relHomeShadow);

		//******************************************************VARIABLS RELATED TO SEARCH
		linearFilterAll = (LinearLayout) view.findViewById(R.id.linearFilterAll);
		txtFilter = (TextView) view.findViewById(R.id.txtFilter);
		relativeFilterText = (RelativeLayout) view.findViewById(R.id.relativeFilterText);
		relFilterSH = (RelativeLayout) view.findViewById(R.id.relFilterSH);
		btnFilterSH = (Button) view.findViewById(R.id.btnFilterSH);
		linearFilterOptions = (LinearLayout) view.findViewById(R.id.linearFilterOptions);

		trFilterByDate = (TableRow) view.findViewById(R.id.trFilterByDate);
		viewFilterByDate = view.findViewById(R.id.viewFilterByDate);
		trFilterByNearBy = (TableRow) view.findViewById(R.id.trFilterByNearBy);
		viewFilterByNearBy = view.findViewById(R.id.viewFilterByNearBy);
		trFilterByLocation = (TableRow) view.findViewById(R.id.trFilterByLocation);
		viewFilterByLocation = view.findViewById(R.id.viewFilterByLocation);

		txtFilterDateLable = (TextView) view.findViewById(R.id.txtFilterDateLable);
		txtFilterDate = (TextView) view.findViewById(R.id.txtFilterDate);
		txtFilterNearByLable = (TextView) view.findViewById(R.id.txtFilterNearByLable);
		chkBoxNearBy = (CheckBox) view.findViewById(R.id.chkBoxNearBy);
		txtFilterLocationLable = (TextView) view.findViewById(R.id.txtFilterLocationLable);
		txtFilterLocation = (TextView) view.findViewById(R.id.txtFilterLocation);

		linLayNoDataFound = (LinearLayout) view.findViewById(R.id.linLayNoDataFoundHome);

		//******************************************************TYPEFACE
		txtFilter.setTypeface(typeFace1);
		txtFilterDateLable.setTypeface(typeFace1);
		txtFilterDate.setTypeface(typeFace1);
		txtFilterNearByLable.setTypeface(typeFace1);
		txtFilterLocationLable.setTypeface(typeFace1);
		txtFilterLocation.setTypeface(typeFace1);

		editTextSearchEvent.setTypeface(typeFace1);

		// Every view below shares onClick; linearFilterAll and linearFilterOptions have no case
		// there, so their clicks do nothing.
		btnSearchEvent.setOnClickListener(this);

		linearFilterAll.setOnClickListener(this);
		txtFilter.setOnClickListener(this);
		relativeFilterText.setOnClickListener(this);
		relFilterSH.setOnClickListener(this);
		btnFilterSH.setOnClickListener(this);
		linearFilterOptions.setOnClickListener(this);
		trFilterByDate.setOnClickListener(this);
		trFilterByNearBy.setOnClickListener(this);
		trFilterByLocation.setOnClickListener(this);

		relHomeShadow.setVisibility(View.GONE);

		// The keyboard's search key follows the same keyword rule as the search button, but
		// without its connection check.
		editTextSearchEvent.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (editTextSearchEvent.getText().toString().trim().length() > 0) {
						animateEditTextToTop();
						searchEventBykeyword(editTextSearchEvent.getText().toString().trim());
					} else {
						generalHelper.hideKeyboard();
						Toast.makeText(getActivity(), "Please Enter Keyword", Toast.LENGTH_SHORT).show();
					}
					// Returning true consumes the search action; any other action returns false so
					// the default editor handling still runs.
					return true;
				}
				return false;
			}
		});
		// Returning false lets the EditText go on handling the touch itself, so focus and the
		// keyboard still work after this listener runs.
		editTextSearchEvent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				editTextSearchEvent.requestFocus();
				// Only the list is made visible; a no-data panel shown earlier stays visible
				// beside it.
				listViewSearchEventPullTo.setVisibility(View.VISIBLE);
				// not set when the fragment was created through the no-arg constructor
				if (mOnClickOnTextView != null) {
					mOnClickOnTextView.onClick();
				}
				return false;
			}
		});
		relHomeShadow.setVisibility(View.GONE);

		// Read here for the item-click path; onBackPressHome, called at the end of this method,
		// reads the same cache again.
		mArrayListFestivalInfo = homeEventFestivalIo.readHomeEventFestivalData();
		listViewSearchEventPullTo.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
				// Each row view must carry a Boolean tag under this layout id, set by the adapter;
				// a missing tag fails when it is unboxed.
				boolean searchinCratArea = (Boolean)view.getTag(R.layout.search_event_list_item_two);

				 
			
				// The item is taken through the adapter the list reports, at the raw click
				// position, while the index passed to the detail screen is that position minus
				// one.
				ResuiltInfoItem item = (ResuiltInfoItem) parent.getAdapter().getItem(position);
				if (item.isFastival()) {
					Intent intentFestivel = new Intent(getActivity(), FestivalDetailActivity.class);
					intentFestivel.putExtra("festival_info_class_pref", item.getFestivalInfo());
					// Festivals and events both pass position - 1, the index past the list's
					// header row.
					intentFestivel.putExtra("festival_event_array_pos_pref", position -1);
					if (searchinCratArea) {

						startActivity(intentFestivel);
					} else {

						startActivity(intentFestivel);

					}
					AppUtill.showLog("Festival Name===> " + item.getFestivalInfo().getName());
				} else {
					Intent intentFestivel = new Intent(getActivity(), EventDetailActivity.class);
					intentFestivel.putExtra("event_info_class_pref", item.getEventInfo());
					intentFestivel.putExtra("festival_event_array_pos_pref", position -1);

					if (searchinCratArea) {
		
						startActivity(intentFestivel);
					} else {
	
						startActivity(intentFestivel);

					}
					AppUtill.showLog("Event Name===> " + item.getEventInfo().getEventName());
				}

				AppUtill.showLog("Successfull");
			
		}});
		
		// Runs the full reset and first load with the views found above, so every field it reads
		// must already be assigned.
		onBackPressHome();
		return view;
	}

	// *********************************** ONBACKPRESS

	public void onBackPressHome() {
		// A top margin of 5 undoes the 0 that animateEditTextToTop sets when a search starts.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linEditSearch.getLayoutParams();
		params.setMargins(5, 5, 5, 5);
		linEditSearch.setLayoutParams(params);

			relHomeShadow.setVisibility(View.GONE);

			// Puts back the pull-to-refresh load of upcoming items, replacing the listener
			// searchEventBykeyword installs that only stops the spinner. Without a connection, the
			// pull shows the error message and starts no load.
			listViewSearchEventPullTo.setOnRefreshListener(new OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					if (InternetReachability.hasConnection(getActivity())) {
						new GetUpComingOrPastEventsAsync(getActivity(), "upcoming", onLoadUpComingFestivalEventListioner).execute();
					} else {
						InternetReachability.showConnectionErrorMessage(getActivity());
					}
				}
			});

			// The cached list is shown at once, and the network load started below replaces it
			// through onLoadUpComingFestivalEventListioner. Both branches start the same load;
			// only the cached display differs.
			mArrayListFestivalInfo = homeEventFestivalIo.readHomeEventFestivalData();
			
			// The past list is refreshed from its cache on every reset, independent of the
			// upcoming list.
			mArrayJoinEventsPast = pastEventFestIO.readPastEventFestivalData();
			
			if ((mArrayListFestivalInfo != null) && (mArrayListFestivalInfo.size() > 0)) {
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfo, true);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
				//*********************************************************** filling temperory_ArrayListDateForFilter
				arrayListDateForFilter = new ArrayList<Long>();
				for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
					if (mArrayListFestivalInfo.get(i).isFastival()) {
						arrayListDateForFilter.add(Long.parseLong(mArrayListFestivalInfo.get(i).getFestivalInfo().getStart_date_mili()));
					} else {
						arrayListDateForFilter.add(Long.parseLong(mArrayListFestivalInfo.get(i).getEventInfo().getStart_time_mili()));
					}
				}
				//*********************************************************** filling temperory_ArrayListCityForFilter
				arrayListCityForFilter = new ArrayList<String>();
				for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
					if (mArrayListFestivalInfo.get(i).isFastival()) {
						arrayListCityForFilter.add(mArrayListFestivalInfo.get(i).getFestivalInfo().getCity());
					} else {
						arrayListCityForFilter.add(mArrayListFestivalInfo.get(i).getEventInfo().getCity());
					}
				}
				new GetUpComingOrPastEventsAsync(getActivity(), "upcoming", onLoadUpComingFestivalEventListioner).execute();
			} else {
				new GetUpComingOrPastEventsAsync(getActivity(), "upcoming", onLoadUpComingFestivalEventListioner).execute();
			}
			
			// Only the search text and view visibility are reset; the date, near by and location
			// flags and their labels keep their values.
			editTextSearchEvent.setText("");
			linearFilterOptions.setVisibility(View.GONE);
			relativeFilterText.setVisibility(View.GONE);
			linLayNoDataFound.setVisibility(View.GONE);
			listViewSearchEventPullTo.setVisibility(View.VISIBLE);
			relHomeShadow.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnSearchEvent: {
			
			// Played before the connection check, so the button animates on every tap, including
			// taps that end in an error message.
			btnSearchEvent.startAnimation(myAnimInOut);
			
			if (InternetReachability.hasConnection(getActivity())) {
				
				if (editTextSearchEvent.getText().toString().trim().length() > 0) {
					animateEditTextToTop();
					searchEventBykeyword(editTextSearchEvent.getText().toString().trim());
				} else {
					generalHelper.hideKeyboard();
					Toast.makeText(getActivity(), "Please Enter Keyword", Toast.LENGTH_SHORT).show();
				}
			} else {
				InternetReachability.showConnectionErrorMessage(getActivity());
			}
			break;
		}
			
		case R.id.trFilterByDate:
			// The date choices come from the context menu built in onCreateContextMenu and are
			// handled in onContextItemSelected.
			openContextMenuForPickImage(v);
			break;
		case R.id.trFilterByNearBy:
			// Near by and location exclude each other: each row refuses to act while the other is
			// selected. The near by row only flips its own look and flag; the list is not filtered
			// here.
			if (!isFilterLocationSelected) {
				if (isFilterNearBySelected) {
					setAsNearByFilterDeSelected();
				} else {
					setAsNearByFilterSelected();
				}
			} else {
				Toast.makeText(getActivity(), "First Deselect Location Filter", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.trFilterByLocation:
			if (!isFilterNearBySelected) {
				Intent intent = new Intent(getActivity(), NearByPlaceAutoCompleatActivity.class);
				// The request code must match the one checked in onActivityResult, where the
				// chosen place is applied.
				startActivityForResult(intent, 101251);
			} else {
				Toast.makeText(getActivity(), "First Deselect Near By Filter", Toast.LENGTH_SHORT).show();
			}

			break;
		
		case R.id.relativeFilterText:
		case R.id.txtFilter:
		case R.id.relFilterSH:
		case R.id.btnFilterSH:
			// Any of the four header views toggles the option panel, and isFilterOptionShowing
			// records which way this toggle last went.
			if (isFilterOptionShowing) {
				linearFilterOptions.setVisibility(View.GONE);
				isFilterOptionShowing = false;
			} else {
				linearFilterOptions.setVisibility(View.VISIBLE);
				isFilterOptionShowing = true;
			}

			//************************************************************* ROTATE BUTTON
			float _oldAngle = 0, _newAngle = 180 + _oldAngle;
			RelativeLayout.LayoutParams layoutParams = (LayoutParams) btnFilterSH.getLayoutParams();
			int centerX = layoutParams.leftMargin + (btnFilterSH.getWidth() / 2);
			int centerY = layoutParams.topMargin + (btnFilterSH.getHeight() / 2);
			RotateAnimation rotateA = new RotateAnimation(_oldAngle, _newAngle, centerX, centerY);
			rotateA.setDuration(500);
			rotateA.setRepeatCount(0);
			rotateA.setFillAfter(true);
			btnFilterSH.startAnimation(rotateA);
			break;
		}
	}

	private void searchEventBykeyword(String keyword) {

		// While keyword results are shown, pulling down runs CompelateTask, which loads nothing
		// and only ends the spinner; onBackPressHome restores the upcoming load.
		listViewSearchEventPullTo.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			

				AppUtill.showLog("On Refresh Call");
				new CompelateTask().execute();
			}
		});

		// Request body with the logged-in user id from preferences and the keyword; a
		// JSONException is only printed and the request goes out with whatever was put.
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
			jsonObject.put("keyword", keyword);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d(tag, "in searchEventByKeyword, request = " + jsonObject.toString());
		// The result comes back through onFestivalEventLoadListioner, which resets the date and
		// location filters before showing it.
		new GetEventFastResultByKeywordAsync(getActivity(), jsonObject.toString(), onFestivalEventLoadListioner).execute();

		linearFilterOptions.setVisibility(View.GONE);
	}

	// ******************************************************************************************** FILTER ON CONSTEXT MENU
	private void openContextMenuForPickImage(View v) {
		// The menu is registered only for this one opening and unregistered straight after, so a
		// long press on the row does not open it; only a tap through onClick does.
		registerForContextMenu(v);
		getActivity().openContextMenu(v);
		unregisterForContextMenu(v);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		System.out.println("context menu of imageView");
		// Every item uses the clicked view's id as its item id and a distinct order from 1 to 5;
		// onContextItemSelected tells them apart by order, not by id or title.
		menu.add(0, v.getId(), 1, TODAY);
		menu.add(0, v.getId(), 2, THIS_WEEK);
		menu.add(0, v.getId(), 3, THIS_MONTH);
		menu.add(0, v.getId(), 4, THIS_YEAR);
		menu.add(0, v.getId(), 5, NONE);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getOrder() == 1) {
			// The label is the current day in "dd MMM" form with the default locale, such as "05
			// Mar".
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			String currentDateandTime = sdf.format(new Date());
			txtFilterDate.setText(currentDateandTime);
			setAsDateFilterSelected();
			filterArrayByTodayDate();
		} else if (item.getOrder() == 2) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and getMaximum gives 7. On a
			// Wednesday (4) the calendar moves 3 days ahead, to the end of Saturday.
			int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
			System.out.println("dayOfWeek, = " + dayOfWeek);

			int lastDateOfThisWeek = cal.getMaximum(Calendar.DAY_OF_WEEK);
			System.out.println("lastDateOfThisWeek = " + lastDateOfThisWeek);
			System.out.println("to be added day to current date = " + (lastDateOfThisWeek - dayOfWeek));
			// Moves forward to the last day of the week; on a Saturday the offset is 0 and the
			// range ends tonight.
			cal.add(Calendar.DAY_OF_WEEK, (lastDateOfThisWeek - dayOfWeek));
			// Sets 23:59:59 on that day but leaves the milliseconds of the current time in place.
			cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

			Date lastDateofWeek = cal.getTime();
			System.out.println("final Date = " + lastDateofWeek);
			txtFilterDate.setText(THIS_WEEK);
			setAsDateFilterSelected();
			// The week range is strict on both ends. Items earlier than now today are left out.
			filterArrayByThisWeek(new Date(), lastDateofWeek);

		} else if (item.getOrder() == 3) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			// getActualMaximum gives this month's real length, so the range ends on the 28th or
			// 29th in February and the 31st in March, at 23:59:59.
			cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59);

			Date lastDateofCurrentMonth = cal.getTime();
			txtFilterDate.setText(THIS_MONTH);
			setAsDateFilterSelected();
			filterArrayByThisMonth(new Date(), lastDateofCurrentMonth);

		} else if (item.getOrder() == 4) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			// DAY_OF_YEAR is set to 365 or 366, which the next line's reads turn into the last day
			// of December before the time is set to 23:59:59.
			cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
			cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

			Date lastDateofCurrentYear = cal.getTime();
			txtFilterDate.setText(THIS_YEAR);
			setAsDateFilterSelected();
			filterArrayByThisYear(new Date(), lastDateofCurrentYear);

		} else if (item.getOrder() == 5) {
			// Clears the date choice and shows the whole list; a selected location filter stays
			// marked but is no longer applied to what is shown.
			setAsDateFilterDeSelected();
			if ((mArrayListFestivalInfo != null) && (mArrayListFestivalInfo.size() > 0)) {
				listViewSearchEventPullTo.setVisibility(View.VISIBLE);
				linLayNoDataFound.setVisibility(View.GONE);

				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfo, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);

			} else {
				relativeFilterText.setVisibility(View.GONE);
				listViewSearchEventPullTo.setVisibility(View.GONE);
				linLayNoDataFound.setVisibility(View.VISIBLE);
			}
		} else {
			// Items not in this menu's orders are left unhandled by returning false.
			return false;
		}
		return super.onContextItemSelected(item);
	}

	private void setAsDateFilterSelected() {
		viewFilterByDate.setBackgroundResource(R.drawable.filter_by_date_selected);
		txtFilterDateLable.setTextColor(getActivity().getResources().getColor(R.color.bg_main));
		// Only these setters change isFilterByDateSelected, which filterArrayByCity reads to
		// choose between its single and combined paths.
		isFilterByDateSelected = true;
	}

	private void setAsDateFilterDeSelected() {
		viewFilterByDate.setBackgroundResource(R.drawable.filter_by_date_unselected);
		txtFilterDateLable.setTextColor(getActivity().getResources().getColor(R.color.gray_font));
		// The chosen date text is cleared so the row shows only its label.
		txtFilterDate.setText("");
		isFilterByDateSelected = false;
	}

	private void setAsNearByFilterSelected() {
		viewFilterByNearBy.setBackgroundResource(R.drawable.filter_by_near_by_selected);
		txtFilterNearByLable.setTextColor(getActivity().getResources().getColor(R.color.bg_main));
		// The checkbox mirrors the flag; it is set only here and in the deselect method below.
		chkBoxNearBy.setChecked(true);
		isFilterNearBySelected = true;
	}

	private void setAsNearByFilterDeSelected() {
		viewFilterByNearBy.setBackgroundResource(R.drawable.filter_by_near_by_unselected);
		txtFilterNearByLable.setTextColor(getActivity().getResources().getColor(R.color.gray_font));
		chkBoxNearBy.setChecked(false);
		isFilterNearBySelected = false;
	}

	private void setLocationFilterSelected() {
		viewFilterByLocation.setBackgroundResource(R.drawable.filter_by_location_selected);
		txtFilterLocationLable.setTextColor(getActivity().getResources().getColor(R.color.bg_main));
		// isFilterLocationSelected makes the month and year filters take their combined path over
		// the city result.
		isFilterLocationSelected = true;
	}

	private void setLocationFilterDeSelected() {
		viewFilterByLocation.setBackgroundResource(R.drawable.filter_by_location_unselected);
		txtFilterLocationLable.setTextColor(getActivity().getResources().getColor(R.color.gray_font));
		// Clearing the text drops the place description shown after a pick.
		txtFilterLocation.setText("");
		isFilterLocationSelected = false;
	}

	private void initLocation() {
		// The listener and provider are built once, together, on the first call; later calls from
		// onResume reuse them.
		if (mBestLocationListener == null) {
			mBestLocationListener = new BestLocationListener() {
				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					Log.i("LOCATION", "onStatusChanged PROVIDER:" + provider + " STATUS:" + String.valueOf(status));
				}

				@Override
				public void onProviderEnabled(String provider) {
					Log.i("LOCATION", "onProviderEnabled PROVIDER:" + provider);
					
				}

				@Override
				public void onProviderDisabled(String provider) {
					Log.i("LOCATION", "onProviderDisabled PROVIDER:" + provider);
					
				}

				@Override
				public void onLocationUpdateTimeoutExceeded(LocationType provider) {
					Log.w("LOCATION", "onLocationUpdateTimeoutExceeded PROVIDER:" + provider);
					
				}

				@Override
				public void onLocationUpdate(Location location, LocationType provider, boolean isFresh) {
					// Updates are logged only; no location is stored or used by any filter.
					Log.i("LOCATION", "onLocationUpdate TYPE:" + provider + " Location:" + mBestLocationProvider.locationToString(location));
					
				}
			};
			if (mBestLocationProvider == null) {
				// Created only inside the listener check above, so it is null only before the
				// first initLocation call.
				mBestLocationProvider = new BestLocationProvider(getActivity(), true, true, 1, 1, 1, 0);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume always runs before onPause and creates the provider through initLocation, so it
		// is non-null here.
		mBestLocationProvider.stopLocationUpdates();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removal mirrors the registration in onCreateView, so no change is applied to a fragment
		// whose views are gone.
		customeModel.removeEventFestivalChangeListioner(mOnEventFestivalChangeUpdateListioner);
		customeModel.removeEventFestivalChangeListioner(mOnEventFestivalChangeUpdateListioner2);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtill.showLog("Onresume called for Fragment Home");
		initLocation();
		// Any exception from starting updates is swallowed, and the fragment carries on without
		// location updates.
		try {
			mBestLocationProvider.startLocationUpdatesWithListener(mBestLocationListener);
			mBestLocationProvider.getLocation();
		} catch (Exception e) {
		}

		// These three loops only log the joined state of festivals in each list; nothing is
		// changed.
		if ((mArrayListFestivalInfo != null) && (!mArrayListFestivalInfo.isEmpty())) {
			for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
				if (mArrayListFestivalInfo.get(i).isFastival()) {
					AppUtill.showLog("name == " + mArrayListFestivalInfo.get(i).getFestivalInfo().getName());
					AppUtill.showLog("isJoined() == " + mArrayListFestivalInfo.get(i).getFestivalInfo().isJoined());
				}
			}
		}

		if ((mArrayListFestivalInfoForFilter != null) && (!mArrayListFestivalInfoForFilter.isEmpty())) {
			for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
				if (mArrayListFestivalInfoForFilter.get(i).isFastival()) {
					AppUtill.showLog("name == " + mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().getName());
					AppUtill.showLog("isJoined() == " + mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().isJoined());
				}
			}
		}

		if ((mArrayListFestivalInfoForMultipleFilter != null) && (!mArrayListFestivalInfoForMultipleFilter.isEmpty())) {
			for (int i = 0; i < mArrayListFestivalInfoForMultipleFilter.size(); i++) {
				if (mArrayListFestivalInfoForMultipleFilter.get(i).isFastival()) {
					AppUtill.showLog("name == " + mArrayListFestivalInfoForMultipleFilter.get(i).getFestivalInfo().getName());
					AppUtill.showLog("isJoined() == " + mArrayListFestivalInfoForMultipleFilter.get(i).getFestivalInfo().isJoined());
				}
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		AppUtill.showLog("onHiddenChanged called for Fragment Home, hidden = " + hidden);

		// Showing the fragment again runs the full reset and reload through onBackPressHome;
		// hiding it does nothing more.
		if (!hidden) {
			onBackPressHome();
			AppUtill.showLog("Going to Refresh listView");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtill.showLog("On activity Result===> ");
		// Matches the request code used when the location row opens the place picker.
		if (requestCode == 101251) {
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK the intent must carry the place under this key; getOffset1 is used
				// as the city to match.
				PlaceGeoInfo place = (PlaceGeoInfo) data.getParcelableExtra("place_result_object");
				AppUtill.showLog("Result Ok\n place ===> " + place.getDescription());
				AppUtill.showLog("place.getOffset1() = " + place.getOffset1());
				AppUtill.showLog("place.getOffset2() = " + place.getOffset2());
				AppUtill.showLog("place.getOffset3() = " + place.getOffset3());
				AppUtill.showLog("place.getOffset4() = " + place.getOffset4());

				// A null city clears the location selection and restores the full list; list
				// visibility is not changed on this path.
				if (place.getOffset1() != null) {
					AppUtill.showLog("place.getOffset1() != null, going to filterArrayByCity, = "+ place.getOffset1());
					filterArrayByCity(place.getOffset1());
				}else{
					setLocationFilterDeSelected();
					customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfo, false);
					listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
				}
				
				// The location row is marked selected only when a city was given.
				if (place.getOffset1() != null) {
					// The row shows the full place description, while the filter above matched
					// only getOffset1.
					txtFilterLocation.setText(place.getDescription());
					setLocationFilterSelected();
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				System.out.println("Result Cancel");
				// Cancelling clears the location choice and shows the full list even if a date
				// filter is still marked selected.
				setLocationFilterDeSelected();
				if ((mArrayListFestivalInfo != null) && (mArrayListFestivalInfo.size() > 0)) {
					listViewSearchEventPullTo.setVisibility(View.VISIBLE);
					linLayNoDataFound.setVisibility(View.GONE);
					customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(),mArrayListFestivalInfo, false);
					listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
				} else {
					relativeFilterText.setVisibility(View.GONE);
					listViewSearchEventPullTo.setVisibility(View.GONE);
					linLayNoDataFound.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Applies a festival's joined state to each list holding it, stopping at the first id match
	 * per list. Still joined: the new FestivalInfo replaces the old one in place. Not joined: the
	 * main and single-filter lists start an upcoming reload each, while the combined list drops
	 * the entry at once. A left festival present in all three lists therefore starts two loads and
	 * disappears from the combined list immediately.
	 */
	public void onBackPressForActivityResultFestivalAndEvent(FestivalInfo festivalInfo) {
		
		if ((mArrayListFestivalInfo != null) && (mArrayListFestivalInfo.size() > 0)) {
			for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
				if (mArrayListFestivalInfo.get(i).isFastival()) {
					// Only festival entries are compared, by festival id with equals; event
					// entries are skipped.
					if (mArrayListFestivalInfo.get(i).getFestivalInfo().getFastival_Id().equals(festivalInfo.getFastival_Id())) {

						if (festivalInfo.isJoined()) {
							mArrayListFestivalInfo.get(i).setFestivalInfo(festivalInfo);
							break;
						}else{
							new GetUpComingOrPastEventsAsync(getActivity(), "upcoming", onLoadUpComingFestivalEventListioner).execute();
							break;
						}
					
					}
				}

			}

		}
		if ((mArrayListFestivalInfoForFilter != null) && (mArrayListFestivalInfoForFilter.size() > 0)) {
			for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
				if (mArrayListFestivalInfoForFilter.get(i).isFastival()) {
					if (mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().getFastival_Id().equals(festivalInfo.getFastival_Id())) {

						if (festivalInfo.isJoined()) {
							mArrayListFestivalInfoForFilter.get(i).setFestivalInfo(festivalInfo);
							break;
						}else{
							new GetUpComingOrPastEventsAsync(getActivity(), "upcoming", onLoadUpComingFestivalEventListioner).execute();
							break;
						}
					
					}
				}

			}

		}
		if ((mArrayListFestivalInfoForMultipleFilter != null) && (mArrayListFestivalInfoForMultipleFilter.size() > 0)) {
			for (int i = 0; i < mArrayListFestivalInfoForMultipleFilter.size(); i++) {
				if (mArrayListFestivalInfoForMultipleFilter.get(i).isFastival()) {
					if (mArrayListFestivalInfoForMultipleFilter.get(i).getFestivalInfo().getFastival_Id().equals(festivalInfo.getFastival_Id())) {

						if (festivalInfo.isJoined()) {
							mArrayListFestivalInfoForMultipleFilter.get(i).setFestivalInfo(festivalInfo);
							break;
						}else{
							// Removing and then breaking keeps the loop from reading past the
							// shifted entries.
							mArrayListFestivalInfoForMultipleFilter.remove(i);
							break;
						}
					
					}
				}

			}

		}
		// Notifies whichever adapter is current, which may be built over a list this method did
		// not change.
		if (customAdapterForSearchEventList2 != null) {
			customAdapterForSearchEventList2.notifyDataSetChanged();
		}
		AppUtill.showLog("Notifing Festival Chaneg");
	}

	/**
	 * Same rules as the festival overload, matching event entries by event id: replace when
	 * joined, reload or remove when not.
	 */
	public void onBackPressForActivityResultFestivalAndEvent(EventInfo eventInfo) {
		
		if ((mArrayListFestivalInfo != null) && (mArrayListFestivalInfo.size() > 0)) {
			for (int i = 0; i < mArrayListFestivalInfo.size(); i++) {
				if (!mArrayListFestivalInfo.get(i).isFastival()) {
					if (mArrayListFestivalInfo.get(i).getEventInfo().getEventId().equals(eventInfo.getEventId())) {

						if (eventInfo.isJoined()) {
							mArrayListFestivalInfo.get(i).setEventInfo(eventInfo);
							break;
						}else{
							new GetUpComingOrPastEventsAsync(getActivity(), "upcoming", onLoadUpComingFestivalEventListioner).execute();
							break;
						}
					
					}
				}

			}

		}
		if ((mArrayListFestivalInfoForFilter != null) && (mArrayListFestivalInfoForFilter.size() > 0)) {
			for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
				if (!mArrayListFestivalInfoForFilter.get(i).isFastival()) {
					if (mArrayListFestivalInfoForFilter.get(i).getEventInfo().getEventId().equals(eventInfo.getEventId())) {

						if (eventInfo.isJoined()) {
							mArrayListFestivalInfoForFilter.get(i).setEventInfo(eventInfo);
							break;
						}else{
							new GetUpComingOrPastEventsAsync(getActivity(), "upcoming", onLoadUpComingFestivalEventListioner).execute();
							break;
						}
					
					}
				}

			}

		}
		if ((mArrayListFestivalInfoForMultipleFilter != null) && (mArrayListFestivalInfoForMultipleFilter.size() > 0)) {
			for (int i = 0; i < mArrayListFestivalInfoForMultipleFilter.size(); i++) {
				if (!mArrayListFestivalInfoForMultipleFilter.get(i).isFastival()) {
					if (mArrayListFestivalInfoForMultipleFilter.get(i).getEventInfo().getEventId().equals(eventInfo.getEventId())) {

						if (eventInfo.isJoined()) {
							mArrayListFestivalInfoForMultipleFilter.get(i).setEventInfo(eventInfo);
							break;
						}else{
							mArrayListFestivalInfoForMultipleFilter.remove(i);
							break;
						}
					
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
	 * Patches only the past list: a joined festival replaces the stored one, a non-joined one
	 * leaves it as it is, and the loop stops at the first id match either way. No adapter is
	 * notified.
	 */
	public void onBackPressForActivityResultFestivalAndEvent2(FestivalInfo festivalInfo) {
		

		if ((mArrayJoinEventsPast != null) && (mArrayJoinEventsPast.size() > 0)) {
			for (int i = 0; i < mArrayJoinEventsPast.size(); i++) {
				if (mArrayJoinEventsPast.get(i).isFastival()) {
					if (mArrayJoinEventsPast.get(i).getFestivalInfo().getFastival_Id().equals(festivalInfo.getFastival_Id())) {

						if (festivalInfo.isJoined()) {
							mArrayJoinEventsPast.get(i).setFestivalInfo(festivalInfo);

						}
						break;
					}
				}

			}

		}
	}

	/**
	 * Event version of the past-list patch, with the same replace-or-leave rule and no adapter
	 * notification.
	 */
	public void onBackPressForActivityResultFestivalAndEvent2(EventInfo eventInfo) {
		
		if ((mArrayJoinEventsPast != null) && (mArrayJoinEventsPast.size() > 0)) {
			for (int i = 0; i < mArrayJoinEventsPast.size(); i++) {
				if (!mArrayJoinEventsPast.get(i).isFastival()) {
					if (mArrayJoinEventsPast.get(i).getEventInfo().getEventId().equals(eventInfo.getEventId())) {

						if (eventInfo.isJoined()) {
							mArrayJoinEventsPast.get(i).setEventInfo(eventInfo);

						}
						break;
					}
				}

			}

		}
	}

	private void animateEditTextToTop() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linEditSearch.getLayoutParams();
		// Top margin 0 while searching; onBackPressHome puts back 5.
		params.setMargins(5, 0, 5, 5);
		linEditSearch.setLayoutParams(params);
		// Clearing the adapter removes the old rows while the keyword search is loading.
		listViewSearchEventPullTo.setAdapter(null);
		linearFilterOptions.setVisibility(View.GONE);
	}

	/**
	 * Does no work in the background, so onPostExecute stops the spinner on a later main-thread
	 * turn, after onRefresh has returned.
	 */
	private class CompelateTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			AppUtill.showLog("On Refresh Compleated");
			listViewSearchEventPullTo.onRefreshComplete();
		}
	}

	//****************************************************************************** FILTER ARRAY BY DATE
	private void filterArrayByTodayDate() {
		// Compares calendar days by formatting both times as yyyy-MM-dd and parsing them back to
		// midnight; now at 09:00 and an item at 21:30 the same day both become that midnight,
		// compare as 0, and the item is kept.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date todayDay = sdf.parse(getDateFromMillis(System.currentTimeMillis(), "yyyy-MM-dd"));
			// Cleared in place, so any earlier single-filter result is lost even when this filter
			// finds nothing.
			mArrayListFestivalInfoForFilter.clear();
			for (int i = 0; i < arrayListDateForFilter.size(); i++) {
				Date dateGettringFromSrray = sdf.parse(getDateFromMillis(arrayListDateForFilter.get(i), "yyyy-MM-dd"));

				if (todayDay.compareTo(dateGettringFromSrray) == 0) {
					// Relies on arrayListDateForFilter having been built from
					// mArrayListFestivalInfo in the same order, so index i names the same item in
					// both.
					mArrayListFestivalInfoForFilter.add(mArrayListFestivalInfo.get(i));
				}
			}

			if ((mArrayListFestivalInfoForFilter != null) && (mArrayListFestivalInfoForFilter.size() > 0)) {
				//*********************************************************** filling temperory_ArrayListCityForFilter
				arrayListCityForMultipleFilter.clear();
				for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
					if (mArrayListFestivalInfoForFilter.get(i).isFastival()) {
						arrayListCityForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().getCity());
					} else {
						arrayListCityForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i).getEventInfo().getCity());
					}
				}
				arrayNotNullDisplay();
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfoForFilter, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
			} else {
				arrayNullDisplay();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void filterArrayByThisWeek(Date dateToday, Date lastDayOfWeek) {
		AppUtill.showLog("in filterArrayByThisWeek,\n dateToday = " + dateToday);
		AppUtill.showLog("lastDayOfWeek = " + lastDayOfWeek);

		// Unlike the month and year filters, this always works on the full list, whatever location
		// is selected.
		mArrayListFestivalInfoForFilter.clear();

		for (int i = 0; i < arrayListDateForFilter.size(); i++) {

			if (new Date(arrayListDateForFilter.get(i)).before(lastDayOfWeek) && new Date(arrayListDateForFilter.get(i)).after(dateToday)) {
				AppUtill.showLog("position ==> " + i + " " + arrayListDateForFilter.get(i) + " arrayList date is before 7days");
				mArrayListFestivalInfoForFilter.add(mArrayListFestivalInfo.get(i));
			} else {
				AppUtill.showLog("position ==> " + i + " " + arrayListDateForFilter.get(i) + " arrayList date is not before 7days");
			}
		}

		// The field is never set to null, so the size check alone decides between the list and the
		// no-data panel.
		if ((mArrayListFestivalInfoForFilter != null) && (mArrayListFestivalInfoForFilter.size() > 0)) {
			//*********************************************************** filling temperory_ArrayListCityForFilter
			arrayListCityForMultipleFilter.clear();
			for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
				if (mArrayListFestivalInfoForFilter.get(i).isFastival()) {
					arrayListCityForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().getCity());
				} else {
					arrayListCityForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i).getEventInfo().getCity());
				}
			}
			arrayNotNullDisplay();
			customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfoForFilter, false);
			listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
		} else {
			arrayNullDisplay();
		}
	}

	private void filterArrayByThisMonth(Date todayDate, Date lastDateOfCurrentMonth) {
		AppUtill.showLog("in filterArrayByThisMonth\n" + " todayDate = " + todayDate + "\n"
				+ " lastDateOfCurrentMonth = " + lastDateOfCurrentMonth);
		// Only the month and year filters have a combined path. The today and week filters always
		// start from the full list, even when a location filter is selected.
		if (!isFilterLocationSelected) {
			AppUtill.showLog("if(!isFilterLocationSelected)");
			mArrayListFestivalInfoForFilter.clear();
			for (int i = 0; i < arrayListDateForFilter.size(); i++) {
				
				// Both bounds are strict: with now at 15:00, an item earlier today is left out and
				// one at 18:00 today is kept, as is one at 23:00 on the month's last day.
				if (new Date(arrayListDateForFilter.get(i)).before(lastDateOfCurrentMonth) && new Date(arrayListDateForFilter.get(i)).after(todayDate)) {
					AppUtill.showLog("position ==> " + i + " " + arrayListDateForFilter.get(i) + " arrayList date is before 30days");
					mArrayListFestivalInfoForFilter.add(mArrayListFestivalInfo.get(i));
				} else {
					AppUtill.showLog("position ==> " + i + " " + arrayListDateForFilter.get(i) + " arrayList date is not before 30days");
				}
			}
			if ((mArrayListFestivalInfoForFilter != null) && (mArrayListFestivalInfoForFilter.size() > 0)) {
				arrayListCityForMultipleFilter.clear();
				for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
					if (mArrayListFestivalInfoForFilter.get(i).isFastival()) {
						arrayListCityForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().getCity());
					} else {
						arrayListCityForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i).getEventInfo().getCity());
					}
				}
				arrayNotNullDisplay();
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfoForFilter, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
			} else {
				arrayNullDisplay();
			}
		} else {
			AppUtill.showLog("if(isFilterLocationSelected)");
			mArrayListFestivalInfoForMultipleFilter.clear();
			// Walks the start times built by filterArrayByCity and picks from
			// mArrayListFestivalInfoForFilter at the same index, so that list must still hold the
			// city result. A city result [A, B, C] with times [yesterday, next week, next year]
			// gives [B].
			for (int i = 0; i < arrayListDateForMultipleFilter.size(); i++) {
				if (new Date(arrayListDateForMultipleFilter.get(i)).before(lastDateOfCurrentMonth) && new Date(arrayListDateForMultipleFilter.get(i)).after(todayDate)) {
					mArrayListFestivalInfoForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i));
				} else {
					AppUtill.showLog("position ==> " + i + " " + arrayListDateForMultipleFilter.get(i) + " arrayList date is not before 30days");
				}
			}
			
			AppUtill.showLog("after filter, mArrayListFestivalInfoForMultipleFilter.size()" + mArrayListFestivalInfoForMultipleFilter.size());
			for (int i = 0; i < mArrayListFestivalInfoForMultipleFilter.size(); i++)
				AppUtill.showLog(i+"th"+mArrayListFestivalInfoForMultipleFilter.get(i));
			
			// The null check cannot fail here either; only the size chooses between list and
			// no-data panel.
			if ((mArrayListFestivalInfoForMultipleFilter != null) && (mArrayListFestivalInfoForMultipleFilter.size() > 0)) {
				
				AppUtill.showLog("array getting not null, size = " + mArrayListFestivalInfoForMultipleFilter.size());
				arrayNotNullDisplay();
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfoForMultipleFilter, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
			} else {
				arrayNullDisplay();
				AppUtill.showLog("array getting null, size = " + mArrayListFestivalInfoForMultipleFilter.size());
			}

		}

	}
	private void filterArrayByThisYear(Date todayDate, Date lastDateOfCurrentYear) {
		AppUtill.showLog("in filterArrayByThisYear \n" + " todayDate = " + todayDate + "\n" + " lastDateOfCurrentYear = "+lastDateOfCurrentYear);
		if (!isFilterLocationSelected) {
			AppUtill.showLog("if(!isFilterLocationSelected)");
			mArrayListFestivalInfoForFilter.clear();
			for (int i = 0; i < arrayListDateForFilter.size(); i++) {
				
				// Same strict bounds as the month filter, ending at 23:59:59 on the last day of
				// December.
				if (new Date(arrayListDateForFilter.get(i)).before(lastDateOfCurrentYear) && new Date(arrayListDateForFilter.get(i)).after(todayDate)) {
					AppUtill.showLog("position ==> " + i + " " + arrayListDateForFilter.get(i) + " arrayList date is before 30days");
					mArrayListFestivalInfoForFilter.add(mArrayListFestivalInfo.get(i));
				} else {
					AppUtill.showLog("position ==> " + i + " " + arrayListDateForFilter.get(i) + " arrayList date is not before 30days");
				}
			}
			if ((mArrayListFestivalInfoForFilter != null) && (mArrayListFestivalInfoForFilter.size() > 0)) {
				//*********************************************************** filling temperory_ArrayListCityForFilter
				arrayListCityForMultipleFilter.clear();
				
				for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
					if (mArrayListFestivalInfoForFilter.get(i).isFastival()) {
						arrayListCityForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().getCity());
					} else {
						arrayListCityForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i).getEventInfo().getCity());
					}
				}
				arrayNotNullDisplay();
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfoForFilter, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
			} else {
				arrayNullDisplay();
			}
		} else {
			mArrayListFestivalInfoForMultipleFilter.clear();
			// Combined path like the month filter's: indices from arrayListDateForMultipleFilter
			// select from the city result in mArrayListFestivalInfoForFilter.
			for (int i = 0; i < arrayListDateForMultipleFilter.size(); i++) {
				if (new Date(arrayListDateForMultipleFilter.get(i)).before(lastDateOfCurrentYear) && new Date(arrayListDateForMultipleFilter.get(i)).after(todayDate)) {
					mArrayListFestivalInfoForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i));
				}
			}
			if (mArrayListFestivalInfoForMultipleFilter.size() > 0) {
				arrayNotNullDisplay();
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfoForMultipleFilter, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
			} else {
				arrayNullDisplay();
			}
		}

	}
	//****************************************************************************** FILTER ARRAY BY CITY
	private void filterArrayByCity(String cityName) {
		// Takes the single path over the full list when no date filter is selected, and otherwise
		// intersects with the date result through the combined lists.
		AppUtill.showLog("in filterArrayByCity(), city name = " + cityName);
		
		if (!isFilterByDateSelected) {
			
			AppUtill.showLog("Date Filer Is Not Selected Already, going for new filter for city");
			for (int i = 0; i < arrayListCityForFilter.size(); i++)
				AppUtill.showLog("th, " +arrayListCityForFilter.get(i));
			
			// The single-filter list is cleared and refilled here, so the city result replaces any
			// earlier single result.
			mArrayListFestivalInfoForFilter.clear();
			for (int i = 0; i < arrayListCityForFilter.size(); i++) {
				// The whole name must match, ignoring case: "Pune" matches "PUNE" but not "Pune
				// City" or an untrimmed "Pune ".
				if (arrayListCityForFilter.get(i).toLowerCase().equalsIgnoreCase( cityName.toLowerCase())) {
					// Index i of the city list must name the same item in mArrayListFestivalInfo.
					mArrayListFestivalInfoForFilter.add(mArrayListFestivalInfo.get(i));
					AppUtill.showLog("matching keyword, adding to filterList....\n mArrayListFestivalInfo.get(i) = " +arrayListCityForFilter.get(i).toLowerCase());
				} else {
					AppUtill.showLog("not matching keyword....\n mArrayListFestivalInfo.get(i) = "+arrayListCityForFilter.get(i).toLowerCase());
				}
			}
			AppUtill.showLog("after filter, mArrayListFestivalInfoForFilter.size()" +mArrayListFestivalInfoForFilter.size());
			for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++)
				AppUtill.showLog(i+"th"+mArrayListFestivalInfoForFilter.get(i));
			
			
			if ((mArrayListFestivalInfoForFilter != null) && (mArrayListFestivalInfoForFilter.size() > 0)) {
				//*********************************************************** filling temperory_ArrayListDateForFilter
				arrayListDateForMultipleFilter.clear();
				for (int i = 0; i < mArrayListFestivalInfoForFilter.size(); i++) {
					if (mArrayListFestivalInfoForFilter.get(i).isFastival()) {
						try{
							arrayListDateForMultipleFilter.add(Long.parseLong(mArrayListFestivalInfoForFilter.get(i).getFestivalInfo().getStart_date_mili()));
						}catch(Exception e){
							AppUtill.showLog("ERROR WHIEL ADDING DATE IN MULTIPLE DATE FILETER, isFestival, position = "+i);
							e.printStackTrace();
							arrayListDateForMultipleFilter.add(0L);
						}
					} else {
						try{
							arrayListDateForMultipleFilter.add(Long.parseLong(mArrayListFestivalInfoForFilter.get(i).getEventInfo().getStart_time_mili()));
						}catch(Exception e){
							AppUtill.showLog("ERROR WHIEL ADDING DATE IN MULTIPLE DATE FILETER, isEvent, position = "+i);
							e.printStackTrace();
							arrayListDateForMultipleFilter.add(0L);
						}
						
					}
				}
				AppUtill.showLog("array getting not null, size = " + mArrayListFestivalInfoForFilter.size());
				arrayNotNullDisplay();
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfoForFilter, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
			} else {
				arrayNullDisplay();
				AppUtill.showLog("array getting null, size = " + mArrayListFestivalInfoForFilter.size());
			}
		} else {
			AppUtill.showLog("Date Filer Is Selected Already");
			// The date result in mArrayListFestivalInfoForFilter is left intact, and the cities
			// matched here are copied from it into the combined list.
			mArrayListFestivalInfoForMultipleFilter.clear();
			// arrayListCityForMultipleFilter is aligned with the date result only after a date
			// filter found items; after an empty date result it still holds an older result's
			// cities.
			for (int i = 0; i < arrayListCityForMultipleFilter.size(); i++) {
				if (arrayListCityForMultipleFilter.get(i).toLowerCase().equalsIgnoreCase(cityName.toLowerCase())) {
					mArrayListFestivalInfoForMultipleFilter.add(mArrayListFestivalInfoForFilter.get(i));
					AppUtill.showLog("matching keyword, adding to filterList....\n mArrayListFestivalInfo.get(i) = " +arrayListCityForMultipleFilter.get(i).toLowerCase());
				} else {
					AppUtill.showLog("not matching keyword....\n arrayListCityForMultipleFilter.get(i) = "+arrayListCityForMultipleFilter.get(i).toLowerCase());
				}
			}
			AppUtill.showLog("after filter, mArrayListFestivalInfoForMultipleFilter.size()" +mArrayListFestivalInfoForMultipleFilter.size());
			for (int i = 0; i < mArrayListFestivalInfoForMultipleFilter.size(); i++)
				AppUtill.showLog(i+"th"+mArrayListFestivalInfoForMultipleFilter.get(i));
			
			if ((mArrayListFestivalInfoForMultipleFilter != null) && (mArrayListFestivalInfoForMultipleFilter.size() > 0)) {
				AppUtill.showLog("array getting not null, size = " + mArrayListFestivalInfoForMultipleFilter.size());
				arrayNotNullDisplay();
				customAdapterForSearchEventList2 = new CustomAdapterForSearchEventList2(getActivity(), mArrayListFestivalInfoForMultipleFilter, false);
				listViewSearchEventPullTo.setAdapter(customAdapterForSearchEventList2);
			} else {
				arrayNullDisplay();
				AppUtill.showLog("array getting null, size = " + mArrayListFestivalInfoForMultipleFilter.size());
			}
		}
	}

	/**
	 * Shows the list and hides the no-data panel; the adapter is set by the caller.
	 */
	private void arrayNotNullDisplay() {
		listViewSearchEventPullTo.setVisibility(View.VISIBLE);
		linLayNoDataFound.setVisibility(View.GONE);
	}

	/**
	 * Also hides the filter header, so an empty result removes the way to open the filter options
	 * from this screen.
	 */
	private void arrayNullDisplay() {
		relativeFilterText.setVisibility(View.GONE);
		listViewSearchEventPullTo.setVisibility(View.GONE);
		linLayNoDataFound.setVisibility(View.VISIBLE);
	}

	/**
	 * Single callback the host supplies through the one-argument constructor, fired on each touch
	 * of the search field.
	 */
	public interface IOnClickOnTextView {
		void onClick();
	}

	/**
	 * Formats in the device's default time zone with US number symbols; getDateFromMillis(0,
	 * "yyyy-MM-dd") gives "1970-01-01" on a device set to UTC.
	 */
	private static String getDateFromMillis(long miliSecond, String dateFormat) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);

		// Create a calendar object that will convert the date and time value in
		// milliseconds to date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(miliSecond);
		return formatter.format(calendar.getTime());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Each change of scroll state starts a new upcoming load, whose result replaces the list
		// through onLoadUpComingFestivalEventListioner.
		new GetUpComingOrPastEventsAsync(getActivity(), "upcoming", onLoadUpComingFestivalEventListioner).execute();
	}

	/**
	 * Scroll positions are not used; only state changes trigger a load.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
