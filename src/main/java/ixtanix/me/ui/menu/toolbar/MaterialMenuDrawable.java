package ixtanix.me.ui.menu.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Navigation icon of three lines, drawn on the canvas: a burger (three bars), an arrow pointing
 * left, or an X. animateIconState morphs the lines from wherever they are to the new state, and
 * can draw a fading touch circle behind the icon meanwhile.
 */
public class MaterialMenuDrawable extends Drawable {

    public enum IconState {
        BURGER, ARROW, X
    }

    public enum Stroke {
        REGULAR(2);

        /**
         * Line thickness in dp.
         */
        final int widthDp;

        Stroke(int widthDp) {
            this.widthDp = widthDp;
        }
    }

    private static final int TRANSITION_DURATION = 400;
    /**
     * The drawable is 40 dp square, the lines lie in the 18 dp square in its middle.
     */
    private static final int DRAWABLE_SIZE_DP = 40;
    private static final int ICON_SIZE_DP = 18;
    /**
     * Alpha of the touch circle when it starts, out of 255.
     */
    private static final int TOUCH_ALPHA = 0x40;

    /**
     * Lines of each state as {startX, startY, endX, endY}, in fractions of the icon square. Line i of
     * one state turns into line i of the next. The arrow's head lines start at its tip, and the X
     * has no middle line: it shrinks to a point, which the butt caps leave undrawn.
     */
    private static final float[][] BURGER = {
            {0f, 1 / 6f, 1f, 1 / 6f},
            {0f, 0.5f, 1f, 0.5f},
            {0f, 5 / 6f, 1f, 5 / 6f}};
    private static final float[][] ARROW = {
            {0.05f, 0.5f, 0.5f, 0.05f},
            {0.05f, 0.5f, 0.95f, 0.5f},
            {0.05f, 0.5f, 0.5f, 0.95f}};
    private static final float[][] X = {
            {0.1f, 0.1f, 0.9f, 0.9f},
            {0.5f, 0.5f, 0.5f, 0.5f},
            {0.1f, 0.9f, 0.9f, 0.1f}};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint touchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final float iconSize;
    private final int color;

    private IconState iconState = IconState.BURGER;
    private float[][] fromLines = BURGER;
    private float[][] toLines = BURGER;
    /**
     * 0 draws fromLines, 1 draws toLines.
     */
    private float progress = 1f;
    private boolean drawTouch;
    private ValueAnimator animator;
    private int alpha = 255;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        this.color = color;
        size = Math.round(DRAWABLE_SIZE_DP * density);
        iconSize = ICON_SIZE_DP * density;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        linePaint.setStrokeWidth(stroke.widthDp * density);
        linePaint.setColor(color);

        touchPaint.setStyle(Paint.Style.FILL);
        touchPaint.setColor(color);
    }

    public IconState getIconState() {
        return iconState;
    }

    /**
     * Starts the morph to state from the lines as they are drawn now, so a state change in the
     * middle of a morph continues smoothly. The state is reported by getIconState at once. With
     * animateTouch a circle behind the icon grows and fades out during the morph.
     */
    public void animateIconState(IconState state, boolean animateTouch) {
        fromLines = currentLines();
        toLines = linesOf(state);
        iconState = state;
        progress = 0f;

        if (animator != null) {
            animator.cancel();
        }
        drawTouch = animateTouch;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TRANSITION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled morph is being replaced by a new one, which keeps its own touch
                // circle setting.
                if (!cancelled) {
                    progress = 1f;
                    drawTouch = false;
                    invalidateSelf();
                }
            }
        });
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    private static float[][] linesOf(IconState state) {
        switch (state) {
            case ARROW:
                return ARROW;
            case X:
                return X;
            default:
                return BURGER;
        }
    }

    /**
     * The lines at the current progress, each end point moved in a straight line.
     */
    private float[][] currentLines() {
        float[][] lines = new float[3][4];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                lines[i][j] = fromLines[i][j] + (toLines[i][j] - fromLines[i][j]) * progress;
            }
        }
        return lines;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float centerX = bounds.exactCenterX();
        float centerY = bounds.exactCenterY();

        if (drawTouch && progress < 1f) {
            // Grows from half to the full drawable size while fading out.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f * (0.5f + 0.5f * progress);
            touchPaint.setAlpha((int) (TOUCH_ALPHA * (1f - progress) * alpha / 255));
            canvas.drawCircle(centerX, centerY, radius, touchPaint);
        }

        float side = Math.min(iconSize, Math.min(bounds.width(), bounds.height()));
        float left = centerX - side / 2;
        float top = centerY - side / 2;
        for (float[] line : currentLines()) {
            canvas.drawLine(left + line[0] * side, top + line[1] * side,
                    left + line[2] * side, top + line[3] * side, linePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        linePaint.setColor(color);
        linePaint.setAlpha(Math.round(Color.alpha(color) * alpha / 255f));
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        linePaint.setColorFilter(colorFilter);
        touchPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
