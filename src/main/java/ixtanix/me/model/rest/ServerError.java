/*
 * Represents a server error as a code and a message, usable both as a data object with public
 * fields and as a checked exception.
 */
package ixtanix.me.model.rest;

import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public final class ServerError extends Exception {
    public static final int CODE_TOKEN_EXPIRED = 9;
    public int code;
    public String message;

    /**
     * Leaves the exception's own message null. Only the two-argument constructor also passes the
     * message to Exception, so getMessage and the message field can differ.
     */
    public ServerError() {
    }

    public ServerError(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public boolean hasMessage() {
        return message != null;
    }

    /**
     * Code 9 marks an expired token.
     */
    public boolean isTokenExpired() {
        return code == CODE_TOKEN_EXPIRED;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ServerError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
