/*
 * Content group that owns one look manager and one garment manager and forwards lifecycle calls to
 * both, always after the superclass has run its own step. Activity results are routed to one
 * manager by request code, and only one photo source dialog is kept open at a time. The public
 * flags and the look builder list are shared state that this class stores but never reads.
 */
package ixtanix.me.ui.dressme;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.presenters.AbstractPresenter;

import java.util.List;

import ixtanix.me.event.PhotoRequest;
import ixtanix.me.ui.BaseContentGroup;
import ixtanix.me.ui.profile.GarmentWardrobeManager;
import ixtanix.me.ui.profile.LookWardrobeManager;
import ixtanix.me.ui.wardrobe.wardrobe.DialogChooseSource;

public abstract class WardrobeGroup extends BaseContentGroup {

    private final LookWardrobeManager lookWardrobeManager = new LookWardrobeManager();
    private final GarmentWardrobeManager garmentWardrobeManager = new GarmentWardrobeManager();

    public ClothSection garmentSection;
    public boolean garmentChanged;
    public boolean lookChanged;
    public boolean garmentDeleted;
    public boolean lookDeleted;
    private DialogChooseSource dialogChooseSource;
    /**
     * Package-visible list, shared by reference; the getter and setter do not copy it.
     */
    List<LookBuilder> lookBuilders;

    public List<LookBuilder> getLookBuilders() {
        return lookBuilders;
    }

    public void setLookBuilders(final List<LookBuilder> lookBuilders) {
        this.lookBuilders = lookBuilders;
    }

    public void chosePhoto(final DialogInterface.OnCancelListener onCancelListener,
                           final EntityType entityType,
                           @StringRes final int addItemString) {
        // Any earlier dialog is dismissed and dropped first, so repeated calls leave only one
        // dialog open.
        if (dialogChooseSource != null) {
            if (dialogChooseSource.isShowing()) {
                dialogChooseSource.dismiss();
            }
            dialogChooseSource = null;
        }
        // The local variable shadows the field and is stored into it only after the optional
        // cancel listener has been set.
        DialogChooseSource dialogChooseSource = new DialogChooseSource(getActivity(), entityType, addItemString);
        if (onCancelListener != null) {
            dialogChooseSource.setOnCancelListener(onCancelListener);
        }
        this.dialogChooseSource = dialogChooseSource;
        dialogChooseSource.show();
    }

    public List<Garment> getGarmentsForWardrobe() {
        return getSessionContext().getUserDataManager().getGarmentsForWardrobe();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        lookWardrobeManager.onCreate(this, bundle);
        garmentWardrobeManager.onCreate(this, bundle);
    }

    @Override
    protected Bundle saveState() {
        // The superclass may return null, so a new Bundle is created to give both managers
        // somewhere to write.
        Bundle bundle = super.saveState();
        if (bundle == null) {
            bundle = new Bundle();
        }
        lookWardrobeManager.saveState(bundle);
        garmentWardrobeManager.saveState(bundle);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        lookWardrobeManager.onResume();
        garmentWardrobeManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lookWardrobeManager.onPause();
        garmentWardrobeManager.onPause();
    }

    /**
     * Detach is where both managers are destroyed; no other method here ends their lifetime.
     */
    @Override
    protected void onDetach() {
        super.onDetach();
        lookWardrobeManager.onDestroy();
        garmentWardrobeManager.onDestroy();
    }

    @Override
    public void onPresentersChanged(final AbstractPresenter prevPresenter, final AbstractPresenter newPresenter) {
        super.onPresentersChanged(prevPresenter, newPresenter);
        lookWardrobeManager.onPresentersChanged(prevPresenter, newPresenter);
        garmentWardrobeManager.onPresentersChanged(prevPresenter, newPresenter);
    }

    /**
     * Look request codes are checked before garment ones, so a code matching both goes only to the
     * look manager. Codes matching neither return false.
     */
    protected boolean processActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (PhotoRequest.isLookType(requestCode)) {
            return lookWardrobeManager.onActivityResult(requestCode, resultCode, data);
        }

        if (PhotoRequest.isGarmentType(requestCode)) {
            return garmentWardrobeManager.onActivityResult(requestCode, resultCode, data);
        }

        return false;
    }

    /**
     * Checking hasPhotoCacheManager first means this returns false instead of querying a cache
     * manager that does not exist.
     */
    public boolean isPhotoProcessing() {
        return hasPhotoCacheManager() && getPhotoCacheManager().isProcessing();
    }

    public LookWardrobeManager getLookWardrobeManager() {
        return lookWardrobeManager;
    }

    public ClothSection getGarmentSection() {
        return garmentSection;
    }

    public GarmentWardrobeManager getGarmentWardrobeManager() {
        return garmentWardrobeManager;
    }
}
