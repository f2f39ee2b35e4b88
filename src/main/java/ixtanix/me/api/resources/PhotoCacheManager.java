/*
 * Manages one image cache folder. It records the current photo, either a camera file it creates or
 * a gallery path, crops it on a background executor to a 632-pixel square through Picasso, and
 * saves the result as a JPEG-named file. createFileForPhoto or setGalleryPhotoPath must run before
 * a crop, since the crop reads photoPath and source. The static string APP_IMAGE_CACHE_DIR doubles
 * as a lock shared by every instance, and it serializes file writes, cleanup and the pending-crop
 * count that drives processing.
 */
package ixtanix.me.api.resources;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.PhotoSource;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import ixtanix.me.async.UiHelper;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.async.Callback;
import ixtanix.me.utils.ui.UiController;

public final class PhotoCacheManager implements Serializable {
    /**
     * Appended to the storage directory by string concatenation, so its leading slash is the
     * separator.
     */
    private static final String APP_IMAGE_CACHE_DIR = "/ixtanix/cache/img/";

    public static final int DEFAULT_PHOTO_SIZE = 632;
    private static final String CROPPED_PHOTO_NAME = "photo_cropped.jpg";
    private static final String CROPPED_PHOTO_NAME_ONLY = "photo_cropped_";
    private static final String CROPPED_PHOTO_EXTENSION = ".jpg";
    private static final String PHOTO_NAME = "photo.jpg";

    private final File cacheDir;

    //current
    private String photoPath;
    /**
     * Set together with photoPath; CAMERA loads photoPath as a File, and any other source loads it
     * as a path string.
     */
    private PhotoSource source;
    /**
     * Volatile so that isProcessing can read it without taking the lock.
     */
    private volatile boolean processing;
    // number of crop tasks still running, guarded by APP_IMAGE_CACHE_DIR
    private int pendingCrops;

    /**
     * Files live under <cache>/ixtanix/cache/img/<cacheFolder>. The internal cache is used when
     * external storage is unavailable.
     */
    public PhotoCacheManager(String cacheFolder, Context context) {
        File storageDir = context.getExternalCacheDir();
        if (storageDir == null) {
            //try using internal storage
            storageDir = context.getCacheDir();
        }
        cacheDir = new File(storageDir + APP_IMAGE_CACHE_DIR + cacheFolder);
        cacheDir.mkdirs();
    }

    public String saveCroppedPhoto(Bitmap photo) throws IOException {
        Bitmap cropped = Utils.cropBitmap(photo, DEFAULT_PHOTO_SIZE);
        // Reuses the fixed name photo_cropped.jpg, which getCachedCroppedPhoto also points at.
        return savePhotoInternal(CROPPED_PHOTO_NAME, cropped);
    }

    /**
     * A per-instance counter, so names run photo_cropped_0.jpg, photo_cropped_1.jpg and so on, and
     * start again at 0 for a new manager.
     */
    private int id = 0;
    public String saveCroppedPhotoWithId(Bitmap photo) throws IOException {
        Bitmap cropped = Utils.cropBitmap(photo, DEFAULT_PHOTO_SIZE);
        return savePhotoInternal(CROPPED_PHOTO_NAME_ONLY+(id++)+CROPPED_PHOTO_EXTENSION, cropped);
    }

