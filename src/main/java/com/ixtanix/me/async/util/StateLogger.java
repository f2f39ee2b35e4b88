/*
 * Receives plain text messages about state; implementations decide where they go.
 */
package com.ixtanix.me.async.util;

public interface StateLogger {

	void log(String message);
}
