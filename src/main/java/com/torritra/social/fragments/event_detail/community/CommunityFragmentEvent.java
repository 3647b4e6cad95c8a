/*
 * Shows the community list of one event, with pull-to-refresh, a keyword search and a join button,
 * and handles joining the event or filling in its custom registration form. onCreateView shows the
 * cached list from EventDataiIO and then starts a GetCommunityListAsync; the shared listener
 * replaces the list and rewrites the cache. The join button either calls
 * EventFestivalJoinUnJoinAsync directly or runs RegistrationUserAsync, which fetches the form
 * definition, builds a dialog of input views and sends the answers through
 * RegistrationFormSubmitAsync. Join and registration state for each event lives in a
 * SharedPreferences file named by the event id, under the keys "eventJoined" and
 * "registerFormFilled". The join, unjoin and register callbacks keep that file, the overlay and
 * the shared EventInfo in step.
 */
package com.torritra.social.fragments.event_detail.community;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torritra.social.Listioners.OnFestivalEventChangedListionner;
import com.torritra.social.LoginSocial;
import com.torritra.social.MultiSpinner;
import com.torritra.social.R;
import com.torritra.social.adapter.CustomAdapterForCommunity;
import com.torritra.social.async.EventFestivalJoinUnJoinAsync;
import com.torritra.social.async.GetCommunityListAsync;
import com.torritra.social.async.RegistrationFormSubmitAsync;
import com.torritra.social.async.apibeen.OnLoadCommunityListListioner;
import com.torritra.social.async.apibeen.OnLoadJoinUnjoinEventFestivalListioner;
import com.torritra.social.been.CommunityInfo;
import com.torritra.social.been.EventInfo;
import com.torritra.social.been.JoinedUnjoinedBeen;
import com.torritra.social.been.RegistrationFormInfo;
import com.torritra.social.been.RegistrationModel;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.CustomModel;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.EventDataiIO;
import com.torritra.social.social_detail.CustomPreff;
import com.torritra.social.ws_helper.CommunityHelper;
import com.lormetor.activityindicator.ActivityIndicator;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONValue;

/**
 * Fragment that is its own click listener; onClick switches on the view id and acts only for
 * btnJoin.
 */
public class CommunityFragmentEvent extends Fragment implements OnClickListener	
{

	private PullToRefreshListView listView1Community;
	private EventDataiIO eventDataiIO ;
	
	private GeneralHelper generalHelper;
	private Typeface typaFace1;
	private Typeface typeFace2;
	private EditText editTextSearchEvent;
	private CommunityHelper communityHelper;
	private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
	
	/**
	 * Full list on screen. It is set from the cache in onCreateView and from each successful load,
	 * and filterArrayByKeyWord searches it.
	 */
	private ArrayList<CommunityInfo> mCommunityInfosArray;
	/**
	 * Reused holder for search results. Each search clears and refills it, so the adapter is
	 * handed a list separate from the full one.
	 */
	private ArrayList<CommunityInfo> mCommunityInfosArrayTemp=new ArrayList<CommunityInfo>();
	
	private OnFestivalEventChangedListionner mOnFestivalEventChangedListionner;
	/**
	 * Stays null when the no-argument constructor is used; onCreateView then returns the bare
	 * layout without any wiring.
	 */
	private EventInfo mEventInfo = null;
	
	private LinearLayout linLayNoDataFound,trSearch;
	private TextView txtNoDataFound,tv_join,tv_coming;
	private RelativeLayout rellayDialog;
	private Button btnJoin;
	/**
	 * Passed back unchanged with every onEventChanged call, together with the updated EventInfo.
	 */
	private int mPositionSelectedEvent;
	/**
	 * Read once in onCreateView. registerFormFilled picks the REGISTER or JOIN label, and
	 * eventJoined decides whether the overlay is shown.
	 */
	private boolean registrationFormFilled,eventJoined;
	
	private CustomPreff customPreff;
	/**
	 * The registration dialog built in RegistrationUserAsync.onPostExecute. It is assigned before
	 * its Submit button can be pressed, so registerListner can dismiss it on either result.
	 */
	private Dialog dialogMessageSend;

	//For Registeration form
	private String LABEL = "label";
	/**
	 * Keys read from each form field object, and the field_type values a field may carry. Types
	 * are compared with equalsIgnoreCase, so "TEXT" and "text" select the same branch.
	 */
	private String FIELD_TYPE = "field_type";
	private String FIELD_OPTION="field_options";
	private String SIZE="size";
	private String DESCRIPTION="description";
	/**
	 * All four option keys are the same string "label", so the single has() check in onPostExecute
	 * guards options of every type.
	 */
	private String LABEL_OPTION_CB="label";
	private String LABEL_OPTION_RADIO="label";
	private String LABEL_OPTION_Team="label";
	private String LABEL_OPTION_Dropdown="label";
	private String DEFAULT_FIELDS="default_field";
	private String TEXT="text";
	private String PARAGRAPH="paragraph";
	private String CHECKBOXES="checkboxes";
	private String RADIO="radio";
	private String DATE="date";
	private String DROPDOWN="dropdown";
	private String TIME="time";
	private String NUMBER="number";
	private String WEBSITE="website";
	private String EMAIL="email";
	private String TEAM="Team";
	private String ADDRESS="address";
	String FORMDESCRIPTION="formDescription";
	private String CID="cid";
	/**
	 * Scratch values written while answers are collected. interestSelected holds the dropdown
	 * text, dateData the last picked date and radioSelected the last checked form radio button.
	 */
	private String textField = "";
	private String cbSelected = "";
	private String labelCheckBox = "";
	private String radioSelected = "";
	private String labelRadio = "";
	private String teamEditField = "";
	private String teamEditField2 = "";
	private String dateData = "";
	private String interestSelected = "";
	private String addressEditField = "";	
	private String etdefaultField = "";
	private String radioDefaultSelected = "";
	/**
	 * fields and optionIndex serve as the loop counters of the form builder and of the dropdown
	 * dialog.
	 */
	int field_options,optionIndex,fields;
	
	/**
	 * Answer lists filled by the Submit listener. addressLabelField and etDefaultDataField are
	 * only appended to; addressLabelField grows in a fixed five-label cycle, so lookups by index
	 * still line up.
	 */
	final List<String> etDataField = new ArrayList<String>();
	final List<String> etDataFieldLabel = new ArrayList<String>();
	final List<String> cbDataField = new ArrayList<String>();
	final List<String> teamDataField = new ArrayList<String>();
	final List<String> addressDataField = new ArrayList<String>();
	final List<String> addressLabelField = new ArrayList<String>();
	final List<String> teamDataField2 = new ArrayList<String>();
	final List<String> radioDataField = new ArrayList<String>();
	final List<String> etDefaultDataField = new ArrayList<String>();
	final List<String> radioDefaultDataField = new ArrayList<String>();
    /**
     * Millis of the last picked form date. Zero means nothing has been picked yet, and the picker
     * then opens at a fixed default instant.
     */
    private long dobTimeMillies=0;
	/**
	 * Adapter of the most recently opened dropdown dialog. Its Select handler reads the chosen
	 * items from it by position.
	 */
	private ArrayAdapter<String> adapter;	
	/**
	 * Profile values copied from CustomPreff when a default field already has a non-empty value
	 * there; such fields get no input view in the dialog.
	 */
	private String firstName = "";
	private String lastName = "";
	private String aboutYou = "";
	private String gender= "";
    private String email= "";
    private String phone= "";    
    private String dob= "";
    private String webSite= "";
    private String country = "";
    private String address = "";
    private String state = "";
    private String city = "";
    private String designation = "";
    private String organization= "";
    private String industry = "";
    private String zipCode= "";
    private String interests = "";
    private String interestsName = "";
    private String teamName = "";
    private String teamEmail= "";
    private String teamPhone= "";  
    private String isGender= "";
	/**
	 * Names that may appear in the comma-separated default_fields string. Each is compared with
	 * equalsIgnoreCase against the split entries.
	 */
	private String FIRSTNAME="firstName";
	private String LASTNAME="lastName";
	private String GENDER = "gender";
	private String PHONE = "phone";
	private String DOB = "dob";
	private String ABOUTME = "aboutMe";
	private String  DESIGNATION = "designation";
	private String INDUSTRY="industry";
	private String INDUSTRY_NAME = "industry_name";
	private String  WEBSITE_DEFAULT="webSite";
	private String  COUNTRY="country";
	private String STATE = "state";
	private String CITY = "city";
	private String  ORGANIZATION="organization";
	private String  INTERESTS="interest";
	private String INTEREST_NAME = "interestsName";
	private boolean loadMore = false;
	
	/**
	 * Leaves mEventInfo null, which makes onCreateView skip all setup.
	 */
	public CommunityFragmentEvent() 
	{
	}

