package ixtanix.me.storage.files;

import java.io.File;

/**
 * Gives the folder where a cache named by url is kept.
 */
public interface CacheFolderProvider {

    File getCacheDir(String url);
}
