/*
 * Sends logger output to logcat. The factory hands its base class an adapter that maps each level
 * to an Android log priority. The base class reads the adapter's stored level to drop quieter
 * messages before they reach it.
 */
package selvevik.xlog;

import android.util.Log;

/**
 * XLogFactory that writes to the Android log (logcat), dropping messages below the given level.
 */
public final class AndroidXLogFactory extends XLogFactory {

    public AndroidXLogFactory(LogAdapter.Level level) {
        super(new AndroidLogAdapter(level));
    }

    static final class AndroidLogAdapter implements LogAdapter {
        private final Level level;

        AndroidLogAdapter(Level level) {
            // Refused at once, because every logging call reads this level to decide what passes.
            if (level == null) throw new NullPointerException();
            this.level = level;
        }

        @Override
        public void log(Level level, String tag, String msg) {
            Log.println(priority(level), tag, msg);
        }

        @Override
        public void log(Level level, String tag, String msg, Throwable t) {
            // The stack trace goes on its own lines after the message, in one logcat entry.
            Log.println(priority(level), tag, msg + '\n' + Log.getStackTraceString(t));
        }

        @Override
        public String format(String format, Object... args) {
            return formatMessage(format, args);
        }

        @Override
        public Level getLogLevel() {
            return level;
        }

        private static int priority(Level level) {
            switch (level) {
                case TRACE:
                    return Log.VERBOSE;
                case DEBUG:
                    return Log.DEBUG;
                case INFO:
                    return Log.INFO;
                case WARNING:
                    return Log.WARN;
                case ERROR:
                    return Log.ERROR;
                // WTF, and any level not listed above, is written at the assert priority.
                default:
                    return Log.ASSERT;
            }
        }
    }
}