	/**
	 * Stores the event, the change listener and the list position. The list passed here is
	 * replaced by the cached copy as soon as onCreateView runs.
	 */
	public CommunityFragmentEvent(EventInfo eventInfo,ArrayList<CommunityInfo> communityInfoArrayList,OnFestivalEventChangedListionner onFestivalEventChangedListionner,int posSelectedEvent) 	
	{
		mEventInfo=eventInfo;
		mCommunityInfosArray=communityInfoArrayList;
		mOnFestivalEventChangedListionner=onFestivalEventChangedListionner;
		mPositionSelectedEvent= posSelectedEvent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view=inflater.inflate(R.layout.event_detail__communication__communication, container, false);
		// Every step below reads mEventInfo, so without an event the plain layout is returned.
		if (mEventInfo == null) 
		{
			return view;
		}
		eventDataiIO=new EventDataiIO(getActivity());
		generalHelper=new GeneralHelper(getActivity());
		typaFace1=generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		typeFace2=generalHelper.fontTypeFace(UtilityEventApp.Helvatica);
		communityHelper=new CommunityHelper(getActivity());
		usaerLoginPreferenceUtil=new UsaerLoginPreferenceUtil(getActivity());
		customPreff=new CustomPreff(getActivity());
		listView1Community=(PullToRefreshListView)view.findViewById(R.id.listView1);
		editTextSearchEvent=(EditText)view.findViewById(R.id.editTextSearchEvent);
		btnJoin=(Button)view.findViewById(R.id.btnJoin);
		rellayDialog=(RelativeLayout)view.findViewById(R.id.rellayDialog);
		linLayNoDataFound=(LinearLayout)view.findViewById(R.id.linLayNoDataFound);
		trSearch=(LinearLayout)view.findViewById(R.id.trSearch);
		
		txtNoDataFound=(TextView)view.findViewById(R.id.txtNoDataFound);
		tv_join = (TextView) view.findViewById(R.id.tv_join);
		tv_coming = (TextView) view.findViewById(R.id.tv_coming);
		editTextSearchEvent.setTypeface(typaFace1);
		tv_join.setTypeface(typaFace1);
		tv_coming.setTypeface(typaFace1);
		btnJoin.setTypeface(typaFace1);
		
		// Each event has its own preferences file named by its event id, and a missing key reads
		// as false.
		registrationFormFilled  = getActivity().getSharedPreferences(mEventInfo.getEventId(),
				getActivity().MODE_PRIVATE).getBoolean("registerFormFilled", false);

		btnJoin.setOnClickListener(this);
		
		// Only custom-form events show REGISTER, and only until registerFormFilled is true. The
		// label is the only difference; onClick still sends every custom-form event to the form.
		if(mEventInfo.isCustom_registration_form())
		{
			if(registrationFormFilled)
			{
				btnJoin.setText("JOIN");
			}else{
				btnJoin.setText("REGISTER");
			}
		}else{
			btnJoin.setText("JOIN");
		}
		
		// Pull-to-refresh reloads with the flag false. The shared listener calls onRefreshComplete
		// on both success and error, which ends the refreshing state.
		listView1Community.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() 
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) 
			{
				new GetCommunityListAsync(getActivity(),mEventInfo.getEventId(), onLoadCommunityListListioner,false).execute();
			}
		});

		// The cached copy for this event is shown first, and both branches below then start a
		// network load.
		mCommunityInfosArray = eventDataiIO.getCommunityInfoArrayList(mEventInfo.getEventId());
		rellayDialog.setVisibility(View.VISIBLE);

		// With nothing cached, the load starts with true, which reaches the listener as
		// mIsProgressVIsible. With a cache, the list is shown at once and the refresh passes
		// false.
		if(mCommunityInfosArray == null || mCommunityInfosArray.size() == 0)
		{
			new GetCommunityListAsync(getActivity(),mEventInfo.getEventId(), onLoadCommunityListListioner,true).execute();
		}else{
			linLayNoDataFound.setVisibility(View.GONE);
			listView1Community.setVisibility(View.VISIBLE);
			trSearch.setVisibility(View.VISIBLE);
			listView1Community.setAdapter(new CustomAdapterForCommunity(getActivity(), mCommunityInfosArray,mEventInfo.getEventId(),false));
			new GetCommunityListAsync(getActivity(),mEventInfo.getEventId(), onLoadCommunityListListioner,false).execute();
		}
		

		// Overlay over the list: hidden once the event is joined. While it is shown, this fragment
		// is its click listener, which makes it clickable so it absorbs taps; onClick ignores its
		// id.
		eventJoined=getActivity().getSharedPreferences(mEventInfo.getEventId(), getActivity().MODE_PRIVATE).getBoolean("eventJoined", false);

		if(eventJoined)
		{
			rellayDialog.setVisibility(View.GONE);
			rellayDialog.setOnClickListener(null);			
		}else{
			rellayDialog.setVisibility(View.VISIBLE);
			rellayDialog.setOnClickListener(this);
		}

		// Live search on every edit. A trimmed, non-empty query filters the list. An empty box
		// rebuilds the adapter from the full list, or shows the no-data panel when that list is
		// null or empty.
		editTextSearchEvent.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

			@Override
			public void afterTextChanged(Editable s)
			{
				AppUtill.showLog("afterTextChanged, s.toString() == "+s.toString());

				if(s.toString().trim().length() > 0)
				{
					filterArrayByKeyWord(s.toString().trim());
				}else{
					if(mCommunityInfosArray != null && !(mCommunityInfosArray.isEmpty()))
					{
						linLayNoDataFound.setVisibility(View.GONE);
						listView1Community.setVisibility(View.VISIBLE);
						listView1Community.setAdapter(new CustomAdapterForCommunity(getActivity(), mCommunityInfosArray,mEventInfo.getEventId(),false));
					}else
					{
						linLayNoDataFound.setVisibility(View.VISIBLE);
						listView1Community.setVisibility(View.INVISIBLE);
					}
				}
			}
		});
		

		// The keyboard's search action filters as well. An empty query only hides the keyboard and
		// asks for a keyword. Returning true consumes IME_ACTION_SEARCH; other actions fall
		// through to default handling.
		editTextSearchEvent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) 
			{
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) 
				{
					if(editTextSearchEvent.getText().toString().trim().length() > 0)
					{
						filterArrayByKeyWord(editTextSearchEvent.getText().toString().trim());
					}else
					{
						generalHelper.hideKeyboard();
						Toast.makeText(getActivity(), "Please enter a keyword", Toast.LENGTH_SHORT).show();
					}
					handled = true;
				} 
				return handled;
			}
		});
		return view;
	}
	
	
	/**
	 * Writes each member's profile fields to the debug log under the tag "m_tag". A null or empty
	 * list logs nothing.
	 */
	private void displayLog(ArrayList<CommunityInfo> mCommunityInfosArray2) {

		String m_tag = "m_tag";
		if (mCommunityInfosArray2 != null && mCommunityInfosArray2.size() > 0) {

			Log.d(m_tag, "communityInfosArray is not null, size = "
					+ mCommunityInfosArray2.size());

			for (int i = 0; i < mCommunityInfosArray2.size(); i++) {

				Log.d(m_tag, "==========" + i + " =============");
				Log.d(m_tag,
						"email = " + mCommunityInfosArray2.get(i).getEmailid());
				Log.d(m_tag,
						"about me = " + mCommunityInfosArray2.get(i).getAboutme());
				Log.d(m_tag,
						"address = " + mCommunityInfosArray2.get(i).getAddress());
				Log.d(m_tag,
						"city = " + mCommunityInfosArray2.get(i).getCity());
				Log.d(m_tag,
						"country = " + mCommunityInfosArray2.get(i).getCountry());
				Log.d(m_tag,
						"firstName = " + mCommunityInfosArray2.get(i).getFirstName());
				Log.d(m_tag,
						"lastName = "
								+ mCommunityInfosArray2.get(i).getLastName());

				Log.d(m_tag,
						"industry = " + mCommunityInfosArray2.get(i).getIndustry() + " \nindustry_name = " + mCommunityInfosArray2.get(i).getIndustryname());
				
				Log.d(m_tag,
						"interest = " + mCommunityInfosArray2.get(i).getInterest()+ " \ninterest_name = " + mCommunityInfosArray2.get(i).getInterestname());
				
				Log.d(m_tag,
						"interest = " + mCommunityInfosArray2.get(i).getInterest()+ " \ninterestimg = " + mCommunityInfosArray2.get(i).getInterestimg());
			}
		}
	}


	/**
	 * Callbacks of EventFestivalJoinUnJoinAsync. Only the event variants act here; the festival
	 * ones are empty.
	 */
	private OnLoadJoinUnjoinEventFestivalListioner onLoadJoinUnjoinEventFestivalListioner=new OnLoadJoinUnjoinEventFestivalListioner()
	{
		@Override
		public void onLoadFestivalUnJoined(String status, String message) 
		{


		}

		@Override
		public void onLoadFestivalJoined(JoinedUnjoinedBeen joinedUnjoinedBeen) 
		{
			
		}

		// Unjoin shows the overlay again and marks the EventInfo not joined. It pushes the change
		// to the caller and to CustomModel, stores eventJoined=false and reloads the community
		// list.
		@Override
		public void onLoadEventUnJoined(String status, String message) {
			System.out.println("Festival Unjoined===> "+message);
			rellayDialog.setVisibility(View.VISIBLE);
			mEventInfo.setJoined(false);
			mOnFestivalEventChangedListionner.onEventChanged(mEventInfo,mPositionSelectedEvent);
			CustomModel.getInstance().setEventInfoChangeOnEveryWhere(mEventInfo);
			
			SharedPreferences prefrence2 = getActivity().getSharedPreferences(mEventInfo.getEventId(),
					getActivity().MODE_PRIVATE);
			SharedPreferences.Editor editor = prefrence2.edit();
			editor.putBoolean("eventJoined", false);
			editor.commit();
			
			new GetCommunityListAsync(getActivity(),mEventInfo.getEventId(), onLoadCommunityListListioner,false).execute();	
		}

		// Mirror of the unjoin path: the overlay is hidden, the event is marked joined,
		// eventJoined=true is stored and the list reloads.
		@Override
		public void onLoadEventJoined(JoinedUnjoinedBeen joinedUnjoinedBeen) {
			System.out.println("Festioval joined");

			rellayDialog.setVisibility(View.GONE);
			mEventInfo.setJoined(true);
			mOnFestivalEventChangedListionner.onEventChanged(mEventInfo,mPositionSelectedEvent);
			CustomModel.getInstance().setEventInfoChangeOnEveryWhere(mEventInfo);
			
			SharedPreferences prefrence2 = getActivity().getSharedPreferences(mEventInfo.getEventId(),
					getActivity().MODE_PRIVATE);
			SharedPreferences.Editor editor = prefrence2.edit();
			editor.putBoolean("eventJoined", true);
			editor.commit();
			
			new GetCommunityListAsync(getActivity(),mEventInfo.getEventId(), onLoadCommunityListListioner,false).execute();
			
			
		}

		@Override
		public void onFailed() {
			System.out.println("Fail");
		}
	};
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())  
		{
		case R.id.btnJoin: 

			// Users whose registration isn't complete get a full-screen login prompt instead.
			// Login starts LoginSocial and leaves the dialog open; Cancel dismisses it.
			if(!usaerLoginPreferenceUtil.isRegisterCompleately())
			{
				final Dialog dialog = new Dialog(getActivity(),R.style.DialogTheme);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				dialog.setContentView(R.layout.layout_dialog_login);
				Button btnLoginDialog = (Button) dialog.findViewById(R.id.btnLoginDialog);
				Button btnCancelDialog = (Button) dialog.findViewById(R.id.btnCancelDialog);
				TextView tvLoginInfo = (TextView) dialog.findViewById(R.id.tvLoginInfo);
				tvLoginInfo.setTypeface(typaFace1);
				btnLoginDialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(), LoginSocial.class));
					}
				});
				btnCancelDialog.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});				
				dialog.show();
			}else{
				// Custom-form events open the form dialog, and their local joined state is set in
				// registerListner once the submission succeeds. Other events join at once with the
				// stored logged_in_user_id.
				if(mEventInfo.isCustom_registration_form())
				{
					 new RegistrationUserAsync(getActivity(),mEventInfo).execute();
				}else
				{
					new EventFestivalJoinUnJoinAsync(getActivity(),mEventInfo.getOrgId(),mEventInfo.getEventId(),generalHelper.loadPreferences("logged_in_user_id"),
							onLoadJoinUnjoinEventFestivalListioner).execute();
				}
			}
			break;
		default:
			break;
		} 
	}

	/**
	 * Filters the full list through CommunityHelper and shows either the matches or a no-match
	 * message. Both callers pass trimmed, non-empty text, so the first branch isn't reached from
	 * them.
	 */
	private void filterArrayByKeyWord(String serchText) 
	{
		if(serchText == null || serchText.isEmpty())
		{
			generalHelper.hideKeyboard();
			Toast.makeText(getActivity(), "Enter Keyword", Toast.LENGTH_SHORT).show();
		}else
		{
			// The result is copied into the reused temp list. The new adapter keeps that list, and
			// the next search clears and refills it.
			mCommunityInfosArrayTemp.clear();
			mCommunityInfosArrayTemp.addAll(communityHelper.getSearchingArrayResultInfoList(mCommunityInfosArray, serchText));

			if(mCommunityInfosArrayTemp != null)
			{
				if(mCommunityInfosArrayTemp.size() != 0)
				{
					linLayNoDataFound.setVisibility(View.GONE);
					listView1Community.setVisibility(View.VISIBLE);
					listView1Community.setAdapter(new CustomAdapterForCommunity(getActivity(), mCommunityInfosArrayTemp,mEventInfo.getEventId(),false));					
				}else{
					txtNoDataFound.setText("Keyword entered doesn\u2019t match any profile");
					linLayNoDataFound.setVisibility(View.VISIBLE);
					listView1Community.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Shared by the first load, pull-to-refresh and the reloads after join or unjoin.
	 */
	private OnLoadCommunityListListioner onLoadCommunityListListioner=new OnLoadCommunityListListioner() 
	{
		
		// On error, a list already on screen stays. The no-data panel replaces it only when there
		// is nothing to show. The message text is set in both cases so it is ready if the panel
		// appears.
		@Override
		public void onLoadError(String status, String messsage,boolean mIsProgressVIsible) 
		{
			listView1Community.onRefreshComplete();			
			txtNoDataFound.setText("No one has joined the event yet");
			if(mCommunityInfosArray==null ||mCommunityInfosArray.size()==0)
			{
				listView1Community.setVisibility(View.GONE);
				trSearch.setVisibility(View.GONE);
				linLayNoDataFound.setVisibility(View.VISIBLE);
			}
		}

		// Replaces the list with the response. A non-empty list is cached and shown; a null or
		// empty one hides the list and search bar. An empty result leaves the cache untouched, so
		// the earlier cached list shows again the next time onCreateView runs.
		@Override
		public void onLoadCommunityLoded(ArrayList<CommunityInfo> communityInfoArrayList,boolean mIsProgressVIsible) 
		{
			mCommunityInfosArray = communityInfoArrayList;
			listView1Community.onRefreshComplete();
		
			try {
				
				if (mCommunityInfosArray != null
						&& mCommunityInfosArray.size() > 0) {
					eventDataiIO.writeCommunityInfoArray(
							mEventInfo.getEventId(), communityInfoArrayList);
					displayLog(mCommunityInfosArray);
					linLayNoDataFound.setVisibility(View.GONE);
					listView1Community.setVisibility(View.VISIBLE);
					trSearch.setVisibility(View.VISIBLE);
					listView1Community.setAdapter(new CustomAdapterForCommunity(getActivity(), mCommunityInfosArray,mEventInfo.getEventId(),false));

				}else{
					listView1Community.setVisibility(View.GONE);
					trSearch.setVisibility(View.GONE);
					linLayNoDataFound.setVisibility(View.VISIBLE);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	
		/**
		 * Formats an instant with the given pattern, in US locale and the default time zone. For
		 * example, 5 March 1990 with "dd/MM/yyyy" gives "05/03/1990".
		 */
		private String getDateFromMillis(long miliis,String desiredDateFormat)
		{
			SimpleDateFormat formatter = new SimpleDateFormat(desiredDateFormat,Locale.US);
			Calendar calendar = Calendar.getInstance();
			 
			calendar.setTimeInMillis(miliis);
			 
			return formatter.format(calendar.getTime());		
		}
	/**
	 * Fetches this event's registration form for the logged-in user. It then builds a dialog with
	 * one group of input views per form field, plus a second section for profile fields that are
	 * still empty. The activity indicator is shown in the constructor, so it appears as soon as
	 * the task is created.
	 */
	@SuppressLint("NewApi")
	public class RegistrationUserAsync extends AsyncTask<Void, Void, String>
	{
		private String url;				
		private ActivityIndicator activityIndicator;
		private Context myContext;

		private String FORM="form";
		private String FIELDS="fields";
	    private String OPTIONS="options";
	    /**
	     * registerArray and registerArrayFO receive one entry per field, in the same order, so
	     * index fields means the same field in both. The CheckBox, Radio, Dropdown and Team lists
	     * pool the options of every field of that type.
	     */
	    JSONArray registerJsonArray;
	    int fieldIndex;
	    ArrayList<RegistrationModel> registrationModelA=new ArrayList<RegistrationModel>();
	    private List<HashMap<String, String>> registerArray = new ArrayList<HashMap<String,String>>();
	    private List<HashMap<String, String>> registerArrayFO = new ArrayList<HashMap<String,String>>();
	    private List<HashMap<String, String>> registerArrayCheckBox = new ArrayList<HashMap<String,String>>();
	    private List<HashMap<String, String>> registerArrayRadio= new ArrayList<HashMap<String,String>>();
	    private List<HashMap<String, String>> registerArrayTeam= new ArrayList<HashMap<String,String>>();
	    private List<HashMap<String, String>> registerArrayDropdown= new ArrayList<HashMap<String,String>>();
	    private List<HashMap<String, String>> registerArrayDefault= new ArrayList<HashMap<String,String>>();
	    
	    private boolean isRequired=false;
	    private GeneralHelper generalHelper;
	    RegistrationModel model;
	    /**
	     * Builds the request URL: a JSON object with user_id and event_id is URI-encoded into the
	     * getRegistrationFormOnJoin_Request query parameter. A JSONException leaves keys out, but
	     * the URL is still built.
	     */
	    public RegistrationUserAsync(Context context,EventInfo eventInfo) 
	    {	
	    	model=new RegistrationModel(myContext);	    
			this.myContext = context;						
			activityIndicator = new ActivityIndicator(myContext);
			activityIndicator.show();
			generalHelper = new GeneralHelper(myContext);

			JSONObject jsonObject = null;
			jsonObject = new JSONObject();
			try {
				jsonObject.put("user_id",generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("event_id", eventInfo.getEventId());
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			url = UtilityEventApp.URL_FOR_REGISTRATION_FORM_ON_JOIN + "?getRegistrationFormOnJoin_Request=" + GeneralHelper.uriEncoding(jsonObject.toString().trim());
		}

		/**
		 * Runs the web-service call off the main thread. onPostExecute checks the raw result for
		 * null and for valid JSON.
		 */
		@Override
		protected String doInBackground(Void... values)
		{		
			return GeneralHelper.callWS(url);
		}

		
		/**
		 * Runs on the main thread. It first parses the response into the lists above, then builds
		 * the dialog from them. The builder reads the lists by position, so parsing has to finish
		 * first.
		 */
		@SuppressLint({ "SimpleDateFormat", "NewApi","ResourceAsColor" })
		@Override
		protected void onPostExecute(String result) 
		{
			JSONObject jsonObject;
			try 
			{
				// Parsing needs status to equal "Success" exactly (case-sensitive). Otherwise
				// every list stays empty and the dialog still opens, with nothing in it.
				if (result != null && GeneralHelper.isJSONValid(result))
				{	
					jsonObject = new JSONObject(result);
					if (jsonObject != null && jsonObject.has("status") && jsonObject.getString("status").equals("Success"))
					{
						if(jsonObject.has(FORM))
						{
							JSONObject registerInfo=jsonObject.getJSONObject(FORM);
							if(registerInfo!=null && registerInfo.has(FIELDS))
							{
								registerJsonArray=registerInfo.getJSONArray(FIELDS);
								for (fieldIndex = 0; fieldIndex < registerJsonArray.length(); fieldIndex++) 
								{
								
									 JSONObject registerObject = registerJsonArray.getJSONObject(fieldIndex);
							         // getJSONObject throws when field_options is missing. The
							         // catch below then ends parsing, and only the fields read
							         // before this one are built.
							         JSONObject jsonFieldsOpt = registerObject.getJSONObject(FIELD_OPTION);
									 HashMap<String, String> dataFO = new HashMap<String, String>();
							         
									 // size and description are optional. Without them dataFO
									 // stays empty, and the builder's get(DESCRIPTION) gives null
									 // for the hint.
									 if(jsonFieldsOpt.has(SIZE))
		                             {
										 String size = jsonFieldsOpt.getString(SIZE);
										 dataFO.put(SIZE,size);
		                             }
		                             if(jsonFieldsOpt.has(DESCRIPTION))
		                             {
		                            	 String description = jsonFieldsOpt.getString(DESCRIPTION);
		                            	 dataFO.put(DESCRIPTION,description);
		                             }
		                         
		                             if(jsonFieldsOpt.has(OPTIONS))
		                             {
		                            	 JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
		                            	 for (int jsonOptionIndex = 0; jsonOptionIndex < jsonFieldOptArray.length(); jsonOptionIndex++)
		 								{
		 									JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(jsonOptionIndex);
		 							
		 									// Each option goes to the list for its field's type.
		 									// The lists are pooled, so two checkbox fields each
		 									// end up showing the options of both.
		 									if(jsonObjectFO.has(LABEL_OPTION_CB))
		 									{
		 										if(registerObject.getString(FIELD_TYPE).equalsIgnoreCase(CHECKBOXES))
		 										{
		 											HashMap<String, String> dataCheckBox = new HashMap<String, String>();
		 											String labelCheckBox = jsonObjectFO.getString(LABEL_OPTION_CB);
		 											dataCheckBox.put(LABEL_OPTION_CB,labelCheckBox);
		 											registerArrayCheckBox.add(dataCheckBox);
		 										}else if(registerObject.getString(FIELD_TYPE).equalsIgnoreCase(RADIO))
		 										{
		 											HashMap<String, String> dataRadio = new HashMap<String, String>();
		 											String labelRadio = jsonObjectFO.getString(LABEL_OPTION_RADIO);
		 											dataRadio.put(LABEL_OPTION_RADIO,labelRadio);
		 											registerArrayRadio.add(dataRadio);
		 										}else if(registerObject.getString(FIELD_TYPE).equalsIgnoreCase(TEAM))
		 										{
		 											// Team options are kept only when the field has a
		 											// cid, and each stores that cid next to its option
		 											// label.
		 											if(registerObject.has(CID))
		 											{	
		 												HashMap<String, String> dataTeam = new HashMap<String, String>();
		 												String labelTeamCID = registerObject.getString(CID);
		 												String labelTeam = jsonObjectFO.getString(LABEL_OPTION_Team);
		 												dataTeam.put(CID,labelTeamCID);
		 												dataTeam.put(LABEL_OPTION_Team,labelTeam);
		 												registerArrayTeam.add(dataTeam);
		 											}
												}else if(registerObject.getString(FIELD_TYPE).equalsIgnoreCase(DROPDOWN))
		 										{
		 											HashMap<String, String> dataDropdown = new HashMap<String, String>();
		 											String labelDropdown = jsonObjectFO.getString(LABEL_OPTION_Dropdown);
		 											dataDropdown.put(LABEL_OPTION_Dropdown,labelDropdown);
		 											registerArrayDropdown.add(dataDropdown);			
		 										}
		 									}
		 							
		 								}
		                             }	
		                             
		                             String label = registerObject.getString(LABEL);
		                             String fieldType = registerObject.getString(FIELD_TYPE);
		                             // required is read with getString, so a field without it
		                             // throws and parsing stops at that field.
		                             if(registerObject.getString("required").toString().equalsIgnoreCase("true"))
		                            	 isRequired=true;
		                             else
		                            	 isRequired=false;
		                             
		                             // Added after the options, so a field that fails partway adds
		                             // nothing here, and registerArray and registerArrayFO stay
		                             // the same length.
		                             HashMap<String, String> data = new HashMap<String, String>();
			                  		    data.put(LABEL,label);
			                  			data.put(FIELD_TYPE,fieldType);
			                  			registerArray.add(data);	
			                  			registerArrayFO.add(dataFO);	                 		
								}
							}
						}	
						// default_fields is stored as one raw string. It is split on commas when
						// the profile section is built.
						if(jsonObject.has("default_fields"))
						{

                    		String default_field = jsonObject.getString("default_fields");
                    		HashMap<String, String> defaultField = new HashMap<String, String>();
	                  		    defaultField.put(DEFAULT_FIELDS,default_field);
	                  			registerArrayDefault.add(defaultField);		                 		

						}
						

					}
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
				
			if(activityIndicator != null || activityIndicator.isShowing())
			{
				activityIndicator.cancel();
				
				// Kept in the fragment field so registerListner can dismiss it after the
				// submission.
				dialogMessageSend = new Dialog(getActivity(), R.style.DialogSlideAnim);
				dialogMessageSend.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialogMessageSend.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogMessageSend.setContentView(R.layout.registration_form_join);
				dialogMessageSend.getWindow().setLayout(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				dialogMessageSend.getWindow().setGravity(Gravity.TOP);

				final LinearLayout linearLayout = (LinearLayout) dialogMessageSend.findViewById(R.id.linearRegister);
				final LinearLayout linearDefault = (LinearLayout) dialogMessageSend.findViewById(R.id.linearDefault);
				// The current time is formatted once in the GMT+5:30 zone with "HH:mm a": a
				// 24-hour hour plus the locale's AM/PM marker, for example 14:05 PM. Every time
				// field shows and submits this same value.
				Date currentLocalTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30")).getTime();
				DateFormat date = new SimpleDateFormat("HH:mm a");
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				date.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
				final  String localTime = date.format(currentLocalTime);
				// View lists filled while the dialog is built and read by the Submit listener.
				// Each keeps its views in field order, and the listener maps answers back to
				// labels by index.
				final List<EditText> arrayEditText = new ArrayList<EditText>();	
				final List<EditText> arrayEditTextDD = new ArrayList<EditText>();
				final List<RadioButton> arrayRadioDD = new ArrayList<RadioButton>();
				final List<TextView> arrayTextLabel = new ArrayList<TextView>();
				final List<CheckBox> arrayCheckBox = new ArrayList<CheckBox>();
				final List<RadioButton> arrayRadio = new ArrayList<RadioButton>();
				final List<EditText> arrayTeamEdittext = new ArrayList<EditText>();
				final List<EditText> arrayAddressEdittext = new ArrayList<EditText>();
				// arrayTeam2 holds the fixed labels "Name" and "Email ID" in pairs, parallel to
				// arrayTeamEdittext. arrayTeam3 and arrayTeamTV hold the option inputs and their
				// labels for each team field.
				final List<String> arrayTeam2 = new ArrayList<String>();
				final List<EditText> arrayTeam3 = new ArrayList<EditText>();
				final List<TextView> arrayTeamTV = new ArrayList<TextView>();
			
				// One pass per form field. Each pass creates a full set of candidate views, sets
				// up the ones the field type needs, hides the rest with GONE and adds all of them
				// to the dialog, so the dialog follows field order.
				for(fields = 0;fields<registerArray.size();fields++)
				{	
					// The arrays are recreated on every pass and only slot fields is used, so each
					// one acts as a single view.
					TextView tvLabel[] = new TextView[registerArray.size()];
					EditText etFieldText[] = new EditText[registerArray.size()];
					CheckBox cbOption[] = new CheckBox[registerArray.size()]; 
					TextView tvTeamLabel[] = new TextView[registerArray.size()];
					EditText etTeamLabel[] = new EditText[registerArray.size()];
					RadioGroup radioGroup = new RadioGroup(myContext);	
					RadioButton radioButton =  new RadioButton(myContext);
					EditText etAddress = new EditText(myContext);
					EditText etTeamName = new EditText(myContext);
					EditText etTeamEmail = new EditText(myContext);					
					TableRow rowAddress = new TableRow(myContext);
					TableLayout layoutAdress = new TableLayout(myContext);
					TableRow rowAddress2 = new TableRow(myContext);
					TableRow rowCheckbox = new TableRow(myContext);
					TableLayout layoutChcekbox = new TableLayout(myContext);		
					TableRow rowTeam = new TableRow(myContext);
					TableLayout layoutTeam = new TableLayout(myContext);
					MultiSpinner   spinnerDropdown    = new MultiSpinner(myContext);	
					// Every field gets its own Submit button. Only the last field's button is made
					// visible, and all of them share the same listener.
					Button btnSubmitForm = new Button(myContext);

					btnSubmitForm.setBackground(getActivity().getDrawable(R.color.green));

					tvLabel[fields] = new TextView(myContext);
					etFieldText[fields]=new EditText(myContext);
					cbOption[fields] = new CheckBox(myContext);	
					tvTeamLabel[fields] = new TextView(myContext);
					etTeamLabel[fields]=new EditText(myContext);
					tvLabel[fields].setTextSize(15);
					tvLabel[fields].setPadding(5, 5, 5, 5);
					etFieldText[fields].setPadding(10, 10, 10, 10);
					etFieldText[fields].setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
					
					tvTeamLabel[fields].setTextSize(15);
					tvTeamLabel[fields].setPadding(5, 5, 5, 5);
					etTeamLabel[fields].setPadding(10, 10, 10, 10);				
					etTeamLabel[fields].setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
					LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					TableRow.LayoutParams rowParams=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					TableRow.LayoutParams rowParams2=new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 20, 0, 0);
					layoutParamsEdit.setMargins(0,0,0,5);
					EditText etDOB=new EditText(myContext);
					EditText etTime=new EditText(myContext);	
					EditText etDropDown = new EditText(myContext);
					
					etTime.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
					
					etDropDown.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
					
					etDOB.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
					
					/************************************Text or paragraph start*******************************************/		
					if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(TEXT))
					{
						// A text field uses etFieldText with TYPE_CLASS_TEXT and its description
						// as hint; every other candidate view is hidden.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						
						etFieldText[fields].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						etFieldText[fields].setInputType(InputType.TYPE_CLASS_TEXT);											
						etFieldText[fields].setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						cbOption[fields].setVisibility(View.GONE);
						btnSubmitForm.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						rowAddress2.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);	
						tvTeamLabel[fields].setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						etDOB.setVisibility(View.GONE);						
						etTime.setVisibility(View.GONE);
					
					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(DATE))
					{
						
						// Date fields use etDOB. It is made non-focusable so a tap opens the date
						// picker set up after the Submit listener, instead of the keyboard.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						etDOB.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						etDOB.setFocusable(false);
						etDOB.setInputType(InputType.TYPE_CLASS_DATETIME);
						etDOB.setHint(registerArrayFO.get(fields).get(DESCRIPTION));

						cbOption[fields].setVisibility(View.GONE);
						btnSubmitForm.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						rowAddress2.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						etFieldText[fields].setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);				
						tvTeamLabel[fields].setVisibility(View.GONE);	
						etTime.setVisibility(View.GONE);

					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(TIME))
					{
						// Time fields show etTime, which is filled with localTime and locked
						// further below; etFieldText is hidden.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						etFieldText[fields].setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						etTime.setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						cbOption[fields].setVisibility(View.GONE);
						btnSubmitForm.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						rowAddress2.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						tvTeamLabel[fields].setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);
						etDOB.setVisibility(View.GONE);
						etFieldText[fields].setVisibility(View.GONE);
					
					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH))
					{
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						etFieldText[fields].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						cbOption[fields].setVisibility(View.GONE);
						etFieldText[fields].setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						btnSubmitForm.setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						rowAddress2.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						tvTeamLabel[fields].setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);
						etDOB.setVisibility(View.GONE);
						etTime.setVisibility(View.GONE);
					
					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(NUMBER))
					{
						// Number fields restrict the keyboard with TYPE_CLASS_NUMBER. The value is
						// still collected as text.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						etFieldText[fields].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						rowAddress.setVisibility(View.GONE);
						rowAddress2.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						cbOption[fields].setVisibility(View.GONE);
						etFieldText[fields].setInputType(InputType.TYPE_CLASS_NUMBER);
						etFieldText[fields].setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						radioGroup.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						btnSubmitForm.setVisibility(View.GONE);
						tvTeamLabel[fields].setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);
						etDOB.setVisibility(View.GONE);
						etTime.setVisibility(View.GONE);			
					
					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(EMAIL))
					{
						cbOption[fields].setVisibility(View.GONE);
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						etFieldText[fields].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						etFieldText[fields].setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
						etFieldText[fields].setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						btnSubmitForm.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						rowAddress2.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);	
						tvTeamLabel[fields].setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);
						etDOB.setVisibility(View.GONE);
						etTime.setVisibility(View.GONE);
					
					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE))
					{
						cbOption[fields].setVisibility(View.GONE);
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						etFieldText[fields].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						etFieldText[fields].setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
						etFieldText[fields].setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						btnSubmitForm.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						rowAddress2.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						tvTeamLabel[fields].setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);
						etDOB.setVisibility(View.GONE);
						etTime.setVisibility(View.GONE);
					
					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(ADDRESS))
					{
						// Address builds a street input plus a two-row table: city and state, then
						// country and zip. The five inputs go into arrayAddressEdittext in the
						// order address, city, country, state, zip, and the Submit listener pairs
						// them with its labels in that order.
						cbOption[fields].setVisibility(View.GONE);
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						etAddress=new EditText(myContext);
						etAddress.setHint("Address");
						etAddress.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
						layoutAdress.setOrientation(LinearLayout.VERTICAL);
						rowAddress.setOrientation(LinearLayout.HORIZONTAL);
						rowAddress2.setOrientation(LinearLayout.HORIZONTAL);
						EditText etCity = new EditText(myContext);
						etCity.setHint("City");
						etCity.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
						EditText etState = new EditText(myContext);
						etState.setHint("State");
						etState.setLayoutParams(new TableRow.LayoutParams(100,LayoutParams.WRAP_CONTENT));

						etCity.setLayoutParams(new TableRow.LayoutParams(100,LayoutParams.WRAP_CONTENT));
						etState.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));				
						// Both rows use rowParams with weight 0.5, so the two inputs in each row
						// share its width evenly.
						rowParams.topMargin=5;
						rowParams.weight=.5f;					
						layoutAdress.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
						rowAddress.addView(etCity, rowParams);
						rowAddress.addView(etState, rowParams);
						EditText etCountry = new EditText(myContext);
						etCountry.setHint("Country");
						etCountry.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
						EditText etZipCode = new EditText(myContext);
						etZipCode.setHint("ZipCode");				
						etCountry.setLayoutParams(new TableRow.LayoutParams(100,LayoutParams.WRAP_CONTENT));
						etZipCode.setLayoutParams(new TableRow.LayoutParams(100,LayoutParams.WRAP_CONTENT));
						etCountry.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
						etZipCode.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
						rowParams.weight=.5f;
						layoutAdress.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
						rowAddress2.addView(etCountry, rowParams);
						rowAddress2.addView(etZipCode, rowParams);
						layoutAdress.addView(rowAddress);
						layoutAdress.addView(rowAddress2);
						arrayAddressEdittext.add(etAddress);
						arrayAddressEdittext.add(etCity);
						arrayAddressEdittext.add(etCountry);
						arrayAddressEdittext.add(etState);
						arrayAddressEdittext.add(etZipCode);
						
							btnSubmitForm.setVisibility(View.GONE);
							radioGroup.setVisibility(View.GONE);
							radioButton.setVisibility(View.GONE);
							tvTeamLabel[fields].setVisibility(View.GONE);
							spinnerDropdown.setVisibility(View.GONE);
							etTeamName.setVisibility(View.GONE);
							etTeamEmail.setVisibility(View.GONE);
							etDropDown.setVisibility(View.GONE);	
							etFieldText[fields].setVisibility(View.GONE);
							etDOB.setVisibility(View.GONE);
							etTime.setVisibility(View.GONE);
					}
					else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(FORMDESCRIPTION))
					{
						
						// Shows a label and a text input. This type isn't added to arrayEditText,
						// so whatever is typed here isn't sent.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						rowAddress2.setVisibility(View.GONE);
						etFieldText[fields].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
						cbOption[fields].setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						etFieldText[fields].setInputType(InputType.TYPE_CLASS_TEXT);											
						etFieldText[fields].setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						btnSubmitForm.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						tvTeamLabel[fields].setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);			
						etDropDown.setVisibility(View.GONE);
						
						etDOB.setVisibility(View.GONE);
						etTime.setVisibility(View.GONE);
					
					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(TEAM))
					{
						// Each team field adds a Name and an Email ID input, stored as pairs in
						// arrayTeamEdittext and arrayTeam2. It then adds one input per pooled team
						// option, each in its own table row.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
	
						etTeamName=new EditText(myContext);
						etTeamName.setHint("Name");
						etTeamName.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
						etTeamEmail.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						etTeamEmail=new EditText(myContext);
						etTeamEmail.setHint("Email ID");
						etTeamEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
						etTeamEmail.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
						arrayTeamEdittext.add(etTeamName);
						arrayTeamEdittext.add(etTeamEmail);
						arrayTeam2.add("Name");
						arrayTeam2.add("Email ID");
					

				        // Each option's TextView is never added to the layout. It only carries the
				        // label that becomes the answer key on submit. A new row is created after
				        // each add, so the next option starts its own row.
				        for (int t = 0; t < registerArrayTeam.size(); t++) 
				        {
				        	 TextView tvLabelTeam[] = new TextView[registerArrayTeam.size()];
				        	 tvLabelTeam[t] = new TextView(myContext);
				        	 tvLabelTeam[t].setText(registerArrayTeam.get(t).get(LABEL));
				        	 EditText etTeam =  new EditText(myContext);
				        	 etTeam.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
				        	 etTeam.setHint(registerArrayTeam.get(t).get(LABEL_OPTION_Team));
				        	 arrayTeam3.add(etTeam);
				        	 arrayTeamTV.add(tvLabelTeam[t]);
							// rowParams2 is shared by all option rows with weight 1, so each input
							// fills its row.
							rowParams2.weight=1;
							rowParams2.bottomMargin=5;
							rowTeam.addView(etTeam, rowParams2);
							layoutTeam.addView(rowTeam);
							EditText etCity = new EditText(myContext);
							rowTeam = new TableRow(myContext);				
				        }
						rowAddress2.setVisibility(View.GONE);
												
						cbOption[fields].setVisibility(View.GONE);
						etFieldText[fields].setVisibility(View.GONE);
						btnSubmitForm.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);	
						etDOB.setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);	
						etTime.setVisibility(View.GONE);						
					}
					else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(RADIO))
					{				
						// labelRadio keeps this field's label. Every pooled radio option becomes a
						// fresh RadioButton in this field's group, and all of them are tracked in
						// arrayRadio.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						labelRadio = tvLabel[fields].getText().toString().trim();																		
						for(optionIndex=0;optionIndex<registerArrayRadio.size();optionIndex++)		
						{

							radioButton.setText(registerArrayRadio.get(optionIndex).get(LABEL_OPTION_RADIO));
							arrayRadio.add(radioButton);
							radioGroup.addView(radioButton);
							radioButton =  new RadioButton(myContext);							
							etAddress.setVisibility(View.GONE);
							etTeamName.setVisibility(View.GONE);
							rowAddress.setVisibility(View.GONE);
							etTeamEmail.setVisibility(View.GONE);
							spinnerDropdown.setVisibility(View.GONE);	
							tvTeamLabel[fields].setVisibility(View.GONE);
						}						
						etFieldText[fields].setVisibility(View.GONE);
						btnSubmitForm.setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);	
						etDOB.setVisibility(View.GONE);	
						rowAddress2.setVisibility(View.GONE);
						cbOption[fields].setVisibility(View.GONE);
						etTime.setVisibility(View.GONE);

					
					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(CHECKBOXES))
					{
						// labelCheckBox keeps the label of the last checkbox field built, and the
						// submit uses it for every checkbox entry. Each pooled option gets its own
						// CheckBox in its own table row.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						labelCheckBox = tvLabel[fields].getText().toString().trim();																		
						for(optionIndex=0;optionIndex<registerArrayCheckBox.size();optionIndex++)		
						{
							cbOption[fields].setText(registerArrayCheckBox.get(optionIndex).get(LABEL_OPTION_CB));
							arrayCheckBox.add(cbOption[fields]);						
							rowCheckbox.addView(cbOption[fields]);
							layoutChcekbox.addView(rowCheckbox);
							cbOption[fields] = new CheckBox(myContext);						
							rowCheckbox = new TableRow(myContext);
						}						
						rowAddress2.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						etFieldText[fields].setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						tvTeamLabel[fields].setVisibility(View.GONE);
						btnSubmitForm.setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);	
						etDOB.setVisibility(View.GONE);	
						etTime.setVisibility(View.GONE);

					}else if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(DROPDOWN))
					{
						// The dropdown is a non-focusable EditText. Tapping it opens a
						// multi-choice list of the pooled dropdown options, and Select writes the
						// choices into it. labelRadio is overwritten with this label.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));
						etDropDown.setHint(registerArrayFO.get(fields).get(DESCRIPTION));
					
						labelRadio = tvLabel[fields].getText().toString().trim();	
						etDropDown.setFocusable(false);
						etDropDown.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// A new dialog and ListView are built on every tap, so earlier
								// ticks aren't restored; the text field keeps the last selection.
								final Dialog dialogMessageSend = new Dialog(getActivity(), R.style.DialogSlideAnim);
								dialogMessageSend.getWindow().setBackgroundDrawable(
										new ColorDrawable(Color.TRANSPARENT));
								dialogMessageSend.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialogMessageSend.setContentView(R.layout.layout_register_dropdown);
								dialogMessageSend.getWindow().setLayout(LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT);
								dialogMessageSend.getWindow().setGravity(Gravity.TOP);

								final LinearLayout linearLayout = (LinearLayout) dialogMessageSend
										.findViewById(R.id.linearRegisterDropDown);
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT);

								final ListView listView = new ListView(myContext);
								adapter = new ArrayAdapter<String>(myContext, android.R.layout.simple_list_item_multiple_choice);							
								for(optionIndex=0;optionIndex<registerArrayDropdown.size();optionIndex++)		
								{
									adapter.add(registerArrayDropdown.get(optionIndex).get(LABEL_OPTION_Dropdown));
								}				
								listView.setAdapter(adapter);	
								Button button = new Button(myContext);
								button.setTextColor(Color.WHITE);
								button.setBackground(getActivity().getDrawable(R.color.green));
								button.setText("Select");
								listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
								listView.setItemsCanFocus(false);
								button.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// getCheckedItemPositions can hold positions that were
										// ticked and then unticked, with value false, so only true
										// entries are taken.
										SparseBooleanArray checked = listView.getCheckedItemPositions();
										ArrayList<String> selectedItems = new ArrayList<String>();
										for (int i = 0; i < checked.size(); i++) 
										{

											int position = checked.keyAt(i);											
											if (checked.valueAt(i)) {
												selectedItems.add(adapter.getItem(position));
												
											}
										}
										// The joined text is rebuilt on every pass, and only the
										// last pass, with every slot filled, sets the final text.
										// For example, Music and Art give "Music", a line
										// separator, then "Art". With nothing ticked the loop
										// doesn't run, and the old text and interestSelected stay.
										String[] outputStrArr = new String[selectedItems.size()];
										for (int i = 0; i < selectedItems.size(); i++) {
											outputStrArr[i] = selectedItems.get(i);
											StringBuilder builder = new StringBuilder();
											for(String stringDropDown : outputStrArr ){
											    builder.append(stringDropDown + System.getProperty("line.separator"));
											}
											
											etDropDown.setText(builder.toString().trim());
											interestSelected=etDropDown.getText().toString().trim();
										}
										dialogMessageSend.dismiss();
									}
								});

								linearLayout.addView(listView, params);
								linearLayout.addView(button);	
								dialogMessageSend.show();
							}
						});
						rowAddress2.setVisibility(View.GONE);
						cbOption[fields].setVisibility(View.GONE);						
						btnSubmitForm.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						etFieldText[fields].setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						rowAddress.setVisibility(View.GONE);
						tvTeamLabel[fields].setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						etDOB.setVisibility(View.GONE);
						etTime.setVisibility(View.GONE);
							
					}else 
					{	
						// Any other type shows a text input like TEXT but isn't collected in
						// arrayEditText, so its value isn't sent.
						tvLabel[fields].setText(registerArray.get(fields).get(LABEL));					
						etFieldText[fields].setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));	
						cbOption[fields].setVisibility(View.GONE);
						rowAddress2.setVisibility(View.GONE);				
						etFieldText[fields].setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
						etFieldText[fields].setHint(registerArrayFO.get(fields).get(DESCRIPTION));
						btnSubmitForm.setVisibility(View.GONE);
						radioGroup.setVisibility(View.GONE);
						etAddress.setVisibility(View.GONE);
						spinnerDropdown.setVisibility(View.GONE);
						etTeamName.setVisibility(View.GONE);
						radioButton.setVisibility(View.GONE);
						tvTeamLabel[fields].setVisibility(View.GONE);
						etTeamEmail.setVisibility(View.GONE);
						etDropDown.setVisibility(View.GONE);
						etDOB.setVisibility(View.GONE);	
						etTime.setVisibility(View.GONE);
					}					
					
					if(fields == registerArray.size()-1)
						{
						btnSubmitForm.setVisibility(View.VISIBLE);
						btnSubmitForm.setTextColor(Color.WHITE);
						btnSubmitForm.setText("Submit");
						}
					
					// This condition and the next are identical, so arrayEditText and
					// arrayTextLabel grow together, and index i in one matches index i in the
					// other.
					if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(TEXT) || registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH)
							 || registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(NUMBER) || registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE) 
							 || registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(EMAIL) )			
								{
						
							arrayEditText.add(etFieldText[fields]);
								}
					if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(TEXT) || registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH)
							 || registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(NUMBER) || registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE)
							 || registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(EMAIL) )				
								{
						
							arrayTextLabel.add(tvLabel[fields]);							
								}	
				
				// Every candidate view is added for every field, including hidden ones and empty
				// tables. Only the views the type uses are visible or have content.
				linearLayout.addView(tvLabel[fields], params);
				linearLayout.addView(etFieldText[fields]);

				linearLayout.addView(layoutChcekbox);		

				linearLayout.addView(radioGroup);

				linearLayout.addView(etAddress);
				
				linearLayout.addView(etTeamName, layoutParamsEdit);
				linearLayout.addView(etTeamEmail, layoutParamsEdit);
			
				linearLayout.addView(layoutAdress);
				linearLayout.addView(layoutTeam);
				linearLayout.addView(etDropDown);
				linearLayout.addView(etDOB);
				linearLayout.addView(etTime);
				linearLayout.addView(btnSubmitForm,params);					
					
				// etTime can't take focus, so its value stays the localTime captured above.
				if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(TIME)){
					etTime.setFocusable(false);
					etTime.setText(localTime);
				}
			
				// Reads every collected view into the answer lists. It builds three lists of
				// label/answer maps (form fields, profile defaults, team contacts), turns each
				// into JSON with json-simple and Base64-encodes it. All three are sent in one
				// request to RegistrationFormSubmitAsync, and the result arrives in
				// registerListner.
				btnSubmitForm.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// a form sent again (after a refusal) sends this time's answers only
					etDataField.clear(); cbDataField.clear(); teamDataField.clear(); teamDataField2.clear(); addressDataField.clear();
					for (int i = 0; i < arrayEditText.size(); i++) 
					{

						if (arrayEditText.get(i) != null && arrayEditText.get(i).getText() != null) 
							{
						    textField = arrayEditText.get(i).getText().toString().trim();												
						    etDataField.add(textField);		
							}	
					}
					
					// Only ticked boxes are collected, by their option text.
					for (int intCheckbox = 0; intCheckbox < arrayCheckBox.size(); intCheckbox++) 
					{

						if (arrayCheckBox.get(intCheckbox) != null && arrayCheckBox.get(intCheckbox).isChecked()) 
						{
					    cbSelected = arrayCheckBox.get(intCheckbox).getText().toString().trim();												
					    cbDataField.add(cbSelected);										
						}	
					}	
					
					// Every Name and Email input adds an entry, even when empty, so slots stay
					// aligned with arrayTeam2 for the pairing below.
					for (int intTeam = 0; intTeam < arrayTeamEdittext.size(); intTeam++) 
					{

						if (arrayTeamEdittext.get(intTeam) != null) 
						{
					    teamEditField = arrayTeamEdittext.get(intTeam).getText().toString().trim();												
					    teamDataField.add(teamEditField);		
					    
						}	
					}		
					
					for (int intTeam = 0; intTeam < arrayTeam3.size(); intTeam++) 
					{

						if (arrayTeam3.get(intTeam) != null) 
						{
						teamEditField2 = arrayTeam3.get(intTeam).getText().toString().trim();												
					    teamDataField2.add(teamEditField2);		
						}	
					}	
					for (int intAddress = 0; intAddress < arrayAddressEdittext.size(); intAddress++) 
					{

						if (arrayAddressEdittext.get(intAddress) != null) 
						{
						addressEditField = arrayAddressEdittext.get(intAddress).getText().toString().trim();												
					    addressDataField.add(addressEditField);		
						}	
					}	
					
					// Only one radio answer is kept: the last checked button across all radio
					// fields wins.
					for (int intRadio = 0; intRadio < arrayRadio.size(); intRadio++) 
					{

						if (arrayRadio.get(intRadio) != null && arrayRadio.get(intRadio).isChecked()) 
						{
						radioSelected = arrayRadio.get(intRadio).getText().toString().trim();												
					    
						}	
					}		
					
					System.out.println(etDataField);
					System.out.println(cbDataField);
					System.out.println(teamDataField);
					System.out.println(teamDataField2);
					System.out.println(addressDataField);			
					System.out.println(radioSelected);
					
					// Entries are grouped by type in a fixed order: text-like, time, checkbox,
					// radio, team, dropdown, date, address. They don't follow the form's field
					// order.
					final List<HashMap<String, String>> listFields = new ArrayList<HashMap<String,String>>();
					
					// Each text answer is paired with the label at the same index, which holds
					// because both lists were filled by the same condition.
					for(int i=0;i<arrayTextLabel.size();i++)
					{
						HashMap<String, String> mapList = new HashMap<String, String>();					
							mapList.put("ans", etDataField.get(i));	
							Log.i("ans",etDataField.get(i));
							mapList.put("label", arrayTextLabel.get(i).getText().toString().trim());
							listFields.add(mapList);					
					}
					
					// time fields
					for (int i = 0; i < registerArray.size(); i++) {
						// Every time field is answered with the same localTime captured when the
						// dialog was built.
						if (registerArray.get(i).get(FIELD_TYPE).equalsIgnoreCase(TIME)) 
						{
							HashMap<String, String> mapList = new HashMap<String, String>();
							mapList.put("ans",localTime);
							mapList.put("label", registerArray.get(i).get(LABEL));
							listFields.add(mapList);
						}

					}
					
					
					// checkbox
					for (int i = 0; i < registerArray.size(); i++) {

						// Every checkbox field gets the same entry: all ticked options across
						// fields as a list string such as "[A, B]", under labelCheckBox.
						if (registerArray.get(i).get(FIELD_TYPE).equalsIgnoreCase(CHECKBOXES)) 
						{
							HashMap<String, String> mapList = new HashMap<String, String>();
							mapList.put("ans",cbDataField.toString().trim());
							Log.i("ans",cbDataField.toString().trim());
							mapList.put("label", labelCheckBox);
							listFields.add(mapList);
						}

					}
					
					// radio field
					for (int i = 0; i < registerArray.size(); i++) {

						// Every radio field gets radioSelected, the single last checked button,
						// under its own label.
						if (registerArray.get(i).get(FIELD_TYPE).equalsIgnoreCase(RADIO)) 
						{
							HashMap<String, String> mapList = new HashMap<String, String>();
							mapList.put("ans", radioSelected.toString().trim());
							Log.i("ans",radioSelected.toString().trim());
							mapList.put("label", registerArray.get(i).get(LABEL));
							listFields.add(mapList);
						}

					}
					
					// The k-th team field reads its option answers from slots k*n to k*n+n-1 of
					// arrayTeamTV and teamDataField2, where n is the pooled team option count, and
					// its Name/Email pair from slots 2k and 2k+1. For example, with n = 3 the
					// second team field uses slots 3..5 and 2..3. The combined map is sent as its
					// toString text.
					int teamIndex = 0;
						for (int i = 0; i < registerArray.size(); i++) {
			
							if (registerArray.get(i).get(FIELD_TYPE).equalsIgnoreCase(TEAM))
							{
								HashMap<String, String> mapList5 = new HashMap<String, String>();
								HashMap<String, String> data = new HashMap<String, String>();
								int teamOptions = registerArrayTeam.size();
								for (int j = teamIndex * teamOptions; j < (teamIndex + 1) * teamOptions; j++)
								{
									
									mapList5.put(arrayTeamTV.get(j).getText().toString().trim(), teamDataField2.get(j));
									
								}
								for (int j = teamIndex * 2; j < teamIndex * 2 + 2; j++) 
								{
									mapList5.put(arrayTeam2.get(j).toString().trim(), teamDataField.get(j).toString().trim());
								}
								
								data.put("label",registerArray.get(i).get(LABEL));
								data.put("ans",mapList5.toString());		
								listFields.add(data);	
								System.out.println(data);
								teamIndex++;
							}
			
					}
					
					
						for (int i = 0; i < registerArray.size(); i++) {
			
							// All dropdown fields share interestSelected, the text set by the last
							// Select.
							if (registerArray.get(i).get(FIELD_TYPE).equalsIgnoreCase(DROPDOWN)) 
							{
								HashMap<String, String> mapList = new HashMap<String, String>();
								mapList.put("ans", interestSelected);
								Log.i("ans",interestSelected);
								mapList.put("label", registerArray.get(i).get(LABEL));
								listFields.add(mapList);
							}
			
					}
											

						for (int i = 0; i < registerArray.size(); i++) {
			
							// All date fields share dateData, the last date picked in any of them.
							if (registerArray.get(i).get(FIELD_TYPE).equalsIgnoreCase(DATE)) 
							{
								HashMap<String, String> mapList = new HashMap<String, String>();
								mapList.put("ans", dateData);
								Log.i("ans",teamDataField.toString().trim());
								mapList.put("label", registerArray.get(i).get(LABEL));
								listFields.add(mapList);
							}
			
					}
											

						// The k-th address field reads slots 5k to 5k+4. Five labels are appended
						// on each inner pass, so addressLabelField repeats address, city, country,
						// state, zipcode, and slot j holds the (j mod 5)-th of them, in the order
						// the inputs were added. For example, j = 7 gives country.
						int addressIndex = 0;
							for (int i = 0; i < registerArray.size(); i++) {
				
								if (registerArray.get(i).get(FIELD_TYPE).equalsIgnoreCase(ADDRESS)) 
								{
									HashMap<String, String> mapList6 = new HashMap<String, String>();
									HashMap<String, String> addData = new HashMap<String, String>();
									for (int j = addressIndex * 5; j < addressIndex * 5 + 5; j++)
									{
										
										addressLabelField.add("address");
										addressLabelField.add("city");
										addressLabelField.add("country");
										addressLabelField.add("state");					
										addressLabelField.add("zipcode");
										mapList6.put(addressLabelField.get(j), addressDataField.get(j));
										Log.i("ans",addressDataField.get(j));
									}	
									addData.put("label",registerArray.get(i).get(LABEL));
									addData.put("ans", mapList6.toString());
									listFields.add(addData);
									addressIndex++;

								}
				
						}
							
						// Values taken from CustomPreff aren't included; only inputs shown for
						// empty profile fields are read.
						final List<HashMap<String, String>> listDefault = new ArrayList<HashMap<String,String>>();
						for (int i = 0; i < arrayEditTextDD.size(); i++) 
						{
	
							if (arrayEditTextDD.get(i) != null && arrayEditTextDD.get(i).getText() != null) 
								{
							etdefaultField = arrayEditTextDD.get(i).getText().toString().trim();												
							etDefaultDataField.add(etdefaultField);		
							HashMap<String, String> mapDefault = new HashMap<String, String>();
							mapDefault.put("ans", etdefaultField);
							mapDefault.put("label", arrayEditTextDD.get(i).getHint().toString());
							listDefault.add(mapDefault);
								}	
						}
						// The last checked default gender button wins. With none checked,
						// radioDefaultSelected keeps its earlier value, and the gender entry below
						// is added in every case.
						for (int i = 0; i < arrayRadioDD.size(); i++) 
						{
	
							if (arrayRadioDD.get(i) != null && arrayRadioDD.get(i).isChecked()
									&& arrayRadioDD.get(i).getText() != null) 
							{
						    radioDefaultSelected = arrayRadioDD.get(i).getText().toString().trim();	
							}
						}		
						// default_data holds each value typed into a default EditText, labelled
						// with its hint, and then the gender choice.
						HashMap<String, String> mapGender = new HashMap<String, String>();
						
						mapGender.put("ans", radioDefaultSelected.toString().trim());	
						Log.i("ans",radioDefaultSelected.toString().trim());
						mapGender.put("label", "gender");
						listDefault.add(mapGender);
						
						// listTeam gets one map per team field, with name and email taken from its
						// Name/Email pair at slots 2k and 2k+1. It is sent as teamEmailArray.
						List<HashMap<String, String>> listTeam = new ArrayList<HashMap<String,String>>();
						HashMap<String, String> mapTeam = new HashMap<String, String>();
						HashMap<String, String> mapTeamData = new HashMap<String, String>();
						int teamNo = 0;
							for (int i = 0; i < registerArray.size(); i++) {
				
								if (registerArray.get(i).get(FIELD_TYPE).equalsIgnoreCase(TEAM)) 
								{
									HashMap<String, String> mapTeamData1 = new HashMap<String, String>();
									for (int j = teamNo * 2; j < teamNo * 2 + 2; j++)
									{
										if(arrayTeam2.get(j).toString().trim().equals("Name"))
										{
											mapTeamData1.put("name",teamDataField.get(j).toString().trim());
										}
										if(arrayTeam2.get(j).toString().trim().equals("Email ID"))
										{
											mapTeamData1.put("email",teamDataField.get(j).toString().trim());
										}
									}
									listTeam.add(mapTeamData1);
									teamNo++;
								}
							}
							System.out.println(etDefaultDataField);
							System.out.println(listDefault);
							
							HashMap<String, String> mapList = new HashMap<String, String>();
							mapList.put("data",listFields.toString());
							System.out.println(mapList);
							String jsonString = JSONValue.toJSONString(listFields);
							String jsonDefault = JSONValue.toJSONString(listDefault);
							String jsonTeam = JSONValue.toJSONString(listTeam);
					        System.out.println(jsonString.toString() + jsonDefault + jsonTeam);
					        String gsongson =listDefault.toString();
					        System.out.println(gsongson);
					        String stringFieldsEncoded="";
					        String stringDefautltEncoded="";
					        String stringTeamEncoded="";
					        try {
								// The catch blocks exist only because getBytes(String) declares
								// UnsupportedEncodingException; UTF-8 is a charset every Java
								// platform must support.
								stringFieldsEncoded = Base64.encodeToString(jsonString.getBytes("UTF-8"), Base64.DEFAULT);                  
								System.out.println(stringFieldsEncoded);
							}
							catch (UnsupportedEncodingException e) {																 
								e.printStackTrace();
							}
					        try {
								stringDefautltEncoded = Base64.encodeToString(jsonDefault.getBytes("UTF-8"), Base64.DEFAULT);                  
								System.out.println(stringDefautltEncoded);
							}
							catch (UnsupportedEncodingException e) {																 
								e.printStackTrace();
							}
					        try {
								stringTeamEncoded = Base64.encodeToString(jsonTeam.getBytes("UTF-8"), Base64.DEFAULT);                  
								System.out.println(stringTeamEncoded);
							}
							catch (UnsupportedEncodingException e) {																 
								e.printStackTrace();
							}
					        String gg = stringFieldsEncoded + stringDefautltEncoded + stringTeamEncoded;
					        JSONObject jsonObject = null;
							jsonObject = new JSONObject();
							try {
							 // The request carries event, user and the three encoded lists, and is
							 // sent as a URI-encoded Registration_Request query parameter on the
							 // submit URL.
							 jsonObject.put("event", mEventInfo.getEventId());
							 jsonObject.put("user",generalHelper.loadPreferences("logged_in_user_id"));
							 jsonObject.put("data", stringFieldsEncoded);
							 jsonObject.put("default_data", stringDefautltEncoded);			
							 jsonObject.put("teamEmailArray", stringTeamEncoded);			
							} catch (JSONException e) {
	
								e.printStackTrace();
							}
					
							String requestBody = UtilityEventApp.URL_FOR_REGISTRATION_FORM_SUBMIT + "?Registration_Request=" + GeneralHelper.uriEncoding(jsonObject.toString());
							new RegistrationFormSubmitAsync(myContext,requestBody,registerListner,generalHelper.loadPreferences("logged_in_user_id"),mEventInfo.getEventId()).execute();
				}			
			});
			
			// Date fields get their picker here. A pick updates the field's text and the shared
			// dateData and dobTimeMillies, so the next tap on any date field opens at that date.
			if(registerArray.get(fields).get(FIELD_TYPE).equalsIgnoreCase(DATE))
			{	
				etDOB.setHint(registerArrayFO.get(fields).get(DESCRIPTION));
				etDOB.setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
				
				etDOB.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						final Calendar myCalendar = Calendar.getInstance();
						
						DatePickerDialog.OnDateSetListener date =new DatePickerDialog.OnDateSetListener(){
						
						    @Override
						    public void onDateSet(DatePicker view, int year,
						            int monthOfYear, int dayOfMonth) {

						        // monthOfYear is zero-based like Calendar.MONTH, so it is stored
						        // as is.
						        myCalendar.set(Calendar.YEAR, year);
						        myCalendar.set(Calendar.MONTH, monthOfYear);
						        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						        dobTimeMillies=myCalendar.getTimeInMillis();
						        etDOB.setText(getDateFromMillis(dobTimeMillies,"dd/MM/yyyy"));
						        dateData=etDOB.getText().toString().trim();
						        etDOB.setTextColor(getActivity().getResources().getColor(R.color.black));
						    }
						    };
						    // The picker opens at the last picked date, or at a fixed default
						    // instant before the first pick. Dates after now can't be chosen.
						    if(dobTimeMillies!=0)
								myCalendar.setTimeInMillis(dobTimeMillies);
							else
								myCalendar.setTimeInMillis(631181186 * 1000L);
							DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), 
						            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
						    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
						    datePickerDialog.show();
						    
					}
			});	
			}			
		}
				
		// Builds the profile section from the comma-split default_fields. A name whose CustomPreff
		// value is non-empty is copied into a field and shows nothing; otherwise a label and an
		// input are shown. Entries aren't trimmed, so " lastName" matches no branch and is
		// skipped.
		for(int i=0;i<registerArrayDefault.size();i++)
		{
			if(registerArrayDefault.get(i).get(DEFAULT_FIELDS)!=null){
					String defaultField = registerArrayDefault.get(i).get(DEFAULT_FIELDS);				
					List<String> defaultList = Arrays.asList(defaultField.split(","));
					
					for(int j=0;j<defaultList.size();j++)
					{			
						TextView tvDefault[] = new TextView[defaultList.size()];
						EditText etDefault[] = new EditText[defaultList.size()];
						tvDefault[j] = new TextView(getActivity());				
						etDefault[j]=new EditText(getActivity());
						tvDefault[j].setTextColor(Color.BLACK);
						tvDefault[j].setTextSize(15);
						tvDefault[j].setPadding(5, 5, 5, 5);
						tvDefault[j].setTextSize(15);
						etDefault[j].setPadding(10, 10, 10, 10);				
						etDefault[j].setBackground(getActivity().getDrawable(R.drawable.edit_text_registration_form));
						LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						layoutParams1.setMargins(0, 20, 0, 0);

						Log.i("DEFAULTS_FIELDS",defaultList.get(j));
						// The capitalised name, for example "firstName" to "FirstName", becomes
						// both label and hint, and the hint later becomes the answer's label. The
						// name is non-empty here because it matched a constant.
						if(defaultList.get(j).equalsIgnoreCase(FIRSTNAME))
						{			
							
							firstName= customPreff.getFirstName();
							if(!customPreff.getFirstName().equalsIgnoreCase(""))
							{
								firstName = customPreff.getFirstName();
							}else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], layoutParams1);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]); 
							}
							
						}else if(defaultList.get(j).equalsIgnoreCase(LASTNAME))
						{
							
							if(!customPreff.getLastName().equalsIgnoreCase(""))
							{
								lastName = customPreff.getLastName();
							}else
							{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]); 
							}
						}else if(defaultList.get(j).equalsIgnoreCase(EMAIL))
						{
							
							// EMAIL is the same "email" string used as a form field type, reused
							// here as a default-field name.
							if(!customPreff.getEmail().equalsIgnoreCase(""))
							{
								email = customPreff.getEmail();
							}else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]);
							}
						}
						else if(defaultList.get(j).equalsIgnoreCase(GENDER))
						{
							
							if(!customPreff.getGender().equalsIgnoreCase(""))
							{
								gender = customPreff.getGender();
							}else
							{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								// Gender gets a Male/Female radio group instead of an EditText.
								// Its buttons go into arrayRadioDD.
								RadioGroup group = new RadioGroup(myContext);
								 RadioButton radioMale = new RadioButton(myContext);
                                 RadioButton radioFemale = new RadioButton(myContext);

                                 radioMale.setText("Male");
                                 radioFemale.setText("Female");
                                 
                                 arrayRadioDD.add(radioMale);
                                 arrayRadioDD.add(radioFemale);

                                 group.addView(radioMale);
                                 group.addView(radioFemale);		
                                 linearDefault.addView(tvDefault[j], params);
                                 linearDefault.addView(group);

							}
						}
						else if(defaultList.get(j).equalsIgnoreCase(DOB))
						{
							
							// Date of birth is a plain text input here, not the date picker used
							// for form date fields.
							if(!customPreff.getDateOfBirth().equalsIgnoreCase(""))
							{
								dob = customPreff.getDateOfBirth();
							}else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]); 
							}
						}
						else if(defaultList.get(j).equalsIgnoreCase(INTERESTS))
						{
							
							if(!customPreff.getInterests().equalsIgnoreCase(""))
							{
								interests = customPreff.getInterests();
							}else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]); 
							}
						}else if(defaultList.get(j).equalsIgnoreCase(CITY))
						{
							
							if(!customPreff.getCity().equalsIgnoreCase(""))
							{
								city = customPreff.getCity();
							}else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]); 
							}
						}else if(defaultList.get(j).equalsIgnoreCase(DESIGNATION))
						{
							
							if(!customPreff.getDesignation().equalsIgnoreCase(""))
							{
								designation = customPreff.getDesignation();
							}else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]); 
							}
						} else if(defaultList.get(j).equalsIgnoreCase(ORGANIZATION))
						{
							
							if(!customPreff.getOrganization().equalsIgnoreCase(""))
							{
								organization = customPreff.getOrganization();
							}else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]); 
							}
						}else if(defaultList.get(j).equalsIgnoreCase(INDUSTRY))
						{
							
							if(!customPreff.getIndustry().equalsIgnoreCase(""))
							{
								industry = customPreff.getIndustry();
							}else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]); 
							}
						} else if(defaultList.get(j).equalsIgnoreCase(COUNTRY))
						{
							
							if(!customPreff.getCountry().equalsIgnoreCase(""))
							{
								country = customPreff.getCountry();
							}
							else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]);
							}
						}else if(defaultList.get(j).equalsIgnoreCase(ABOUTME))
						{
	
						
							if(!customPreff.getAboutMe().equalsIgnoreCase(""))
							{
								aboutYou = customPreff.getAboutMe();
							}
							else{
								String label = defaultList.get(j);
								String caps = Character.toUpperCase(label.charAt(0)) + label.substring(1);
								tvDefault[j].setText(caps);
								etDefault[j].setHint(caps);
								linearDefault.addView(tvDefault[j], params);
								linearDefault.addView(etDefault[j]);
								arrayEditTextDD.add(etDefault[j]);
							}
						}
					}
			}		
		}
				// Shown once both sections are built. If parsing produced nothing, the dialog
				// opens empty.
				dialogMessageSend.show();	
			}
		}
	}
	
	/**
	 * Handles the submission result. On Success it marks the event registered and joined, locally
	 * and in preferences, hides the overlay and passes the updated EventInfo to the caller and to
	 * CustomModel. The button then reads LEAVE on green. Any other status closes the form and
	 * shows a toast.
	 */
	private RegistrationFormSubmitAsync.RegistrationListener registerListner = new RegistrationFormSubmitAsync.RegistrationListener() {

		@Override
		public void onRegisterComplete(RegistrationFormInfo registrationFormInfo) 
		{
			// The status is compared with equalsIgnoreCase here, unlike the case-sensitive check
			// on the form response.
			if(registrationFormInfo.getStatus().equalsIgnoreCase("Success")){
				registrationFormInfo.setRegister(true);				
				mEventInfo.setRegister(true);
				mEventInfo.setJoined(true);
				rellayDialog.setVisibility(View.GONE);
				SharedPreferences prefrences = getActivity().getSharedPreferences(mEventInfo.getEventId(),
						getActivity().MODE_PRIVATE);
				SharedPreferences.Editor editor = prefrences.edit();
				editor.putBoolean("registerFormFilled", true);
				editor.putBoolean("eventJoined", true);
				// Both keys are written, so the next onCreateView shows JOIN and keeps the overlay
				// hidden.
				editor.commit();	
				
				registrationFormInfo.setJoined(true);
				mOnFestivalEventChangedListionner.onEventChanged(mEventInfo,mPositionSelectedEvent);
				btnJoin.setBackgroundColor(getActivity().getResources().getColor(R.color.green));
				btnJoin.setTextColor(getActivity().getResources().getColor(R.color.white));
				btnJoin.setText("LEAVE");
				dialogMessageSend.dismiss();		
				CustomModel.getInstance().setEventInfoChangeOnEveryWhere(mEventInfo);
			}else{
				dialogMessageSend.dismiss();
				Toast.makeText(getActivity(),"Already Filled the form", Toast.LENGTH_LONG).show();
			}
		}
	};

	
	}
