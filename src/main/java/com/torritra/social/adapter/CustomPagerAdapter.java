/*
 * Shows one pager page per day. Each page is a ListView whose adapter is a
 * CustomAdapterForFestivalEvents over that day's events, and every page's adapter gets the same
 * click listener. The page object is the inflated layout itself: instantiateItem adds it to the
 * pager and returns it, isViewFromObject matches by identity, and destroyItem removes it again.
 * Tab titles are built from each day's Calendar.
 */
package com.torritra.social.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.torritra.social.Listioners.OnViewPageListItemClickListioner;
import com.torritra.social.R;
import com.torritra.social.been.DayInfoPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CustomPagerAdapter extends PagerAdapter {
	private Context mContext;
	private LayoutInflater mInflater; 
	private ArrayList<DayInfoPager> mDayInfoPagersArray;
	private OnViewPageListItemClickListioner mOnViewPageListItemClickListioner;
	
	public CustomPagerAdapter(Context context,ArrayList<DayInfoPager> dayInfoPagersArray, OnViewPageListItemClickListioner onViewPageListItemClickListioner) {
		
		mOnViewPageListItemClickListioner=onViewPageListItemClickListioner;
		mContext=context;
		mInflater=LayoutInflater.from(mContext);
		mDayInfoPagersArray=dayInfoPagersArray;
		
	}
	public int getCount() {
		
		return mDayInfoPagersArray.size();
	}
	 /**
	  * This uses the View-based overload, so the collection must be the ViewPager itself for the
	  * cast below to work.
	  */
	 public Object instantiateItem(View collection, int position) {
		View layout = null;
		ListView myListView=null;
		layout = mInflater.inflate(R.layout.pager_item, null);
		myListView = (ListView) layout.findViewById(R.id.listView);
		
		// If building the list adapter fails, the error is only printed, and the page is still
		// added with an empty list.
		try {

			myListView.setAdapter(new CustomAdapterForFestivalEvents(mContext,mDayInfoPagersArray.get(position).getEventInfos(),mOnViewPageListItemClickListioner));
		} catch (Exception e) {
			e.printStackTrace();
		}
		((ViewPager) collection).addView(layout);

		return layout;
	}
	 
	 	@Override
	    public boolean isViewFromObject(View arg0, Object arg1) {
	        // Identity is enough because instantiateItem returns the page view itself as its key.
	        return arg0 == arg1;
	    }

	    @Override
	    public void destroyItem(View arg0, int arg1, Object arg2) {
	        ((ViewPager) arg0).removeView((View) arg2);
	    }
	    @Override
	    public CharSequence getPageTitle(int position) {
	    	
	    	Calendar calendar=mDayInfoPagersArray.get(position).getCalendar();
	    	// The formatter uses the default locale and is created on every call. For example, the
	    	// 5th day gives "5 <locale month abbreviation> <year>", with the day not zero-padded.
	    	SimpleDateFormat month_date = new SimpleDateFormat("MMM");
	    	String month_name = month_date.format(calendar.getTime());
	    	String day_name=calendar.get(Calendar.DATE)+"";
	    	
	        return day_name+" "+month_name+" "+calendar.get(Calendar.YEAR);
	    }
}
