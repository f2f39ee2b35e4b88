/*
 * Builds one shared Picasso instance whose OkHttp downloader turns Picasso's network-policy flags
 * into HTTP cache directives, and wraps common image requests in per-owner helpers. Every request
 * made through an instance is stamped with that instance's tag, so the owner can pause, resume or
 * cancel its requests as a group. init must run first, because getPicasso, loadLocal, loadAsset
 * and the color-picker callbacks all read the static fields it sets. Paths that Utils.isLocal
 * accepts are loaded as files, and everything else is loaded as a URL.
 */
package ixtanix.me.api.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.Logger;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ixtanix.me.async.UiHelper;
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.network.NetworkState;
import ixtanix.me.network.NetworkStateProvider;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.picasso.BitmapBorderTransformation;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;

public class PicassoHelper {
    private static final boolean LOG = false;
    /**
     * Shared by all instances and set only by init; calling init again replaces them.
     */
    private static Picasso picasso;
    private static LruCache cache;
    private static UiHelper uiHelper;
    /**
     * Sent as both thumbnail query parameters, so a remote uri becomes "uri?width=316&height=316".
     */
    private static final int HALF_MAX_IMAGE_SIZE = 316;
    /**
     * Attached to every request this instance builds; pausePicasso, resumePicasso and
     * cancelPicasso act only on requests carrying it.
     */
    private final Object tag;

