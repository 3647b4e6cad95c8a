// Stand-in for com.facebook.model.GraphPlace of the Facebook SDK 3.x (not the real library): a place object (read through getProperty).
package com.facebook.model;

public interface GraphPlace extends GraphObject {
}
