package com.torritra.social.been;

/**
 * One entry of the dashboard drawer: its title and whether it is the one shown.
 */
public class DrawerListInfo {

	private String name;
	private boolean selected = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
