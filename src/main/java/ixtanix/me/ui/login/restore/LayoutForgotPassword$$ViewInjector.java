/*
 * Binds the forgot-password screen's views by resource id into the matching fields of
 * LayoutForgotPassword and wires the reset button to onResetClick. reset clears those fields
 * again. inject must run against inflated views, because findRequiredView fails when an id is
 * absent. reset then drops the view references once the screen is done with them.
 */
package ixtanix.me.ui.login.restore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.view.common.ProgressLayout;

public class LayoutForgotPassword$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.login.restore.LayoutForgotPassword target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_email, "field 'et_email'");
        target.et_email = (EditText) view;
        view = finder.findRequiredView(source, R.id.pl_reset, "field 'pl_reset'");
        target.pl_reset = (ProgressLayout) view;
        view = finder.findRequiredView(source, R.id.btn_reset, "field 'resetButton' and method 'onResetClick'");
        target.resetButton = (Button) view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not start two reset requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetClick(p0);
            }
        });
    }

    /**
     * Nulls the three bound fields, but the click listener stays set on the button view.
     */
    public static void reset(ixtanix.me.ui.login.restore.LayoutForgotPassword target) {
        target.et_email = null;
        target.pl_reset = null;
        target.resetButton = null;
    }
}
