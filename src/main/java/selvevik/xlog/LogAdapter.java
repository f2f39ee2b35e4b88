/*
 * Logging back end: writes messages at a level, formats them and reports its log level.
 */
package selvevik.xlog;

public interface LogAdapter {

    enum Level {TRACE, DEBUG, INFO, WARNING, ERROR, WTF}

    void log(Level level, String tag, String msg);

    void log(Level level, String tag, String msg, Throwable t);

    String format(String format, Object... args);

    Level getLogLevel();
}
