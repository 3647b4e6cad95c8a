/*
 * Callback receiving a full profile Person, or null on failure.
 */
package com.lormetor.linkedinapiintigrationlib.been;

import com.google.code.linkedinapi.schema.Person;

public interface OnLoadProfileInfoListioner {
	public void onLoadProfileFullInfoLoading(Person perVO);
}
