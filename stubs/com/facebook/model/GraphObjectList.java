// Stand-in for com.facebook.model.GraphObjectList of the Facebook SDK 3.x (not the real library): a Graph JSON array as a list.
package com.facebook.model;

import java.util.List;

public interface GraphObjectList<T> extends List<T> {
}
