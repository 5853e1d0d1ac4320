/*
 * Follow-related actions as enum constants; Gson matches them by constant name.
 */
package com.android.soltator.restmanager.jsonModels;

public enum FollowType {
	FOLLOW,
	UNFOLLOW,
	REQUEST,
	ACCEPT,
	IGNORE,
	REVOKE
}
