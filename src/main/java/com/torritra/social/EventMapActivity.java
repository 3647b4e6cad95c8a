/*
 * Shows one location on a Google map and offers a button that hands the same coordinates to an
 * external navigation app. The caller supplies the address, latitude and longitude as Serializable
 * extras under the MAP_ constants. onCreate reads them, adds a titled marker and centres the
 * camera at zoom 15. Screen transitions pair an enter animation in onCreate with an exit animation
 * in onBackPressed.
 */
package com.torritra.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torritra.social.been.EventInfo;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UtilityEventApp;

public class EventMapActivity extends FragmentActivity {

	private Context mContext;
	private GeneralHelper generalHelper;
	private Typeface typeFace1;
	private TextView txtHeader;
	private ImageView ivNavigation;
	private LatLng mLatLang;
	private GoogleMap map;
	private EventInfo mEventInfo;


	static final LatLng HAMBURG = new LatLng(23.0880927,72.5290986);
	static final LatLng KIEL = new LatLng(23.0880927,72.8090986);
	/**
	 * Extra keys that callers must use. The coordinate values are read back with a cast to Double,
	 * so they must be put as double or Double.
	 */
	public static final String MAP_ADDRESS_PREF = "map_address_pref";
	public static final String MAP_LATITUTED_PREF = "map_latituted_pref";
	public static final String MAP_LONGITUTED_PREF = "map_longituted_pref";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
		setContentView(R.layout.event_map_activity);
		mContext=this;
		generalHelper=new GeneralHelper(mContext);
		typeFace1=generalHelper.fontTypeFace(UtilityEventApp.FONT1);
		mEventInfo=new EventInfo();
		txtHeader=(TextView) findViewById(R.id.txtHeader);
		ivNavigation=(ImageView) findViewById(R.id.ivNavigation);

		txtHeader.setTypeface(typeFace1);

		final String address = (String)getIntent().getSerializableExtra(MAP_ADDRESS_PREF);


		ivNavigation.setOnClickListener(new View.OnClickListener() {
			// These fields are read once, when the listener is created during onCreate, so the
			// button always uses the coordinates of the launching intent.
			Double longi = (Double) getIntent().getSerializableExtra(MAP_LONGITUTED_PREF);
			Double lat = (Double) getIntent().getSerializableExtra(MAP_LATITUTED_PREF);

			@Override
			public void onClick(View v) {
				// Builds a URI such as google.navigation:q=12.5,45.25 from the two Double values.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
						Uri.parse("google.navigation:q=" + lat + "," + longi)); 
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});


		if(getIntent().getExtras()!=null){

			Double longituted = (Double) getIntent().getSerializableExtra(MAP_LONGITUTED_PREF);
			Double latituted = (Double) getIntent().getSerializableExtra(MAP_LATITUTED_PREF);
			// Whenever any extra exists, both coordinates must be present; a missing one is null,
			// and unboxing it into LatLng's double parameters throws.
			mLatLang =new LatLng(latituted, longituted);

		}


		// Getting a reference to the map
		if(map==null){

			map = ((SupportMapFragment) 
					getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		}

		// getMap can return null when the map cannot be created; the toast then reports it, and
		// the marker block below is skipped.
		if(map==null){

			Toast.makeText(mContext,"Sorry unable to create map",Toast.LENGTH_LONG).show();
		}





		if(mLatLang!=null && map!=null){


			MarkerOptions location = new MarkerOptions().position(mLatLang);
			location.title(address);

			// showInfoWindow opens the marker's address bubble without waiting for a tap.
			Marker marker = map.addMarker(location);
			marker.showInfoWindow();
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(
					mLatLang,15));

			// Zoom 15 is applied at once above, then animated to the same level over 2000 ms.
			map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
		}

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
	}
}
