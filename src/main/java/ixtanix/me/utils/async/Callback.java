package ixtanix.me.utils.async;

/**
 * Common callback interface.
 */
public abstract class Callback<T> {

    /**
     * Success request callback.
     *
     * @param result data
     */
    public abstract void onSuccess(T result);

    /**
     * Failed request callback.
     *
     * @param exception error
     */
    public void onError(Exception exception) {
    }
}
