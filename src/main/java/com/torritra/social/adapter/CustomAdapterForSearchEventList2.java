/*
 * Feeds a list view with search results, where each ResuiltInfoItem is either a festival or an
 * event and either has a banner or does not. getView inflates search_event_list_item_two only when
 * no recycled row is offered and caches its views in a ViewHolder. It then picks one of four fill
 * methods from isFastival and isBannerAvailable, showing one of the two sub-layouts and hiding the
 * other. The fill methods read the same item list, share one ImageLoader for logo and cover images
 * and one Typeface for text. They turn start times into HTML through getDateFromMillisSingle and
 * getDayNumberSuffix, and Html.fromHtml renders the ordinal as superscript.
 */
package com.torritra.social.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torritra.social.R;
import com.torritra.social.been.ResuiltInfoItem;
import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CustomAdapterForSearchEventList2 extends BaseAdapter {
	/**
	 * Replaced by the constructor with the caller's own list object, so every count, item and row
	 * lookup reads that list.
	 */
	private ArrayList<ResuiltInfoItem> mArrayListResuiltInfoItems = new ArrayList<ResuiltInfoItem>();
	private LayoutInflater mInflater;
    private Activity myActivity;
    /**
     * Log tag used only for the debug messages written when an item has no start time.
     */
    private String tag="m_tag";
    /**
     * Set from the constructor's fromUpcommingList argument. It is stored on each newly inflated
     * row and returned by getSearchingCraitarea.
     */
    private boolean mFromSearchCritaria = false;
    
    private GeneralHelper generalHelper;
	/**
	 * Loaded once in the constructor and applied to every title, date and location TextView on
	 * each getView call.
	 */
	private Typeface typeFace1;

	/**
	 * this is for DisplayImage lazy loading for images URL
	 */
	private  ImageLoader imageLoader;
	/**
	 * Highest position animated by setAnimationToList. Starting at -1 lets position 0 animate on
	 * the first call.
	 */
	private int lastPosition = -1;
	
	/**
	 * All helpers are built from the given Activity here: the font, the inflater and one
	 * ImageLoader shared by every row.
	 */
	public CustomAdapterForSearchEventList2(Activity context, ArrayList<ResuiltInfoItem> resuiltInfoItems, boolean fromUpcommingList){
		mFromSearchCritaria = fromUpcommingList;
		
		myActivity = context;
		mArrayListResuiltInfoItems = resuiltInfoItems;
		
		generalHelper = new GeneralHelper(context);
		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		
		mInflater = LayoutInflater.from(myActivity);
		
		imageLoader = new ImageLoader(myActivity);
	}

	/**
	 * Holds both sets of views for one inflated row, so findViewById runs only when a row is first
	 * inflated. The fields without WO belong to the banner layout and the WO fields to the layout
	 * without a banner.
	 */
	private class ViewHolder{
		
		//for with banner
		private ImageView imageViewBanner,ivShadowTnfoScreen,imageViewBannerRound;
		private ImageView imgVprifileImage;
		private TextView txtEventTitle, txtLocation, txtEventDate;
		private RelativeLayout relLayEventFestivalWithBanner, relLayEventFestivalWithOutBanner;
		private LinearLayout linearBanner;
		//for without banner
		private ImageView imgVprifileImageWO;
		private ImageView imageViewBannerRoundWO,imageViewBannerWO;
		private TextView txtEventTitleWO, txtLocationWO,txtEventDateWO;
		
	}
	
	
	@Override
	public int getCount() {
						
		return mArrayListResuiltInfoItems.size();
	}

	@Override
	public Object getItem(int position) {
			
		return mArrayListResuiltInfoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The list index doubles as the id, so ids follow positions rather than identifying an
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A null convertView means there is no row to recycle. Otherwise the holder comes back
		// from the view's tag, so one layout serves all four kinds of item.
		ViewHolder holderEventWithB = null;
		if (convertView == null) {
			holderEventWithB = new ViewHolder();
			
			convertView = mInflater.inflate(
					R.layout.search_event_list_item_two, null);
			

			holderEventWithB.txtEventTitle = (TextView) convertView
					.findViewById(R.id.txtEventTitle);
			holderEventWithB.txtEventDate = (TextView) convertView
					.findViewById(R.id.txtEventDate);
			holderEventWithB.txtLocation = (TextView) convertView
					.findViewById(R.id.txtLocation);

			holderEventWithB.imgVprifileImage = (ImageView) convertView
					.findViewById(R.id.imgVprifileImage);
			holderEventWithB.imageViewBanner = (ImageView) convertView
					.findViewById(R.id.imageViewBanner);
			
			holderEventWithB.ivShadowTnfoScreen = (ImageView) convertView
					.findViewById(R.id.ivShadowTnfoScreen);
			
			holderEventWithB.imageViewBannerRoundWO = (ImageView) convertView
					.findViewById(R.id.imageViewBannerRoundWO);
			
			holderEventWithB.imageViewBannerRound = (ImageView) convertView
					.findViewById(R.id.imageViewBannerRound);
			
			//for without banner
			holderEventWithB.imageViewBannerWO = (ImageView) convertView
					.findViewById(R.id.imageViewBannerWO);
			holderEventWithB.txtEventTitleWO = (TextView) convertView
					.findViewById(R.id.txtEventTitleWO);
			holderEventWithB.txtEventDateWO = (TextView) convertView
					.findViewById(R.id.txtEventDateWO);
			holderEventWithB.txtLocationWO = (TextView) convertView
					.findViewById(R.id.txtLocationWO);

			holderEventWithB.imgVprifileImageWO = (ImageView) convertView
					.findViewById(R.id.imgVprifileImageWO);

			holderEventWithB.relLayEventFestivalWithBanner = (RelativeLayout) convertView
					.findViewById(R.id.relLayEventFestivalWithBanner);
			holderEventWithB.relLayEventFestivalWithOutBanner = (RelativeLayout) convertView
					.findViewById(R.id.relLayEventFestivalWithOutBanner);
			
			holderEventWithB.linearBanner = (LinearLayout) convertView.findViewById(R.id.linearBanner);
			// Keyed by the layout's resource id, which keeps this flag apart from the untagged
			// ViewHolder stored on the next line.
			convertView.setTag(R.layout.search_event_list_item_two, mFromSearchCritaria);
			convertView.setTag(holderEventWithB);
		}else{
			holderEventWithB = (ViewHolder) convertView.getTag();
		}
		
		// Both sub-layouts get their visibility on every call, because a recycled row may still
		// show the layout of the item it held before. Example: a row reused from a festival with a
		// banner for an event without one must hide the banner layout again.
		if(mArrayListResuiltInfoItems.get(position).isFastival()){
			if(mArrayListResuiltInfoItems.get(position).getFestivalInfo().isBannerAvailable()){
				System.out.println("Fes With");
				holderEventWithB.relLayEventFestivalWithBanner.setVisibility(View.VISIBLE);
				holderEventWithB.relLayEventFestivalWithOutBanner.setVisibility(View.GONE);
				getViewForFestivalWithBanner(position, holderEventWithB);
			}else{
				holderEventWithB.relLayEventFestivalWithBanner.setVisibility(View.GONE);
				holderEventWithB.relLayEventFestivalWithOutBanner.setVisibility(View.VISIBLE);
				System.out.println("Fes WithOut");
				getViewForFestivalWithOutBanner(position, holderEventWithB);
			}
		}else{
			if(mArrayListResuiltInfoItems.get(position).getEventInfo().isBannerAvailable()){
				System.out.println("Event With");
				holderEventWithB.relLayEventFestivalWithBanner.setVisibility(View.VISIBLE);
				holderEventWithB.relLayEventFestivalWithOutBanner.setVisibility(View.GONE);
				getViewForEventWithBanner(position, holderEventWithB);
			}else{
				holderEventWithB.relLayEventFestivalWithBanner.setVisibility(View.GONE);
				holderEventWithB.relLayEventFestivalWithOutBanner.setVisibility(View.VISIBLE);
				System.out.println("Event WithOut");
				getViewForEventWithoutBanner(position, holderEventWithB);
			}
			
		}
		return convertView;
	}

	/**
	 * Fills the banner sub-layout for an event. If no logo is available the logo view is hidden,
	 * unlike the festival variant, which shows a default picture instead.
	 */
	protected void getViewForEventWithBanner(int position, ViewHolder  viewHolderWithBanner) {
		viewHolderWithBanner.txtEventTitle.setTypeface(typeFace1);
		viewHolderWithBanner.txtEventDate.setTypeface(typeFace1);
		viewHolderWithBanner.txtLocation.setTypeface(typeFace1);
		viewHolderWithBanner.imgVprifileImage.setBackgroundResource(0);
		
		String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB
				+ mArrayListResuiltInfoItems.get(position).getEventInfo().getLogoImage();
		// Backgrounds are reset to 0 first, so a default drawable set for an earlier item in this
		// recycled row does not stay behind the new image.
		viewHolderWithBanner.imgVprifileImage.setBackgroundResource(0);
		viewHolderWithBanner.imageViewBanner.setBackgroundResource(0);
		viewHolderWithBanner.imageViewBannerWO.setBackgroundResource(0);
		if (mArrayListResuiltInfoItems.get(position).getEventInfo().isLogoImageAvailable()) {
			viewHolderWithBanner.imgVprifileImage.setVisibility(View.VISIBLE);
			imageLoader.DisplayImage(userProfileImagePath, viewHolderWithBanner.imgVprifileImage,
					false, new ProgressBar(myActivity),
					false, R.drawable.default_profile_pic);
		} else {
			viewHolderWithBanner.imgVprifileImage
					.setVisibility(View.GONE);
		}
		
		AppUtill.showLog("event name = "+mArrayListResuiltInfoItems.get(position).getEventInfo().getEventName());
		AppUtill.showLog("event logoImage = "+mArrayListResuiltInfoItems.get(position).getEventInfo().getLogoImage());

		AppUtill.showLog("getViewForEventWithBanner, path of logoImage = "+UtilityEventApp.URL_LOGOIMAGE_EVENT_MAIN);
		AppUtill.showLog("getViewForEventWithBanner, path for coverImage = "+UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB);
		AppUtill.showLog("getCover_img()"+mArrayListResuiltInfoItems.get(position).getEventInfo().getCover_img());
		AppUtill.showLog("getCoverImage() = going to set "+mArrayListResuiltInfoItems.get(position).getEventInfo().getCoverImage());
		
		// Both branches give linearBanner a WRAP_CONTENT RelativeLayout params with a top margin
		// of 10 pixels, so the first row gets the same spacing as the others.
		if(position==0){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 10, 0, 0);
			viewHolderWithBanner.linearBanner.setLayoutParams(params);
		}else{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 10, 0, 0);
			viewHolderWithBanner.linearBanner.setLayoutParams(params);
		}
		
		
		// With a cover name, the thumb URL is the cover base path plus that name. Without one, the
		// default cover drawable becomes the banner's background.
		if (mArrayListResuiltInfoItems
				.get(position).getEventInfo().isCoverImageAvailable()) {
			imageLoader.DisplayImage(
					 
					UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB
					+ mArrayListResuiltInfoItems.get(position).getEventInfo().getCoverImage(),
					viewHolderWithBanner.imageViewBanner, false,
					new ProgressBar(myActivity), false,
					R.drawable.cover_image_default);
		} else {
			viewHolderWithBanner.imageViewBanner
					.setBackgroundResource(R.drawable.cover_image_default);
		}
		
		viewHolderWithBanner.txtEventTitle.setText(mArrayListResuiltInfoItems.get(position).getEventInfo().getEventName());
		String startTimeMillis = mArrayListResuiltInfoItems.get(position).getEventInfo().getStart_time_mili();
		
		// A null or empty start time clears the date text, so a recycled row never shows the
		// previous item's date. A value that is not a number makes Long.parseLong throw
		// NumberFormatException out of getView.
		if(startTimeMillis != null && !startTimeMillis.isEmpty()){
			String startDate = getDateFromMillisSingle(Long.parseLong(startTimeMillis), "dd/MM/yyyy", position);
			
			viewHolderWithBanner.txtEventDate.setText(Html.fromHtml(startDate));
		}else{
			viewHolderWithBanner.txtEventDate.setText("");
			Log.d(tag, "date getting null or empty");
		}
		
		
		mArrayListResuiltInfoItems.get(position).getEventInfo().isStartDateTimeAvailable();
		// Location is city and country joined by a comma. A null part is printed as "null" by
		// string concatenation.
		viewHolderWithBanner.txtLocation.setText(mArrayListResuiltInfoItems.get(position).getEventInfo().getCity()
				+ ", " + mArrayListResuiltInfoItems.get(position).getEventInfo().getCountry());
	}
	
	/**
	 * Slides a view up from one view height below its final place to its final place over 600 ms.
	 * This only happens for positions beyond the highest one animated so far, so scrolling back up
	 * does not replay it.
	 */
	protected void setAnimationToList(int position , View  viewToAnimate){		
		if (position > lastPosition) {
			TranslateAnimation anim = 
			new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, 
				Animation.RELATIVE_TO_SELF, 0.0f);
			anim.setDuration(600);
			viewToAnimate.startAnimation(anim);
			
			lastPosition = position;
		}
		 
	}

	/**
	 * Fills the banner sub-layout for a festival. The logo view stays visible in every case and
	 * shows default_profile_pic as its background when no logo name is available.
	 */
	protected void getViewForFestivalWithBanner(int position, ViewHolder holderFestWithB) {
		
		AppUtill.showLog("festival logoimage path_thumb = "+UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_THUMB);
		AppUtill.showLog("festival logoimage path_main = "+UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_MAIN);
		AppUtill.showLog("getting festival logo image = "+mArrayListResuiltInfoItems.get(position).getFestivalInfo().getLogoImageName());
		
		String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_THUMB
				+ mArrayListResuiltInfoItems.get(position).getFestivalInfo().getLogoImageName();
		holderFestWithB.imgVprifileImage.setBackgroundResource(0);
		holderFestWithB.imgVprifileImage.setVisibility(View.VISIBLE);
		if (mArrayListResuiltInfoItems.get(position).getFestivalInfo().isLogoImageAvailable()) {
			imageLoader.DisplayImage(userProfileImagePath, holderFestWithB.imgVprifileImage,
					false, new ProgressBar(myActivity),
					false, R.drawable.default_profile_pic);
		} else {
			holderFestWithB.imgVprifileImage.setBackgroundResource(R.drawable.default_profile_pic);
		}
		
		holderFestWithB.imageViewBanner.setBackgroundResource(0);
		AppUtill.showLog("festival name = "+mArrayListResuiltInfoItems.get(position).getFestivalInfo().getName());
		
		AppUtill.showLog("getViewForFestivalWithBanner, path for coverImage = "+UtilityEventApp.URL_COVERIMAGE_FESTIVAL_THUMB);
		AppUtill.showLog("getCoverImage() = going to set "+mArrayListResuiltInfoItems.get(position).getFestivalInfo().getCoverImage());
		
		if (mArrayListResuiltInfoItems.get(position).getFestivalInfo().isCoverImageAvailable()) {
			imageLoader.DisplayImage(
					UtilityEventApp.URL_COVERIMAGE_FESTIVAL_THUMB
							+ mArrayListResuiltInfoItems.get(position).getFestivalInfo()
									.getCoverImage(), holderFestWithB.imageViewBanner,
					false, new ProgressBar(myActivity),
					false, R.drawable.cover_image_default);
		} else {
			holderFestWithB.imageViewBanner
					.setBackgroundResource(R.drawable.cover_image_default);
		}
		// Hides the sub-layout without a banner again, repeating what getView already did before
		// calling here.
		holderFestWithB.relLayEventFestivalWithOutBanner.setVisibility(View.GONE);
		holderFestWithB.txtEventTitle.setTypeface(typeFace1);
		holderFestWithB.txtEventDate.setTypeface(typeFace1);
		holderFestWithB.txtLocation.setTypeface(typeFace1);
		holderFestWithB.txtEventTitle.setText(mArrayListResuiltInfoItems.get(position).getFestivalInfo().getName());
		// Festivals take their start from getStart_date_mili, where events use getStart_time_mili.
		// Both go through the same dd/MM/yyyy path and the same empty check.
		String startDateMillis = mArrayListResuiltInfoItems.get(position).getFestivalInfo().getStart_date_mili();
		
		if(startDateMillis != null && !startDateMillis.isEmpty()){
			String startDate = getDateFromMillisSingle(Long.parseLong(startDateMillis), "dd/MM/yyyy", position);
			holderFestWithB.txtEventDate.setText(Html.fromHtml(startDate));
		}else{
			holderFestWithB.txtEventDate.setText("");
			Log.d(tag, "date getting null or empty");
		}
		
		
		holderFestWithB.txtLocation.setText(mArrayListResuiltInfoItems.get(position)
				.getFestivalInfo().getCity() + ", "
				+ mArrayListResuiltInfoItems.get(position).getFestivalInfo().getCountry());
		
		// Any exception from isStartDateAvailable is caught and ignored, so it cannot interrupt
		// building the row.
		try {
			mArrayListResuiltInfoItems.get(position).getFestivalInfo().isStartDateAvailable();
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Fills the sub-layout without a banner for an event. If there is no cover, imageViewBannerWO
	 * is only made visible and gets no default background, and the default picture given to the
	 * loader is the profile drawable rather than the cover drawable.
	 */
	protected void getViewForEventWithoutBanner(int position, ViewHolder viewHolderEventWithoutBanner) {
		String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB
				+ mArrayListResuiltInfoItems.get(position).getEventInfo().getLogoImage();

		viewHolderEventWithoutBanner.imageViewBannerWO.setBackgroundResource(0);
		if (mArrayListResuiltInfoItems
				.get(position).getEventInfo().isCoverImageAvailable()) {
			imageLoader.DisplayImage(
					UtilityEventApp.URL_COVERIMAGE_EVENT_THUMB
					+ mArrayListResuiltInfoItems.get(position).getEventInfo().getCoverImage(),
					viewHolderEventWithoutBanner.imageViewBannerWO, false,
					new ProgressBar(myActivity), false,
					R.drawable.default_profile_pic);
		} else {
			viewHolderEventWithoutBanner.imageViewBannerWO
					.setVisibility(View.VISIBLE);
		}
		
		if (mArrayListResuiltInfoItems.get(position).getEventInfo().isLogoImageAvailable()) {
			viewHolderEventWithoutBanner.imgVprifileImageWO.setVisibility(View.VISIBLE);
			imageLoader.DisplayImage(userProfileImagePath, viewHolderEventWithoutBanner.imgVprifileImageWO,
					false, new ProgressBar(myActivity),
					false, R.drawable.default_profile_pic);
		} else {
			viewHolderEventWithoutBanner.imgVprifileImageWO
					.setVisibility(View.GONE);
		}
		
		// Unlike the other three fill methods, city and country are joined with a single space
		// here, not with a comma.
		viewHolderEventWithoutBanner.txtLocationWO.setText(mArrayListResuiltInfoItems.get(position).getEventInfo().getCity()
				+ " " + mArrayListResuiltInfoItems.get(position).getEventInfo().getCountry());

		// Hides the banner sub-layout again, on top of the visibility getView already set.
		viewHolderEventWithoutBanner.relLayEventFestivalWithBanner.setVisibility(View.GONE);

		viewHolderEventWithoutBanner.txtEventTitleWO.setTypeface(typeFace1);
		viewHolderEventWithoutBanner.txtEventDateWO.setTypeface(typeFace1);
		viewHolderEventWithoutBanner.txtLocationWO.setTypeface(typeFace1);
		
		viewHolderEventWithoutBanner.txtEventTitleWO.setText(mArrayListResuiltInfoItems.get(position).getEventInfo().getEventName());
		String startTimeMillis = mArrayListResuiltInfoItems.get(position).getEventInfo().getStart_time_mili();
		if(startTimeMillis != null && !startTimeMillis.isEmpty()){
			String startDate = getDateFromMillisSingle(Long.parseLong(startTimeMillis), "dd/MM/yyyy", position);
			
			viewHolderEventWithoutBanner.txtEventDateWO.setText(Html.fromHtml(startDate));
		}else{
			viewHolderEventWithoutBanner.txtEventDateWO.setText("");
			Log.d(tag, "date getting null or empty");
		}
		mArrayListResuiltInfoItems.get(position).getEventInfo().isStartDateTimeAvailable();
		

	}
	
	/**
	 * Fills the sub-layout without a banner for a festival. Both images fall back to their default
	 * drawables as backgrounds when no file name is available.
	 */
	protected void getViewForFestivalWithOutBanner(int position,
			ViewHolder viewHolderFestWithOutBanner) {
		String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_THUMB
				+ mArrayListResuiltInfoItems.get(position).getFestivalInfo().getLogoImageName();

		viewHolderFestWithOutBanner.imageViewBannerWO.setBackgroundResource(0);
		// The logo view is made visible before loading, because a recycled event row may have
		// hidden it when that event had no logo.
		viewHolderFestWithOutBanner.imgVprifileImageWO.setVisibility(View.VISIBLE);
		if (mArrayListResuiltInfoItems
				.get(position).getFestivalInfo().isCoverImageAvailable()) {
			imageLoader.DisplayImage(
					UtilityEventApp.URL_COVERIMAGE_FESTIVAL_THUMB
							+ mArrayListResuiltInfoItems.get(position).getFestivalInfo()
									.getCoverImage(), viewHolderFestWithOutBanner.imageViewBannerWO,
					false, new ProgressBar(myActivity),
					false, R.drawable.cover_image_default);
		} else {
			viewHolderFestWithOutBanner.imageViewBannerWO
					.setBackgroundResource(R.drawable.cover_image_default);
		}
		if (mArrayListResuiltInfoItems.get(position).getFestivalInfo().isLogoImageAvailable()) {
			imageLoader.DisplayImage(userProfileImagePath,
					viewHolderFestWithOutBanner.imgVprifileImageWO,
					false, new ProgressBar(myActivity),
					false, R.drawable.default_profile_pic);
		} else {
			viewHolderFestWithOutBanner.imgVprifileImageWO
					.setBackgroundResource(R.drawable.default_profile_pic);
		}

		viewHolderFestWithOutBanner.relLayEventFestivalWithBanner.setVisibility(View.GONE);

		viewHolderFestWithOutBanner.txtEventTitleWO.setTypeface(typeFace1);
		viewHolderFestWithOutBanner.txtEventDateWO.setTypeface(typeFace1);
		viewHolderFestWithOutBanner.txtLocationWO.setTypeface(typeFace1);
		
		viewHolderFestWithOutBanner.txtEventTitleWO.setText(mArrayListResuiltInfoItems.get(position)
				.getFestivalInfo().getName());
		String startDateMillis = mArrayListResuiltInfoItems.get(position).getFestivalInfo().getStart_date_mili();
		
		if(startDateMillis != null && !startDateMillis.isEmpty()){
			String startDate = getDateFromMillisSingle(Long.parseLong(startDateMillis), "dd/MM/yyyy", position);
			
			viewHolderFestWithOutBanner.txtEventDateWO.setText(Html.fromHtml(startDate));
		}else{
			viewHolderFestWithOutBanner.txtEventDateWO.setText("");
			Log.d(tag, "date getting null or empty");
		}

		viewHolderFestWithOutBanner.txtLocationWO.setText(mArrayListResuiltInfoItems.get(position)
				.getFestivalInfo().getCity() + ", "
				+ mArrayListResuiltInfoItems.get(position).getFestivalInfo().getCountry());
		
		// Errors from isStartDateAvailable are written to the error log rather than thrown, so the
		// row still shows.
		try {
			mArrayListResuiltInfoItems.get(position).getFestivalInfo().isStartDateAvailable();
		} catch (Exception parce) {
			AppUtill.showErrorLog("Error in Festival Without Date parce==> "+parce.toString());
		}
	}

	/**
	 * Returns the fromUpcommingList flag the adapter was constructed with.
	 */
	public boolean getSearchingCraitarea() {
		return mFromSearchCritaria;
	}
	/**
	 * Formats a millisecond timestamp with the given pattern in US locale, using the default time
	 * zone through Calendar.
	 */
	private String getDateFromMillis(long d,String customFormatString) {  
		     SimpleDateFormat formatter = new SimpleDateFormat(customFormatString,Locale.US);  
		    Calendar calendar = Calendar.getInstance();  
		     calendar.setTimeInMillis(d);  
		    return formatter.format(calendar.getTime());  
		  } 
	
	// Formats the date as " d<sup>suffix</sup> MMMM yyyy" for display via Html.fromHtml
	private String getDateFromMillisSingle(long d,String customFormatString, int postition) {  
		
		long date = d;
		// The day of the month is read on its own as two digits and parsed to an int, so the
		// ordinal suffix can be chosen before the full pattern is built. Example: the 22nd gives
		// "22" and then 22.
		String startDate1 = (String) DateFormat.format("dd", date);
		  int startDate2 = Integer.parseInt(startDate1);
		  String startDate3 = getDayNumberSuffix(startDate2);
		  
		  // The suffix is wrapped in single quotes so SimpleDateFormat copies its letters
		  // literally instead of reading them as pattern symbols. The pattern has no Locale, so
		  // MMMM prints the month name in the device's default language.
		  SimpleDateFormat formatter = new SimpleDateFormat(" d'"+startDate3+"' MMMM yyyy");  
		    Calendar calendar = Calendar.getInstance();  
		     calendar.setTimeInMillis(d);  
		    return formatter.format(calendar.getTime());  
		  } 
	
	/**
	 * Picks the ordinal ending for a day from 1 to 31 and wraps it in sup tags for Html.fromHtml.
	 * Examples: 1 gives st, 22 gives nd, 23 gives rd, 30 gives th.
	 */
	private String getDayNumberSuffix(int day) {
	    // The teens must be tested before the modulo, or else 11, 12 and 13 would get st, nd and
	    // rd from their last digit.
	    if (day >= 11 && day <= 13) {
	        return "<sup>th</sup>";
	    }
	    switch (day % 10) {
	    case 1:
	        return "<sup>st</sup>";
	    case 2:
	        return "<sup>nd</sup>";
	    case 3:
	        return "<sup>rd</sup>";
	    default:
	        return "<sup>th</sup>";
	    }
	}
	
}
