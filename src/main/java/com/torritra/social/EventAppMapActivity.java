/*
 * Shows one location on a Google map, taken from the extras of the launching intent. onCreate
 * reads a latitude, a longitude and a header title under the three public key constants, puts a
 * marker at that point and places the camera on it. If the intent has no extras, no marker is
 * added and the header keeps its layout text. onBackPressed plays the exit slide that mirrors the
 * entry animation.
 */
package com.torritra.social;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

/**
 * The Class EventAppMapActivity.
 * 
 */
public class EventAppMapActivity extends FragmentActivity {


	/** The Constant MAP_LATITUTED_PREF. */
	public static final String MAP_LATITUTED_PREF 	= "map_latituted_pref";

	/** The Constant MAP_LONGITUTED_PREF. */
	public static final String MAP_LONGITUTED_PREF 	= "map_longituted_pref";

	/** The Constant MAP_TITLE. */
	public static final String MAP_TITLE = "map_title";

	/** The typeface obj. */
	private Typeface typeFace1;

	/** The txt header. */
	private TextView txtHeader;

	/** The context. */
	private Context mContext;

	/** The general helper. */
	private GeneralHelper generalHelper;

	/** The Constant HAMBURG. */
	final static LatLng HAMBURG = new LatLng(23.0880927, 72.5290986);

	/** The Constant KIEL. */
	final static LatLng KIEL 	= new LatLng(23.0880927, 72.8090986);

	/** The map. */
	private GoogleMap map;

	/** The m lat lang. */
	private LatLng mLatLang;

	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The framework requires window feature requests before content is added, so this must
		// stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.event_map_activity);
		mContext=this;

		generalHelper = new GeneralHelper(mContext);

		typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.FONT1);

		txtHeader = (TextView) findViewById(R.id.txtHeader);
		txtHeader.setTypeface(typeFace1);

		if(getIntent().getExtras()!=null)
		{
			Double longituted = (Double) getIntent().getSerializableExtra(MAP_LONGITUTED_PREF);
			Double latituted = (Double) getIntent().getSerializableExtra(MAP_LATITUTED_PREF);
			String locationTitle =getIntent().getExtras().getString(MAP_TITLE);
			// Concatenating with an empty string turns a missing title extra into the literal text
			// "null".
			txtHeader.setText(""+locationTitle);
			
			mLatLang = new LatLng(latituted, longituted);
		}

		map = (((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap());
		
		// mLatLang stays null when the intent carried no extras, so the marker and the camera jump
		// are skipped in that case.
		if(mLatLang!=null)
		{
			map.addMarker(new MarkerOptions().position(mLatLang));
		}
		if(mLatLang!=null)
		{
			// The camera jumps to the point at zoom 15 without animation, so the animateCamera
			// call below zooms in from 15 to 20 over 2000 ms.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLang, 15));
		}
		// Zoom in, animating the camera.
		map.animateCamera(CameraUpdateFactory.zoomTo(20), 2000, null);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the back navigation, the incoming screen holds while this one slides out to the
		// right, the reverse of the transition set in onCreate.
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}
}
