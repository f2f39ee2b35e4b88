/*
 * Logging interface with a group of methods for each level; the overloads take objects, a message
 * with format arguments, or a Throwable. Only error needs a Throwable in every overload, and trace
 * never takes one.
 */
package selvevik.xlog;

public interface XLog {
    void trace(Object... objects);
    void trace(String message, Object... args);
    void trace(Object object);

    /** used for debug */
    void debug(Object... objects);
    void debug(Object object);
    /**
     * A lone String argument selects debug(Object); a String followed by more arguments selects
     * this overload over debug(Object...), because it is more specific.
     */
    void debug(String message, Object... args);
    void debug(Throwable t, String message);
    void debug(Throwable t, String message, Object... args);


    /** used for info */
    void info(Object... objects);
    void info(Object object);
    void info(String message, Object... args);
    void info(Throwable t, String message);
    void info(Throwable t, String message, Object... args);


    /** used for wtf */
    void wtf(String message);
    void wtf(String message, Object... args);
    void wtf(Throwable t);
    void wtf(Throwable t, String message);
    void wtf(Throwable t, String message, Object... args);

    /** used for warn */
    void warn(String message);
    void warn(String message, Object... args);
    void warn(Throwable t);
    void warn(Throwable t, String message);
    void warn(Throwable t, String message, Object... args);

    /** used for error */
    void error(Throwable t);
    void error(Throwable t, String message);
    void error(Throwable t, String message, Object... args);
}
