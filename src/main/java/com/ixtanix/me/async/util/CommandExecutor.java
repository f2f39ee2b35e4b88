/*
 * Runs a Command and hands back whatever value that command returns.
 */
package com.ixtanix.me.async.util;

public interface CommandExecutor {

    <T> T execute(Command<T> command);
}
