/*
 * Dialog for picking a date from today onward plus a time, which hands a Calendar holding both to
 * the listener given at construction and then closes. The time picker's change callback keeps the
 * chosen hour and minute in fields that start at the current time. The set button combines them
 * with the date picker's day, month and year.
 */
package com.torritra.social;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

public class DateTimePickerDilog extends Dialog {
	
	private OnDateTimePickerListioner mOnDateTimePickerListioner;
	private DatePicker datePicker1;
	private TimePicker timePicker1;
	private Button btnSetDateTime;
	/**
	 * Hour and minute last reported by the time picker. onCreate seeds them with the current time
	 * so an untouched picker still gives a time.
	 */
	private int mHourOfday=0,mMinut=0;
	
	public interface OnDateTimePickerListioner
	{
		void onDateSelected(Calendar mCalendar);
	}

	public DateTimePickerDilog(Context context, OnDateTimePickerListioner timePickerListioner) {
		super(context);
		mOnDateTimePickerListioner=timePickerListioner;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.date_time_picker);
		datePicker1=(DatePicker) findViewById(R.id.datePicker1);
		timePicker1=(TimePicker) findViewById(R.id.timePicker1);
		timePicker1.setOnTimeChangedListener(mOnTimeChangedListener);
		btnSetDateTime=(Button) findViewById(R.id.btnSetDateTime);

		 // Get current date by calender 

		  final Calendar c = Calendar.getInstance();
		  // The minimum date is one second before now, so today stays selectable and earlier days
		  // are blocked.
		  datePicker1.setMinDate(c.getTimeInMillis()-1000);
		  mHourOfday= c.get(Calendar.HOUR_OF_DAY);
		  mMinut=c.get(Calendar.MINUTE);
		  btnSetDateTime.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int day = datePicker1.getDayOfMonth();
					int month = datePicker1.getMonth();
					int year = datePicker1.getYear();
					// Seconds and milliseconds keep the current moment's values, since only the
					// date, hour and minute are set.
					final Calendar c = Calendar.getInstance();
					c.set(Calendar.DAY_OF_MONTH, day);
					c.set(Calendar.MONTH, month);
					c.set(Calendar.YEAR, year);
					c.set(Calendar.HOUR_OF_DAY, mHourOfday);
					c.set(Calendar.MINUTE, mMinut);
					mOnDateTimePickerListioner.onDateSelected(c);
					// cancel closes the dialog after the listener has run.
					DateTimePickerDilog.this.cancel();
				}
			});
	}

	private TimePicker.OnTimeChangedListener mOnTimeChangedListener=new TimePicker.OnTimeChangedListener() {
		@Override
		public void onTimeChanged(TimePicker timePicker, int hourOfday, int minute) {
			mHourOfday=hourOfday;
			mMinut=minute;
		}
	}; 

}
