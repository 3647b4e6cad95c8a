package com.torritra.social.been;

/**
 * One LinkedIn connection of the logged-in user as kept in the local LinkedIn table.
 */
public class LinkedInInfoDb {

	private String linkedInId;

	public String getLinkedInId() {
		return linkedInId;
	}

	public void setLinkedInId(String linkedInId) {
		this.linkedInId = linkedInId;
	}
}
