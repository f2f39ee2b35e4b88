/*
 * Maps a photo source and entity type to one of six request codes (18 to 23) and reads such codes
 * back through static checks. The constructor picks the code once, while the static helpers test a
 * returned code. Gallery codes must stay at 18–20 and camera codes at 21–23, because the range
 * checks depend on that order.
 */
package ixtanix.me.event;

import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.common.PhotoSource;

public class PhotoRequest {
  public static final int RC_GARMENT_GALLERY = 18;
  public static final int RC_LOOK_GALLERY = 19;
  public static final int RC_COMMON_GALLERY = 20;
  public static final int RC_GARMENT_CAMERA = 21;
  public static final int RC_LOOK_CAMERA = 22;
  public static final int RC_COMMON_CAMERA = 23;

  public final PhotoSource source;
  public final EntityType entityType;
  public final int REQUEST_CODE;

  public PhotoRequest(PhotoSource source, EntityType entityType) {
    this.source = source;
    this.entityType = entityType;
    // Any source other than CAMERA, including null, falls to the gallery branch. Any entity type
    // other than garment or look gets a common code.
    if (source == PhotoSource.CAMERA) {
      if (entityType == EntityType.garment) {
        REQUEST_CODE = RC_GARMENT_CAMERA;
      } else if (entityType == EntityType.look) {
        REQUEST_CODE = RC_LOOK_CAMERA;
      } else {
        REQUEST_CODE = RC_COMMON_CAMERA;
      }
    } else {
      if (entityType == EntityType.garment) {
        REQUEST_CODE = RC_GARMENT_GALLERY;
      } else if (entityType == EntityType.look) {
        REQUEST_CODE = RC_LOOK_GALLERY;
      } else {
        REQUEST_CODE = RC_COMMON_GALLERY;
      }
    }
  }

  public static boolean checkRequestCode(int requestCode) {
    return requestCode >= RC_GARMENT_GALLERY && requestCode <= RC_COMMON_CAMERA;
  }

  /**
   * Relies on the gallery codes being contiguous, so 21 (garment camera) returns false.
   */
  public static boolean isGallery(int requestCode) {
    return requestCode >= RC_GARMENT_GALLERY && requestCode <= RC_COMMON_GALLERY;
  }

  public static boolean isGarmentType(int requestCode) {
    return requestCode == RC_GARMENT_CAMERA || requestCode == RC_GARMENT_GALLERY;
  }

  public static boolean isLookType(int requestCode) {
    return requestCode == RC_LOOK_CAMERA || requestCode == RC_LOOK_GALLERY;
  }
}
