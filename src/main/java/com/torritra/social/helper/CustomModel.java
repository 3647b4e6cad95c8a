/*
 * Relays change notifications through one shared instance, created on the first getInstance call.
 * Listeners sit in one of two lists. setEventInfoChangeOnEveryWhere and
 * setFestivalInfoChangeOnEveryWhere pass the given object to each event/festival listener in the
 * order they were added. onSocialSyncFacebookConnectCall passes a connect result to each
 * Facebook-connect listener. A listener stays in its list until it is removed.
 */
package com.torritra.social.helper;

import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;

import java.util.ArrayList;

public class CustomModel {

	/**
	 * Null until the first getInstance call, then returned by every later call.
	 */
	private static CustomModel mInstance;
	/**
	 * setEventFestivalChangeListioner checks this list for repeats, so each instance appears at
	 * most once.
	 */
	private ArrayList<OnEventFestivalChangeUpdateListioner> onEventFestivalChangeUpdateListioners = new ArrayList<OnEventFestivalChangeUpdateListioner>();
	/**
	 * Not checked for repeats, so a listener added twice is called twice per notification.
	 */
	private ArrayList<OnSocialSyncFacebookConnectListener> mOnSocialSyncFacebookConnectListener = new ArrayList<OnSocialSyncFacebookConnectListener>();

	/**
	 * Private so the only instance is the one getInstance creates.
	 */
	private CustomModel()
	{
	}

	public static CustomModel getInstance() 
	{
		if (mInstance == null) {
			mInstance = new CustomModel();
		}
		return mInstance;
	}
	
	/**
	 * Calls onEventChange on each registered listener with the same eventInfo, and does nothing
	 * when none are registered.
	 */
	public void setEventInfoChangeOnEveryWhere(EventInfo eventInfo) 
	{
		if(onEventFestivalChangeUpdateListioners!=null && onEventFestivalChangeUpdateListioners.size()>0)
		{
			for(int i = 0;i<onEventFestivalChangeUpdateListioners.size();i++)
			{
				onEventFestivalChangeUpdateListioners.get(i).onEventChange(eventInfo);
			}
		}

	}
	public void setFestivalInfoChangeOnEveryWhere(FestivalInfo festivalInfo) 
	{
		if(onEventFestivalChangeUpdateListioners!=null && onEventFestivalChangeUpdateListioners.size()>0)
		{
			for(int i = 0;i<onEventFestivalChangeUpdateListioners.size();i++)
			{
				onEventFestivalChangeUpdateListioners.get(i).onFestivalChange(festivalInfo);
			}
		}
	}
	/**
	 * Adds the listener unless that same instance is already present; the check compares
	 * references with ==, not equals.
	 */
	public void setEventFestivalChangeListioner(OnEventFestivalChangeUpdateListioner onEventFestivalChangeUpdateListioner) 
	{
		if(onEventFestivalChangeUpdateListioners!=null && onEventFestivalChangeUpdateListioners.size()>0)
		{
			boolean isAvailable = false;
			for(int i = 0;i<onEventFestivalChangeUpdateListioners.size();i++) 
			{
				if(onEventFestivalChangeUpdateListioners.get(i)==onEventFestivalChangeUpdateListioner)
				{
					isAvailable = true;
					break;
				}
			}
			if(!isAvailable)
			 {
			 	onEventFestivalChangeUpdateListioners.add(onEventFestivalChangeUpdateListioner);
			 }
		}else 
		{
			onEventFestivalChangeUpdateListioners.add(onEventFestivalChangeUpdateListioner);
		}
	}
	/**
	 * Removes the first entry equal to the argument; an unregistered listener leaves the list
	 * unchanged.
	 */
	public void removeEventFestivalChangeListioner(OnEventFestivalChangeUpdateListioner onEventFestivalChangeUpdateListioner) 
	{
		onEventFestivalChangeUpdateListioners.remove(onEventFestivalChangeUpdateListioner);
	}
	public interface OnEventFestivalChangeUpdateListioner 
	{
		void onEventChange(EventInfo eventInfo);
		void onFestivalChange(FestivalInfo festivalInfo);
	}
	/**
	 * Declares the same two callbacks as OnEventFestivalChangeUpdateListioner but is a separate
	 * type, so its implementers cannot be passed to setEventFestivalChangeListioner.
	 */
	public interface onEventFestJoin {
		void onEventChange(EventInfo eventInfo);
		void onFestivalChange(FestivalInfo festivalInfo);
	}
	
	
	/**
	 * 
	 * 
	 *@category This call is used to find out whether we are successfully connect to the facebook.
	 */
	
	public void setOnSocialSyncFacebookConnetListener(OnSocialSyncFacebookConnectListener onSocialSyncFacebookConnectListener)
	{
		mOnSocialSyncFacebookConnectListener.add(onSocialSyncFacebookConnectListener);
	}
	
	public void removeOnSocialSyncFacebookConnetListener(OnSocialSyncFacebookConnectListener onSocialSyncFacebookConnectListener)
	{
		mOnSocialSyncFacebookConnectListener.remove(onSocialSyncFacebookConnectListener);
	}
	
	
	/**
	 * Passes the flag and data unchanged to each Facebook-connect listener, in the order they were
	 * added.
	 */
	public void onSocialSyncFacebookConnectCall(boolean isConnectedSuccessFully,String connectData)
	{
		if(mOnSocialSyncFacebookConnectListener!=null)
		{
			for(int i = 0;i<mOnSocialSyncFacebookConnectListener.size();i++)
			{
				mOnSocialSyncFacebookConnectListener.get(i).onSocialSyncFacebookConnect(isConnectedSuccessFully, connectData);
			}
		}
	}
	
	/**
	 * 
	 *@category This interface call will use for the facebook connect event
	 */
	public interface OnSocialSyncFacebookConnectListener
	{
		public  void onSocialSyncFacebookConnect(boolean isConnectedSuccessFully,String connectData);
	}
}
