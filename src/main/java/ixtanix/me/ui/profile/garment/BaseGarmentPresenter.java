/*
 * Base for presenters of one garment-building step: each reaches the shared garment builder
 * through the wardrobe manager of its parent group, and keeps a confirmed flag that subclasses set
 * with confirm and callers clear with disprove.
 */
package ixtanix.me.ui.profile.garment;

import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;

import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.profile.GarmentWardrobeManager;

public abstract class BaseGarmentPresenter<T extends BaseScreen> extends BaseContentPresenter<T> {

    /**
     * Transient, so a serialized presenter comes back unconfirmed.
     */
    private transient boolean confirmed;

    @Override
    protected void onScreenCreated(final T layout) {
        super.onScreenCreated(layout);
    }

    public GarmentWardrobeManager getGarmentManager() {
        // The parent must be a WardrobeGroup; any other parent fails the cast.
        return ((WardrobeGroup) getParent()).getGarmentWardrobeManager();
    }

    public GarmentBuilder getGarmentBuilder() {
        return getGarmentManager().getGarmentBuilder();
    }

    public GarmentStructureProvider getGarmentStructureProvider() {
        return getSessionContext().getStructureManager();
    }

    public boolean isEditMode() {
        return getGarmentBuilder().isEditMode();
    }

    public boolean confirmed() {
        return confirmed;
    }

    public void disprove() {
        confirmed = false;
    }

    protected void confirm() {
        confirmed = true;
    }

    public abstract GarmentBuilder.Step getStep();
}
