/*
 * Shows a searchable list of countries, industries or interests and hands the user's choice back
 * to the calling activity. onCreate reads the FROM_WHICH_CLASS_PREF extra to pick the mode.
 * Countries come from a string array resource. Industries come from the list IndustryIo has
 * stored, or from an IndustryListAsync load. Interests always come from IndustryListAsync.
 * Whatever is shown lives in industryInfosArrayMain, and isCurrentSelction records which adapter
 * variant to rebuild when the search text changes or is cleared. In interest mode the adapter
 * callbacks add and remove items in industryInfosArrayForPassing, and the Done button returns that
 * list with RESULT_OK.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.adapter.IndustryListBaseAdapter;
import com.torritra.social.async.IndustryListAsync;
import com.torritra.social.been.IndustryInfo;
import com.torritra.social.been.InterestInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.InternetReachability;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.io.IndustryIo;

import java.util.ArrayList;

public class SelectionActivity extends Activity {

	public static final int ACTIVITY_RESULT_CODE_FOR_COUNTRY=909911;
	public static final int ACTIVITY_RESULT_CODE_FOR_INDUSTRY=909922;
	public static final int ACTIVITY_RESULT_CODE_FOR_INTEREST=909933;

	/**
	 * Extra key whose string value picks the mode; onCreate compares it against the three class
	 * constants below.
	 */
	public static final String FROM_WHICH_CLASS_PREF="from_which_class_from";

	/**
	 * A value matching none of these three leaves the header unset and loads no list.
	 */
	public static final String INDUSTRY_CLASS="INDUSTRY_CLASS";
	public static final String ITEREST_CLASS="INTEREST_CLASS";
	public static final String COUNTRY_CLASS="COUNTRY_CLASS";	
	//from where we send data
	public static final String SEND_ITEREST_LIST_ARRAY_PREF="send_interest_list_array_pref";
	public static final String SEND_INDUSTRY_CLASS_PREF="send_industry_class_pref";
	public static final String SEND_COUNTRY_NAME_PREF="send_country_name_pref";

	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private String tag="m_tag";
	private final String HEADING_COUNTRY="Countries";	
	private final String HEADING_INTEREST="Interest";
	private final String HEADING_INDUSTRY="Industries";

	private EditText editTextSearchEvent;
	private Button btnSearchEvent;
	private IndustryIo industryIO;
	private ListView  listView;
	private Button btnDone;	
	private TextView txtHeader;
	/**
	 * Interests the user has ticked, kept in click order; the adapter callbacks fill it and the
	 * Done button sends it back.
	 */
	private ArrayList<IndustryInfo>  industryInfosArrayForPassing=new ArrayList<IndustryInfo>();
	/**
	 * -1 means nothing has changed since the last back press; the add and remove callbacks set it
	 * to 1. A back press while it is 1 only shows a warning and resets it, so a second press
	 * closes the screen.
	 */
	private int forOnBackPressValidation=-1;
	private static final String EXIT_VALIDATION_MESSAGE="Are You Sure You want to Exit Without Selection?";
	//for interest list
	private boolean isInterestSelected=false;
	//for validation of current screen or selection data 
	private String isCurrentSelction="";
	/**
	 * Mode tags stored in isCurrentSelction, which stays empty until a list is shown; while it is
	 * empty, clearing the search text rebuilds no adapter.
	 */
	private static final String COUNTRY_SELECTION="country_selection";
	private static final String INDUSTRY_SELECTION="industry_selection";
	private static final String INTEREST_SELECTION="interest_selection";


	/**
	 * The full unfiltered list. Loads replace the reference instead of copying into it, and every
	 * search starts from it.
	 */
	private ArrayList<IndustryInfo> industryInfosArrayMain=new ArrayList<IndustryInfo>();	
	/**
	 * Holds the result of the latest search; it is cleared and refilled on each filter run.
	 */
	private ArrayList<IndustryInfo> industryInfosArrayTemp=new ArrayList<IndustryInfo>();

	private String [] strArray;

	private Integer[] images={
		R.drawable.business,
		R.drawable.dance,
		R.drawable.art,
		R.drawable.entrepreneurship,
		R.drawable.fashion,
		R.drawable.films,
		R.drawable.food,
		R.drawable.games,
		R.drawable.history,
		R.drawable.humor,
		R.drawable.it,
		R.drawable.music,
		R.drawable.nature,
		R.drawable.photography,
		R.drawable.psychology,
		R.drawable.reading,
		R.drawable.science,
		R.drawable.sports,
		R.drawable.technology,
	R.drawable.travel};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Enter animation; the finish override plays the matching exit animation.
		overridePendingTransition(R.anim.pull_in_from_right,R.anim.hold);
		setContentView(R.layout.selection);
		mContext=this;

		generalHelper=new GeneralHelper(mContext);		
		industryIO=new IndustryIo(mContext);

		
		typeFace1=generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		txtHeader=(TextView) findViewById(R.id.txtHeader);

		editTextSearchEvent=(EditText)findViewById(R.id.editTextSearchEvent);
		btnSearchEvent=(Button)findViewById(R.id.btnSearchEvent);
		listView=(ListView)findViewById(R.id.listView);	

		btnDone=(Button)findViewById(R.id.btnDone);


		editTextSearchEvent.setTypeface(typeFace1);
		txtHeader.setTypeface(typeFace1);		
		btnDone.setTypeface(typeFace1);

		Bundle bundle=getIntent().getExtras();
		if (bundle != null) {
			// Country mode needs no network because the names come from local resources; Done is
			// hidden, as it is in industry mode.
			if (bundle.getString(FROM_WHICH_CLASS_PREF).equals(COUNTRY_CLASS)) {
				txtHeader.setText(""+HEADING_COUNTRY);	
				fillListWithCountries();
				btnDone.setVisibility(View.GONE);
			}
			else if (bundle.getString(FROM_WHICH_CLASS_PREF).equals(ITEREST_CLASS)) {	
				//interest list
				txtHeader.setText(HEADING_INTEREST);
				// Must be set before the task is built, since it is passed to the constructor and
				// is later read by onLoadIndustryList to choose the interest adapter that has
				// selection callbacks.
				isInterestSelected = true;
				// Without a connection only an error message appears and the list stays empty.
				if (InternetReachability.hasConnection(mContext)) {
					new IndustryListAsync(mContext,onLoadIndustryInfoListioner,isInterestSelected,true).execute();
				}
				else
				{
					InternetReachability.showConnectionErrorMessage(mContext);
				}
			} 
			else if (bundle.getString(FROM_WHICH_CLASS_PREF).equals(INDUSTRY_CLASS)) {
				//industry list
				txtHeader.setText(HEADING_INDUSTRY);
				btnDone.setVisibility(View.GONE);
				// The connection check comes before the stored list is read, so even a stored list
				// is not shown offline.
				if (InternetReachability.hasConnection(mContext)) {
					//use the stored industry list if there is one
					ArrayList<IndustryInfo> industryInfosArray=new ArrayList<IndustryInfo>();
					// A null or empty stored list falls through to a fresh network load below.
					industryInfosArray=industryIO.getIndustryInfoArrayList();					

					if (industryInfosArray!=null) {
						
						if(industryInfosArray.size()!=0)
						{
							// Set here so that clearing the search later rebuilds the industry
							// adapter over this stored list.
							isCurrentSelction=INDUSTRY_SELECTION;
							industryInfosArrayMain=industryInfosArray;
							listView.setAdapter(new IndustryListBaseAdapter(mContext,industryInfosArray,true));
						}
						else
						{	
							new IndustryListAsync(mContext,onLoadIndustryInfoListioner,false,true).execute();
						}

					}
					else {
						new IndustryListAsync(mContext,onLoadIndustryInfoListioner,false,true).execute();
					}
				}
				else
				{
					InternetReachability.showConnectionErrorMessage(mContext);
				}
			}
		}
		else {
			//no extras: show the industry list by default
			txtHeader.setText(HEADING_INDUSTRY);			
			// With no extras at all the screen runs in industry mode, but it skips the stored list
			// and leaves Done visible.
			if (InternetReachability.hasConnection(mContext)) {
				new IndustryListAsync(mContext,onLoadIndustryInfoListioner,false,true).execute();
			}
			else
			{
				InternetReachability.showConnectionErrorMessage(mContext);
			}
		}

		btnDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent returnIntent = new Intent();
				// Sends every interest ticked so far, including an empty list if nothing was
				// ticked.
				returnIntent.putExtra(SEND_ITEREST_LIST_ARRAY_PREF,industryInfosArrayForPassing);
				setResult(RESULT_OK,returnIntent);
				finish();
			}
		});

		//filter the list while typing
		editTextSearchEvent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {	
				Log.d(tag, "s = "+s+" start = "+start+" before = "+before+" count = "+count);
				// The text is trimmed first, so typing only spaces, e.g. "  ", counts as empty and
				// restores the full list instead of showing the "Enter Keyword" toast.
				if (s.toString().trim().length()>0) {
					filterArrayByKeyWord(s.toString().trim());
				}
				else
				{
					//empty keyword: show the full list again
					listView.setVisibility(View.VISIBLE);
					if (isCurrentSelction.equals(COUNTRY_SELECTION)) {
						listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayMain, false));
					}
					else if (isCurrentSelction.equals(INDUSTRY_SELECTION)) {
						listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayMain, true));
					}
					else if(isCurrentSelction.equals(INTEREST_SELECTION))
					{
						listView.setAdapter(new IndustryListBaseAdapter(mContext,industryInfosArrayMain,isInterestSelected,onInTerestListAdapterListioner));
					}					
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {			
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});	

		editTextSearchEvent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled and consumed; any other action
				// returns false so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					generalHelper.hideKeyboard();
					filterArrayByKeyWord(editTextSearchEvent.getText().toString().trim());
					return true;
				}
				return false;
			}
		});	
		btnSearchEvent.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				generalHelper.hideKeyboard();
				// Does the same as the keyboard search action; a blank box ends in the "Enter
				// Keyword" toast.
				filterArrayByKeyWord(editTextSearchEvent.getText().toString().trim());
			}
		});
	}

	//method to fill the list with countries
	private void fillListWithCountries()
	{
		strArray = mContext.getResources().getStringArray(R.array.countries_array);		
		industryInfosArrayMain=new ArrayList<IndustryInfo>();
		IndustryInfo industryInfo=new IndustryInfo();
		// Each country name becomes an IndustryInfo with only its name set, so the industry
		// adapter and the name search work unchanged; a three-name array gives three rows.
		for (int cnt = 0; cnt < strArray.length; cnt++) {
			IndustryInfo industryInfoTemp = new IndustryInfo();
			industryInfoTemp.setIndustrName(strArray[cnt].toString());
			System.out.println("country Name===> "+strArray[cnt]);
			industryInfosArrayMain.add(industryInfoTemp);
		}
		isCurrentSelction=COUNTRY_SELECTION;
		// The false flag picks the country style of the adapter, as opposed to true for
		// industries.
		listView.setAdapter(new IndustryListBaseAdapter(mContext,industryInfosArrayMain,false));
	}
	
	@Override
	public void onBackPressed() {
		if (forOnBackPressValidation==-1) {
			Intent returnIntent = new Intent();		
			setResult(RESULT_CANCELED,returnIntent);
			finish();
		} else {
			Toast.makeText(mContext, EXIT_VALIDATION_MESSAGE, Toast.LENGTH_LONG).show();
			forOnBackPressValidation=-1;
		}
	}

	@Override
	public void finish() {
		// Every exit runs through here, including Done and back, so the exit animation always
		// follows.
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}

	/**
	 * Used only for the interest adapter; each tick or untick marks the selection as changed for
	 * the back-press warning.
	 */
	private IndustryListBaseAdapter.OnIndustryListAdapterListioner onInTerestListAdapterListioner=new IndustryListBaseAdapter.OnIndustryListAdapterListioner() {
		//remove a deselected item from the result list
		@Override
		public void onRemoveIndustryinfo(IndustryInfo industryinfo) {
			if (industryInfosArrayForPassing!=null) {
				// Removes the first element equal to the item, so which element goes depends on
				// IndustryInfo's equals.
				industryInfosArrayForPassing.remove(industryinfo);
				forOnBackPressValidation=1;
			}
		}
		//add a selected item to the result list
		@Override
		public void onAddIndustryinfo(IndustryInfo industryinfo) {
			// No duplicate check here; the list keeps whatever the adapter reports.
			industryInfosArrayForPassing.add(industryinfo);
			forOnBackPressValidation=1;
		}
	};

	/**
	 * Receives the IndustryListAsync result; isInterestSelected, fixed in onCreate, decides
	 * whether the interest or the industry adapter shows it.
	 */
	private IndustryListAsync.OnLoadIndustryInfoListioner onLoadIndustryInfoListioner=new IndustryListAsync.OnLoadIndustryInfoListioner() {
		//show the loaded list
		@Override
		public void onLoadIndustryList(ArrayList<IndustryInfo> industryInfosArray) {
			industryInfosArrayMain=new ArrayList<IndustryInfo>();
			industryInfosArrayMain=industryInfosArray;
			if (isInterestSelected) {
				isCurrentSelction=INTEREST_SELECTION;
				listView.setAdapter(new IndustryListBaseAdapter(mContext,industryInfosArrayMain,isInterestSelected,onInTerestListAdapterListioner));
			} else {
				isCurrentSelction=INDUSTRY_SELECTION;
				listView.setAdapter(new IndustryListBaseAdapter(mContext,industryInfosArrayMain,true));
			}
		}
		// Interest objects are not used here; interest mode shows the list delivered to
		// onLoadIndustryList.
		@Override
		public void onLoadInterestList(ArrayList<InterestInfo> interistInfosArray) {
		}
	};	

	//fill all list item by keyword and set to adapter
	private void filterArrayByKeyWord(String serchText) {
		//check for keyword for null and empty 
		if (serchText != null && !serchText.isEmpty()) {
			// Each search starts again from the full main list, so both narrowing and widening the
			// keyword work; with main ["India","Indonesia","Chad"], "ind" gives the first two
			// rows.
			industryInfosArrayTemp.clear();
			//read and get all item list by keyword
			industryInfosArrayTemp.addAll(getSearchingArrayResultInfoList(industryInfosArrayMain, serchText.toString()));
			//set list item to list adapter
			if (industryInfosArrayTemp != null) {
				// With zero matches the list is hidden instead of showing an empty adapter; the
				// next search with matches, or clearing the text, makes it visible again.
				if (industryInfosArrayTemp.size()!=0) {
					listView.setVisibility(View.VISIBLE);
					if (isCurrentSelction.equals(COUNTRY_SELECTION)) {
						listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayTemp , false));
					}
					else if (isCurrentSelction.equals(INDUSTRY_SELECTION)) {
						listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayTemp, true));
					}
					else if(isCurrentSelction.equals(INTEREST_SELECTION))
					{
						listView.setAdapter(new IndustryListBaseAdapter(mContext,industryInfosArrayTemp,isInterestSelected,onInTerestListAdapterListioner));
					}
				}
				else
				{
					listView.setVisibility(View.GONE);
				}
			}

		} else {
			// Reached only from the search button or the keyboard search action, since the text
			// watcher handles blank text itself.
			generalHelper.hideKeyboard();
			Toast.makeText(mContext, "Enter Keyword", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Keeps, in their original order, the items whose name contains the keyword, ignoring case.
	 * Any exception thrown during the scan makes it return null instead of a list.
	 */
	public ArrayList<IndustryInfo> getSearchingArrayResultInfoList(ArrayList<IndustryInfo> resuiltInfoItems, String stringKeyWord) 
	{
		ArrayList<IndustryInfo> resuiltInfoItemsArray=new ArrayList<IndustryInfo>();
		try {
			for (IndustryInfo reInfoItem : resuiltInfoItems) {
				// Both sides are lowercased with the default locale, so "TECH" matches
				// "Technology".
				if (reInfoItem.getIndustrName().toLowerCase().contains(stringKeyWord.toString().toLowerCase())) {
					//name contains the keyword
					resuiltInfoItemsArray.add(reInfoItem);
				}
			}
		} catch (Exception e) {
			resuiltInfoItemsArray = null;
		}
		return resuiltInfoItemsArray;
	}
}
