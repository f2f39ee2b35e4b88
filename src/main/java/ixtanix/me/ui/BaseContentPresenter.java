/*
 * Base for presenters shown inside content groups. On attach it applies the fullscreen alpha to
 * the toolbar, sets the title and may switch to the arrow icon; on detach it may restore the menu
 * icon. An optional tip overlay is built by createTip from subclass hooks and removed after the
 * user taps it. The toolbar, session context and APIs are reached through the parent group and the
 * hosting activity.
 */
package ixtanix.me.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.presenters.PresentersGroup;

import ixtanix.me.App;
import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.impl.IxtanixSessionContext;
import ixtanix.me.ui.menu.toolbar.ToolbarHolder;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.OnAnimationEndListener;

public abstract class BaseContentPresenter<T extends BaseScreen> extends BasePresenter<T> {

    @Override
    public BaseContentActivity getActivity() {
        return (BaseContentActivity)super.getActivity();
    }

    /**
     * While detached, the app-wide session context is returned instead of the activity's.
     */
    public IxtanixSessionContext getSessionContext() {
        return !isAttached() ? App.getSessionContext()
                             : getActivity().getSessionContext();
    }

    protected boolean showTipOnStart() {
        return false;
    }

    /**
     * Subclasses that create a tip must override this and onTipRead, since both defaults throw
     * AbstractMethodError.
     */
    protected int getTipLayout() {
        throw new AbstractMethodError("getTipLayout not overridden");
    }

    protected void onTipRead() {
        throw new AbstractMethodError("onTipRead not overridden");
    }

    protected boolean hideTipOnClick() {
        return true;
    }

    /**
     * The default assumes the tip layout's root is a TextView; other layouts must override it.
     */
    protected void initTip(View tip) {
        ((TextView)tip).setTypeface(ResourcesProvider.getTipsTypeface());
    }

    protected View createTip(Context context) {
        // Inflated against the parent group's root for its layout params without being attached to
        // it. It starts invisible, is added to the screen and then fades in.
        final View tip = LayoutInflater.from(context).inflate(getTipLayout(), getParent().getRoot(), false);
        tip.setVisibility(View.INVISIBLE);
        ((BaseScreen)getScreen()).addView(tip);
        Utils.fadeInView(tip);
        initTip(tip);

        if (hideTipOnClick()) {
            tip.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // Attachment is checked both on click and at the end of the 300 ms fade,
                    // because the presenter may detach in between; the tip is removed from the
                    // screen only if still attached.
                    if (isAttached()) {
                        onTipRead();
                        Utils.fadeAnimation(tip, 1f, 0f, 300, 0, View.GONE, new OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd() {
                                if (isAttached()) {
                                    ((BaseScreen)getScreen()).removeView(tip);
                                }
                            }
                        });
                    }
                }
            });
        }
        return tip;
    }

    protected int getTitleRes() { return 0; }

    protected String getTitle() {
        // Returns null when getTitleRes is 0, which is the default.
        return getTitleRes() != 0 ? getActivity().getString(getTitleRes()) : null;
    }

    @Override
    protected T onAttach(PresentersGroup parent) {
        T screen = super.onAttach(parent);
        setupToolBar(true);
        getToolbarHolder().setTitle(getTitle());
        // A presenter that is not its group's first, in the only group on the back stack, shows
        // the arrow icon; for example, a stack size of 2 with a back-stack size of 1.
        if (parent.stackSize() > 1 && parent.getActivity().groupBackStackSize() == 1) {
            getToolbarHolder().setArrowNavigationIcon(false);
        }
        return screen;
    }

    @Override
    protected void onDetach() {
        setupToolBar(false);
        // When the only presenter of the only group detaches, the menu icon is restored.
        if (getParent().stackSize() == 1 && getParent().getActivity().groupBackStackSize() == 1) {
            getToolbarHolder().setMenuNavigationIcon(false);
        }
        super.onDetach();
    }

    protected void setupToolBar(boolean attach) {
        if (attach) {
            // Only attaching changes the toolbar alpha; a detach call does nothing here.
            getToolbarHolder().animateAlphaChanges(isFullScreenMode(), null);
        }
    }

    @Override
    public BaseContentGroup getParent() {
        return (BaseContentGroup)super.getParent();
    }

    public final ToolbarHolder getToolbarHolder() {
        return getParent().getToolbarHolder();
    }

    protected ContentActivity getContentActivity() {
        // Throws ClassCastException when hosted by any other activity; getUserApi and
        // getEntitiesApi go through it.
        return (ContentActivity)getActivity();
    }

    public AsyncService<UserApi> getUserApi() {
        return getContentActivity().getUserApi();
    }

    public AsyncService<EntitiesApi> getEntitiesApi() {
        return getContentActivity().getEntitiesApi();
    }
}
