/*
 * Returns a loaded agenda as two separate lists, one of EventDaysInfo days and one of
 * EventAgendaInfo items, or reports failure with no details.
 */
package com.torritra.social.async.apibeen;

import com.torritra.social.been.EventAgendaInfo;
import com.torritra.social.been.EventDaysInfo;

import java.util.ArrayList;

public interface OnLoadEventFestivalAgendaListioner {
    public void onLoadAgenda(ArrayList<EventDaysInfo> eventDaysInfoArrayList, ArrayList<EventAgendaInfo> eventAgendaInfoArrayList);
    public void onFailed();
}
