package ixtanix.me.view.multitouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger gesture detector that reports both the change of distance between the fingers (scale)
 * and the vector between them (for rotation). The gesture begins when a second finger goes down and
 * ends when either of the first two fingers lifts or the gesture is cancelled.
 *
 * The scale factor compares the current span with the span last accepted: onScaleBegin's span, or
 * the span of the last onScale call that returned true. A listener that returns false from onScale
 * therefore gets factors measured from the start of the gesture.
 */
public class ScaleGestureDetector {

  public interface OnScaleGestureListener {
    /**
     * Returns whether to go on with the gesture; false ignores it until the fingers change.
     */
    boolean onScaleBegin(View view, ScaleGestureDetector detector);

    /**
     * Returns whether the current span becomes the base of the next scale factor.
     */
    boolean onScale(View view, ScaleGestureDetector detector);
  }

  /**
   * Starts every gesture and accepts every step.
   */
  public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
    @Override
    public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
      return true;
    }

    @Override
    public boolean onScale(View view, ScaleGestureDetector detector) {
      return true;
    }
  }

  private final OnScaleGestureListener listener;
  private final Vector2D currentSpanVector = new Vector2D();
  private float previousSpan;
  private float currentSpan;
  private boolean inProgress;
  private int firstPointerId = -1;
  private int secondPointerId = -1;

  public ScaleGestureDetector(OnScaleGestureListener listener) {
    this.listener = listener;
  }

  public void onTouchEvent(View view, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        inProgress = false;
        firstPointerId = event.getPointerId(0);
        secondPointerId = -1;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        if (!inProgress && event.getPointerCount() >= 2) {
          // The first finger and the one just down make the pair.
          int actionIndex = event.getActionIndex();
          secondPointerId = event.getPointerId(actionIndex);
          firstPointerId = event.getPointerId(actionIndex == 0 ? 1 : 0);
          if (updateSpan(event)) {
            previousSpan = currentSpan;
            inProgress = listener.onScaleBegin(view, this);
          }
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (inProgress && updateSpan(event) && previousSpan > 0) {
          if (listener.onScale(view, this)) {
            previousSpan = currentSpan;
          }
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        int upId = event.getPointerId(event.getActionIndex());
        if (upId == firstPointerId || upId == secondPointerId) {
          inProgress = false;
          secondPointerId = -1;
          // The finger left down, if it is one of the pair, can start a new pair.
          firstPointerId = upId == firstPointerId ? -1 : firstPointerId;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        inProgress = false;
        firstPointerId = -1;
        secondPointerId = -1;
        break;
    }
  }

  /**
   * Reads the pair's positions into the span vector (first to second finger). False when either
   * finger is missing from the event.
   */
  private boolean updateSpan(MotionEvent event) {
    int first = event.findPointerIndex(firstPointerId);
    int second = event.findPointerIndex(secondPointerId);
    if (first < 0 || second < 0) {
      return false;
    }
    currentSpanVector.set(event.getX(second) - event.getX(first), event.getY(second) - event.getY(first));
    currentSpan = currentSpanVector.length();
    return true;
  }

  /**
   * Current span over the last accepted span; 1 when no span was accepted yet. For example, fingers
   * 100 px apart at the start and 150 px apart now give 1.5.
   */
  public float getScaleFactor() {
    return previousSpan > 0 ? currentSpan / previousSpan : 1f;
  }

  /**
   * Vector from the first finger of the pair to the second, as of the last event. The same object
   * is returned each time and changes with the next event.
   */
  public Vector2D getCurrentSpanVector() {
    return currentSpanVector;
  }
}
