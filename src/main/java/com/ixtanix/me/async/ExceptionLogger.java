package com.ixtanix.me.async;

/**
 * Receives exceptions raised during async execution; the factory requires a non-null one.
 */
public interface ExceptionLogger {

    /**
     * @param exception exception to log
     * @return false if the source error is not logged
     */
    boolean log(Exception exception);
}
