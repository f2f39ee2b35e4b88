package ixtanix.me.ui;

import com.ixtanix.me.presenters.AbstractPresenter;

import ixtanix.me.App;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.async.UiHelper;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Screens;

/**
 * Presenter of a BaseGroup. Each resume reports the screen to analytics; images loaded through
 * its PicassoHelper are tagged with the presenter and cancelled when it detaches.
 */
public abstract class BasePresenter<T extends BaseScreen> extends AbstractPresenter<T> {

    private transient PicassoHelper picassoHelper;

    /**
     * The screen analytics reports on resume; null reports nothing.
     */
    protected abstract Screens getScreenForAnalytic();

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(getScreenForAnalytic());
    }

    @Override
    protected void onDetach() {
        if (picassoHelper != null) {
            picassoHelper.cancelPicasso();
        }
        super.onDetach();
    }

    /**
     * Whether the screen takes the whole window, with the toolbar faded out; no by default.
     */
    protected boolean isFullScreenMode() {
        return false;
    }

    public PicassoHelper getPicassoHelper() {
        if (picassoHelper == null) {
            picassoHelper = new PicassoHelper(this);
        }
        return picassoHelper;
    }

    public UiHelper getUiHelper() {
        return getActivity().getUiHelper();
    }

    public Bus getBus() {
        return App.getBus();
    }

    @Override
    public BaseActivity getActivity() {
        return (BaseActivity) super.getActivity();
    }

    @Override
    public BaseGroup getParent() {
        return (BaseGroup) super.getParent();
    }
}
