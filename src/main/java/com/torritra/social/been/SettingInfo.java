package com.torritra.social.been;

/**
 * One row of the settings list: its title and the drawable resource id of its icon.
 */
public class SettingInfo {

	private String name;
	private int picResourceId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPicResourceId() {
		return picResourceId;
	}

	public void setPicResourceId(int picResourceId) {
		this.picResourceId = picResourceId;
	}
}
