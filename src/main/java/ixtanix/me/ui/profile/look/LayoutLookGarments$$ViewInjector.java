/*
 * Copies the expandable list and the progress bar of the inflated layout into LayoutLookGarments,
 * and clears both fields on reset.
 */
package ixtanix.me.ui.profile.look;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

import ixtanix.me.view.AnimatedExpandableListView;

public class LayoutLookGarments$$ViewInjector {
    /**
     * Both lookups are required, and each result is cast to its field's type.
     */
    public static void inject(ButterKnife.Finder finder, final LayoutLookGarments target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_wardrobe, "field 'lv_wardrobe'");
        target.lv_wardrobe = (AnimatedExpandableListView) view;
        view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) view;
    }

    public static void reset(LayoutLookGarments target) {
        target.lv_wardrobe = null;
        target.progressBar = null;
    }
}
