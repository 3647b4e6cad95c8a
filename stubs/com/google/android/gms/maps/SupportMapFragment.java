// Stand-in for com.google.android.gms.maps.SupportMapFragment of Google Play services maps (not the real library): a support-v4
// Fragment usable as <fragment android:name="com.google.android.gms.maps.SupportMapFragment"> whose view is the stand-in map's text.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

	private GoogleMap map;

	public SupportMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		map = new GoogleMap(view);
		return view;
	}

	/**
	 * null until the fragment's view exists.
	 */
	public final GoogleMap getMap() {
		return map;
	}
}
