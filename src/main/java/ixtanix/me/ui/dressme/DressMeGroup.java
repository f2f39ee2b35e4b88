/*
 * Wardrobe group for the dress-me menu entry, starting with PresenterDressMeNew and using a photo
 * cache under its own key. Photo requests arriving on the event bus open the camera or gallery.
 * Activity results go through the shared wardrobe handling.
 */
package ixtanix.me.ui.dressme;

import android.content.Intent;

import com.squareup.otto.Subscribe;

import ixtanix.me.api.resources.PhotoCacheManager;
import ixtanix.me.event.PhotoRequest;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.dressme.looks.PresenterLooks;
import ixtanix.me.ui.dressme.main.PresenterDressMeNew;

public final class DressMeGroup extends WardrobeGroup {

    @Override
    protected MenuItem getMenuItem() {
        return MenuItem.DRESS_ME;
    }

    @Override
    protected BasePresenter getFirstPresenter() {
        return new PresenterDressMeNew();
    }

    /**
     * The empty state of the looks screen is hidden before the shared resume work runs.
     */
    @Override
    public void onResume() {
        BasePresenter current = getCurrent();
        if (current instanceof PresenterLooks) {
            ((PresenterLooks) current).hideEmpty();
        }
        super.onResume();
    }

    @Override
    protected PhotoCacheManager createPhotoCacheManager() {
        return new PhotoCacheManager("dress_me", getActivity());
    }

    /**
     * The boolean result of processActivityResult is ignored, so handled and unhandled results are
     * treated the same.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (processActivityResult(requestCode, resultCode, data)) {

        }
    }

    @Subscribe
    public void onSourceClickEvent(final PhotoRequest event) {
        launchCameraOrGallery(event);
    }

    @Override
    protected void onDetach() {
        super.onDetach();
    }
}
