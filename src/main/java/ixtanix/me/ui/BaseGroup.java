package ixtanix.me.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.ixtanix.me.domain.entity.common.PhotoSource;
import com.ixtanix.me.presenters.PresentersGroup;
import com.ixtanix.me.presenters.ScreenStack;

import java.io.File;

import ixtanix.me.App;
import ixtanix.me.api.resources.PhotoCacheManager;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.event.PhotoRequest;

/**
 * Group of the app's screens. A new group starts with getFirstPresenter() on its stack; while
 * resumed, the group is registered on the bus, so its @Subscribe methods receive events. Photos
 * taken or picked for the group go through its PhotoCacheManager, which is kept in the saved state.
 */
public abstract class BaseGroup extends PresentersGroup {
    private static final String KEY_PHOTO_CACHE_MANAGER = "photo_cache_manager";

    private PhotoCacheManager photoCacheManager;

    protected abstract BasePresenter getFirstPresenter();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null && photoCacheManager == null) {
            photoCacheManager = (PhotoCacheManager) state.getSerializable(KEY_PHOTO_CACHE_MANAGER);
        }
        if (getCurrent() == null) {
            ScreenStack stack = new ScreenStack();
            stack.add(getFirstPresenter());
            init(stack, null);
        }
    }

    @Override
    protected Bundle saveState() {
        if (photoCacheManager == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PHOTO_CACHE_MANAGER, photoCacheManager);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        getBus().register(this);
    }

    @Override
    public void onPause() {
        getBus().unregister(this);
        super.onPause();
    }

    @Override
    public BaseActivity getActivity() {
        return (BaseActivity) super.getActivity();
    }

    public Bus getBus() {
        return App.getBus();
    }

    /**
     * The cache for this group's photos, named after the group's tag unless a group names its own.
     */
    protected PhotoCacheManager createPhotoCacheManager() {
        return new PhotoCacheManager(getTag(), getActivity());
    }

    protected boolean hasPhotoCacheManager() {
        return photoCacheManager != null;
    }

    public PhotoCacheManager getPhotoCacheManager() {
        if (photoCacheManager == null) {
            photoCacheManager = createPhotoCacheManager();
        }
        return photoCacheManager;
    }

    /**
     * Starts the camera, writing into the cache's photo file, or the gallery picker. The result
     * comes back to onActivityResult with the request's code.
     */
    protected void launchCameraOrGallery(PhotoRequest request) {
        Intent intent;
        if (request.source == PhotoSource.CAMERA) {
            File file = getPhotoCacheManager().createFileForPhoto();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        getActivity().startActivityForResult(intent, request.REQUEST_CODE);
    }
}
