// Stand-in for com.facebook.model.GraphUser of the Facebook SDK 3.x (not the real library): the user object's called properties.
package com.facebook.model;

public interface GraphUser extends GraphObject {

	String getId();

	String getName();

	String getFirstName();

	String getLastName();

	String getUsername();

	String getLink();

	String getBirthday();

	GraphPlace getLocation();
}
