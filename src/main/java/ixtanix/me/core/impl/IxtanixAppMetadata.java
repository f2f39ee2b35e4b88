/*
 * Collects app and device facts once, at construction, as strings, and hands them out by numeric
 * property code through getProperty. The constructor fills each field from fixed values, the
 * package manager, Build, the current locale and the file system holding the cache directory.
 * Later calls only read these fields, so a locale change after creation does not show up in
 * acceptLang.
 */
package ixtanix.me.core.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.StatFs;
import android.util.Base64;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import ixtanix.me.core.AppContext;
import ixtanix.me.storage.properties.AppMetadataProvider;

@Singleton
public final class IxtanixAppMetadata implements AppMetadataProvider {
    /**
     * Cache size bounds in bytes: 50 MiB is 52,428,800 and 5 MiB is 5,242,880.
     */
    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;

    final String versionName;
    final String versionCode;
    final String appPackage;
    final String appHash;
    final String androidVersionName;
    final String deviceName;
    final String debug;
    final String acceptLang;
    final String httpCacheSize;

    @Inject
    IxtanixAppMetadata(@AppContext Context context) {
        this.versionName = "1.7.6";
        this.versionCode = String.valueOf(20);
        this.appPackage = "com.ixtanix.me";
        this.appHash = getAppHash(context, appPackage);
        this.androidVersionName = Build.VERSION.RELEASE;
        this.deviceName = getDeviceName();
        this.debug = String.valueOf(isDebug());
        this.acceptLang = getAcceptedLanguage(context);
        this.httpCacheSize = String.valueOf(calculateAvailableCacheSize(context));
    }

    @Override
    public String getProperty(int prop) {
        final String propertyVal;
        switch (prop) {
            case 1:
                propertyVal = versionName;
                break;
            case 2:
                propertyVal = versionCode;
                break;
            case 3:
                propertyVal = appPackage;
                break;
            case 4:
                propertyVal = appHash;
                break;
            case 5:
                propertyVal = androidVersionName;
                break;
            case 6:
                propertyVal = deviceName;
                break;
            case 9:
                propertyVal = debug;
                break;
            case 11:
                propertyVal = acceptLang;
                break;
            case 21:
                propertyVal = httpCacheSize;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return propertyVal;
    }

    /**
     * Indicates whether app is running in debug or release mode.
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * Reads the signing certificates of the given package and returns the Base64 text of the SHA
     * digest of its single signature. More or fewer than one signature, an unknown package or an
     * unavailable digest each end in SecurityException. With Base64.DEFAULT the text ends in a
     * line break.
     */
    private static String getAppHash(Context context, String appPackage) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(appPackage, PackageManager.GET_SIGNATURES);
            if (info.signatures.length != 1) {
                throw new SecurityException();
            }

            Signature signature = info.signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signature.toByteArray());

            return Base64.encodeToString(md.digest(), Base64.DEFAULT);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            throw new SecurityException(e);
        }
    }

    private static String getAcceptedLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Uses only the language code, so an English locale gives "en;q=1" whatever its country.
        String lang = (locale.getLanguage() + ";q=1");
        return lang;
    }

    private static long calculateAvailableCacheSize(Context context) {
        // The directory is created first so that StatFs has an existing path to query.
        File cache = new File(context.getApplicationContext().getCacheDir(), "ok-http-cache");
        if (!cache.exists()) {
            cache.mkdirs();
        }

        return calculateDiskCacheSize(cache);
    }

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // With manufacturer "Foo" and model "Foo X1" the result is just "Foo X1"; with model "X1"
        // it is "Foo X1" built from the capitalised manufacturer, a space and the model.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);

        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty gives an empty string; otherwise only the first character is upper-cased,
        // so "abc" becomes "Abc" and "ABC" is returned unchanged.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (!Character.isUpperCase(first)) {
            return Character.toUpperCase(first) + s.substring(1);
        } else {
            return s;
        }
    }

    private static long calculateDiskCacheSize(File dir) {
        long size = MIN_DISK_CACHE_SIZE;

        try {
            // A 16 GiB volume gives 2% of about 343,597,383 bytes, which is clamped down to 50
            // MiB; a 100 MiB volume gives 2 MiB, which is raised to 5 MiB. If StatFs throws
            // IllegalArgumentException, size keeps the 5 MiB minimum.
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // The block count is cast to long before multiplying, so the total is computed in long
            // arithmetic and does not overflow int.
            long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
            // Target 2% of the total space.
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }
}
