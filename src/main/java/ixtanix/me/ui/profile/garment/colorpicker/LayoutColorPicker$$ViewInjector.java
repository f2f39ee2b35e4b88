/*
 * Binds the views of a LayoutColorPicker layout to the screen's fields and routes clicks to its
 * methods, while reset clears those fields again. inject looks up each id in source through the
 * finder, casts the view to the field's type and assigns it. For views with a click handler it
 * then attaches a debounced listener that calls the target's method. Five views get listeners but
 * only four methods are called, because the pattern title and the arrow both call
 * onClickPatternTitle. reset nulls the same twelve fields and leaves the listeners in place.
 */
package ixtanix.me.ui.profile.garment.colorpicker;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class LayoutColorPicker$$ViewInjector {
  /**
   * Every lookup is required, and the description string names the field and method that the
   * finder reports if the id is missing. target is final so the anonymous listeners can capture
   * it.
   */
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.garment.colorpicker.LayoutColorPicker target, Object source) {
    View view;
    // The cast assumes the layout declares this id with a ColorPicker view, and a different type
    // fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.color_picker, "field 'colorPicker'");
    target.colorPicker = (ixtanix.me.view.picker.ColorPicker) view;
    view = finder.findRequiredView(source, R.id.colors_arc, "field 'pickerColorsArcView' and method 'showPatternChooser'");
    target.pickerColorsArcView = (ixtanix.me.view.picker.PickerColorsArcView) view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the pattern
    // chooser only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.showPatternChooser();
        }
      });
    view = finder.findRequiredView(source, R.id.sv_bar, "field 'satBar'");
    target.satBar = (ixtanix.me.view.picker.ColoredSeekBar) view;
    view = finder.findRequiredView(source, R.id.value_bar, "field 'valueBar'");
    target.valueBar = (ixtanix.me.view.picker.ColoredSeekBar) view;
    view = finder.findRequiredView(source, R.id.rv_patterns, "field 'rv_patterns'");
    target.rv_patterns = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.patterns_controls, "field 'patternsControls'");
    target.patternsControls = view;
    view = finder.findRequiredView(source, R.id.rl_picker_controls, "field 'controlsContainer'");
    target.controlsContainer = view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClickClosePattern'");
    target.iv_close = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickClosePattern();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_apply, "field 'iv_apply' and method 'onClickApplyPattern'");
    target.iv_apply = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickApplyPattern();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tip'");
    target.tip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pattern_title, "field 'tv_pattern_title' and method 'onClickPatternTitle'");
    target.tv_pattern_title = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPatternTitle();
        }
      });
    // Wired to the same method as the title, so tapping either the text or the arrow toggles the
    // chooser.
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onClickPatternTitle'");
    target.ivArrow = (android.widget.ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPatternTitle();
        }
      });
  }
  /**
   * Only the field references are cleared, and the views keep the click listeners set in inject.
   */
  public static void reset(ixtanix.me.ui.profile.garment.colorpicker.LayoutColorPicker target) {
    target.colorPicker = null;
    target.pickerColorsArcView = null;
    target.satBar = null;
    target.valueBar = null;
    target.rv_patterns = null;
    target.patternsControls = null;
    target.controlsContainer = null;
    target.iv_close = null;
    target.iv_apply = null;
    target.tip = null;
    target.tv_pattern_title = null;
    target.ivArrow = null;
  }
}
