/*
 * Copies cached photos into a permanent image folder in the external cache directory, or in the
 * internal one when external storage is unavailable, and later deletes or prunes them. Public
 * methods return the new path or a File, or return null after logging when a step fails;
 * IOExceptions are logged, not thrown. New files are named from a hash code and the current time,
 * while updatePhoto writes over an existing local file so the stored path stays the same.
 */
package ixtanix.me.api.resources;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import ixtanix.me.core.AppContext;
import ixtanix.me.storage.files.IPhotoStorage;
import ixtanix.me.utils.Utils;

/**
 * Keeps photos under <cache>/ixtanix/me/img/, preferring external storage over internal.
 */
public final class PhotoStorage implements IPhotoStorage {
    public static final String APP_IMAGE_DIR = "/ixtanix/me/img/";

    final Context appContext;

    public PhotoStorage(@AppContext Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Returns null when the cached file is missing, the target cannot be created, or the copy
     * fails.
     */
    @Override public String savePhoto(String pathToCached) {
        String photoPath = null;
        File inFile = new File(pathToCached);
        if (inFile.exists()) {
            String photoName = generateNameForBitmap(inFile);
            File file = createFile(photoName);
            if (file != null) {
                try {
                    Utils.copy(inFile, file);
                    photoPath = file.getPath();
                } catch (IOException e) {
                    logErrors(e);
                }
            } else {
                logErrors("can't save cached photo, can't create new file " + photoName);
            }
        } else {
            logErrors("can't save cached photo, " + pathToCached + " not exists.");
        }
        return photoPath;
    }

    /**
     * The name is <hashCode>_<millis>.jpg, so hash 42 at time 1000 gives "42_1000.jpg". Two calls
     * for equal objects within one millisecond give the same name, which createFile then refuses.
     */
    private static String generateNameForBitmap(Object bitmap) {
        return bitmap.hashCode() + "_" + System.currentTimeMillis() + ".jpg";
    }

    @Override public String updatePhoto(String pathToCached, String photoPath) {
        String newPath = null;
        File inFile = new File(pathToCached);
        if (inFile.exists()) {
            File file = null;

            // An existing local current photo is overwritten in place and keeps its path;
            // otherwise a new file is created.
            if (photoPath != null && Utils.isLocal(photoPath)) {
                File currentLocalFile = new File(photoPath);
                if (currentLocalFile.exists()) {
                    file = currentLocalFile;
                }
            }
            // Hashes the old path string when there is one, otherwise the cached File; the name
            // only matters if a new file is created.
            String photoName = generateNameForBitmap(photoPath != null ? photoPath : inFile);
            if (file == null) {
                file = createFile(photoName);
            }
            if (file != null) {
                try {
                    Utils.copy(inFile, file);
                    newPath = file.getPath();
                } catch (IOException e) {
                    logErrors(e);
                }
            } else {
                logErrors("can't update cached photo, can't create new file " + photoName);
            }
        } else {
            logErrors("can't update cached photo, " + pathToCached + " not exists.");
        }
        return newPath;
    }

    /**
     * Null is ignored, and a file that cannot be deleted is scheduled for deletion on exit.
     */
    @Override public void deletePhoto(String photoPath) {
        if (photoPath != null) {
            File file = new File(photoPath);
            deleteFileInternal(file);
        }
    }

    /**
     * Prefers the external folder, falls back to the internal one, and returns null if the file
     * exists in neither.
     */
    private File lookupFile(String photoName) {
        String extDir = getExternalCacheDir();
        File file = extDir != null ? new File(extDir, photoName) : null;
        if (file == null || !file.exists()) {
            String intDir = getInternalCacheDir();
            file = new File(intDir, photoName);
        }
        if (!file.exists()) {
            file = null;
        }
        return file;
    }

    @Override public void cleanup(Set<String> saved) {
        // A null set is treated as empty, so every file in both folders is deleted.
        if (saved == null) {
            saved = Collections.emptySet();
        }

        // Both folders are pruned, since files may have been written to either one depending on
        // whether external storage was available.
        String extDir = getExternalCacheDir();
        cleanupInternal(extDir, saved);

        String intDir = getInternalCacheDir();
        cleanupInternal(intDir, saved);
    }

    /**
     * The output goes into the app image folder under tmpPhotoName; the result is null after any
     * IOException, including one from creating the folder.
     */
    @Override
    public File scaleSquarePhoto(File inFile, String tmpPhotoName, int newSize) {
        File outFile = null;
        try {
            outFile = getFile(tmpPhotoName);
            Utils.scalePhoto(inFile, outFile, newSize, newSize);
        } catch (IOException e) {
            logErrors(e);
            outFile = null;
        }
        return outFile;
    }

    private void cleanupInternal(String dir, Set<String> photoNames) {
        if (dir != null) {
            File internalDir = new File(dir);
            if (internalDir.isDirectory()) {
                String[] photoList = internalDir.list();
                if (photoList != null && photoList.length > 0) {
                    for (String photo : photoList) {
                        File file = new File(internalDir, photo);
                        // Matches on full path strings, so saved must hold paths as savePhoto or
                        // updatePhoto return them, not bare file names.
                        boolean needDelete = !photoNames.contains(file.getPath());
                        if (needDelete) {
                            deleteFileInternal(file);
                        }
                    }
                }
            }
        }
    }

    private void deleteFileInternal(File file) {
        if (file.exists()) {
            try {
                // A false from delete is turned into an IOException so that both failures share
                // the deleteOnExit fallback and the logging.
                if (!file.delete()) {
                    throw new IOException(String.format(
                            "Can't delete file %s, try to delete it on exit", file.getPath()));
                }
            } catch (IOException e) {
                file.deleteOnExit();
                logErrors(e);
            }
        }
    }

    private File createFile(String photoNewName) {
        File file;
        try {
            file = getFile(photoNewName);
        } catch (IOException e) {
            file = null;
            logErrors(e);
        }
        if (file != null) {
            try {
                // createNewFile returns false when the name is taken, so an existing file is never
                // reused here and null is returned.
                if (!file.createNewFile()) {
                    String format = String.format("Can't save bitmap to file %s, already exists", photoNewName);
                    logErrors(format);
                    file = null;
                }
            } catch (IOException e) {
                logErrors(e);
                file = null;
            }
        }
        return file;
    }

    private File getFile(String photoNewName) throws IOException {
        final File cacheDir = getAppCacheDir();
        return new File(cacheDir, photoNewName);
    }

    private File getAppCacheDir() throws IOException {
        String cacheDir = getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = getInternalCacheDir();
        }
        final File file = new File(cacheDir);
        // Creates the folder when it is absent; a failure to create it is reported as an
        // IOException.
        if (!file.isDirectory() && !file.mkdirs()) {
            throw new IOException("Can't create storage for bitmaps.");
        }
        return file;
    }

    private String getExternalCacheDir() {
        File cacheDir = appContext.getExternalCacheDir();
        return cacheDir != null ? getStorageDirPath(cacheDir) : null;
    }

    private String getInternalCacheDir() {
        File cacheDir = appContext.getCacheDir();
        return cacheDir != null ? getStorageDirPath(cacheDir) : null;
    }

    private void logErrors(Exception e) {
        Log.e(PhotoStorage.class.getSimpleName(), "error", e);
    }

    private void logErrors(String e) {
        Log.e(PhotoStorage.class.getSimpleName(), e);
    }

    /**
     * Appends the image folder to the given directory, so a directory /cache gives
     * /cache/ixtanix/me/img/.
     */
    private static String getStorageDirPath(File appCacheDir) {
        return appCacheDir.getPath() + APP_IMAGE_DIR;
    }
}
