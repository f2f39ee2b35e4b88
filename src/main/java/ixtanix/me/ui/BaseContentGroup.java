/*
 * Base for presenter groups chosen from the drawer menu; each subclass names its MenuItem, and the
 * item's name becomes the group's tag. The group reaches the ContentActivity's APIs, toolbar
 * holder and logout through getActivity, so those calls need the group attached to a
 * ContentActivity. It also supplies a bitmap of its content for the drawer switch animation.
 */
package ixtanix.me.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.ixtanix.me.async.AsyncService;

import ixtanix.me.App;
import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.impl.IxtanixSessionContext;
import ixtanix.me.ui.menu.interfaces.ScreenShotable;
import ixtanix.me.ui.menu.toolbar.ToolbarHolder;
import ixtanix.me.utils.UiUtils;

public abstract class BaseContentGroup extends BaseGroup implements ScreenShotable {

    @Override
    public final String getTag() {
        return getMenuItem().name();
    }

    @Override
    public void takeScreenShot() {
    }

    /**
     * Copies the drawing cache of the root's parent rather than the root itself. Returns null when
     * the group is detached or when the root or its parent is missing.
     */
    @Override public Bitmap getBitmap() {
        Bitmap bitmap = null;
        if (isAttached()) {
            View root = getRoot();
            if (root != null) {
                View parentView = (View)root.getParent();
                if (parentView != null) {
                    bitmap = UiUtils.getDrawingCacheCopy(parentView);
                }
            }
        }
        return bitmap;
    }

    @Override
    protected void onDetach() {

        super.onDetach();
    }

    @Override
    public ContentActivity getActivity() {
        // Throws ClassCastException if the hosting activity is not a ContentActivity.
        return (ContentActivity)super.getActivity();
    }

    protected AsyncService<UserApi> getUserApi() {
        return getActivity().getUserApi();
    }

    public AsyncService<EntitiesApi> getEntitiesApi() {
        return getActivity().getEntitiesApi();
    }

    protected abstract MenuItem getMenuItem();

    /**
     * Falls back to the app-wide session context while detached, so it can be called before attach
     * or after detach.
     */
    public IxtanixSessionContext getSessionContext() {
        return !isAttached() ? App.getSessionContext()
                            : getActivity().getSessionContext();
    }

    @Override
    public BaseContentPresenter getCurrent() {
        return (BaseContentPresenter)super.getCurrent();
    }

    public final ToolbarHolder getToolbarHolder() {
        return getActivity().getToolbarHolder();
    }

    public final void logout() {
        getActivity().logout();
    }
}
