/*
 * Screen that pairs PresenterProgress with the progress_layout resource and adds nothing else to
 * what BaseScreen provides.
 */
package ixtanix.me.ui.login.welcome;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;

public class LayoutProgress extends BaseScreen<PresenterProgress> {

    public LayoutProgress(PresenterProgress presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.progress_layout;
    }
}
