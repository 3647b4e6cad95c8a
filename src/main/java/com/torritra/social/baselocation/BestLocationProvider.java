package com.torritra.social.baselocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Follows the GPS and/or the cell (network) provider and keeps the best location either of them
 * gave. The listener first gets each provider's last known location (isFresh false), then every
 * new fix (isFresh true); a provider that sends no fix within its max update timespan is reported
 * through onLocationUpdateTimeoutExceeded. Times are in milliseconds, distances in metres.
 */
public class BestLocationProvider {

	public enum LocationType {
		GPS, CELL
	}

	private LocationManager mLocationManager;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private long mMinTime;
	private float mMinDistance;
	private BestLocationListener mBestLocationListener;
	private ProviderLocationListener mGPSLocationListener;
	private ProviderLocationListener mCellLocationListener;
	private Location mLocationGPS;
	private Location mLocationCell;

	public BestLocationProvider(Context context, boolean useGPSLocation, boolean useCellLocation,
			long maxGPSLocationUpdateTimespan, long maxCellLocationUpdateTimespan, long minTime, float minDistance) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mMinTime = minTime;
		mMinDistance = minDistance;
		if (useGPSLocation) {
			mGPSLocationListener = new ProviderLocationListener(LocationManager.GPS_PROVIDER, LocationType.GPS, maxGPSLocationUpdateTimespan);
		}
		if (useCellLocation) {
			mCellLocationListener = new ProviderLocationListener(LocationManager.NETWORK_PROVIDER, LocationType.CELL, maxCellLocationUpdateTimespan);
		}
	}

	/**
	 * Starts (or restarts) the updates of the chosen providers that the device has.
	 */
	public void startLocationUpdatesWithListener(BestLocationListener bestLocationListener) {
		mBestLocationListener = bestLocationListener;
		if (mGPSLocationListener != null) {
			mGPSLocationListener.start();
		}
		if (mCellLocationListener != null) {
			mCellLocationListener.start();
		}
	}

	/**
	 * Stops the updates of both providers and their timeout checks; startLocationUpdatesWithListener
	 * starts them again.
	 */
	public void stopLocationUpdates() {
		if (mGPSLocationListener != null) {
			mGPSLocationListener.stop();
		}
		if (mCellLocationListener != null) {
			mCellLocationListener.stop();
		}
	}

	/**
	 * The newer of the GPS and cell locations (the more accurate one when both have the same
	 * time), or null when none has come yet.
	 */
	public Location getLocation() {
		if (mLocationGPS == null) {
			return mLocationCell;
		}
		if (mLocationCell == null) {
			return mLocationGPS;
		}
		if (mLocationGPS.getTime() != mLocationCell.getTime()) {
			return mLocationGPS.getTime() > mLocationCell.getTime() ? mLocationGPS : mLocationCell;
		}
		return mLocationGPS.getAccuracy() <= mLocationCell.getAccuracy() ? mLocationGPS : mLocationCell;
	}

	public String locationToString(Location location) {
		if (location == null) {
			return "null";
		}
		return location.getProvider() + " lat:" + location.getLatitude() + " lng:" + location.getLongitude()
				+ " accuracy:" + location.getAccuracy() + "m time:" + location.getTime();
	}

	private void setLocation(LocationType type, Location location) {
		if (type == LocationType.GPS) {
			mLocationGPS = location;
		} else {
			mLocationCell = location;
		}
	}

	/**
	 * Listens to one provider; as a Runnable it is the timeout check for that provider.
	 */
	private class ProviderLocationListener implements LocationListener, Runnable {

		private String mProvider;
		private LocationType mType;
		private long mMaxUpdateTimespan;
		private boolean mIsUpdated = false;

		ProviderLocationListener(String provider, LocationType type, long maxUpdateTimespan) {
			mProvider = provider;
			mType = type;
			mMaxUpdateTimespan = maxUpdateTimespan;
		}

		void start() {
			if (!mLocationManager.getAllProviders().contains(mProvider)) {
				return;
			}
			mIsUpdated = false;
			Location lastKnownLocation = mLocationManager.getLastKnownLocation(mProvider);
			if (lastKnownLocation != null) {
				setLocation(mType, lastKnownLocation);
				mBestLocationListener.onLocationUpdate(lastKnownLocation, mType, false);
			}
			// Registering the same listener again replaces its earlier registration.
			mLocationManager.requestLocationUpdates(mProvider, mMinTime, mMinDistance, this, Looper.getMainLooper());
			mHandler.removeCallbacks(this);
			mHandler.postDelayed(this, mMaxUpdateTimespan);
		}

		void stop() {
			mLocationManager.removeUpdates(this);
			mHandler.removeCallbacks(this);
		}

		@Override
		public void run() {
			if (!mIsUpdated) {
				mBestLocationListener.onLocationUpdateTimeoutExceeded(mType);
			}
		}

		@Override
		public void onLocationChanged(Location location) {
			mIsUpdated = true;
			setLocation(mType, location);
			mBestLocationListener.onLocationUpdate(location, mType, true);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			mBestLocationListener.onStatusChanged(provider, status, extras);
		}

		@Override
		public void onProviderEnabled(String provider) {
			mBestLocationListener.onProviderEnabled(provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			mBestLocationListener.onProviderDisabled(provider);
		}
	}
}
