/*
 * Binds the details_container view of a LayoutChooseDetails to its linearLayout field and clears
 * that field again in reset.
 */
package ixtanix.me.ui.profile.garment.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutChooseDetails$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.garment.detail.LayoutChooseDetails target, Object source) {
        View view;
        // The description string names the field in the error that ButterKnife raises when no view
        // has this id.
        view = finder.findRequiredView(source, R.id.details_container, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) view;
    }

    public static void reset(ixtanix.me.ui.profile.garment.detail.LayoutChooseDetails target) {
        target.linearLayout = null;
    }
}
