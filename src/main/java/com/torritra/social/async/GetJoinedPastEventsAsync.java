/*
 * Declares an empty class with no fields or methods to call.
 */
package com.torritra.social.async;

public class GetJoinedPastEventsAsync {
}
