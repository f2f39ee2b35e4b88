/*
 * Screen where the user picks garment colors by placing points on a photo and optionally chooses a
 * color pattern. A listener set in the constructor keeps the colour arc, the saturation and value
 * seek bars, the tip and the pattern controls in step with how many colors are selected.
 * setColorsModel waits for a draw pass, loads the photo at the picker's width and restores saved
 * points, and setUpColors writes the points back in the same text form. The pattern chooser is a
 * horizontal list slid in and out with translationY. Its highlighted row is held in
 * selectedPattern, which setColorPattern, resetPattern and the adapter's view holders all read or
 * change.
 */
package ixtanix.me.ui.profile.garment.colorpicker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.garment.ColorsModel;
import com.ixtanix.me.domain.entity.garment.ColorsPattern;
import com.ixtanix.me.domain.utils.ReflectiveFields;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.ColorsPatternResProvider;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.AlphaAnimationMarker;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.utils.animation.FadeInAnimationMarker;
import ixtanix.me.utils.animation.OnAnimationEndListener;
import ixtanix.me.utils.async.Callback;
import ixtanix.me.view.picker.ColorPicker;
import ixtanix.me.view.picker.ColoredSeekBar;
import ixtanix.me.view.picker.PickerColorsArcView;

/**
 * The two marker interfaces let other screens detect this one, and animateEnter and animateExit
 * check the neighbouring screen for AlphaAnimationMarker to choose a plain fade.
 */
@ReflectiveFields
public class LayoutColorPicker extends BaseScreen<PresenterColorPicker> implements FadeInAnimationMarker, AlphaAnimationMarker {
    @InjectView(R.id.color_picker)
    ColorPicker colorPicker;
    @InjectView(R.id.colors_arc)
    PickerColorsArcView pickerColorsArcView;

    @InjectView(R.id.sv_bar)
    ColoredSeekBar satBar;

    @InjectView(R.id.value_bar)
    ColoredSeekBar valueBar;
    @InjectView(R.id.rv_patterns)
    RecyclerView rv_patterns;
    @InjectView(R.id.patterns_controls)
    View patternsControls;
    @InjectView(R.id.rl_picker_controls)
    View controlsContainer;
    @InjectView(R.id.iv_close)
    View iv_close;
    @InjectView(R.id.iv_apply)
    View iv_apply;
    @InjectView(R.id.tv_tip)
    TextView tip;
    @InjectView(R.id.tv_pattern_title)
    TextView tv_pattern_title;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * Becomes true only after the saved points are restored in setColorsModelInternal, and until
     * then adding a second color does not auto-open the chooser.
     */
    boolean initialized;
    Bitmap bitmap;

    /**
     * Ordinal of the highlighted pattern, or -1 when none is chosen; adapter positions equal enum
     * ordinals, so it doubles as a list position.
     */
    private int selectedPattern = -1;
    private Object picassoTarget;
    /**
     * Pixel gap left below the chooser in its raised position, used in showPatternChooser.
     */
    final int size_48;

    /**
     * colorPicker is used right after super(presenter), so the views must already be bound by the
     * time the superclass constructor returns.
     */
    public LayoutColorPicker(PresenterColorPicker presenter) {
        super(presenter);
        size_48 = getResources().getDimensionPixelSize(R.dimen.size_48);

        colorPicker.setListener(new ColorPicker.OnColorSelectionChangedListener() {
            @Override
            public void onSelectedCountChanged(int count, ColorPicker.SelectedColorView selectedColorView, boolean wasAdded, boolean userAction) {
                resetSeekBars();
                getPresenter().onColorsCountChanged(count, wasAdded);

                // Only a user action that drops to zero or one color clears the pattern, so
                // restoring points from code keeps any chosen pattern.
                if (userAction && count <= 1) {
                    resetPattern();
                }
                // A pattern needs at least two colors, so with fewer the arc, title and arrow stop
                // responding to taps.
                setPatternAvailable(count > 1);

                if (wasAdded) {
                    // The first color shows the bar controls, hides the tip and sets up both bars
                    // for that color.
                    if (count == 1) {
                        Views.show(controlsContainer);
                        Views.gone(tip);
                        int color = selectedColorView.getColor();
                        satBar.setUp(ColoredSeekBar.Type.SATURATION, color);
                        valueBar.setUp(ColoredSeekBar.Type.VALUE, color);
                    } else if (count == 2) getPresenter().showColorTip();
                    pickerColorsArcView.addColor(selectedColorView);
                    updateSeekBarsColor(selectedColorView.getColor());
                    // Only the second color opens the chooser, and only after the initial restore,
                    // so loading a saved model with two or more points does not slide the list up.
                    if (count == 2 && initialized) showPatternChooser();
                } else {
                    if (count == 0) {
                        Views.gone(controlsContainer);
                        Views.show(tip);
                    } else if (count == 1 && iv_close.getVisibility() == View.VISIBLE) hidePatternChooser();
                    pickerColorsArcView.removeColor(selectedColorView);
                }
            }

            @Override
            public void onSelectionChanged(ColorPicker.SelectedColorView colorView) {
                resetSeekBars();
                updateSeekBarsColor(colorView.getColor());
            }

            @Override
            public void onColorChanged(ColorPicker.SelectedColorView colorView) {
                pickerColorsArcView.invalidate();
                int color = colorView.getColor();
                updateSeekBarsColor(color);
            }

            @Override
            public void onColorChangedFromSeekBar(float[] hsv) {
                pickerColorsArcView.invalidate();
                updateSeekBarsColor(hsv);
            }
        });
    }

