// Stand-in for com.google.android.gms.maps.CameraUpdate of Google Play services maps (not the real library): a camera move, a new target and/or zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	/** null keeps the current target. */
	final LatLng target;
	/** null keeps the current zoom. */
	final Float zoom;

	CameraUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
