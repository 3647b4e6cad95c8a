package com.torritra.social.been;

import java.io.Serializable;

/**
 * Element of EventInfo's contact list. It must be Serializable because EventInfo is written to
 * the cache files; nothing reads a contact's fields yet.
 */
public class Contact implements Serializable {

}
