/*
 * Shows a venue map in a zoomable TouchImageView, loaded from a base URL followed by a path that
 * arrives in the launching Intent. The caller puts the path under VENUE_MAP_KEY and a boolean
 * under VENUE_MAP_EVENT_FESTIVAL_KEY. The boolean picks between the festival and the event base
 * URL. Without extras nothing is loaded and only the header and layout show.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torritra.social.helper.AppUtill;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;
import com.torritra.social.imageloader.ImageLoader;
import com.torritra.social.imageprocessing.TouchImageView;

public class VenueMapActivity extends Activity 
{
	/**
	 * Extra keys that callers must use when starting this activity.
	 */
	public static String VENUE_MAP_KEY="venue_map_key",VENUE_MAP_EVENT_FESTIVAL_KEY="venue_map_event_festival_key";
	private Context mContext;
	private TouchImageView imageViewVenueMap;
	private GeneralHelper generalHelper;
	private TextView txtHeader;
	private Typeface typeFace1;
	private ProgressBar progressBar;
	private ImageLoader imageLoader;
	/**
	 * Filled from the Intent extras; it stays empty when no extras are given.
	 */
	private String VENUE_MAP="";
	private boolean isFestival=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.venue_map);
		
		mContext=this;
		generalHelper=new GeneralHelper(mContext);
		typeFace1=generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		
		imageLoader=new ImageLoader(mContext);
		
		txtHeader=(TextView) findViewById(R.id.txtHeader);
		imageViewVenueMap=(TouchImageView) findViewById(R.id.imageViewVenueMap);
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		
		txtHeader.setTypeface(typeFace1);
		Bundle bundlegetVenueMap=getIntent().getExtras();
		if(bundlegetVenueMap!=null)
		{
			VENUE_MAP=bundlegetVenueMap.getString(VENUE_MAP_KEY);
			// getBoolean returns false when the key is missing, so an absent flag takes the event
			// branch.
			isFestival=bundlegetVenueMap.getBoolean(VENUE_MAP_EVENT_FESTIVAL_KEY);
			if(isFestival)
			{
				AppUtill.showLog("going to display festival venuemap path Main = "+UtilityEventApp.URL_VANUMAP_FESTIVAL_MAIN+VENUE_MAP);
				// For example, a path of map.png is loaded from URL_VANUMAP_FESTIVAL_MAIN followed
				// by map.png. The layout's progress bar and R.drawable.transparent are handed to
				// the loader with it.
				imageLoader.DisplayImage(UtilityEventApp.URL_VANUMAP_FESTIVAL_MAIN+VENUE_MAP, imageViewVenueMap, false, progressBar, false, R.drawable.transparent);
			}
			else
			{
				AppUtill.showLog("going to display event venuemap path Main = "+UtilityEventApp.URL_VANUMAP_EVENT_MAIN+VENUE_MAP);
				imageLoader.DisplayImage(UtilityEventApp.URL_VANUMAP_EVENT_MAIN+VENUE_MAP, imageViewVenueMap, false, progressBar, false, R.drawable.transparent);
			}
		}
	}
	
	@Override 
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	};
	
}
