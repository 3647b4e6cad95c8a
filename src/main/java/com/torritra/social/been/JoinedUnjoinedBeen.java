/*
 * Holds five community id strings, the record's own id plus organizer, festival, event and user
 * ids, set and read through plain accessors with no checks. Unlike the other holders in this
 * package, it implements neither Serializable nor Parcelable, so it cannot be put into an Intent
 * or serialized as is.
 */
package com.torritra.social.been;

public class JoinedUnjoinedBeen {
	private String community_id;
	private String community_organizer_id;
	private String community_festival_id;
	private String community_event_id;
	private String community_user_id;
	public String getCommunity_id() {
		return community_id;
	}
	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}
	public String getCommunity_organizer_id() {
		return community_organizer_id;
	}
	public void setCommunity_organizer_id(String community_organizer_id) {
		this.community_organizer_id = community_organizer_id;
	}
	public String getCommunity_festival_id() {
		return community_festival_id;
	}
	public void setCommunity_festival_id(String community_festival_id) {
		this.community_festival_id = community_festival_id;
	}
	public String getCommunity_event_id() {
		return community_event_id;
	}
	public void setCommunity_event_id(String community_event_id) {
		this.community_event_id = community_event_id;
	}
	public String getCommunity_user_id() {
		return community_user_id;
	}
	public void setCommunity_user_id(String community_user_id) {
		this.community_user_id = community_user_id;
	}
	
	
	
}
