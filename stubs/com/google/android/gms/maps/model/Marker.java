// Stand-in for com.google.android.gms.maps.model.Marker of Google Play services maps (not the real library): a marker kept by the stand-in map.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;
	private final Runnable onChange;
	private boolean infoWindowShown;

	/**
	 * Made by GoogleMap.addMarker; onChange lets the map draw itself again.
	 */
	public Marker(MarkerOptions options, Runnable onChange) {
		this.position = options.getPosition();
		this.title = options.getTitle();
		this.onChange = onChange;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
		onChange.run();
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}
}
