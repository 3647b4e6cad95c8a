package com.torritra.social.baselocation;

import android.location.Location;
import android.os.Bundle;

/**
 * The listener for receiving best location events.
 * Subclasses handle location updates, provider state changes
 * and location update timeouts.
 */
public abstract class BestLocationListener {
	
	/**
	 * On location update.
	 *
	 * @param location the location
	 * @param type the type
	 * @param isFresh the is fresh
	 */
	public abstract void onLocationUpdate(Location location, BestLocationProvider.LocationType type, boolean isFresh);
	
	/**
	 * On status changed.
	 *
	 * @param provider the provider
	 * @param status the status
	 * @param extras the extras
	 */
	public abstract void onStatusChanged(String provider, int status, Bundle extras);
	
	/**
	 * On provider enabled.
	 *
	 * @param provider the provider
	 */
	public abstract void onProviderEnabled(String provider);
	
	/**
	 * On provider disabled.
	 *
	 * @param provider the provider
	 */
	public abstract void onProviderDisabled(String provider);
	
	/**
	 * On location update timeout exceeded.
	 *
	 * @param locationType the location type
	 */
	public abstract void onLocationUpdateTimeoutExceeded(BestLocationProvider.LocationType locationType);
}
