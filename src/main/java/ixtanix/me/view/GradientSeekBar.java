/*
 * SeekBar whose progress track is a left-to-right linear gradient between two colour resources.
 * Every constructor builds it the same way, so the view behaves alike whether created in code or
 * inflated from XML. The drawable is kept in a field so onSizeChanged can round its corners to
 * match the height once the size is known.
 */
package ixtanix.me.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.ixtanix.me.R;

public class GradientSeekBar extends SeekBar {
    /**
     * The same instance is the progress drawable, so corner changes made here show on the track.
     */
    final GradientDrawable gradientDrawable;


    public GradientSeekBar(Context context) {
        super(context);
        int[] colors = {getResources().getColor(R.color.seek_bar_dark), getResources().getColor(R.color.seek_bar_light)};
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        setProgressDrawable(gradientDrawable);
    }

    public GradientSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] colors = {getResources().getColor(R.color.seek_bar_dark), getResources().getColor(R.color.seek_bar_light)};
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        setProgressDrawable(gradientDrawable);
    }

    public GradientSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] colors = {getResources().getColor(R.color.seek_bar_dark), getResources().getColor(R.color.seek_bar_light)};
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        setProgressDrawable(gradientDrawable);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GradientSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int[] colors = {getResources().getColor(R.color.seek_bar_dark), getResources().getColor(R.color.seek_bar_light)};
        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        setProgressDrawable(gradientDrawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, e.g. height 60 gives radius 7, and heights under 8 give 0, meaning
        // square corners.
        gradientDrawable.setCornerRadius(h / 8);
    }
}
