/*
 * Shows a colour bitmap under up to five circular marker child views, each holding the colour
 * sampled at its centre. A press on empty space adds a marker and a press near one selects it.
 * Dragging a marker moves it, resamples its colour and removes any marker it lands on. Releasing
 * it near the edge removes it. The outer view and every marker share pointers, currentSelection
 * and colorsBitmap, and report changes to the listener. setBitmap needs a laid-out width, because
 * scaleFactor comes from it.
 */
package ixtanix.me.view.picker;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.utils.Logger;

import java.util.LinkedList;

import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.utils.view.ClickDelay;

public class ColorPicker extends ViewGroup {
	public static final int MAX_COLORS_COUNT = 5;
	/**
	 * View width divided by 632, set in setBitmap; it converts between addColorPoint's input
	 * coordinates and view pixels.
	 */
	protected float scaleFactor;

	public interface OnColorSelectionChangedListener {

		void onSelectionChanged(SelectedColorView selectedColorView);

		void onColorChanged(SelectedColorView selectedColorView);

		void onColorChangedFromSeekBar(float[] hsv);

		void onSelectedCountChanged(int size, SelectedColorView selectedColorView, boolean add, boolean init);

	}

	static final float COLOR_POINTER_SIZE = 0.1f;
	private final int pointerStrokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
	private final int touchDelta = getResources().getDimensionPixelSize(R.dimen.stroke_width);

	int centerX;
	int centerY;
	int padding;

	private int colorWheelRadius;
	private int pointerRadius;

	private final LinkedList<SelectedColorView> pointers = new LinkedList<SelectedColorView>();

	private OnColorSelectionChangedListener listener;

	private SelectedColorView currentSelection;

	static final int ANIMATION_SELECTION_TIME = 333;
	static final float ANIMATED_POINTER_SCALE_FACTOR = 1.4f;
	private int animatedPointerRadiusDelta;

	private final int pointerStrokeSelectedLight = getResources().getColor(R.color.stroke_color_selected_light);
	private final int pointerStrokeSelectedDark = getResources().getColor(R.color.stroke_color_selected_dark);
	private final int pointerStrokeUnselected = getResources().getColor(R.color.stroke_color_unselected);

	private Bitmap colorsBitmap;
	private Paint stroke;

	public ColorPicker(final Context context) {
		super(context);

		stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(pointerStrokeWidth);
		stroke.setColor(getResources().getColor(R.color.stroke_color_selected_light));
	}

	public ColorPicker(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(pointerStrokeWidth);
		stroke.setColor(getResources().getColor(R.color.stroke_color_selected_light));
	}

	public ColorPicker(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(pointerStrokeWidth);
		stroke.setColor(getResources().getColor(R.color.stroke_color_selected_light));
	}

	public void setListener(OnColorSelectionChangedListener listener) {
		this.listener = listener;
	}

	public void changeColorForSelectedView(float[] hsv) {
		if (currentSelection != null) {
			currentSelection.setColorFromSeekBar(hsv);
		}
	}