    /**
     * Moves the highlight to pattern and animates the title and arrow. For a programmatic call it
     * scrolls the list to the pattern, and for a user tap it reports the pattern to the presenter.
     */
    void setColorPattern(final ColorsPattern pattern, boolean setByUser) {
        Log.v("XXX", "setColorPattern " + pattern);
        // Rebinding the old row makes it draw as unselected, because selectedPattern no longer
        // matches its ordinal at bind time.
        if (selectedPattern != -1)
            rv_patterns.getAdapter().notifyItemChanged(selectedPattern);

        AnimationUtils.animateViewChange(tv_pattern_title, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // The title text is built when the change animation ends, as "Pattern: " plus the
                // capitalized pattern name taken from the pattern's string resource.
                String patternText = getContext().getString(R.string.pattern) + ": " + Utils.capitalize(ColorsPatternResProvider.getStringRes(pattern));
                tv_pattern_title.setText(patternText);
            }
        });
        AnimationUtils.animateViewChange(ivArrow, null);

        selectedPattern = pattern.ordinal();
        rv_patterns.getAdapter().notifyItemChanged(selectedPattern);
        // Example: restoring the pattern with ordinal 4 sets selectedPattern to 4, rebinds row 4
        // and scrolls to position 4 without calling the presenter.
        if (!setByUser) rv_patterns.scrollToPosition(selectedPattern);
        else getPresenter().onColorsPatternSelected(ColorsPattern.values()[selectedPattern]);
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Posting defers the call until the view has a height. Translating the list by the full
        // screen height places it just below the bottom edge, which is its hidden position.
        view.post(new Runnable() {
            @Override
            public void run() {
                rv_patterns.setTranslationY(getHeight());
            }
        });
        rv_patterns.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_patterns.setAdapter(new PatternsAdapter());

        satBar.setColorPicker(colorPicker);
        valueBar.setColorPicker(colorPicker);
    }

    /**
     * Besides turning off clicks, switches the title color and arrow icon between the active and
     * inactive look.
     */
    private void setPatternAvailable(boolean available) {
        pickerColorsArcView.setClickable(available);
        tv_pattern_title.setClickable(available);
        ivArrow.setClickable(available);
        if (available) {
            tv_pattern_title.setTextColor(getResources().getColor(R.color.palette_white));
            ivArrow.setImageResource(R.drawable.ico_arrow_ptrn);
        } else {
            tv_pattern_title.setTextColor(getResources().getColor(R.color.gray_73));
            ivArrow.setImageResource(R.drawable.ico_arrow_nonactive);
        }
    }

    /**
     * Restores the title's prompt text, drops the highlight and reports UNDEFINED to the
     * presenter.
     */
    private void resetPattern() {
        Log.v("XXX", "resetPattern ");
        AnimationUtils.animateViewChange(tv_pattern_title, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                tv_pattern_title.setText(getContext().getString(R.string.choose_garment_pattern));
            }
        });
        AnimationUtils.animateViewChange(ivArrow, null);

        rv_patterns.getAdapter().notifyItemChanged(selectedPattern);
        selectedPattern = -1;
        getPresenter().onColorsPatternSelected(ColorsPattern.UNDEFINED);
    }

    /**
     * Defers loading until the next pre-draw, when colorPicker has a measured width to size the
     * photo. The listener removes itself so it runs once, and returning false cancels that single
     * frame.
     */
    public void setColorsModel(final ColorsModel model, final String photoUri) {
        ViewTreeObserver vto = getView().getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getView().getViewTreeObserver().removeOnPreDrawListener(this);
                setColorsModelInternal(model, photoUri, LayoutColorPicker.this);
                return false;
            }
        });
    }

    /**
     * Static and holding the screen only through a WeakReference, so a pending load does not keep
     * the screen alive, and a result arriving after it is collected is dropped.
     */
    private static void setColorsModelInternal(final ColorsModel model, final String photoUri, LayoutColorPicker mPicker) {
        final WeakReference<LayoutColorPicker> weakReference = new WeakReference<>(mPicker);
        mPicker.picassoTarget = mPicker.getPicassoHelper().loadToColorPicker(photoUri, mPicker.colorPicker.getWidth(),
                new Callback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap result) {

                        LayoutColorPicker picker = weakReference.get();

                        if (picker != null) {

                            picker.setBitmap(result);

                            List<String> colors = model.getColors();
                            List<String> colorLocations = model.getColorsLocations();
                            // Entry i of the locations is paired with color i, so the two lists
                            // are read as parallel.
                            if (colors != null) {
                                for (int i = 0; i < colorLocations.size(); i++) {
                                    // Locations are stored as "{x, y}"
                                    String point = colorLocations.get(i);
                                    // Each match captures two unsigned decimals separated by ", ".
                                    // Example: "{0.25, 0.7}" gives x=0.25 and y=0.7, and one point
                                    // is added per match.
                                    Pattern pattern = Pattern.compile("([0-9]*\\.?[0-9]+), ([0-9]*\\.?[0-9]+)");
                                    Matcher m = pattern.matcher(point);
                                    while (m.find()) {
                                        float x = Float.valueOf(m.group(1));
                                        float y = Float.valueOf(m.group(2));
                                        // Color strings are parsed with Color.parseColor, so they
                                        // must be in a form it accepts such as "#336699".
                                        picker.colorPicker.addColorPoint(x, y, Color.parseColor(colors.get(i)));
                                    }
                                }
                            }
                            // With no saved points, one point is placed at the center so there is
                            // always a starting color.
                            if (picker.colorPicker.getPointers().isEmpty())
                                picker.colorPicker.addPointToCenter(result);
                            picker.initialized = true;
                            // A relayout is requested once the bitmap and points are set, so the
                            // picker and its controls are measured with the loaded content.
                            picker.getView().requestLayout();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }

        });
    }

    /**
     * Serialises every pointer into colorsModel in the form setColorsModelInternal parses.
     * Example: color 0xFF336699 becomes "#336699" because the mask drops alpha, and a point at
     * 0.25, 0.7 becomes "{0.25, 0.7}".
     */
    public void setUpColors(ColorsModel colorsModel) {
        int size = colorPicker.getPointers().size();
        List<String> colors = new ArrayList<>(size);
        List<String> pointers = new ArrayList<>(size);
        for (ColorPicker.SelectedColorView pointer : colorPicker.getPointers()) {
            colors.add(String.format("#%06X", 0xFFFFFF & pointer.getColor()));
            pointers.add("{" + pointer.getCenterXTranslatedValue() + ", " + pointer.getCenterYTranslatedValue() + "}");
        }
        colorsModel.setColorsAndLocations(colors, pointers);
    }

    private void updateSeekBarsColor(int pickedColor) {
        satBar.updateColor(pickedColor);
        valueBar.updateColor(pickedColor);
    }

    private void updateSeekBarsColor(float[] hsv) {
        satBar.updateColor(hsv);
        valueBar.updateColor(hsv);
    }

    private void resetSeekBars() {
        satBar.reset();
        valueBar.reset();
    }

    /**
     * Shows the controls, the pattern list and its buttons along with handing the photo to the
     * picker.
     */
    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        Views.show(controlsContainer);
        Views.show(rv_patterns);
        Views.show(patternsControls);
        colorPicker.setBitmap(bitmap);
    }

    /**
     * Slides the list up so its bottom sits size_48 above the screen bottom, then fades in apply
     * and close. Example: height 1000, list 200 and size_48 96 give translationY 704.
     */
    @OnClick(R.id.colors_arc)
    public void showPatternChooser() {
        // Cancels any running animation so the new slide starts from the list's current position.
        if (rv_patterns.getAnimation() != null)
            rv_patterns.getAnimation().cancel();
        rv_patterns.animate().translationY(getHeight() - rv_patterns.getHeight() - size_48)
                .setInterpolator(new DecelerateInterpolator(2));
        Utils.fadeInView(iv_apply);
        Utils.fadeInView(iv_close);
    }

    public void hidePatternChooser() {
        if (rv_patterns.getAnimation() != null)
            rv_patterns.getAnimation().cancel();
        // Translating by the full height returns the list to the hidden spot set in onViewCreated.
        rv_patterns.animate().translationY(getHeight())
                .setInterpolator(new AccelerateInterpolator(2));
        Utils.fadeOutView(iv_close);
        Utils.fadeOutView(iv_apply);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_colorpicker;
    }

    /**
     * Toggles the chooser, using the close button's visibility as the open state.
     */
    @OnClick({R.id.tv_pattern_title, R.id.iv_arrow})
    public void onClickPatternTitle() {
        if (iv_close.getVisibility() == View.VISIBLE)
            hidePatternChooser();
        else showPatternChooser();
    }

    /**
     * Closing discards the choice by reporting UNDEFINED before sliding the list away.
     */
    @OnClick(R.id.iv_close)
    public void onClickClosePattern() {
        resetPattern();
        hidePatternChooser();
    }

    /**
     * Reports the highlighted pattern again, and with nothing highlighted it only hides the list.
     */
    @OnClick(R.id.iv_apply)
    public void onClickApplyPattern() {
        if (selectedPattern != -1)
            getPresenter().onColorsPatternSelected(ColorsPattern.values()[selectedPattern]);
        hidePatternChooser();
    }

    @Override
    protected void animateEnter(AbstractScreen from, boolean directionForward, final ActionEndListener actionEndListener) {
        boolean viewAnimation = from instanceof AlphaAnimationMarker;
        if (viewAnimation) {
            getView().setAlpha(0f);
            getView().animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(endAnimationListener(actionEndListener))
                    .start();
        } else super.animateEnter(from, directionForward, actionEndListener);
    }

    @Override
    protected void animateExit(AbstractScreen to, boolean directionForward, final ActionEndListener actionEndListener) {
        boolean viewAnimation = to instanceof AlphaAnimationMarker;
        if (viewAnimation) {
            // Going forward fades this screen out to 0, while going back animates alpha to 1 so it
            // stays visible.
            float alpha = directionForward ? 0f : 1f;

            getView().animate()
                    .alpha(alpha)
                    .setDuration(300)
                    .setListener(endAnimationListener(actionEndListener))
                    .start();
        } else super.animateExit(to, directionForward, actionEndListener);
    }

    /**
     * Row positions are enum ordinals, and the count is one less than the number of constants, so
     * the last constant in declaration order is never listed.
     */
    class PatternsAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns the row's layout id, so viewType can be inflated directly.
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ColorsPattern pattern = ColorsPattern.values()[position];
            viewHolder.applyData(pattern);
        }

        @Override
        public int getItemCount() {
            return ColorsPattern.values().length - 1;
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.item_grid_color_pattern;
        }
    }

    /**
     * Reads selectedPattern and the presenter of the enclosing screen, so each holder belongs to
     * one LayoutColorPicker.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_image)
        ImageView iv_image;

        @InjectView(R.id.tv_text)
        TextView tv_text;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void applyData(final ColorsPattern pattern) {
            // The selection state is computed at bind time, which is why setColorPattern rebinds
            // both the old and the new row.
            final boolean isSelected = selectedPattern == pattern.ordinal();
            getPresenter().getSessionContext().getAssetsImageLoader().loadPattern(pattern,
                    iv_image, isSelected, getPresenter().getPicassoHelper());

            // UNDEFINED gets no label, so its text view keeps whatever it showed before.
            if (!(pattern == ColorsPattern.UNDEFINED)) {
                tv_text.setText(ColorsPatternResProvider.getStringRes(pattern));
                Utils.toUpperCase(tv_text);
            }
            int color = isSelected ? getResources().getColor(R.color.palette_white) : getResources().getColor(R.color.palette_gray_light);
            int bgColor = isSelected ? getResources().getColor(R.color.tabs_indicator_color) :
                    getResources().getColor(R.color.bg_color_base);

            tv_text.setTextColor(color);
            itemView.setBackgroundColor(bgColor);

            // Taps act only while the presenter is attached. They select the pattern as a user
            // choice, which reports it to the presenter, and also store it on the garment
            // builder's colors.
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (getPresenter().isAttached()) {
                        setColorPattern(pattern, true);
                        getPresenter().getGarmentBuilder().editColors().setColorsPattern(pattern);
                    }
                }
            });
        }
    }
}
