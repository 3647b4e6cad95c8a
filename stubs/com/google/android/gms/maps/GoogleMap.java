// Stand-in for com.google.android.gms.maps.GoogleMap of Google Play services maps (not the real library): no tiles; it keeps the
// camera and the markers as state and draws them as plain text into the map fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final TextView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private LatLng cameraTarget = new LatLng(0, 0);
	private float cameraZoom = 2;

	GoogleMap(TextView view) {
		this.view = view;
		draw();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, new Runnable() {
			@Override
			public void run() {
				draw();
			}
		});
		markers.add(marker);
		draw();
		return marker;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			cameraTarget = update.target;
		}
		if (update.zoom != null) {
			cameraZoom = update.zoom;
		}
		draw();
	}

	/**
	 * The stand-in does not animate: the camera is where the update puts it at once.
	 */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	private void draw() {
		StringBuilder text = new StringBuilder("Map at ").append(cameraTarget).append(", zoom ").append(cameraZoom);
		for (Marker marker : markers) {
			text.append("\nMarker at ").append(marker.getPosition());
			if (marker.isInfoWindowShown() && marker.getTitle() != null) {
				text.append(": ").append(marker.getTitle());
			}
		}
		view.setText(text);
	}
}
