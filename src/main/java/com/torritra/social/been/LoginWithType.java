/*
 * Six constants; declaration order fixes each constant's ordinal() value.
 */
package com.torritra.social.been;

public enum LoginWithType {
	update,
	custom,
	linkedIn,
	twitter,
	direct,
	facebook
}
