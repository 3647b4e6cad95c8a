/*
 * Shows one agenda item passed in through the launching intent and lets the user add it to the
 * device calendar. onCreate binds the views, applies one font and reads the EventAgendaInfo
 * parcelable stored under AGENDA_INFO_PREF. It then fills in the name, the date, a start-to-end
 * time range without seconds, an optional HTML description and a speaker list stretched to its
 * full content height. The add button's handler reuses the mEventAgendaInfo that onCreate stored.
 * It joins the date with the start and end times, converts both with getMillisFromStringDate and
 * passes them to GeneralHelper.addEventToLocalCalender.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.torritra.social.adapter.CustomAdapterForAgendaInfoSpeaker;
import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.SpeakerInfo;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AgendaInformationActivity extends Activity implements View.OnClickListener {
	// -----AGENDA------------
	private ListView listView;
	/**
	 * Intent extra key under which the caller puts the EventAgendaInfo parcelable that onCreate
	 * reads back.
	 */
	public static  final String AGENDA_INFO_PREF= "agenda_info_pref";
	public EventAgendaInfo mEventAgendaInfo;
	private TextView txtHeader,txtAgendaName,txtDate,txtstartEndTime,txtAgendaDescription,btnAdd,txtSpeakerLable,txtDescription,txtExpandDesc;
	private Typeface typeface1;
	private GeneralHelper generalHelper;
	private Context mContext;
	private RelativeLayout relEventDesc;
	private TableRow trDescription,tabRowispckerIconAndHeaderInfo;
	private View viewUpper,viewDown;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws
		// a runtime exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Slides this screen in from the right; onBackPressed plays the matching slide-out.
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.agenda_information);
		
		mContext=AgendaInformationActivity.this;
		generalHelper = new GeneralHelper(mContext);
		typeface1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		txtHeader = (TextView)findViewById(R.id.txtHeader);
		txtHeader.setTypeface(typeface1);
		txtAgendaName=(TextView)findViewById(R.id.txtAgendaName);
		txtDate=(TextView)findViewById(R.id.txtDate);
		txtstartEndTime=(TextView)findViewById(R.id.txtstartEndTime);
		txtAgendaDescription=(TextView)findViewById(R.id.txtAgendaDescription);
		relEventDesc=(RelativeLayout)findViewById(R.id.relEventDesc);
		btnAdd=(TextView)findViewById(R.id.btnAdd); 
		
		listView=(ListView)findViewById(R.id.listViewAgenda);
		txtSpeakerLable=(TextView)findViewById(R.id.txtSpeakerLable);
		txtDescription=(TextView)findViewById(R.id.txtDescriptionAgenda);
		txtExpandDesc=(TextView)findViewById(R.id.txtExpandDescriptionAgenda);
		viewUpper=(View)findViewById(R.id.viewUpper);
		viewDown=(View)findViewById(R.id.viewDown);
		tabRowispckerIconAndHeaderInfo=(TableRow)findViewById(R.id.tabRowispckerIconAndHeaderInfo);
		
		txtAgendaName.setTypeface(typeface1);
		txtDate.setTypeface(typeface1);
		txtstartEndTime.setTypeface(typeface1);
		txtAgendaDescription.setTypeface(typeface1);
		txtSpeakerLable.setTypeface(typeface1);
		txtDescription.setTypeface(typeface1);
		
		if (getIntent().getExtras()!= null){
			System.out.println("IN ");
			mEventAgendaInfo=(EventAgendaInfo)getIntent().getParcelableExtra(AGENDA_INFO_PREF);
			System.out.println("Name of Agenday=====> "+mEventAgendaInfo.getAgendaName());
			System.out.println("Start Time=====> "+mEventAgendaInfo.getStartTime());
			System.out.println("End Time=====> "+mEventAgendaInfo.getEndTime());
			System.out.println("Date=====> "+mEventAgendaInfo.getDate());
			
			txtAgendaName.setText(""+mEventAgendaInfo.getAgendaName());
			txtDate.setText(""+mEventAgendaInfo.getDate());
			
			//FOR DESCRIPTION
			if (mEventAgendaInfo.isDescriptionAvailable()) {
				txtAgendaDescription.setText(""+ Html.fromHtml(mEventAgendaInfo.getDesription()));
				
			} else {
				// With no description, the label, the expand text, both dividers and the
				// description container are all hidden. The speaker branch below sets viewDown
				// again.
				txtDescription.setVisibility(View.GONE);
				txtExpandDesc.setVisibility(View.GONE);
				viewUpper.setVisibility(View.GONE);
				viewDown.setVisibility(View.GONE);
				relEventDesc.setVisibility(View.GONE);
			}
			
			String startDate=mEventAgendaInfo.getStartTime();
			String endDate=mEventAgendaInfo.getEndTime();
			
			// drop the seconds part ":ss"
			startDate=startDate.substring(0, startDate.length()-3);
			// Times are expected as HH:mm:ss, so cutting the last three characters keeps HH:mm.
			// For example, "09:30:00" (length 8) becomes substring(0, 5), which is "09:30".
			endDate=endDate.substring(0, endDate.length()-3);
			
			
			// Produces text such as "09:30  to  11:00".
			txtstartEndTime.setText(startDate+"  to  "+endDate);
			
			// SET CUSTOM ADAPTER OF SPEAKER INDIVIDUAL EVENT
			
			ArrayList<SpeakerInfo> speakerArray=mEventAgendaInfo.getSpeakerInfosArray();
			AppUtill.showLog("getting speakerArray inAgendaInformationActivity... size = "+speakerArray.size());
			for (int i = 0; i < speakerArray.size(); i++) {
				AppUtill.showLog("sepaderName = "+speakerArray.get(i).getName());
			}
			
			// The speaker header row and the lower divider show only when there is at least one
			// speaker.
			if (speakerArray!=null && speakerArray.size()>0) {
				tabRowispckerIconAndHeaderInfo.setVisibility(View.VISIBLE);
				listView.setAdapter(new CustomAdapterForAgendaInfoSpeaker(mContext, typeface1, speakerArray));
				// Sizing the list to the sum of its rows shows every speaker at once rather than
				// in a short scrolling window.
				AgendaInformationActivity.setListViewHeightBasedOnChildren(listView);
				listView.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Stops the parent from taking over this gesture, so touch handling stays
						// with the list.
						v.getParent().requestDisallowInterceptTouchEvent(true);
						// consume only move events
						return event.getAction() == MotionEvent.ACTION_MOVE;
					}
				});
				viewDown.setVisibility(View.VISIBLE);
			}else{
				tabRowispckerIconAndHeaderInfo.setVisibility(View.GONE);
				viewDown.setVisibility(View.GONE);
			}
			
			
		}
		// Registered even when no extras arrived.
		btnAdd.setOnClickListener(this);
	}
	


    @Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super so the exit animation replaces the default one.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAdd:
			
			String description="";
			
			
		String date= mEventAgendaInfo.getDate();
		String startTime=mEventAgendaInfo.getStartTime();
		String endTime=mEventAgendaInfo.getEndTime();
		
		
		try {
			description=mEventAgendaInfo.getDesription();
		} catch (Exception e) {
			// keep the empty description
		}
		
		// The calendar entry is created only when the date, start time and end time are all
		// non-null and non-empty; otherwise a toast is shown.
		if (date!=null && !date.isEmpty() &&  startTime!=null && !startTime.isEmpty() && 
				endTime!=null && !endTime.isEmpty()) {
			
			AppUtill.showLog("date = "+date);
			AppUtill.showLog("startTime = "+startTime);
			AppUtill.showLog("endTime = "+endTime);
			AppUtill.showLog("startDate = "+date+" "+startTime);
			AppUtill.showLog("endDate = "+date+" "+endTime);
			
			// Date, a space, then the full HH:mm:ss time, which is the yyyy-MM-dd HH:mm:ss shape
			// that getMillisFromStringDate parses.
			String startDate=date+" "+startTime;
			String endDate=date+" "+endTime;
			
			description=mEventAgendaInfo.getDesription();
               
            generalHelper.addEventToLocalCalender(mEventAgendaInfo.getAgendaName(), description,
					getMillisFromStringDate(startDate),getMillisFromStringDate(endDate));
			
		}else{
			Toast.makeText(mContext, "Not Getting Start Or End Date", Toast.LENGTH_SHORT).show();
		}
		
			
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Measures every adapter row and sets the list height to the rows' total height plus the
	 * dividers between them. For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 =
	 * 304. Without an adapter the layout is left unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;

		// In UNSPECIFIED mode the size is ignored, so rows are measured with no width limit.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Passing the previous row back as convertView lets the adapter reuse one view for
			// every measurement.
			view = listAdapter.getView(i, view, listView);
			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}

			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// n rows have n − 1 dividers between them.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
	 * milliseconds. If parsing fails, it returns 0.
	 */
	private long getMillisFromStringDate(String strDate){
		long returndMillis;
		SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// This placeholder is replaced when parsing succeeds and is not read when it fails.
		Date milliDate=new Date();
        try {
			milliDate = date_format.parse(strDate);
			AppUtill.showLog("returning, millis = "+milliDate.getTime()+"\n date = "+milliDate);
			returndMillis=milliDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			returndMillis=0;
			AppUtill.showLog("ERROR WHILE CONVERING DATE IN TO MILLIS,");
			e.printStackTrace();
		}
		
	  return returndMillis;
	}
}
