package ixtanix.me.api;

/**
 * Failure of an outside service (such as Facebook) reported to a callback.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
