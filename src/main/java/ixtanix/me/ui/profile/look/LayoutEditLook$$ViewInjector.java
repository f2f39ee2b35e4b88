/*
 * Copies the views of an inflated look-editing layout into the matching fields of a LayoutEditLook
 * and attaches click handlers to three of them. inject resolves each id through the finder against
 * the source object, casts the result to the field's type and stores it. reset clears the same
 * fields. inject has to run before the screen reads any of these fields.
 */
package ixtanix.me.ui.profile.look;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.view.lookview.ViewCreateLook;

public class LayoutEditLook$$ViewInjector {
    /**
     * Each lookup is required: the finder fails, quoting the description string, when an id is
     * absent, so a layout missing any of these ids stops injection before later fields are
     * assigned.
     */
    public static void inject(ButterKnife.Finder finder, final LayoutEditLook target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.look_view, "field 'lookView'");
        target.lookView = (ViewCreateLook) view;
        view = finder.findRequiredView(source, R.id.tv_add_photo, "field 'tv_add_photo'");
        target.tv_add_photo = (TextView) view;
        view = finder.findRequiredView(source, R.id.square_container, "field 'square_container'");
        target.square_container = view;
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
        target.tv_text = (TextView) view;
        // This view is both stored in a field and made clickable; the debouncing listener drops
        // rapid repeat clicks, so one tap gives a single onAddPhoto call.
        view = finder.findRequiredView(source, R.id.cv_look_options, "field 'cv_look_options' and method 'onAddPhoto'");
        target.cv_look_options = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onAddPhoto();
            }
        });
        // The field names differ from the layout ids here (cv_delete for cv_delete_garment,
        // cv_change for cv_change_garment), and the description strings follow the field names.
        view = finder.findRequiredView(source, R.id.cv_delete_garment, "field 'cv_delete' and method 'deleteGarment'");
        target.cv_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.deleteGarment();
            }
        });
        view = finder.findRequiredView(source, R.id.cv_change_garment, "field 'cv_change' and method 'changeGarment'");
        target.cv_change = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.changeGarment();
            }
        });
        view = finder.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
        target.v_divider = view;
        view = finder.findRequiredView(source, R.id.tv_delete_garment, "field 'tv_delete_garment'");
        target.tv_delete_garment = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_change_garment, "field 'tv_change_garment'");
        target.tv_change_garment = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_cant_delete_garment, "field 'tv_cant_delete_garment'");
        target.tv_cant_delete_garment = (TextView) view;
        view = finder.findRequiredView(source, R.id.look_view_container, "field 'look_view_container'");
        target.look_view_container = view;
        view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
        target.ll_container = view;
        view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
        target.fl_bg = view;
    }

    /**
     * Nulls every field that inject assigned, so the screen keeps no views after unbinding; the
     * click listeners stay on the views themselves.
     */
    public static void reset(LayoutEditLook target) {
        target.lookView = null;
        target.tv_add_photo = null;
        target.square_container = null;
        target.tv_text = null;
        target.cv_look_options = null;
        target.cv_delete = null;
        target.cv_change = null;
        target.v_divider = null;
        target.tv_delete_garment = null;
        target.tv_change_garment = null;
        target.tv_cant_delete_garment = null;
        target.look_view_container = null;
        target.ll_container = null;
        target.fl_bg = null;
    }
}
