/*
 * CoordinatorLayout behaviour for a Toolbar that watches views tagged as the snackbar and passes
 * their height and vertical translation to the current user-profile screen. The presenter is read
 * from the activity on each change. Nothing is passed on unless that presenter is a
 * PresenterCurrentUserProfile with a non-null screen.
 */
package ixtanix.me.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.utils.ReflectiveFields;
import com.ixtanix.me.presenters.AbstractPresenter;

import ixtanix.me.ui.BaseContentActivity;
import ixtanix.me.ui.profile.main.LayoutUserProfile;
import ixtanix.me.ui.profile.main.PresenterCurrentUserProfile;

@ReflectiveFields
public class SnackBarBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    final BaseContentActivity activity;

    public SnackBarBehavior(Context context, AttributeSet attrs) {
        super();
        // The XML constructor casts the context, so inflating this behaviour outside a
        // BaseContentActivity throws ClassCastException.
        this.activity = (BaseContentActivity) context;
    }

    public SnackBarBehavior(BaseContentActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        // Only views whose R.id.snackbar_tag tag equals the string "snackbar" count as
        // dependencies; null is never one.
        return dependency == null ? false : "snackbar".equals(dependency.getTag(R.id.snackbar_tag));
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        AbstractPresenter presenter = activity.getCurrentPresenter();
        if (presenter instanceof PresenterCurrentUserProfile) {
            LayoutUserProfile screen = ((PresenterCurrentUserProfile) presenter).getScreen();
            if (screen != null) {
                int height = dependency.getHeight();
                float translation = dependency.getTranslationY();
                // Zero height is skipped, but true is still returned while the
                // screen exists.
                if (height != 0) {
                    screen.onSnackBarPositionChanged(translation, height);
                }
                // Per CoordinatorLayout's contract, true reports that the toolbar's size or
                // position changed.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
