/*
 * Base presenter for look screens. It reaches the look and garment wardrobe managers through its
 * parent, which must be a WardrobeGroup or the cast fails. The look builder comes from the look
 * manager, and invalidate does nothing unless a subclass overrides it.
 */
package ixtanix.me.ui.profile.look;

import com.ixtanix.me.domain.entity.builder.LookBuilder;

import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.profile.GarmentWardrobeManager;
import ixtanix.me.ui.profile.LookWardrobeManager;

public abstract class PresenterBaseLook<T extends BaseScreen> extends BaseContentPresenter<T> {

    public LookWardrobeManager getLookWardrobeManager() {
        return ((WardrobeGroup) getParent()).getLookWardrobeManager();
    }

    public GarmentWardrobeManager getGarmentWardrobeManager() {
        return ((WardrobeGroup) getParent()).getGarmentWardrobeManager();
    }

    public LookBuilder getLookBuilder(){
        return getLookWardrobeManager().getLookBuilder();
    }

    public void invalidate(LookBuilder lookBuilder) {

    }
}
