/*
 * Callback pair that a list of events uses to report a clicked event, or an event passed through
 * onEventjoinUngoinChagne.
 */
package com.torritra.social.Listioners;

import com.torritra.social.been.EventInfo;

public interface OnViewPageListItemClickListioner {
			
		 public void onEventClicked(EventInfo eventinfo);
		 public void onEventjoinUngoinChagne(EventInfo eventinfo);
}
