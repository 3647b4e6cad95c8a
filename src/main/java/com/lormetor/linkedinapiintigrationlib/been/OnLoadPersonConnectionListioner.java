/*
 * Callback receiving connections, or null when the fetch failed.
 */
package com.lormetor.linkedinapiintigrationlib.been;

import com.google.code.linkedinapi.schema.Connections;

public interface OnLoadPersonConnectionListioner {
	public void onLoadConnection(Connections connection);
}
