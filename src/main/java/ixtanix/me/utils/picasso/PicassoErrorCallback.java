package ixtanix.me.utils.picasso;

import com.squareup.picasso.Callback;

/**
 * extend picasso callback with error when image load was failed
 */
public abstract class PicassoErrorCallback implements Callback {
    @Override
    public void onSuccess() {}
}
