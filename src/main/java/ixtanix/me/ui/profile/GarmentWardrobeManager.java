/*
 * Runs the create and edit flows for one garment through a GarmentBuilder held in a single field.
 * Entry methods build a new builder and ask the group for a photo. onActivityResult records the
 * source, crops the image and sets its path on the builder, then toNextStep walks the steps,
 * showing a presenter for each. saveGarment sends the builder to the entities API, sets change
 * flags on the group and navigates according to the builder's start point. onPresentersChanged
 * reverts or keeps step state as the user moves between presenters and drops the builder once the
 * flow is left. The builder is saved in saveState and restored with initAfterRestore in onCreate.
 */
package ixtanix.me.ui.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtanix.me.R;
import com.ixtanix.me.async.util.ResultListener;
import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.common.PhotoSource;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.GarmentEditType;
import com.ixtanix.me.presenters.AbstractPresenter;

import ixtanix.me.App;
import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.event.PhotoRequest;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.dressme.looks.PresenterLooks;
import ixtanix.me.ui.profile.garment.BaseGarmentPresenter;
import ixtanix.me.ui.profile.garment.colorpicker.PresenterColorPicker;
import ixtanix.me.ui.profile.garment.detail.PresenterChooseDetails;
import ixtanix.me.ui.profile.garment.edit.PresenterEditGarment;
import ixtanix.me.ui.profile.garment.recognizer.PresenterRecognizer;
import ixtanix.me.ui.profile.garment.section.PresenterDavinchiMan;
import ixtanix.me.ui.profile.garment.subtype.PresenterChooseSubType;
import ixtanix.me.ui.profile.look.PresenterEditLook;
import ixtanix.me.ui.profile.main.PresenterCurrentUserProfile;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.async.Callback;

public final class GarmentWardrobeManager extends ProfilePresenterGroupDelegate implements DialogInterface.OnCancelListener {

    /**
     * Does not create a builder, so onActivityResult ignores the result unless a builder already
     * exists.
     */
    public void chosePhoto() {
        getGroup().chosePhoto(null, EntityType.garment, R.string.add_picture);
    }

    private GarmentBuilder garmentBuilder;

