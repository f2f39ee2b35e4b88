/*
 * Binds the views of LayoutDressMeNew. inject looks up each annotated id in the source through the
 * finder, casts the view to the field's type and stores it on the target. It also wires the
 * dress-me button to onDressMeClick. reset nulls the same nine fields, so the layout holds no view
 * references afterwards.
 */
package ixtanix.me.ui.dressme.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class LayoutDressMeNew$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LayoutDressMeNew target, Object source) {
        View view;
        // The string names the field in the error findRequiredView throws when the id is missing,
        // so a layout lacking any of these ids fails here rather than with a later null.
        view = finder.findRequiredView(source, R.id.surface_container, "field 'surfaceContainer'");
        target.surfaceContainer = (FrameLayout) view;
        view = finder.findRequiredView(source, R.id.container_controls, "field 'containerControls'");
        target.containerControls = view;
        view = finder.findRequiredView(source, R.id.container_logo, "field 'containerLogo'");
        target.containerLogo = view;
        view = finder.findRequiredView(source, R.id.btn_dress_me, "field 'btn_dressMe' and method 'onDressMeClick'");
        target.btn_dressMe = (Button) view;
        // The debouncing listener drops a tap that arrives while an earlier click is still being
        // handled, so rapid taps do not reach onDressMeClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onDressMeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comfort, "field 'tv_comfort'");
        target.tv_comfort = (TextView) view;
        // The tv_temp view is stored in tv_current, not in a field named after the id.
        view = finder.findRequiredView(source, R.id.tv_temp, "field 'tv_current'");
        target.tv_current = (TextView) view;
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'sb_temperature'");
        target.sb_temperature = (SeekBar) view;
        view = finder.findRequiredView(source, R.id.iv_weather, "field 'iv_weather'");
        target.iv_weather = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_container, "field 'container'");
        target.container = (RelativeLayout) view;
    }

    public static void reset(LayoutDressMeNew target) {
        target.surfaceContainer = null;
        target.containerControls = null;
        target.containerLogo = null;
        target.btn_dressMe = null;
        target.tv_comfort = null;
        target.tv_current = null;
        target.sb_temperature = null;
        target.iv_weather = null;
        target.container = null;
    }
}
