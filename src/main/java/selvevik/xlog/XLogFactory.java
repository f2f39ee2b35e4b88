/*
 * Builds loggers that share one adapter: get wraps a tag and the adapter in a small logger, and
 * each of its calls compares the message's level with the adapter's before any text is built.
 * Object lists are joined with spaces, and a single object goes through String.valueOf. A message
 * with arguments is handed to the adapter's format, which for the Android adapter is formatMessage
 * below. A throwable, when given, travels to the adapter's four-argument log.
 */
package selvevik.xlog;

import java.util.Locale;

/**
 * Makes tagged loggers that write through one {@link LogAdapter}. Messages below the adapter's
 * level are dropped before they are built.
 */
public abstract class XLogFactory {

    private final LogAdapter adapter;

    protected XLogFactory(LogAdapter adapter) {
        // Checked here because every logger made later calls this adapter on each message.
        if (adapter == null) throw new NullPointerException();
        this.adapter = adapter;
    }

    /**
     * Each call makes a new logger; nothing is cached per tag.
     */
    public XLog get(String tag) {
        return new TaggedLog(tag, adapter);
    }

    /**
     * XLog of one tag. "Objects" forms join their arguments with spaces; "message, args" forms
     * format the message with the adapter.
     */
    static final class TaggedLog implements XLog {
        private final String tag;
        private final LogAdapter adapter;

        TaggedLog(String tag, LogAdapter adapter) {
            this.tag = tag;
            this.adapter = adapter;
        }

        /**
         * Later-declared Level constants count as more severe: a message passes when its constant
         * sits at or after the adapter's level in declaration order. The adapter's level is read
         * on every call rather than stored in the logger.
         */
        private boolean enabled(LogAdapter.Level level) {
            return level.ordinal() >= adapter.getLogLevel().ordinal();
        }

        private void join(LogAdapter.Level level, Object... objects) {
            if (!enabled(level)) return;
            StringBuilder sb = new StringBuilder();
            // A null array gives an empty message, and null elements print as "null", so ("a", 1,
            // null) logs "a 1 null".
            if (objects != null) {
                for (int i = 0; i < objects.length; i++) {
                    if (i > 0) sb.append(' ');
                    sb.append(objects[i]);
                }
            }
            adapter.log(level, tag, sb.toString());
        }

        private void one(LogAdapter.Level level, Object object) {
            if (enabled(level)) adapter.log(level, tag, String.valueOf(object));
        }

        private void format(LogAdapter.Level level, Throwable t, String message, Object... args) {
            if (!enabled(level)) return;
            // Without arguments the message is never formatted, so "100%" logs as it is and a null
            // message logs as "null"; with arguments the adapter's format builds it.
            String msg = args == null || args.length == 0 ? String.valueOf(message) : adapter.format(message, args);
            // Only a non-null throwable selects the overload that carries it.
            if (t == null) {
                adapter.log(level, tag, msg);
            } else {
                adapter.log(level, tag, msg, t);
            }
        }

        @Override
        public void trace(Object... objects) {
            // A call with one argument binds to the single-object overload instead, since Java
            // prefers a match that needs no varargs.
            join(LogAdapter.Level.TRACE, objects);
        }

        @Override
        public void trace(String message, Object... args) {
            format(LogAdapter.Level.TRACE, null, message, args);
        }

        @Override
        public void trace(Object object) {
            one(LogAdapter.Level.TRACE, object);
        }

        @Override
        public void debug(Object... objects) {
            join(LogAdapter.Level.DEBUG, objects);
        }

        @Override
        public void debug(Object object) {
            one(LogAdapter.Level.DEBUG, object);
        }

        @Override
        public void debug(String message, Object... args) {
            format(LogAdapter.Level.DEBUG, null, message, args);
        }

        @Override
        public void debug(Throwable t, String message) {
            // No arguments are passed, so the varargs array arrives empty and the message goes out
            // unformatted.
            format(LogAdapter.Level.DEBUG, t, message);
        }

        @Override
        public void debug(Throwable t, String message, Object... args) {
            format(LogAdapter.Level.DEBUG, t, message, args);
        }

        @Override
        public void info(Object... objects) {
            join(LogAdapter.Level.INFO, objects);
        }

        @Override
        public void info(Object object) {
            one(LogAdapter.Level.INFO, object);
        }

        @Override
        public void info(String message, Object... args) {
            format(LogAdapter.Level.INFO, null, message, args);
        }

        @Override
        public void info(Throwable t, String message) {
            format(LogAdapter.Level.INFO, t, message);
        }

        @Override
        public void info(Throwable t, String message, Object... args) {
            format(LogAdapter.Level.INFO, t, message, args);
        }

        @Override
        public void wtf(String message) {
            format(LogAdapter.Level.WTF, null, message);
        }

        @Override
        public void wtf(String message, Object... args) {
            format(LogAdapter.Level.WTF, null, message, args);
        }

        @Override
        public void wtf(Throwable t) {
            // The throwable's toString, its class name and message, serves as the text; warn and
            // error with only a throwable do the same.
            format(LogAdapter.Level.WTF, t, String.valueOf(t));
        }

        @Override
        public void wtf(Throwable t, String message) {
            format(LogAdapter.Level.WTF, t, message);
        }

        @Override
        public void wtf(Throwable t, String message, Object... args) {
            format(LogAdapter.Level.WTF, t, message, args);
        }

        @Override
        public void warn(String message) {
            format(LogAdapter.Level.WARNING, null, message);
        }

        @Override
        public void warn(String message, Object... args) {
            format(LogAdapter.Level.WARNING, null, message, args);
        }

        @Override
        public void warn(Throwable t) {
            format(LogAdapter.Level.WARNING, t, String.valueOf(t));
        }

        @Override
        public void warn(Throwable t, String message) {
            format(LogAdapter.Level.WARNING, t, message);
        }

        @Override
        public void warn(Throwable t, String message, Object... args) {
            format(LogAdapter.Level.WARNING, t, message, args);
        }

        @Override
        public void error(Throwable t) {
            format(LogAdapter.Level.ERROR, t, String.valueOf(t));
        }

        @Override
        public void error(Throwable t, String message) {
            format(LogAdapter.Level.ERROR, t, message);
        }

        @Override
        public void error(Throwable t, String message, Object... args) {
            format(LogAdapter.Level.ERROR, t, message, args);
        }
    }

    /**
     * Formats with String.format in the root locale, so numbers look the same on every device.
     */
    protected static String formatMessage(String format, Object... args) {
        // For example, "%d items" with the argument "x" throws on the conversion and yields "%d
        // items", with its argument left out.
        try {
            return String.format(Locale.ROOT, format, args);
        } catch (RuntimeException e) {
            // a message that is no valid format is logged as it is
            return format;
        }
    }
}
