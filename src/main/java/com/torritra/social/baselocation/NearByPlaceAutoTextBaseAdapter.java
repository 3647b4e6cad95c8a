package com.torritra.social.baselocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torritra.social.R;

import java.util.ArrayList;

/**
 * Lists the places found for the typed text by their description. Tapping one closes the place
 * screen with RESULT_OK and the PlaceGeoInfo under "place_result_object", the key FragmentHome
 * reads.
 */
public class NearByPlaceAutoTextBaseAdapter extends BaseAdapter {

	private static final String PLACE_RESULT_OBJECT = "place_result_object";

	private ArrayList<PlaceGeoInfo> mPlaceGeoInfos;
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * The context must be the place screen's Activity, which a tap finishes.
	 */
	public NearByPlaceAutoTextBaseAdapter(Context context, ArrayList<PlaceGeoInfo> placeGeoInfos) {
		mContext = context;
		mPlaceGeoInfos = placeGeoInfos;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mPlaceGeoInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlaceGeoInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.place_list_item, parent, false);
		}
		TextView txtPlaceDescription = (TextView) convertView.findViewById(R.id.txtPlaceDescription);
		txtPlaceDescription.setText(mPlaceGeoInfos.get(position).getDescription());

		// Replaced on every bind, so a recycled row returns the place now at its position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Activity activity = (Activity) mContext;
				Intent returnIntent = new Intent();
				returnIntent.putExtra(PLACE_RESULT_OBJECT, mPlaceGeoInfos.get(position));
				activity.setResult(Activity.RESULT_OK, returnIntent);
				activity.finish();
			}
		});
		return convertView;
	}
}