    /**
     * Deletes the files directly in the cache folder without the lock that cleanup takes; the
     * delete results are ignored.
     */
    public void clearDressMeCache() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }

    /**
     * Returns the target path; throws IOException when the write fails.
     */
    private String savePhotoInternal(String name, Bitmap photo) throws IOException {
        // The lock is the shared constant, so writes from all managers and cleanup run one at a
        // time.
        synchronized (APP_IMAGE_CACHE_DIR) {
            File file = new File(cacheDir, name);
            if (!Utils.saveBitmapToFile(photo, file)) {
                throw new IOException("can't save bitmap to file");
            }
            return file.getPath();
        }
    }

    public File getCachedCroppedPhoto() {
        return new File(cacheDir, CROPPED_PHOTO_NAME);
    }

    public File getCachedPhoto() {
        return new File(cacheDir, PHOTO_NAME);
    }

    public File createFileForPhoto() {
        // The same file as getCachedPhoto; its path is recorded as current, with CAMERA as the
        // source.
        File file = new File(cacheDir, PHOTO_NAME);
        photoPath = file.getPath();
        source = PhotoSource.CAMERA;
        return file;
    }

    public void setGalleryPhotoPath(String path) {
        this.photoPath = path;
        source = PhotoSource.GALLERY;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public PhotoSource getSource() {
        return source;
    }

    public void cropCurrent(final UiHelper helper, final Callback<String> callback) {
        synchronized (APP_IMAGE_CACHE_DIR) {
            // The count rises under the lock before the task is queued, so processing cannot drop
            // to false between queuing and start.
            pendingCrops++;
            processing = true;
            RequestCreator rc = source == PhotoSource.CAMERA ?
                    PicassoHelper.getPicasso().load(new File(photoPath)) :
                    PicassoHelper.getPicasso().load(photoPath);

            // Scales the image to fill a 632 by 632 box and crops the overflow around the centre.
            rc.resize(DEFAULT_PHOTO_SIZE, DEFAULT_PHOTO_SIZE).centerCrop();
            final RequestCreator finalRc = rc;
            helper.getHelperExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Picasso's get loads synchronously and blocks this executor thread.
                        Bitmap croppedPhoto = finalRc.get();
                        String resultPath = saveCroppedPhoto(croppedPhoto);
                        helper.deliverResult(resultPath, callback);
                    } catch (IOException e) {
                        // A failed save both alerts the user and passes the exception to the
                        // callback.
                        UiController.alert(R.string.photo_error_message);
                        helper.deliverException(e, callback);
                    } finally {
                        synchronized (APP_IMAGE_CACHE_DIR) {
                            // Example: two crops in flight give 2; the first to finish leaves 1
                            // and processing stays true, and the second reaches 0 and clears it.
                            // Because this runs in finally, it also happens when the task throws.
                            if (--pendingCrops == 0) {
                                processing = false;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Same flow as cropCurrent, but the result goes to a numbered file, so successive crops keep
     * separate files.
     */
    public void cropCurrentForDressMe(final UiHelper helper, final Callback<String> callback) {
        synchronized (APP_IMAGE_CACHE_DIR) {
            pendingCrops++;
            processing = true;
            RequestCreator rc = source == PhotoSource.CAMERA ?
                    PicassoHelper.getPicasso().load(new File(photoPath)) :
                    PicassoHelper.getPicasso().load(photoPath);

            rc.resize(DEFAULT_PHOTO_SIZE, DEFAULT_PHOTO_SIZE).centerCrop();
            final RequestCreator finalRc = rc;
            helper.getHelperExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap croppedPhoto = finalRc.get();
                        String resultPath = saveCroppedPhotoWithId(croppedPhoto);
                        helper.deliverResult(resultPath, callback);
                    } catch (IOException e) {
                        UiController.alert(R.string.photo_error_message);
                        helper.deliverException(e, callback);
                    } finally {
                        synchronized (APP_IMAGE_CACHE_DIR) {
                            if (--pendingCrops == 0) {
                                processing = false;
                            }
                        }
                    }
                }
            });
        }
    }

    public boolean isProcessing() {
        return processing;
    }

    public void cleanup() {
        // Holds the shared lock so that no save can write into the folder while files are being
        // removed.
        synchronized (APP_IMAGE_CACHE_DIR) {
            String[] list = cacheDir.list();
            if (list != null) {
                for (String fileName : list) {
                    File file = new File(cacheDir, fileName);
                    file.delete();
                }
            }
        }
    }
}
