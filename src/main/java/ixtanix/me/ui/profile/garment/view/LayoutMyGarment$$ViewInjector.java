/*
 * Binds the LayoutMyGarment views from a source and wires their click handlers through
 * ButterKnife. It runs the LayoutViewGarment binding first, so the inherited fields are set before
 * the ones added here. reset undoes the work in the same order: it clears the parent's fields and
 * then this class's two fields.
 */
package ixtanix.me.ui.profile.garment.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class LayoutMyGarment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LayoutMyGarment target, Object source) {
        LayoutViewGarment$$ViewInjector.inject(finder, target, source);

        View view;
        // findRequiredView fails when the id is missing from the source, and the description
        // string names the field and method in that error; the dress-me button is both stored and
        // made clickable.
        view = finder.findRequiredView(source, R.id.btn_dress_me, "field 'btnDressMe' and method 'onDressMeClick'");
        target.btnDressMe = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onDressMeClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = view;
        // The details container is only given a click handler and is not stored in any field, so
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.container_garment_details, "method 'onDetailsClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onDetailsClick();
                    }
                });
    }

    public static void reset(LayoutMyGarment target) {
        LayoutViewGarment$$ViewInjector.reset(target);

        target.btnDressMe = null;
        target.progress = null;
    }
}