    /**
     * The network state provider is queried on every load that has no explicit policy, not once
     * here.
     */
    public static void init(final OkHttpClient okHttpClient, UiHelper _uiHelper, Context context,
                            final NetworkStateProvider networkStateProvider) {
        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttpDownloader(okHttpClient) {
            // Lets a cached response be used even when it has been stale for up to seven days.
            CacheControl DEFAULT = new CacheControl.Builder().maxStale(7, TimeUnit.DAYS).build();

            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                CacheControl cacheControl = null;
                // A policy of 0 has no flags set, so cacheControl stays null and the fallback
                // branch below chooses the caching.
                if (networkPolicy != 0) {
                    // Offline-only requests never touch the network; a cache miss then fails
                    // rather than downloading.
                    if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                        cacheControl = CacheControl.FORCE_CACHE;
                    } else {
                        CacheControl.Builder builder = new CacheControl.Builder();
                        // noCache makes the response be revalidated instead of read from the disk
                        // cache, and noStore keeps it out of the disk cache.
                        if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                            builder.noCache();
                        }
                        if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                            builder.noStore();
                        }
                        cacheControl = builder.build();
                    }
                }

                Request.Builder builder = new Request.Builder().url(uri.toString());
                if (cacheControl != null) {
                    builder.cacheControl(cacheControl);
                } else {
                    // Without an explicit policy: cache only when offline, otherwise accept stale entries up to a week old
                    builder.addHeader("image_loader", "picasso");
                    // With no connection the request is forced to the cache, so only images
                    // already on disk can load.
                    if (networkStateProvider.getCurrentState() == NetworkState.NO_CONNECTION) {
                        builder.cacheControl(CacheControl.FORCE_CACHE);
                    } else {
                        builder.cacheControl(DEFAULT);
                    }
                }
                com.squareup.okhttp.Response response = okHttpClient.newCall(builder.build()).execute();
                int responseCode = response.code();
                // Any status of 300 or above counts as failure; the body is closed first so the
                // connection is released before ResponseException reports the code and policy.
                if (responseCode >= 300) {
                    response.body().close();
                    throw new ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
                }

                // True when OkHttp answered wholly or partly from its cache, which tells Picasso
                // the load source.
                boolean fromCache = response.cacheResponse() != null;
                ResponseBody responseBody = response.body();
                // contentLength is -1 when the server gives no length.
                return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
            }
        });
        // Picasso's LruCache(Context) sizes itself from the app's available memory; the static
        // reference is kept so internalClearCache can empty it.
        builder.memoryCache(cache = new LruCache(context));
        Logger.debug("picasso cache = " + cache.maxSize());
        picasso = builder.build();
        uiHelper = _uiHelper;
    }

    public static Picasso getPicasso() {
        return picasso;
    }

    /**
     * The view must be an ImageView, otherwise the cast throws ClassCastException.
     */
    public static void cancelRequest(View view) {
        cancelRequest((ImageView) view);
    }

    public static void cancelRequest(ImageView view) {
        getPicasso().cancelRequest(view);
    }

    public static void cancelRequest(Target target) {
        getPicasso().cancelRequest(target);
    }

    /**
     * Picasso rejects a null tag with IllegalArgumentException on the first request, so tag must
     * be non-null.
     */
    public PicassoHelper(@NonNull Object tag) {
        this.tag = tag;
    }

    public void showRoundedImage(String url, ImageView target) {
        load(url).transform(PicassoRoundedTransformation.DEFAULT).into(target);
    }

    /**
     * Local files bypass the memory cache both ways, so an edited file on disk is decoded again
     * each time instead of showing a stale bitmap.
     */
    public void showImage(String url, ImageView target, Callback callback) {
        getRCForEditableWithSkipForLocal(url)
                .placeholder(R.drawable.square_white_holder)
                .into(target, callback);
    }

    /**
     * Does nothing when the garment has no photo url. Picasso holds a Target weakly, so the caller
     * must keep a strong reference until it is called back.
     */
    public void showGarmentInWardrobe(Garment garment, int size, Target target) {
        String uri = garment.photoUrl();
        if (uri != null) {
            getRCForEditable(garment.photoUrl()).resize(size, size)
                    .transform(PicassoRoundedTransformation.DEFAULT)
                    .noFade()
                    .into(target);
        }
    }

    public void showGarmentInWardrobe(Garment garment, int size, ImageView target) {
        String uri = garment.photoUrl();
        if (uri != null) {
            getRCForEditable(uri).resize(size, size)
                    .transform(new BitmapBorderTransformation(0, 4, Color.RED))
                    .placeholder(R.drawable.placeholder_garment)
                    .into(target);
        }
    }

    /**
     * Remote photos are fetched at the server-side thumbnail size, while local files load at full
     * size; both are then resized to size by size.
     */
    public void showGarmentThumbnailInWardrobe(Garment garment, int size, ImageView target) {
        String uri = garment.photoUrl();
        if (uri != null) {
            picassoLoadThumbNail(uri).resize(size, size)
                    .transform(new BitmapBorderTransformation(0, 4, Color.RED))
                    .placeholder(R.drawable.placeholder_garment)
                    .into(target);
        }
    }

    public void showEditableLookGarment(Garment garment, ImageView target) {
        getRCForEditable(garment.photoUrl())
                .placeholder(R.drawable.square_white_holder)
                .into(target);
    }

    public void showLookGarmentSquare(Garment garment, ImageView target) {
        load(garment.photoUrl())
                .placeholder(R.drawable.square_white_holder)
                .into(target);
    }

    public void showEditableLookInProfile(Look look, ImageView target, int size) {
        getRCForEditable(look.photoUrl())
                .transform(new BitmapBorderTransformation(0, 4, Color.RED))
                .resize(size, size)
                .placeholder(R.drawable.placeholder_garment)
                .into(target);
    }

    /**
     * Uses the fixed layout width as both dimensions; MATCH_PARENT (-1) or WRAP_CONTENT (-2) would
     * make Picasso's resize throw.
     */
    public void showLookInProfile(Look look, ImageView target) {
        int size = target.getLayoutParams().width;
        load(look.photoUrl())
                .transform(PicassoRoundedTransformation.DEFAULT)
                .resize(size, size)
                .placeholder(R.drawable.placeholder_garment)
                .into(target);
    }

    public void showUserAvatar(CurrentUser user, ImageView avatar) {
        load(user.getAvatar())
                .transform(PicassoRoundedTransformation.DEFAULT)
                .placeholder(ResourcesProvider.getProfileAvatarIcon(user.getGender()))
                .into(avatar);
    }

    /**
     * Reads the view's current measured size, so the view must already be laid out; if both
     * dimensions are 0, Picasso's resize rejects them.
     */
    public void showUserAvatar(User user, ImageView avatar, int color, int radius) {
        load(user.getUrl())
                .resize(avatar.getWidth(), avatar.getHeight())
                .transform(new PicassoRoundedTransformation())
                .placeholder(ResourcesProvider.getProfileAvatarIcon(user.getGender()))
                .into(avatar);
    }

    /**
     * Gender.m gets the male placeholder, and any other value, including null, gets the female
     * one.
     */
    public void showUserAvatarInList(String url, Gender gender, ImageView target) {
        load(url)
                .transform(PicassoRoundedTransformation.DEFAULT)
                .resizeDimen(R.dimen.item_avatar_size, R.dimen.item_avatar_size)
                .placeholder(gender == Gender.m ? R.drawable.placeholder_male : R.drawable.placeholder_female)
                .into(target);
    }

    public void showUserLookInList(String url, ImageView target) {
        load(url)
                .transform(PicassoRoundedTransformation.DEFAULT)
                .resizeDimen(R.dimen.item_avatar_size, R.dimen.item_avatar_size)
                .into(target);
    }

    public RequestCreator picassoLoad(String uri) {
        return getRCForEditable(uri);
    }

    public RequestCreator picassoLoadThumbNail(String uri) {
        return Utils.isLocal(uri) ? getPicasso().load(new File(uri)).tag(tag) :
                getPicasso().load(uri + "?width=" + HALF_MAX_IMAGE_SIZE + "&height=" + HALF_MAX_IMAGE_SIZE).tag(tag);
    }

    /**
     * NO_STORE only stops the result from being written to the memory cache; an existing memory
     * entry is still read, and the disk cache is unaffected.
     */
    public RequestCreator picassoLoad(String uri, boolean noCache) {
        RequestCreator rc = getRCForEditable(uri);
        if (noCache) {
            rc.memoryPolicy(MemoryPolicy.NO_STORE);
        }
        return rc;
    }

    public RequestCreator load(String url) {
        return getPicasso().load(url).tag(tag);
    }

    /**
     * Local files are decoded through loadLocal and null is returned. Remote images return the
     * Target, which the caller must keep strongly referenced and can pass to
     * cancelRequest(Target). Both outcomes reach bitmapCallback on the UI via uiHelper; a failure
     * passes a null error.
     */
    public Target loadToColorPicker(String uri, int size, final ixtanix.me.utils.async.Callback<Bitmap> bitmapCallback) {
        RequestCreator rc = picassoLoad(uri);
        Target target;
        if (Utils.isLocal(uri)) {
            loadLocal(rc, bitmapCallback);
            target = null;
        } else {
            target = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                    uiHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            bitmapCallback.onSuccess(bitmap);
                        }
                    });
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    uiHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            bitmapCallback.onError(null);
                        }
                    });
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            rc.into(target);
        }

        return target;
    }

    /**
     * rc.get() decodes synchronously and Picasso refuses it on the main thread, so the work goes
     * through uiHelper.executeLocal, which delivers the bitmap or error to bitmapCallback. The
     * memory cache is neither read nor written.
     */
    public static void loadLocal(final RequestCreator rc, final ixtanix.me.utils.async.Callback<Bitmap> bitmapCallback) {
        rc.memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);
        uiHelper.executeLocal(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                return rc.get();
            }
        }, bitmapCallback);
    }

    public void loadAsset(final String path, ImageView target) {
        loadAsset(path, target, false);
    }

    /**
     * ARGB_4444 uses half the memory of ARGB_8888. For a square load, a 200 by 150 view gives size
     * 200, so the asset is resized to 200 by 200; an unmeasured view gives 0 by 0, which resize
     * rejects.
     */
    void loadAsset(final String path, final ImageView target, final boolean square) {
        uiHelper.executeLocal(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                RequestCreator rc = getPicasso().load(path).tag(tag);
                rc.config(Bitmap.Config.ARGB_4444);
                rc.memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);
                if (square) {
                    int size = Math.max(target.getWidth(), target.getHeight());
                    rc.resize(size, size);
                }
                return rc.get();
            }
        }, new ixtanix.me.utils.async.Callback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                target.setImageBitmap(result);
            }
        });
    }

    /**
     * Only success is forwarded: the target receives a null LoadedFrom, and onPrepareLoad and
     * onBitmapFailed are never called from here.
     */
    public void loadAsset(final String path, final Target target) {
        uiHelper.executeLocal(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                RequestCreator rc = getPicasso().load(path).tag(tag);
                rc.config(Bitmap.Config.ARGB_4444);
                rc.memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);
                return rc.get();
            }
        }, new ixtanix.me.utils.async.Callback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                target.onBitmapLoaded(result, null);
            }
        });
    }

    /**
     * Only requests carrying this instance's tag are paused; resumePicasso restarts the same set.
     */
    public void pausePicasso() {
        getPicasso().pauseTag(tag);
    }

    public void resumePicasso() {
        getPicasso().resumeTag(tag);
    }

    /**
     * Any exception from cancelling is logged and swallowed, so callers never see a failure from
     * this method.
     */
    public void cancelPicasso() {
        try {
            getPicasso().cancelTag(tag);
        } catch (Exception ex) {
            Log.e("picasso", "cancel tag", ex);
        }
    }

    /**
     * Same as getRCForEditable, except that local files skip the memory cache.
     */
    @NonNull
    private RequestCreator getRCForEditableWithSkipForLocal(String uri) {
        return Utils.isLocal(uri) ? getPicasso().load(new File(uri)).tag(tag).skipMemoryCache() : getPicasso().load(uri).tag(tag);
    }

    @NonNull
    private RequestCreator getRCForEditable(String uri) {
        // Local paths are wrapped in a File, and any other string is passed to Picasso as a URL.
        return Utils.isLocal(uri) ? getPicasso().load(new File(uri)).tag(tag) : getPicasso().load(uri).tag(tag);
    }

    public void loadImage(Target target, Look look) {
        getRCForEditable(look.photoUrl()).into(target);
    }

    /**
     * Empties only the in-memory bitmap cache and leaves the OkHttp disk cache untouched; before
     * init it does nothing.
     */
    public static void internalClearCache() {
        if (cache != null) {
            cache.clear();
        }
    }
}
