package ixtanix.me.core.crypto;

public class CryptoUtils {

    /**
     * Throws a {@link SecurityException} that carries no stack trace.
     * @param description cryptography crash description.
     */
    public static void securityFail(String description){
        // The anonymous subclass skips stack capture, so the exception is cheaper and carries no
        // call path.
        throw new SecurityException(description) {
            @Override public synchronized Throwable
            fillInStackTrace() {
                // Don't fill in the stack trace
                return this;
            }
        };
    }

}
