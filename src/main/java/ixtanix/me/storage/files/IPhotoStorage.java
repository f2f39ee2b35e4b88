package ixtanix.me.storage.files;

import java.io.File;
import java.util.Set;

/**
 * Keeps the user's garment and look photos on the device.
 */
public interface IPhotoStorage {

    /** Copies a cached photo into the storage; returns the new path or null. */
    String savePhoto(String pathToCached);

    /** Writes a cached photo over the stored one at photoPath (or a new file); returns the path or null. */
    String updatePhoto(String pathToCached, String photoPath);

    void deletePhoto(String photoPath);

    /** Deletes every stored photo whose path is not in saved. */
    void cleanup(Set<String> saved);

    /** Writes a square copy of inFile, newSize pixels wide, under tmpPhotoName; returns it or null. */
    File scaleSquarePhoto(File inFile, String tmpPhotoName, int newSize);
}
