/*
 * Typed view of a language entry, read by getUserInfoObject.
 */
package com.torritra.social.facebook_helper;

import com.facebook.model.GraphObject;

public interface MyGraphLanguage extends GraphObject { 
	String getId(); 
	String getName(); 
}
