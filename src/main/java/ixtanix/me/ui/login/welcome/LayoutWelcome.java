/*
 * Welcome screen with a logo and sign-in and sign-up buttons. LayoutWelcome$$ViewInjector fills in
 * its views. After that, onViewCreated sets the logo image and upper-cases the text of each
 * button. Each click logs an analytics event first and then forwards to PresenterWelcome, which
 * posts the matching bus event.
 */
package ixtanix.me.ui.login.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.ixtanix.me.R;

import java.util.List;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.Utils;

public class LayoutWelcome extends BaseScreen<PresenterWelcome> {

    /**
     * Assigned by injection; it is null before inject and after reset.
     */
    @InjectView(R.id.iv_logo) ImageView iv_logo;

    @InjectViews({R.id.btn_sign_in, R.id.btn_sign_up})
    List<TextView> buttons;

    public LayoutWelcome(PresenterWelcome presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_welcome;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // The logo drawable is chosen at runtime through ResourcesProvider and replaces whatever
        // image the layout declares.
        iv_logo.setImageResource(ResourcesProvider.getLogoRes());
        for (TextView button : buttons) {
            Utils.toUpperCase(button);
        }
    }

    @OnClick(R.id.btn_sign_up)
    public void onSignUpClick() {
        // The event is logged before forwarding, so it is recorded even if the presenter's
        // handling throws.
        Analytics.logEvent(Event.START_SCREEN_CREATE);
        getPresenter().onSignUpClick();
    }

    @OnClick(R.id.btn_sign_in)
    public void onSignInClick() {
        Analytics.logEvent(Event.START_SCREEN_LOGIN);
        getPresenter().onSignInClick();
    }
}
