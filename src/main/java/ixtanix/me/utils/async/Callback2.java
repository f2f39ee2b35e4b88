package ixtanix.me.utils.async;

/**
 * Common callback with progress interface.
 */
public abstract class Callback2<T> extends Callback<T> {

    /**
     * Callback on start data request
     */
    public void onProgress() {
    }
}