	public LinkedList<SelectedColorView> getPointers() {
		return pointers;
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int size = Math.min(width, height);

		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		centerX = w / 2;
		centerY = h / 2;
		padding = 0;
		// Example for w 632: colorWheelRadius 316, pointerRadius 31 (31.6 truncated) and
		// animatedPointerRadiusDelta 43, which serves as the hit radius for presses and overlaps.
		// colorsBitmap is re-read from getScaledBitmap, which returns picture.
		colorWheelRadius = (w / 2) - padding;
		pointerRadius = (int) (COLOR_POINTER_SIZE * colorWheelRadius);
		animatedPointerRadiusDelta = (int) (pointerRadius * ANIMATED_POINTER_SCALE_FACTOR);
		colorsBitmap = getScaledBitmap();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Only unfrozen markers are positioned. layout freezes a marker and invalidate(x, y)
		// unfreezes it, so a pass moves only markers that changed.
		for (SelectedColorView pointer : pointers) {
			if (!pointer.frozen) {
				pointer.layout(pointer.centerX - pointerRadius, pointer.centerY - pointerRadius, pointer.centerX
						+ pointerRadius, pointer.centerY + pointerRadius);
			}
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float x = event.getX();
			float y = event.getY();
			// A press within the hit radius of a marker selects it. Otherwise a marker is added
			// only if fewer than five exist, the point is clear of the edges and ClickDelay
			// permits. Returning false for the press stops further events of that gesture reaching
			// this view.
			SelectedColorView overflowView = findOverflowView(null, (int) x, (int) y);

			if (overflowView != null) {
				overflowView.select();
				return true;
			} else if (pointers.size() < MAX_COLORS_COUNT && isValidPoint(x, y, colorWheelRadius) &&
					ClickDelay.allowClick()) {
				// Add color if array size less than MAX_COLORS_COUNT
				addPointer(x, y);
				return true;
			}
			return false;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * The marker joins pointers and the view tree before init samples its colour and makes it
	 * current. The listener hears the count last, with init true here and false in the colour
	 * variant.
	 */
	void addPointer(float x, float y) {
		SelectedColorView pointer = new SelectedColorView();
		pointers.add(pointer);
		addView(pointer);
		pointer.init(x, y);
		if (listener != null) {
			listener.onSelectedCountChanged(pointers.size(), pointer, true, true);
		}
	}

	void addPointer(float x, float y, int color) {
		SelectedColorView pointer = new SelectedColorView();
		pointers.add(pointer);
		addView(pointer);
		pointer.init(x, y, color);
		if (listener != null) {
			listener.onSelectedCountChanged(pointers.size(), pointer, true, false);
		}
	}

	/**
	 * Each axis maps to x·getWidth()/316 pixels, so 158 lands on the view centre for any width,
	 * and a value above 316 becomes 158. Example: width 1264 gives scaleFactor 2, and x 100
	 * becomes 400.
	 */
	public void addColorPoint(float x, float y, int color) {
		if (x > 316) x = 316 / 2;
		if (y > 316) y = 316 / 2;
		addPointer(Math.round(x*2 * scaleFactor), Math.round(y*2 * scaleFactor), color);
	}

	/**
	 * A marker not in the list is ignored, so a second removal does nothing. If the removed marker
	 * was selected, the last remaining one is selected, which unselects the removed one and fires
	 * onSelectionChanged. An empty list clears the selection.
	 */
	void removePointer(SelectedColorView pointer) {
		if (pointers.remove(pointer)) {
			if (listener != null) {
				listener.onSelectedCountChanged(pointers.size(), pointer, false, true);
			}
			removeView(pointer);

			if (currentSelection == pointer) {
				if (pointers.isEmpty()) {
					currentSelection = null;
				} else {
					SelectedColorView lastPointer = pointers.getLast();
					lastPointer.select();
				}
			}
		}
	}

	protected void setScaledBitmap(final Bitmap bitmap) {
		this.colorsBitmap = bitmap;
	}

	protected Bitmap getScaledBitmap() {
		return picture;
	}

	private int getColorForPositionInternal(final int x, final int y, final Bitmap bitmap) {
		// A null bitmap yields transparent, and coordinates at or beyond the bitmap's width or
		// height yield palette_white.
		return bitmap == null ? Color.TRANSPARENT : getColorForPosition(x - padding, y - padding, bitmap);
	}

	protected int getColorForPosition(final int x, final int y, final Bitmap bitmap) {
		return x < bitmap.getWidth() && y < bitmap.getHeight() ? bitmap.getPixel(x, y) : getResources().getColor(R.color.palette_white);
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {

		if (colorsBitmap != null) {
			// The bitmap is drawn before the children, so the markers paint on top.
			canvas.drawBitmap(colorsBitmap, padding, padding, null);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Returns the first marker in list order, skipping excludeView, whose centre is strictly
	 * within animatedPointerRadiusDelta. Example: with 43, a point 30 px right and 30 px down is
	 * about 42.4 away and hits.
	 */
	private SelectedColorView findOverflowView(final SelectedColorView excludeView, final int posX, final int posY) {
		for (SelectedColorView pointer : pointers) {
			if (pointer != excludeView) {
				float xDelta = posX - pointer.centerX;
				float yDelta = posY - pointer.centerY;

				double d = Math.sqrt(xDelta * xDelta + yDelta * yDelta);
				if (d < animatedPointerRadiusDelta) {
					return pointer;
				}
			}
		}
		return null;
	}

	/**
	 * A point is accepted only if it lies at least pointerRadius from every edge. With
	 * pointerRadius 31 on a 632 view, x must be in 31..601.
	 */
	boolean isValidPoint(float x, float y, final int maxRadius) {

		if (x < pointerRadius) {
			return false;
		}
		if (x > getWidth() - pointerRadius) {
			return false;
		}
		if (y < pointerRadius) {
			return false;
		}
		if (y > getHeight() - pointerRadius) {
			return false;
		}
		return true;
	}
	Bitmap picture;
	public void setBitmap(Bitmap bitmap){
		// Before layout getWidth() is 0, which would make scaleFactor 0. The bitmap is stretched
		// to the current view size.
		scaleFactor =  getWidth()/632f;
		Logger.debug("colorpicker = " + getWidth() + ", be = " + bitmap.getWidth() + ", scale = " + scaleFactor);
		setScaledBitmap(Bitmap.createScaledBitmap(bitmap, getWidth(), getHeight(), true));
		requestLayout();
		invalidate();
	}

	/**
	 * Samples the bitmap's centre pixel and adds a marker with that colour at input 158, which
	 * addColorPoint maps to the view centre.
	 */
	public void addPointToCenter(Bitmap bitmap) {
		int x = bitmap.getWidth()/2;
		int y = bitmap.getHeight()/2;
		int pixel = bitmap.getPixel(x, y);
		addColorPoint(158, 158, pixel);
	}

	public class SelectedColorView extends View {
		int centerX;
		int centerY;

		int color;

		boolean isAnimating;
		boolean frozen;

		boolean ignoreMove = false;
		float lastX;
		float lastY;

		private final Paint colorPointerPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final RectF colorPointerRect;
		private final Paint colorPointerPaintStroke;

		SelectedColorView() {
			super(ColorPicker.this.getContext());
			colorPointerPaintFill.setStyle(Paint.Style.FILL);
			colorPointerRect = new RectF();

			colorPointerPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
			colorPointerPaintStroke.setStyle(Paint.Style.STROKE);
			colorPointerPaintStroke.setStrokeWidth(pointerStrokeWidth);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Event coordinates are local to the marker, whose left edge sits at centre minus
				// pointerRadius. Adding that back gives the finger position in parent pixels.
				int x = (int) (centerX + event.getX() - pointerRadius);
				int y = (int) (centerY + event.getY() - pointerRadius);
				// Only the first move after a press is filtered. If it lies within touchDelta of
				// the press point it is dropped, so a tap's wobble neither moves the marker nor
				// resamples it.
				if (ignoreMove && Math.abs(Math.max(Math.abs(lastX - x), Math.abs(lastY - y))) < touchDelta) {
					ignoreMove = false;
					return false;
				}
				ignoreMove = false;

				if (isValidPoint(x, y, colorWheelRadius)) {
					invalidate(x, y);
					return true;
				}
				return false;
			case MotionEvent.ACTION_DOWN:
				select();
				ignoreMove = true;
				lastX = centerX + event.getX() - pointerRadius;
				lastY = centerY + event.getY() - pointerRadius;
				return true;
			case MotionEvent.ACTION_UP:
				// A release within pointerRadius of any edge, or beyond it, starts the removal
				// animation.
				if (!isValidPoint(centerX + event.getX() - pointerRadius, centerY + event.getY() - pointerRadius, colorWheelRadius + pointerRadius * 2)) {
					requestRemoving();
				}
				break;
			}
			return super.onTouchEvent(event);
		}

		/**
		 * Unselects the previous marker and makes this one current without calling
		 * onSelectionChanged. The pre-draw hook detaches itself, cancels that frame and posts
		 * animateSelection, so the scale-up starts once the marker is laid out.
		 */
		void init(float x, float y, int color) {
			centerX = (int) x;
			centerY = (int) y;
			this.color = color;
			if (currentSelection != null) {
				currentSelection.unSelect();
			}
			currentSelection = this;
			setUpStrokeColor();
			getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					getViewTreeObserver().removeOnPreDrawListener(this);
					post(new Runnable() {
						@Override
						public void run() {
							animateSelection();
						}
					});
					return false;
				}
			});
		}

		void init(float x, float y) {
			centerX = (int) x;
			centerY = (int) y;
			color = getColorForPositionInternal(centerX, centerY, colorsBitmap);
			if (currentSelection != null) {
				currentSelection.unSelect();
			}
			currentSelection = this;
			setUpStrokeColor();
			getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					getViewTreeObserver().removeOnPreDrawListener(this);
					post(new Runnable() {
						@Override
						public void run() {
							animateSelection();
						}
					});
					return false;
				}
			});
		}

		/**
		 * Does nothing for the current marker, so a repeated press neither notifies the listener
		 * nor restarts the animation.
		 */
		void select() {
			if (currentSelection != this) {
				if (currentSelection != null) {
					currentSelection.unSelect();
				}
				if (listener != null) {
					listener.onSelectionChanged(this);
				}
				currentSelection = this;
				setUpStrokeColor();
				invalidate();
				animateSelection();
			}
		}

		private void animateSelection() {
			// isAnimating stays true until the scale-up ends. requestRemoving is ignored
			// meanwhile, so a marker cannot be removed mid-animation.
			isAnimating = true;
			animate().scaleX(ANIMATED_POINTER_SCALE_FACTOR).scaleY(ANIMATED_POINTER_SCALE_FACTOR).setDuration(
					ANIMATION_SELECTION_TIME).setListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimating = false;
				}
			}).start();
		}

		void unSelect() {
			colorPointerPaintStroke.setColor(pointerStrokeUnselected);
			invalidate();
			animate().scaleX(1).scaleY(1).setDuration(ANIMATION_SELECTION_TIME).start();
		}

		/**
		 * When the centre changes, the marker selects itself, resamples its colour, notifies
		 * onColorChanged and starts removing any other marker within the hit radius. Dragging onto
		 * a marker therefore replaces it.
		 */
		void invalidate(int x, int y) {
			unfreeze();
			if (centerX == x && centerY == y) {
				select();
			} else {
				centerX = x;
				centerY = y;
				select();
				color = getColorForPositionInternal(centerX, centerY, colorsBitmap);
				setUpStrokeColor();
				if (listener != null) {
					listener.onColorChanged(this);
				}
				SelectedColorView overflowView = findOverflowView(this, centerX, centerY);
				if (overflowView != null) {
					overflowView.requestRemoving();
				}
				requestLayout();
			}
		}

		void setUpStrokeColor() {
			if (!ColorPickerUtils.isDarkColor(color)) {
				colorPointerPaintStroke.setColor(pointerStrokeSelectedDark);
			} else {
				colorPointerPaintStroke.setColor(pointerStrokeSelectedLight);
			}
		}

		public int getColor() {
			return color;
		}

		@Override
		public boolean isSelected() {
			return currentSelection == this;
		}

		/**
		 * Differs from setColorFromSeekBar only in the callback: this one reports onColorChanged
		 * with the marker, that one onColorChangedFromSeekBar with the HSV. An unchanged colour
		 * does nothing.
		 */
		public void setColor(int color) {
			if (this.color != color) {
				this.color = color;
				setUpStrokeColor();
				if (listener != null) {
					listener.onColorChanged(this);
				}
				invalidate();
			}
		}

		public void setColorFromSeekBar(float[] hsv) {
			int newColor = Color.HSVToColor(hsv);
			if (this.color != newColor) {
				this.color = newColor;
				setUpStrokeColor();
				if (listener != null) {
					listener.onColorChangedFromSeekBar(hsv);
				}
				invalidate();
			}
		}

		void requestRemoving() {
			if (isAnimating) {
				return;
			}
			isAnimating = true;
			animate().scaleX(2).scaleY(2).alpha(0).setDuration(ANIMATION_SELECTION_TIME).setListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					removePointer(SelectedColorView.this);
					isAnimating = false;
				}
			}).start();
		}

		@Override
		public void layout(int l, int t, int r, int b) {
			super.layout(l, t, r, b);
			// The oval is inset by the stroke width so the stroke is not clipped. For example, a
			// 62 px marker with stroke w spans w..62−w.
			colorPointerRect.set(pointerStrokeWidth, pointerStrokeWidth, r - l - pointerStrokeWidth, b - t - pointerStrokeWidth);
			freeze();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			colorPointerPaintFill.setColor(color);
			canvas.drawOval(colorPointerRect, colorPointerPaintFill);
			canvas.drawOval(colorPointerRect, colorPointerPaintStroke);
		}

		public int getCenterX() {
			return centerX;
		}

		/**
		 * Inverse of addColorPoint: with scaleFactor 2, centerX 400 gives round(200)/2 = 100.
		 */
		public float getCenterXTranslatedValue() {
			return Math.round(centerX/scaleFactor) / 2f;
		}

		public int getCenterY() {
			return centerY;
		}

		public float getCenterYTranslatedValue() {
			return Math.round(centerY/scaleFactor) /2f;
		}

		void freeze() {
			frozen = true;
		}

		void unfreeze() {
			frozen = false;
		}
	}
}
