/*
 * Picasso Target with empty failure and prepare handlers, so subclasses need implement only
 * onBitmapLoaded.
 */
package ixtanix.me.utils.picasso;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;

/**
 * Target with additional methods
 */
public abstract class SimplePicassoTarget implements Target {

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
