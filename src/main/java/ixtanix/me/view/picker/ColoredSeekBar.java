package ixtanix.me.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar for one HSV component (saturation or value) of the colour selected in a ColorPicker. Its
 * track is a left-to-right gradient from that component at 0 to the component at 1, the other two
 * components held, and the thumb sits at the colour's current amount. Dragging it recolours the
 * selected pointer of the ColorPicker.
 */
public class ColoredSeekBar extends SeekBar {

	public enum Type {
		SATURATION(1), VALUE(2);

		/**
		 * Index of the component in an HSV array.
		 */
		final int component;

		Type(int component) {
			this.component = component;
		}
	}

	private static final int MAX = 100;

	private final float[] hsv = new float[3];
	private GradientDrawable gradientDrawable;
	private Type type = Type.SATURATION;
	private ColorPicker colorPicker;
	/**
	 * False until a colour is given and again after reset; drags do nothing meanwhile.
	 */
	private boolean hasColor;

	public ColoredSeekBar(Context context) {
		super(context);
		init();
	}

	public ColoredSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ColoredSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.BLACK, Color.WHITE});
		gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		// This replaces whatever progress drawable the theme or XML supplied.
		setProgressDrawable(gradientDrawable);
		setMax(MAX);
		setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					onProgressChangedByUser(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	public void setColorPicker(ColorPicker colorPicker) {
		this.colorPicker = colorPicker;
	}

	public void setUp(Type type, int color) {
		this.type = type;
		updateColor(color);
	}

	public void updateColor(int color) {
		Color.colorToHSV(color, hsv);
		applyColor();
	}

	/**
	 * The array is copied, so the caller may keep changing it.
	 */
	public void updateColor(float[] hsv) {
		System.arraycopy(hsv, 0, this.hsv, 0, 3);
		applyColor();
	}

	/**
	 * Forgets the colour: the track turns to a plain black-to-white gradient and the thumb goes to
	 * the start until the next updateColor.
	 */
	public void reset() {
		hasColor = false;
		gradientDrawable.setColors(new int[]{Color.BLACK, Color.WHITE});
		setProgress(0);
	}

	private void applyColor() {
		hasColor = true;
		updateTrack();
		// For example, a saturation of 0.42 puts the thumb at 42 of 100.
		setProgress(Math.round(hsv[type.component] * MAX));
	}

	private void updateTrack() {
		float[] from = hsv.clone();
		float[] to = hsv.clone();
		from[type.component] = 0;
		to[type.component] = 1;
		gradientDrawable.setColors(new int[]{Color.HSVToColor(from), Color.HSVToColor(to)});
		invalidate();
	}

	/**
	 * Only drags by the user come here; setProgress from updateColor does not report back. The new
	 * component is kept here first, as the picker reports nothing when the change does not alter the
	 * colour's RGB value.
	 */
	private void onProgressChangedByUser(int progress) {
		if (hasColor) {
			hsv[type.component] = progress / (float) MAX;
			updateTrack();
			if (colorPicker != null) {
				colorPicker.changeColorForSelectedView(hsv.clone());
			}
		}
	}

	/**
	 * The corner radius follows the height, as in GradientSeekBar.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		gradientDrawable.setCornerRadius(h / 8);
	}
}
