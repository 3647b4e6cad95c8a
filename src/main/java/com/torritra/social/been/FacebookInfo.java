package com.torritra.social.been;

import com.torritra.social.temp_facebook.InvitesFriends;

/**
 * A Facebook friend of the logged-in user. The friend row already exists as InvitesFriends
 * (Facebook id, name, image, selection), so this only gives it the name the connection search
 * uses.
 */
public class FacebookInfo extends InvitesFriends {

}
