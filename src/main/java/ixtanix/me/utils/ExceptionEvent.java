/*
 * Runtime exception used as a lightweight signal. Shared constant instances mark canceled,
 * network, common, location and garment-sync outcomes, and callers compare against them by
 * identity. The public constructor wraps a non-null cause, which callers inspect through
 * isServerError and the getAs accessors. Stack capture is turned off, so building or throwing one
 * does no frame walking.
 */
package ixtanix.me.utils;

import com.ixtanix.me.domain.utils.ReflectiveFields;

import ixtanix.me.model.rest.ServerError;

/**
 * Special lightweight wrapper that shortcuts
 * execution when more detailed information isn't needed.
 *
 * This implementation of this exception has no stack-trace, and caches most
 * frequently thrown exceptions.
 */

public final @ReflectiveFields
class ExceptionEvent extends RuntimeException {

    /**
     * Common constants to prevent allocations
     */
    public static final ExceptionEvent CANCELED = new ExceptionEvent();
    public static final ExceptionEvent NETWORK_ERROR = new ExceptionEvent();
    public static final ExceptionEvent COMMON_ERROR = new ExceptionEvent();
    public static final ExceptionEvent LOCATION_ERROR = new ExceptionEvent();
    public static final ExceptionEvent GARMENT_NOT_SYNCED = new ExceptionEvent();

    public ExceptionEvent(Exception e) {
        super(e);
        // super has already stored the argument as the cause, but a null still throws here, so a
        // wrapping instance always has a cause.
        if (e == null) throw new NullPointerException();
    }

    private ExceptionEvent() {
    }

    public boolean isCanceledException() {
        return this == CANCELED;
    }

    public boolean isServerError() {
        return getCause() instanceof ServerError;
    }

    public boolean isNetworkError(){
        return this == NETWORK_ERROR;
    }

    public ServerError getAsServerError() {
        if (getCause() == null) throw new NullPointerException();
        // The cast throws ClassCastException when the cause is not a ServerError, so check
        // isServerError first.
        return (ServerError) getCause();
    }

    public Exception getAsUnknownException() {
        if (getCause() == null) throw new NullPointerException();
        return (Exception) getCause();
    }

    @Override
    public Throwable fillInStackTrace() {
        // Returning this without calling super skips stack capture, so the shared constants carry
        // no trace from where they were created.
        return this;
    }

    public static SecurityException getSecurityException(Throwable actual, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (actual != null) {
            sb.append(actual.getClass());
            if (actual.getMessage() != null) sb.append(", " + actual.getMessage());
        }
        sb.append("] ");
        sb.append(message);
        // The message has the form "[class X, msg] text", or "[] text" when actual is null, and
        // the empty stack trace matches the events above.
        SecurityException securityException = new SecurityException(sb.toString());
        securityException.setStackTrace(new StackTraceElement[0]);
        return securityException;
    }
}
