/*
 * Binds the like icon of LayoutUserGarment after the shared LayoutViewGarment binding has run, and
 * sends its clicks to onLikeClick through a debouncing listener that ignores rapid repeat taps.
 * reset clears the parent's fields first and then the like field.
 */
package ixtanix.me.ui.profile.garment.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class LayoutUserGarment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LayoutUserGarment target, Object source) {
        LayoutViewGarment$$ViewInjector.inject(finder, target, source);

        View view;
        // The like icon is required: a layout without iv_like makes findRequiredView fail with
        // this description.
        view = finder.findRequiredView(source, R.id.iv_like, "field 'like' and method 'onLikeClick'");
        target.like = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onLikeClick();
                    }
                });
    }

    public static void reset(LayoutUserGarment target) {
        LayoutViewGarment$$ViewInjector.reset(target);

        target.like = null;
    }
}
