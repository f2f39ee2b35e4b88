/*
 * Declares storage-related providers: a DBFactory built per request from the user's stored gender,
 * singleton common and sensitive IProperties backed by preference classes, a cache-folder provider
 * and photo storage. It also has static helpers that check whether external storage is mounted and
 * measure free internal space.
 */
package ixtanix.me.core.module;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import ixtanix.me.api.database.DBFactory;
import ixtanix.me.api.resources.PhotoStorage;
import ixtanix.me.core.AppContext;
import ixtanix.me.core.auth.CommonUserData;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.impl.prefs.CommonUserPreferences;
import ixtanix.me.core.impl.prefs.SensitiveUserPreferences;
import ixtanix.me.storage.files.CacheFolderProvider;
import ixtanix.me.storage.files.IPhotoStorage;
import ixtanix.me.storage.properties.IProperties;
import ixtanix.me.storage.properties.SensitiveData;
import ixtanix.me.storage.properties.UserInfoEditorImpl;

@Module(
        library = true,
        complete = false
)
public final class StorageModule {

    @Provides
    DBFactory providesDBFactory(UserSession userSession, @AppContext Context context) {
        // Gender is read from the common-user properties on every call, so a DBFactory built after
        // that value changes uses the new value.
        IProperties properties = userSession.getCommonProperties();
        return new DBFactory(context, UserInfoEditorImpl.getGender(properties));
    }

    @Provides
    @CommonUserData
    @Singleton
    IProperties provideCommonUserProperties(CommonUserPreferences preferences) {
        return preferences;
    }

    @Provides
    @SensitiveData
    @Singleton
    IProperties provideSensitiveUserProperties(SensitiveUserPreferences preferences) {
        return preferences;
    }

    @Provides
    @Singleton
    CacheFolderProvider provideCacheFolderProvider(@AppContext Context context) {
        return getCacheFolderProvider(context);
    }

    @Provides
    @Singleton
    IPhotoStorage providePhotoStorage(@AppContext Context context) {
        return new PhotoStorage(context);
    }

    /**
     * The context is captured in an anonymous class, and the returned provider checks storage
     * state on every getCacheDir call rather than once.
     */
    private static CacheFolderProvider getCacheFolderProvider(final Context context) {
        return new CacheFolderProvider() {

            @Override
            public File getCacheDir(String url) {
                // When external storage is mounted and has a cache directory, that directory is
                // returned as is without appending url; url only names a subfolder of the internal
                // cache in the fallback.
                if (externalMemoryAvailable()) {
                    File result = context.getExternalCacheDir();
                    if (result != null) {
                        return result;
                    }
                }
                return new File(context.getCacheDir(), url);
            }
        };
    }

    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts; read-only and removed states return false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free space in bytes is the block count times the block size, computed in long; for
        // example, 1,000 free blocks of 4,096 bytes give 4,096,000.
        return availableBlocks * blockSize;
    }
}
