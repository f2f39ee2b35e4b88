package ixtanix.me.view.multitouch;

import android.graphics.PointF;

/**
 * A 2D vector in view coordinates, where y grows downwards.
 */
public class Vector2D extends PointF {

  /**
   * Signed angle in degrees that turns {@code from} onto {@code to}, in [-180, 180]. With y
   * growing downwards a positive angle is clockwise on screen, as View.setRotation uses it: from
   * (1, 0) to (0, 1) gives 90. A zero-length vector gives 0.
   */
  public static float getAngle(Vector2D from, Vector2D to) {
    double cross = from.x * to.y - from.y * to.x;
    double dot = from.x * to.x + from.y * to.y;
    return (float) Math.toDegrees(Math.atan2(cross, dot));
  }
}
