/*
 * Static wrapper that forwards messages to a single XLog set once by init; before init every call
 * is dropped, since each method checks for a null logger. Detail variants append the detail after
 * " : ", and startDebugTime and debugTime share the static time field to report elapsed
 * milliseconds.
 */
package com.ixtanix.me.domain.utils;

import java.util.Arrays;

import selvevik.xlog.XLog;

/** Logger wrapper.
 *
 */
public final class Logger {
    private static XLog logger;

    static long time;

    public synchronized static void init(XLog _logger) {
        // A second init throws, so the first installed logger stays for the life of the class.
        if (logger != null)
            throw new IllegalStateException("logger already init");

        logger = _logger;
    }

    public static void debug(String message) {
        if (logger != null) {
            logger.debug(message);
        }
    }

    public static void printStackTrace() {
        // Goes through debug, so nothing is logged before init.
        debug(Arrays.toString(Thread.currentThread().getStackTrace()));
    }

    public static void debug(String message, Object obj) {
        if (logger != null) {
            logger.debug(message + " : " + obj);
        }
    }

    public static void warn(String message) {
        if (logger != null) {
            logger.warn(message);
        }
    }

    public static void info(String message) {
        if (logger != null) {
            logger.info(message);
        }
    }

    public static void info(String message, String obj) {
        if (logger != null) {
            logger.info(message + " : " + obj);
        }
    }

    public static void warn(String message, Throwable er) {
        if (logger != null) {
            logger.warn(er, message);
        }
    }

    public static void warn(String message, String subMessage, Throwable er) {
        if (logger != null) {
            logger.warn(er, message + " : " + subMessage);
        }
    }

    public static void error(String message, String subMessage, Throwable er) {
        if (logger != null) {
            logger.error(er, message + " : " + subMessage);
        }
    }

    public static void wtf(String msg) {
        if (logger != null) {
            logger.wtf(msg);
        }
    }

    public static void startDebugTime(String msg) {
        time = System.currentTimeMillis();
        debug(msg);
    }

    public static void debugTime(String msg) {
        // Time since the most recent startDebugTime from any thread; if none ran, time is 0 and
        // this prints the current epoch milliseconds.
        debug(msg + ", time=" + (System.currentTimeMillis() - time));
    }

    private Logger() {
    }
}
