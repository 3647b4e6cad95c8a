/*
 * Builds one month of a calendar grid as a flat list of day cells and binds each cell to a button
 * in a grid view. The constructor reads today's date and calls printMonth, which fills the list
 * with grey days from the previous month, then every day of the requested month, then grey days of
 * the next month until the count is a multiple of seven. getView draws each cell and tracks the
 * selected cell through the static LASTSELECTEDPOS. On a click it either hands a date before the
 * minimum to setMinDate, or reports the date to onDateSelected and moves the selection. A listener
 * must be registered before any cell is clicked.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torritra.social.R;
import com.torritra.social.been.CalendarBeen;
import com.torritra.social.helper.AppUtill;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class GridCellAdapter extends BaseAdapter {

	private static final String tag = "GridCellAdapter";
	private static final int DAY_OFFSET = 1;
	private final String[] weekdays = new String[] { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	private final String[] months = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
	/**
	 * February is stored as 28 days; printMonth adds the leap day itself.
	 */
	private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	private int daysInMonth;
	private int currentDayOfMonth;
	private int currentWeekDay;
	private Button gridcell;
	private float defaultTextSize;
	private final String COLOR_GRAY = "GREY";
	private final String COLOR_BLUE = "BLUE";
	private final String COLOR_WHITE = "WHITE";
	private OnDateSelectedListioner mIDateSelectedListioner;
	private Calendar mindate = null;
	String date_month_year;
	/**
	 * Static, so every instance of this adapter shares one selected index; getView overwrites it
	 * whenever it binds a selected cell.
	 */
	public static int LASTSELECTEDPOS = 0;
	private List<CalendarBeen> list = new ArrayList<CalendarBeen>();
	private final Context _context;

	/**
	 * month is 1-based (1 = January); printMonth subtracts one to index the name and length
	 * tables. Only today's day of month is kept, so the highlight goes to that day number in
	 * whichever month is shown.
	 */
	public GridCellAdapter(Context context, int textViewResourceId, int month, int year) {
		super();
		_context = context;
		list = new ArrayList<CalendarBeen>();
		Log.d(tag, "==> Passed in Date For Month: " + month + " Year: " + year);
		Calendar calendar = Calendar.getInstance();
		setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
		setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
		Log.d(tag, "New Calendar:= " + calendar.getTime().toString());
		Log.d(tag, "CurrentDayOfWeek :" + getCurrentWeekDay());
		Log.d(tag, "CurrentDayOfMonth :" + getCurrentDayOfMonth());
		// Print Month
		printMonth(month, year);
	}

	private String getMonthAsString(int i) {
		return months[i];
	}

	private String getWeekDayAsString(int i) {
		return weekdays[i];
	}

	private int getNumberOfDaysOfMonth(int i) {
		return daysOfMonth[i];
	}

	@Override
	public String getItem(int position) {
		return list.get(position).getStrdate();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Prints Month
	 * 
	 * @param mm
	 * @param yy
	 */
	private void printMonth(int mm, int yy) {
		Log.d(tag, "==> printMonth: mm: " + mm + " yy: " + yy);
		// The number of days to leave blank at the start of this month.
		int trailingSpaces = 0;
		int daysInPrevMonth = 0;
		int prevMonth = 0;
		int prevYear = 0;
		int nextYear = 0;
		// Zero-based month index, matching both the tables and GregorianCalendar; for example, mm
		// 3 (March) gives 2.
		int currentMonth = mm - 1;
		String currentMonthName = getMonthAsString(currentMonth);
		daysInMonth = getNumberOfDaysOfMonth(currentMonth);
		// Gregorian Calendar : MINOUS 1, set to FIRST OF MONTH
		GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
		// December and January wrap around the year: December's previous month stays in yy while
		// nextYear becomes yy + 1, and January's previous month is December of yy - 1.
		if (currentMonth == 11) {
			prevMonth = currentMonth - 1;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			prevYear = yy;
			nextYear = yy + 1;
		} else if (currentMonth == 0) {
			prevMonth = 11;
			prevYear = yy - 1;
			nextYear = yy;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
		} else {
			prevMonth = currentMonth - 1;
			int next_month = currentMonth + 1;
			nextYear = yy;
			prevYear = yy;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
		}

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives the number of
		// leading cells in a Sunday-first row; a month that starts on Sunday gets none.
		int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
		trailingSpaces = currentWeekDay;
		// In a leap year February gets 29 days when it is shown, and when March is shown the
		// leading February days count back from 29 instead of 28.
		if (cal.isLeapYear(cal.get(Calendar.YEAR)))
			if (mm == 2)
				++daysInMonth;
			else if (mm == 3)
				++daysInPrevMonth;
		// Trailing Month days
		for (int i = 0; i < trailingSpaces; i++) {
			CalendarBeen mCalendarManager = new CalendarBeen();
			mCalendarManager.setStrdate((String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i)));
			mCalendarManager.setStrMonth(getMonthAsString(prevMonth));
			mCalendarManager.setMonthInIntiger((prevMonth + DAY_OFFSET));
			mCalendarManager.setStrColor(COLOR_GRAY);
			mCalendarManager.setSelected(false);
			mCalendarManager.setStrYear(prevYear + "");
			list.add(mCalendarManager);
		}
		// Current Month Days
		for (int i = 1; i <= daysInMonth; i++) {
			// Only the day number is compared with today; the matching cell is coloured blue and
			// starts out selected.
			if (i == getCurrentDayOfMonth()) {
				CalendarBeen mCalendarManager = new CalendarBeen();
				mCalendarManager.setStrdate((String.valueOf(i)));
				mCalendarManager.setStrMonth(getMonthAsString(currentMonth));
				mCalendarManager.setStrColor(COLOR_BLUE);
				mCalendarManager.setMonthInIntiger((currentMonth));
				mCalendarManager.setSelected(true);
				mCalendarManager.setStrYear(yy + "");
				list.add(mCalendarManager);
			} else {
				CalendarBeen mCalendarManager = new CalendarBeen();
				mCalendarManager.setStrdate((String.valueOf(i)));
				mCalendarManager.setStrMonth(getMonthAsString(currentMonth));
				mCalendarManager.setStrColor(COLOR_WHITE);
				mCalendarManager.setMonthInIntiger((currentMonth));
				mCalendarManager.setSelected(false);
				mCalendarManager.setStrYear(yy + "");
				list.add(mCalendarManager);
			}
		}

		// Next Months days
		int nextMonthDays = (7 - list.size() % 7) % 7;
		for (int i = 1; i <= nextMonthDays; i++) {
			CalendarBeen mCalendarManager = new CalendarBeen();
			mCalendarManager.setStrdate((String.valueOf(i)));
			mCalendarManager.setStrMonth(getMonthAsString(currentMonth));
			mCalendarManager.setStrColor(COLOR_GRAY);
			mCalendarManager.setSelected(false);
			mCalendarManager.setStrYear(nextYear + "");
			list.add(mCalendarManager);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.screen_gridcell, parent, false);
			// The layout's text size is captured in pixels from the first inflated cell, so
			// unselected cells can be put back after a selected cell was set to size 16.
			defaultTextSize = ((Button) row.findViewById(R.id.calendar_day_gridcell)).getTextSize();
		}
		// Binding a selected cell records its position, so LASTSELECTEDPOS follows the model even
		// before any click.
		if (list.get(position).isSelected())
			LASTSELECTEDPOS = position;
		// Get a reference to the Day gridcell
		gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
		gridcell.setBackgroundColor(_context.getResources().getColor(android.R.color.transparent));
		// The listener is attached before the colour checks below because setOnClickListener makes
		// the view clickable, and the grey branch has to switch that off afterwards.
		gridcell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilds the clicked date from the cell's stored year, month number and day
				// text; the month number goes straight to GregorianCalendar, which counts months
				// from 0.
				int year = Integer.parseInt(list.get(position).getStrYear() + "");
				int month = list.get(position).getMonthInIntiger();
				int day = Integer.parseInt(list.get(position).getStrdate() + "");
				AppUtill.showLog("Year=====> " + year);
				AppUtill.showLog("month=====> " + month);
				AppUtill.showLog("day=====> " + day);
				final Calendar calendar = new GregorianCalendar(year, month, day);
				if (mindate != null) {
					AppUtill.showLog("mindate day==> " + mindate.get(Calendar.DAY_OF_MONTH));
					AppUtill.showLog("mindate year==> " + mindate.get(Calendar.YEAR));
					AppUtill.showLog("mindate MONTH==> " + mindate.get(Calendar.MONTH));

					AppUtill.showLog("calendar day==> " + calendar.get(Calendar.DAY_OF_MONTH));
					AppUtill.showLog("calendar year==> " + calendar.get(Calendar.YEAR));
					AppUtill.showLog("calendar MONTH==> " + calendar.get(Calendar.MONTH));

					// A date before the minimum goes to setMinDate and leaves the selection
					// unchanged.
					if (mindate.after(calendar)) { // for disable minnimun date
						mIDateSelectedListioner.setMinDate(calendar);
					} else {
						// The tag set in getView holds "Month Year" and is passed as the date
						// string, along with a copy of the calendar so the listener cannot change
						// the one built here.
						date_month_year = (String) v.getTag();
						mIDateSelectedListioner.onDateSelected(date_month_year, (Calendar) calendar.clone()); // call back method to activity
						// LASTSELECTEDPOS is shared across instances and may point past this
						// list's end, so a failed lookup is logged and the new selection still
						// goes ahead.
						try {
							list.get(LASTSELECTEDPOS).setSelected(false);
						} catch (Exception e) {
							AppUtill.showLog(e);
						}

						list.get(position).setSelected(true);
						LASTSELECTEDPOS = position;
						// Redraws the grid so the old cell loses the circle background and the new
						// cell gains it.
						notifyDataSetChanged();
					}
				} else {
					date_month_year = (String) v.getTag();
					mIDateSelectedListioner.onDateSelected(date_month_year, (Calendar) calendar.clone()); // call back method to activity

					try {
						list.get(LASTSELECTEDPOS).setSelected(false);
					} catch (Exception e) {
						AppUtill.showLog(e);
					}
					list.get(position).setSelected(true);
					LASTSELECTEDPOS = position;
					notifyDataSetChanged();
				}
			}
		});
		// Set the Day GridCell
		String theday = list.get(position).getStrdate();
		String theColor = list.get(position).getStrColor();
		String themonth = list.get(position).getStrMonth();
		String theyear = list.get(position).getStrYear();
		gridcell.setText(theday);
		gridcell.setTag(themonth + " " + theyear);
		// Grey cells belong to the neighbouring months and are made unclickable.
		if (theColor.equals(COLOR_GRAY)) {
			gridcell.setTextColor(_context.getResources().getColor(R.color.gray));
			gridcell.setClickable(false);
			gridcell.setFocusable(false);
		}
		if (theColor.equals(COLOR_WHITE)) {
			gridcell.setTextColor(_context.getResources().getColor(R.color.black));
		}
		// The selected style is applied last, so it overrides the text colour chosen above.
		if (list.get(position).isSelected()) {
			gridcell.setTextColor(_context.getResources().getColor(R.color.bg_main));
			gridcell.setTextSize(16);
			gridcell.setBackgroundResource(R.drawable.draw_circle);
		} else {
			gridcell.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
		}
		return row;
	}

	public int getCurrentDayOfMonth() {
		return currentDayOfMonth;
	}

	private void setCurrentDayOfMonth(int currentDayOfMonth) {
		this.currentDayOfMonth = currentDayOfMonth;
	}

	public void setCurrentWeekDay(int currentWeekDay) {
		this.currentWeekDay = currentWeekDay;
	}

	public int getCurrentWeekDay() {
		return currentWeekDay;
	}

	public interface OnDateSelectedListioner {
		public void onDateSelected(String date, Calendar calendar);

		public void setMinDate(Calendar calendar);
	}

	/**
	 * The calendar is cloned, so later changes to the caller's object do not move the minimum.
	 */
	public void setMinimumDate(Calendar cal) {
		mindate = (Calendar) cal.clone();
	}

	public void setOnDateSelectedListioner(OnDateSelectedListioner onDateSelectedListioner) {
		mIDateSelectedListioner = onDateSelectedListioner;
	}
}
