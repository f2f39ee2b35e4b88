/*
 * Supplies the help screen; its only behavior is naming the layout resource that the
 * presenter-bound base screen inflates.
 */
package ixtanix.me.ui.settings.main;

import android.content.Context;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;

public class LayoutHelp extends BaseScreen<PresenterHelp> {
    public LayoutHelp(Context context, PresenterHelp presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_help;
    }
}