    @Override
    public void onCreate(WardrobeGroup group, Bundle savedInstanceState) {
        super.onCreate(group, savedInstanceState);

        if (savedInstanceState != null) {
            // Read under the key saveState writes, the simple name of GarmentBuilder.
            garmentBuilder = (GarmentBuilder) savedInstanceState.getSerializable(GarmentBuilder.class.getSimpleName());
        }

        if (garmentBuilder != null) {
            // Given the user's garment looked up by the builder's base garment id, plus the
            // structure manager.
            garmentBuilder.initAfterRestore(group.getSessionContext().getUserDataManager().getGarment(garmentBuilder.getBaseGarmentId()), getSessionContext().getStructureManager());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getEntitiesApi().release(this);
    }

    @Override
    public void saveState(Bundle bundle) {
        if (garmentBuilder != null) {
            bundle.putSerializable(GarmentBuilder.class.getSimpleName(), garmentBuilder);
        }
    }

    /**
     * Like the other add entries, this does nothing while isProcessing is true. The photo dialog's
     * title depends on the body part: body, legs and feet each have their own string, and any
     * other part falls back to the generic add_picture title.
     */
    public void addGarmentFromLook(@NonNull BodyPart bodyPart) {
        if (!isProcessing()) {
            garmentBuilder = GarmentBuilder.createFromLook(getSessionContext().getStructureManager(), bodyPart);
            int titleRes;
            if (bodyPart == BodyPart.body) {
                titleRes = R.string.add_body_garment;
            } else if (bodyPart == BodyPart.legs) {
                titleRes = R.string.add_legs_garment;
            } else if (bodyPart == BodyPart.feet) {
                titleRes = R.string.add_feet_garment;
            } else {
                titleRes = R.string.add_picture;
            }
            getGroup().chosePhoto(this, EntityType.garment, titleRes);
        }
    }

    public void addGarmentFromDressMe(@NonNull String tag) {
        if (!isProcessing()) {
            garmentBuilder = GarmentBuilder.createFromPotentialGarment(getSessionContext().getStructureManager(), tag);
            getGroup().chosePhoto(this, EntityType.garment, R.string.add_picture);
        }
    }

    public void addGarment() {
        if (!isProcessing()) {
            garmentBuilder = GarmentBuilder.create(getSessionContext().getStructureManager());
            getGroup().chosePhoto(this, EntityType.garment, R.string.add_picture);
        }
    }

    public void addGarment(BodyPart bodyPart, ClothSection section) {
        if (!isProcessing()) {

            if(section != null){
                Analytics.logEvent(Event.PRIVATE_WARDROBE_ADD_GARMENT_SECTION, "Section", section.getTag());
            }
            garmentBuilder = GarmentBuilder.create(getSessionContext().getStructureManager(), bodyPart, section);
            getGroup().chosePhoto(this, EntityType.garment, R.string.add_picture);
        }
    }

    public void editGarment(Garment garment) {
        if (!isProcessing()) {
            garmentBuilder = GarmentBuilder.edit(garment, getSessionContext().getStructureManager());
            getGroup().show(new PresenterEditGarment());
        }
    }

    public void shareGarment(Garment garment, boolean share) {
        // The share state is applied to the local object first, then sent without a callback.
        garment.applyShare(share);
        getEntitiesApi().noCallback().shareGarment(garment, share);
    }

    /**
     * Does nothing when no group is attached. If the garment appears in looks, deletion waits for
     * confirmation with the look count in the message. The confirmed path also sets lookDeleted,
     * while the direct path sets only garmentDeleted and garmentSection. Cancelling only logs the
     * choice.
     */
    public void deleteGarment(final Garment garment) {

        if (getGroup() != null) {
            final int looksContain = getSessionContext().getUserDataManager().getLooksThatContainsGarmentCount(garment);
            if (looksContain > 0) {
                String message = App.getAppContext().getResources().getString(R.string.look_will_be_deleted, looksContain);
                UiUtils.showAlertDialog(getGroup().getActivity(), message, new UiUtils.DialogListener() {
                    @Override
                    public void onOk() {
                        Analytics.logEvent(Event.MY_GARMENT_DRESS_DELETE_GARMENT_WITH_LOOKS, "Confirm", "true", "Count", String.valueOf(looksContain));
                        getEntitiesApi().noCallback().deleteGarment(garment);
                        getGroup().garmentDeleted = true;
                        getGroup().garmentSection = garment.section();
                        getGroup().lookDeleted = true;
                        goBack();
                    }

                    @Override
                    public void onCancel() {
                        Analytics.logEvent(Event.MY_GARMENT_DRESS_DELETE_GARMENT_WITH_LOOKS, "Confirm", "false", "Count", String.valueOf(looksContain));
                    }
                });
            } else {
                getEntitiesApi().noCallback().deleteGarment(garment);
                getGroup().garmentDeleted = true;
                getGroup().garmentSection = garment.section();
                goBack();
            }
        }
    }



    public GarmentBuilder getGarmentBuilder() {
        return garmentBuilder;
    }

    /**
     * Calling this without a builder throws a NullPointerException. Editing sends an update only
     * when isEdited is true and always returns to the profile. Creating is asynchronous: the start
     * point is read before the builder is cleared. The group flags are set at once, and navigation
     * waits for the created garment.
     */
    public void saveGarment() {
        if (garmentBuilder == null) {
            throw new NullPointerException();
        }
        if (garmentBuilder.isEditMode()) {
            if(garmentBuilder.isEdited()){
                Analytics.logEvent(Event.EDIT_GARMENT_SAVE);
                getEntitiesApi().noCallback().updateGarment(garmentBuilder);
                getGroup().garmentChanged = true;
                getGroup().garmentSection = garmentBuilder.getSection();
            }
            // Cleared before navigating, so onPresentersChanged fired by that navigation sees no
            // builder.
            garmentBuilder = null;
            navigateAfterSave(null, GarmentBuilder.StartPoint.PROFILE);
        } else {
            Analytics.logEvent(Event.CREATE_GARMENT_SAVED);
            final GarmentBuilder.StartPoint startPoint = garmentBuilder.getStartPoint();
            getEntitiesApi().acquireOnSelf().onResult(new ResultListener<Garment>() {
                @Override
                public void onSuccess(Garment data) {
                    // The result may arrive after the group has been detached or made inactive; in
                    // that case it does not navigate.
                    if (getGroup() != null && getGroup().isActive()) {
                        navigateAfterSave(data, startPoint);
                    }
                }
            }).createGarment(garmentBuilder);
            getGroup().garmentChanged = true;
            // Read before the builder is cleared on the following line.
            getGroup().garmentSection = garmentBuilder.getSection();
        }
        garmentBuilder = null;
    }

    /**
     * Chooses the screen that follows a save. PROFILE is the only case used with a null garment,
     * by the edit path. LOOK adds the new garment to the current look builder. DRESS_ME also
     * clears that builder's potential garment first. Any other start point throws.
     */
    private void navigateAfterSave(@Nullable Garment garment, @NonNull GarmentBuilder.StartPoint startPoint) {
        Class<? extends BaseContentPresenter> targetPresenter;
        switch (startPoint) {
            case PROFILE:
                targetPresenter = PresenterCurrentUserProfile.class;
                break;
            case LOOK:
                LookBuilder lookBuilder = getGroup().getLookWardrobeManager().getLookBuilder();
                lookBuilder.addBaseGarment(garment);
                lookBuilder.addGarment(garment);
                targetPresenter = PresenterEditLook.class;
                break;
            case DRESS_ME:
                lookBuilder = getGroup().getLookWardrobeManager().getLookBuilder();
                lookBuilder.setPotentialGarment(null);
                lookBuilder.addBaseGarment(garment);
                lookBuilder.addGarment(garment);
                targetPresenter = PresenterLooks.class;
                break;
            default:
                throw new IllegalArgumentException();
        }
        goTo(targetPresenter);
    }

    /**
     * In create mode, nextStep returning null means no steps remain, and the garment is saved. In
     * edit mode, a PHOTO step shown from PresenterEditGarment goes to a colour picker marked
     * photoEdited. A step advance that reaches DETAILS or leaves SUBTYPE re-resolves details and
     * returns to the edit screen. An advance to SUBTYPE opens that step with a memento. Any other
     * advance goes back.
     */
    public void toNextStep() {
        if (garmentBuilder.isEditMode()) {
            if (garmentBuilder.getStep() == GarmentBuilder.Step.PHOTO && getCurrent() instanceof PresenterEditGarment) {
                garmentBuilder.editColors().resetColorModel();
                PresenterColorPicker presenter = (PresenterColorPicker) showForStep(garmentBuilder.getStep(), false);
                // With this flag set, leaving the picker unconfirmed reverts both PHOTO and COLOR
                // in onPresentersChanged.
                presenter.photoEdited = true;
            } else {
                GarmentBuilder.Step current = garmentBuilder.getStep();
                GarmentBuilder.Step next = garmentBuilder.nextStep();
                if (next == GarmentBuilder.Step.DETAILS || current == GarmentBuilder.Step.SUBTYPE) {
                    getGarmentBuilder().resolveDetailsAfterGarmentTypeChanged();
                    goTo(PresenterEditGarment.class);
                } else if (next == GarmentBuilder.Step.SUBTYPE) {
                    showForStep(next, true);
                } else {

                    if(current == GarmentBuilder.Step.COLOR){
                        // Leaving COLOR this way sets the step back to COLOR after nextStep moved
                        // it.
                        garmentBuilder.setStep(GarmentBuilder.Step.COLOR);
                    }
                    goBack();
                }
            }
        } else {
            GarmentBuilder.Step next = garmentBuilder.nextStep();
            if (next == null) {
                saveGarment();
            } else {
                showForStep(next, false);
            }
        }
    }



    /**
     * A SUBTYPES_ONLY garment opens only the subtype chooser. Any other edit type opens the
     * section chooser. Each first takes a memento of its step so a cancel can revert it.
     */
    public void editGarmentType() {
        BaseGarmentPresenter presenter;
        if (garmentBuilder.getGarmentEditType() == GarmentEditType.SUBTYPES_ONLY) {
            presenter = new PresenterChooseSubType();
            getGarmentBuilder().getForStep(GarmentBuilder.Step.SUBTYPE).createMemento();
        } else {
            getGarmentBuilder().getForStep(GarmentBuilder.Step.SECTION).createMemento();
            presenter = new PresenterDavinchiMan();
        }
        show(presenter);
    }

    public void showForStep(GarmentBuilder.Step step) {
        showForStep(step, true);
    }

    /**
     * A memento is taken only in edit mode and only when copyState is true; that is the state
     * revert restores in onPresentersChanged.
     */
    public BaseGarmentPresenter showForStep(GarmentBuilder.Step step, boolean copyState) {
        if (getGarmentBuilder().isEditMode() && copyState) {
            getGarmentBuilder().getForStep(step).createMemento();
        }
        BaseGarmentPresenter presenter = getForStep(step);
        show(presenter);

        return presenter;
    }

    /**
     * Returns a new presenter for the step, or null for a step with no case here. RECOGNIZE reuses
     * the colour picker's bitmap when that picker is the current presenter and gets null
     * otherwise.
     */
    private BaseGarmentPresenter getForStep(GarmentBuilder.Step step) {
        BaseGarmentPresenter presenter;
        switch (step) {
            case COLOR:
                presenter = new PresenterColorPicker();
                break;
            case RECOGNIZE:
                AbstractPresenter current = getCurrent();
                if (current instanceof PresenterColorPicker) {
                    presenter = new PresenterRecognizer(((PresenterColorPicker) current).getBitmap());
                } else {
                    presenter = new PresenterRecognizer(null);
                }
                break;
            case SECTION:
                presenter = new PresenterDavinchiMan();
                break;
            case SUBTYPE:
                presenter = new PresenterChooseSubType();
                break;
            case DETAILS:
                presenter = new PresenterChooseDetails();
                break;
            default:
                presenter = null;
        }
        return presenter;
    }

    @Override
    public void onPresentersChanged(AbstractPresenter current, AbstractPresenter next) {
        // Nothing happens when no flow is running.
        if (garmentBuilder != null) {
            if (garmentBuilder.isEditMode()) {
                // In edit mode, moving from the edit screen to a presenter outside the garment
                // steps ends the edit and drops the builder.
                if (current instanceof PresenterEditGarment && !(next instanceof BaseGarmentPresenter)) {
                    garmentBuilder = null;
                } else if (current instanceof BaseGarmentPresenter) {
                    final BaseGarmentPresenter presenter = (BaseGarmentPresenter) current;
                    // A confirmed step keeps its changes; when the step is COLOR, a PHOTO memento
                    // is also taken. An unconfirmed one is reverted to its memento.
                    if (presenter.confirmed()) {
                        if (garmentBuilder.getStep() == GarmentBuilder.Step.COLOR) {
                            garmentBuilder.getForStep(GarmentBuilder.Step.PHOTO).createMemento();
                        }
                        presenter.disprove();
                    } else {
                        if (current instanceof PresenterColorPicker && ((PresenterColorPicker) current).photoEdited) {
                            garmentBuilder.revert(GarmentBuilder.Step.PHOTO);
                            garmentBuilder.revert(GarmentBuilder.Step.COLOR);
                        } else {
                            garmentBuilder.revert(presenter.getStep());
                        }
                    }
                }
            } else {
                // In create mode, moving to a step with a lower ordinal rolls the builder back to
                // that step; for example, going from ordinal 3 to ordinal 1 calls returnToStep
                // with the step of ordinal 1. Leaving to a presenter outside the garment steps
                // drops the builder.
                if (current instanceof BaseGarmentPresenter) {
                    final BaseGarmentPresenter currentPresenter = (BaseGarmentPresenter) current;
                    if (next instanceof BaseGarmentPresenter) {
                        BaseGarmentPresenter nextPresenter = (BaseGarmentPresenter) next;
                        final GarmentBuilder.Step currentStep = currentPresenter.getStep(), nextStep = nextPresenter.getStep();
                        if (currentStep.ordinal() > nextPresenter.getStep().ordinal()) {
                            garmentBuilder.returnToStep(nextStep);
                        }
                    } else {
                        garmentBuilder = null;
                    }
                }
            }
        }
    }

    /**
     * Skipped when the builder was cleared while cropping ran, for example by onCancel.
     */
    private void onPhotoObtained(String path) {
        if (garmentBuilder != null) {
            getGarmentBuilder().editPhoto().setPhotoUrl(path);
            toNextStep();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (garmentBuilder != null) {
            // A cancelled or failed camera or picker result is not handled.
            if (resultCode != Activity.RESULT_OK) {
                return false;
            }
            if (PhotoRequest.isGallery(requestCode)) {
                if(data == null){
                    return false;
                }
                getPhotoCacheManager().setGalleryPhotoPath(data.getData().toString());
                garmentBuilder.editPhoto().setSource(PhotoSource.GALLERY);
                Analytics.logEvent(Event.CREATE_GARMENT_SHOW, "Source", "Gallery");
            } else {
                garmentBuilder.editPhoto().setSource(PhotoSource.CAMERA);
                Analytics.logEvent(Event.CREATE_GARMENT_SHOW, "Source", "Camera");
            }
            getPhotoCacheManager().cropCurrent(getUIHelper(), new Callback<String>() {
                @Override
                public void onSuccess(String data) {
                    onPhotoObtained(data);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        garmentBuilder = null;
    }


}
