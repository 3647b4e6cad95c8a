/*
 * One-method callback with no arguments and no result, called through goToFestival.
 */
package com.torritra.social.async.apibeen;

public interface GoToFestivalListioner {
    public void goToFestival();
}
