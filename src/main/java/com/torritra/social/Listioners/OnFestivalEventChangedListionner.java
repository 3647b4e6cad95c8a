/*
 * Callback contract through which a listener hears that an event or festival item changed,
 * together with that item's list position.
 */
package com.torritra.social.Listioners;

import com.torritra.social.been.EventInfo;
import com.torritra.social.been.FestivalInfo;

public interface OnFestivalEventChangedListionner 
{
	public void onEventChanged(EventInfo mEventInfo,int position);
	public void onFestivalChanged(FestivalInfo mFestivalInfo,int position);
}
