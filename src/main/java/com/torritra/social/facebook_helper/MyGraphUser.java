/*
 * Extends the user object with a typed getter for its language list.
 */
package com.torritra.social.facebook_helper;

import com.facebook.model.GraphObjectList;
import com.facebook.model.GraphUser;

public interface MyGraphUser extends GraphUser { 
	GraphObjectList<MyGraphLanguage> getLanguages(); 
}
