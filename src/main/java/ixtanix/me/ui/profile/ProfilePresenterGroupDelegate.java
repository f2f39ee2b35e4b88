/*
 * Base for delegates of a WardrobeGroup; it forwards session, API, photo cache, UI helper and bus
 * lookups to that group.
 */
package ixtanix.me.ui.profile;

import com.ixtanix.me.async.AsyncService;

import ixtanix.me.App;
import ixtanix.me.api.resources.PhotoCacheManager;
import ixtanix.me.async.UiHelper;
import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.impl.IxtanixSessionContext;
import ixtanix.me.ui.PresenterGroupDelegate;
import ixtanix.me.ui.dressme.WardrobeGroup;

public class ProfilePresenterGroupDelegate extends PresenterGroupDelegate<WardrobeGroup> {
    public IxtanixSessionContext getSessionContext() {
        // Falls back to the application-wide session context when the delegate has no group. The
        // other accessors here call the group directly and need one.
        return getGroup() == null ? App.getSessionContext() : getGroup().getSessionContext();
    }

    public AsyncService<EntitiesApi> getEntitiesApi() {
        return getGroup().getEntitiesApi();
    }

    protected PhotoCacheManager getPhotoCacheManager() {
        return getGroup().getPhotoCacheManager();
    }

    protected boolean isProcessing() {
        // Counts as busy when there is no group, so actions guarded by this check do nothing while
        // detached.
        return getGroup() == null || getGroup().isPhotoProcessing();
    }

    protected UiHelper getUIHelper() {
        return getGroup().getActivity().getUiHelper();
    }

    public Bus getBus() {
        return getGroup().getBus();
    }
}
