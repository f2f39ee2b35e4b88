/*
 * Base screen for layouts with a share progress overlay. showShareProgress makes the overlay
 * visible, hideShareProgress fades it out, and inProgress reports whether it is visible. Clicking
 * the overlay dismisses it.
 */
package ixtanix.me.ui.timeline.timeline;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;

import selvevik.uitoolkit.Views;

import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.Utils;

public abstract class SharedLookLayout<T extends SharedLookPresenter> extends BaseScreen<T> {

    @InjectView(R.id.fl_progress)
    FrameLayout fl_progress;


    public SharedLookLayout(T presenter) {
        super(presenter);
    }


    @OnClick(R.id.fl_progress)
    public void onClick() {
        hideShareProgress();

    }

    public void hideShareProgress() {
        // Only a visible overlay is faded: alpha goes from 1 to 0 over 300 ms and the overlay ends
        // GONE.
        if(fl_progress.getVisibility() == View.VISIBLE) {
            Utils.fadeAnimation(fl_progress, 1, 0, 300, 0, View.GONE, null);
        }

    }


    public void showShareProgress() {
        Views.show(fl_progress);
    }

    public boolean inProgress() {
        return fl_progress.getVisibility() == View.VISIBLE;
    }

}
