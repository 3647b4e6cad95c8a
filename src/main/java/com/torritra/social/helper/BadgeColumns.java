/*
 * String constants naming the columns of a badge record, visible only inside this package.
 */
package com.torritra.social.helper;

interface BadgeColumns {
	String ID = "_id";
	String PACKAGE = "package";
	String BADGE_COUNT = "badgecount";
	String CLASS = "class";
	String ICON = "icon";
}
