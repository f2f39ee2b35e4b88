/*
 * Shared integer version constants, kept on an interface so they can be imported or inherited.
 */
package com.ixtanix.me.domain;

public interface Versions {
	int VERSION_WHEN_STRUCTURE_UPDATED = 8;
	int DB_STATIC_VERSION = 22;
	int DB_USER_VERSION = 22;
}
