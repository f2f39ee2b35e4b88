/*
 * Applies two-finger pinch and rotate gestures to the touched view's scale and rotation, then
 * keeps its translation inside bounds. Each onScale stores deltaScale and deltaAngle on the outer
 * object and calls transform. transform applies them within limits, recomputes the bounds and
 * clamps the translation. initializeViewSize must run first, since width, height and frameR feed
 * every bound.
 */
package ixtanix.me.view.multitouch;

import android.view.MotionEvent;
import android.view.View;

public class TouchViewTransformer implements View.OnTouchListener {

  private static final boolean isRotateEnabled = true;
  private static final boolean isTranslateEnabled = false;
  private static final boolean isScaleEnabled = true;
  private static final float minimumScale = 1f;
  private static final float maximumScale = 4f;

  private static final int INVALID_POINTER_ID = -1;
  private final ScaleGestureDetector mScaleGestureDetector = new ScaleGestureDetector(new ScaleGestureListener());
  /**
   * Per-event factor and angle, written by onScale just before transform reads them.
   */
  public float deltaScale;
  public float deltaAngle;
  private int currentMinTranslationX;
  private int currentMaxTranslationX;
  private int currentMinTranslationY;
  private int currentMaxTranslationY;
  private int mActivePointerId = INVALID_POINTER_ID;
  private float mPrevX;
  private float mPrevY;
  private int width;
  private int height;
  private int frameR;

  /**
   * frameR is half the shorter side. Example: 1080×1920 gives frameR 540, X bounds 0..0 and Y
   * bounds -420..420, so only vertical panning is allowed.
   */
  public void initializeViewSize(int width, int height) {
    this.width = width;
    this.height = height;
    if (width > height) {
      frameR = height / 2;
    } else {
      frameR = width / 2;
    }
    currentMaxTranslationX = width / 2 - frameR;
    currentMinTranslationX = -currentMaxTranslationX;
    currentMaxTranslationY = height / 2 - frameR;
    currentMinTranslationY = -currentMaxTranslationY;
  }

  /**
   * The delta is mapped through the view's matrix. Each axis moves only if its result lies
   * strictly inside its bounds; otherwise that axis stays put. Bounds are recomputed unless
   * isBackTransform is set.
   */
  private void adjustTranslation(View view, float deltaX, float deltaY, boolean isBackTransform) {
    float[] deltaVector = {deltaX, deltaY};
    view.getMatrix().mapVectors(deltaVector);

    float newTX = view.getTranslationX() + deltaVector[0];
    float newTY = view.getTranslationY() + deltaVector[1];

    if (newTX < currentMaxTranslationX && newTX > currentMinTranslationX) {
      view.setTranslationX(newTX);
    }
    if (newTY < currentMaxTranslationY && newTY > currentMinTranslationY) {
      view.setTranslationY(newTY);
    }
    if (!isBackTransform) {
      calculateCurrentMaximums(view);
    }

    log("adjustTranslation px %s, py %s, tx %s, ty %s, scale %s, rotate %s, mx %s, my %s",
        view.getPivotX(),
        view.getPivotY(),
        view.getTranslationX(),
        view.getTranslationY(),
        view.getScaleX(), view.getRotation(),
        currentMaxTranslationX, currentMaxTranslationY);
  }

  /**
   * Wraps once: 190 becomes -170 and -200 becomes 160, while 550 becomes 190 and stays outside the
   * range.
   */
  private static float adjustAngle(float degrees) {
    if (degrees > 180.0f) {
      degrees -= 360.0f;
    } else if (degrees < -180.0f) {
      degrees += 360.0f;
    }

    return degrees;
  }

  private void transform(View view) {
    float tx = width / 2 + view.getTranslationX();
    float ty = height / 2 + view.getTranslationY();
    float scale = view.getScaleX();
    float rotation;

    if (view.getPivotX() != tx) {
    }
    if (view.getPivotY() != ty) {
    }

    // Limits are exclusive, so from scale 1.0 a pinch-in (×0.9) is ignored, while ×1.1 gives 1.1
    // and is applied.
    scale = scale * deltaScale;
    if (isScaleEnabled && scale < maximumScale && scale > minimumScale) {
      view.setScaleX(scale);
      view.setScaleY(scale);
    } else {
      scale = view.getScaleX();
    }

    // Rotate
    rotation = view.getRotation() + deltaAngle;

    rotation = adjustAngle(rotation);

    // A result of exactly 0 is not written, so the previous rotation stays.
    if (isRotateEnabled && rotation != 0) {
      view.setRotation(rotation);
    }

    // Bounds must reflect the new scale and rotation before deltaTranslation clamps against them.
    calculateCurrentMaximums(view);
    deltaTranslation(view);

    log("transform px %s, py %s, tx %s, ty %s, scale %s, rotate %s, mx %s, my %s",
        view.getPivotX(),
        view.getPivotY(),
        view.getTranslationX(),
        view.getTranslationY(),
        scale, view.getRotation(),
        currentMaxTranslationX, currentMaxTranslationY);
  }

  private void deltaTranslation(View view) {
    float tx = view.getTranslationX();
    float ty = view.getTranslationY();

    if (tx > currentMaxTranslationX) {
      view.setTranslationX(currentMaxTranslationX);
    } else if (tx < currentMinTranslationX){
      view.setTranslationX(currentMinTranslationX);
    }
    if (ty > currentMaxTranslationY) {
      view.setTranslationY(currentMaxTranslationY);
    } else if (ty < currentMinTranslationY) {
      view.setTranslationY(currentMinTranslationY);
    }
  }

  /**
   * Each maximum is half the scaled size minus frameR, less a rotation term built from the other
   * axis's translation, and the minimum subtracts that term again. Example: width 1080, frameR
   * 540, scale 2 and no rotation give X bounds -540..540.
   */
  void calculateCurrentMaximums(View view) {
    float scale = view.getScaleX();

    int xTranslationDelta = 0;
    int yTranslationDelta = 0;

    float rotation = view.getRotation();
    if (rotation != 0) {
      float tx = view.getTranslationX();
      float ty = view.getTranslationY();
      xTranslationDelta += (int) (ty * Math.atan(rotation));
      yTranslationDelta += (int) (tx * Math.tan(rotation));

      log("xTranslationDelta %s, yTranslationDelta %s", xTranslationDelta, yTranslationDelta);
    }

    currentMaxTranslationX = (int) (width * scale / 2f - frameR) - xTranslationDelta;
    currentMaxTranslationY = (int) (height * scale / 2f - frameR) - yTranslationDelta;
    currentMinTranslationX = -currentMaxTranslationX - xTranslationDelta;
    currentMinTranslationY = -currentMaxTranslationY - yTranslationDelta;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Returning true consumes every event, so the rest of the gesture keeps arriving.
    mScaleGestureDetector.onTouchEvent(view, event);

    return true;
  }

  static void log(String message, Object... args) {
  }

  private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final Vector2D mPrevSpanVector = new Vector2D();

    @Override
    public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
      // The span is captured only here, so each onScale measures the angle against the span at
      // gesture start.
      mPrevSpanVector.set(detector.getCurrentSpanVector());
      return true;
    }

    @Override
    public boolean onScale(View view, ScaleGestureDetector detector) {
      TouchViewTransformer.this.deltaScale = detector.getScaleFactor();
      TouchViewTransformer.this.deltaAngle =
          isRotateEnabled ? Vector2D.getAngle(mPrevSpanVector,
              detector.getCurrentSpanVector())
              : 0;

      transform(view);

      return false;
    }
  }
}
