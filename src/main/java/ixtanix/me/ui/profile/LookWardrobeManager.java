/*
 * Keeps the look being created or edited in a LookBuilder and drives the screens that build it.
 * addLook or editLook create the builder and show the edit presenter. The garment-choosing methods
 * show pickers fed by the getSections methods, and saveLook sends the builder to the entities API
 * and goes back. The builder survives recreation through saveState and onCreate, and is cleared by
 * cancelLookEdit or a cancelled photo chooser. Whether it is present decides if onActivityResult
 * consumes a camera or gallery result. Bus events, handled only while resumed, cover look photo
 * selection, deletion, sharing and opening a user's timeline.
 */
package ixtanix.me.ui.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.entity.look.LookItemType;
import com.ixtanix.me.domain.utils.CollectionUtils;
import com.ixtanix.me.domain.utils.Predicate;
import com.ixtanix.me.presenters.AbstractPresenter;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Set;

import ixtanix.me.App;
import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.event.PhotoRequest;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.dressme.DressMeGroup;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.dressme.looks.PresenterLooks;
import ixtanix.me.ui.profile.events.DeleteLookEvent;
import ixtanix.me.ui.profile.events.LookSelectedEvent;
import ixtanix.me.ui.profile.events.SelectLookPhotoEvent;
import ixtanix.me.ui.profile.events.ShareLookEvent;
import ixtanix.me.ui.profile.look.PresenterBaseLook;
import ixtanix.me.ui.profile.look.PresenterEditLook;
import ixtanix.me.ui.profile.look.PresenterLookGarments;
import ixtanix.me.ui.profile.look.PresenterLookGarmentsByBodyPart;
import ixtanix.me.ui.profile.timeline.PresenterUserTimeline;
import ixtanix.me.ui.wardrobe.events.GarmentsSelectedEvent;
import ixtanix.me.utils.async.Callback;

public final class LookWardrobeManager extends ProfilePresenterGroupDelegate {

    private static final boolean LOG = false;

    /**
     * The look in progress, or null when none is being edited. Presenters share it through
     * getLookBuilder, and while it is non-null onActivityResult claims photo results.
     */
    private LookBuilder lookBuilder;

    @Override
    public void onCreate(WardrobeGroup group, Bundle savedInstanceState) {
        super.onCreate(group, savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the builder written by saveState; the key must match the one used there,
            // the class's simple name.
            lookBuilder = (LookBuilder) savedInstanceState.getSerializable(LookBuilder.class.getSimpleName());
        }
    }

    @Override
    public void saveState(Bundle out) {
        // Nothing is written when no look is in progress, so after recreation onCreate leaves the
        // field null.
        if (lookBuilder != null) {
            out.putSerializable(LookBuilder.class.getSimpleName(), lookBuilder);
        }
    }

    @Override
    public void onResume() {
        // The @Subscribe methods below are registered only between onResume and onPause, so events
        // posted while paused are not handled here.
        App.getBus().register(this);
    }

    @Override
    public void onPause() {
        App.getBus().unregister(this);
    }

    public void chosePhoto() {
        getGroup().chosePhoto(null, EntityType.look, R.string.add_picture);
    }

    public void addLook() {
        // Ignored while the group is missing or a photo is being processed (see isProcessing), so
        // a tap during cropping does not replace the builder.
        if (!isProcessing()) {
            lookBuilder = new LookBuilder();
            PresenterEditLook edit = new PresenterEditLook(false);
            show(edit);
        }
    }

    public void editLook(Look item) {
        if (!isProcessing()) {
            // Edits the look the user data manager holds for the item's id, not the passed
            // instance. The builder's first argument is true, which is the flag saveLook reads
            // through isEdit to choose an update over a create.
            Look look = getSessionContext().getUserDataManager().getLook(item.id());
            lookBuilder = new LookBuilder(true, look);
            PresenterEditLook edit = new PresenterEditLook(true);
            show(edit);
        }
    }

    public void saveLook() {
        // Calling this without addLook, editLook or setLookBuilder first fails at once instead of
        // sending an empty request.
        if (lookBuilder == null)
            throw new NullPointerException();
        // The change flag is set before the request, which is sent without a callback, so it does
        // not depend on the save succeeding.
        getGroup().lookChanged = true;
        if (lookBuilder.isEdit()) {
            getEntitiesApi().noCallback().updateLook(getLookBuilder());
        } else {
            final List<Garment> garments = getLookBuilder().getGarmentsList();
            getEntitiesApi().noCallback().createLook(getLookBuilder());
        }
        // The builder is not cleared here; it stays until the next addLook, editLook or
        // cancelLookEdit replaces or clears it.
        goBack();
    }

    public void cancelLookEdit() {
        lookBuilder = null;
    }

    public void choseGarment(final BodyPart bodyPart) {
        final SectionsModel sections = getSectionsForBodyPart(bodyPart);
        // When there are no garments to pick for this body part, the flow jumps to adding a new
        // garment for it instead of showing an empty picker.
        if (sections.isEmpty()) {
            getGroup().getGarmentWardrobeManager().addGarmentFromLook(bodyPart);
            return;
        }
        PresenterLookGarments garments = new PresenterLookGarments(false, false);
        garments.setBodyPart(bodyPart);
        show(garments);
    }

    public void changePotentialGarment(final String tag) {
        PresenterLookGarments garmentPresenter = new PresenterLookGarments(false, true);
        // Opens the garment picker keyed by a tag instead of a body part.
        garmentPresenter.setFilterTag(tag);
        show(garmentPresenter);
    }

    public void choseGarments() {
        PresenterLookGarmentsByBodyPart garmentPresenter = new PresenterLookGarmentsByBodyPart(false);
        show(garmentPresenter);
    }

    public void editGarment(Garment garment, boolean accordingLookItemType, boolean filterGarmentsForChange) {
        PresenterLookGarments garmentPresenter = new PresenterLookGarments(true, filterGarmentsForChange);
        garmentPresenter.setGarment(garment);
        garmentPresenter.setAccordingLookItemType(accordingLookItemType);
        show(garmentPresenter);
    }

    public void deleteGarment(final Garment garment) {
        // Needs a builder in progress; the garment is removed from it and the current screen is
        // closed.
        lookBuilder.removeGarment(garment);
        goBack();
    }

    public LookBuilder getLookBuilder() {
        return lookBuilder;
    }

    @Subscribe
    public void obtainSelectLookPhotoEvent(SelectLookPhotoEvent event) {
        // Wraps the event's look in an edit-mode builder so that the chosen photo is applied to an
        // existing look.
        lookBuilder = new LookBuilder(true, event.look);
        // If the user dismisses the photo chooser, the builder is dropped so a later activity
        // result is not taken as a look photo.
        getGroup().chosePhoto(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                lookBuilder = null;
            }
        }, EntityType.look, R.string.add_picture);
    }

    @Subscribe
    public void obtainLookSelectedEvent(LookSelectedEvent event) {
        final PresenterUserTimeline look = new PresenterUserTimeline(event.user, event.position);
        show(look);
    }

    @Subscribe
    public void obtainSelectedGarmentsEvent(GarmentsSelectedEvent event) {
        // Only closes the picker; the event's contents are not read here.
        goBack();
    }

    @Subscribe
    public void onDeleteLookEvent(DeleteLookEvent event) {
        getGroup().lookChanged = true;

        // The change flag is set even though the delete is sent without a callback, so the flag
        // does not depend on the request succeeding.
        getEntitiesApi().noCallback().deleteLook(event.look);
    }

    @Subscribe
    public void onShareLookEvent(ShareLookEvent event) {
        getEntitiesApi().noCallback().shareLook(event.look, event.look.shared());
    }

    @Override
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results that arrive with no look in progress are left for the caller, which gets false.
        if (lookBuilder != null) {
            // A cancelled or failed camera or picker result is not consumed.
            if (resultCode != Activity.RESULT_OK) {
                return false;
            }
            // Only gallery results need the picked image's URI recorded. A gallery result with no
            // intent cannot be used and is not consumed.
            if (PhotoRequest.isGallery(requestCode)) {
                if (data == null) {
                    return false;
                }
                getPhotoCacheManager().setGalleryPhotoPath(data.getData().toString());
            }
            // The presenter on top at this moment is captured for the crop callback, which runs
            // later and updates it.
            AbstractPresenter presenter = getCurrent();
            if (presenter instanceof PresenterLooks) {
                // Example: a gallery request code logs Source=Gallery, and any other code logs
                // Source=Camera.
                Analytics.logEvent(Event.DRESS_ME_ADD_PHOTO, "Source", PhotoRequest.isGallery(requestCode) ? "Gallery" : "Camera");
                getPhotoCacheManager().cropCurrentForDressMe(getUIHelper(), new Callback<String>() {
                    @Override
                    public void onSuccess(String path) {
                        // Checked again because cancelLookEdit or a cancelled chooser may have
                        // cleared the builder while cropping ran.
                        if (lookBuilder != null) {
                            lookBuilder.setPhotoUrl(path);
                            ((PresenterLooks) presenter).invalidate(lookBuilder);
                        }
                    }
                });
            } else {
                getPhotoCacheManager().cropCurrent(getUIHelper(), new Callback<String>() {
                    @Override
                    public void onSuccess(String path) {
                        if (lookBuilder != null) {
                            lookBuilder.setPhotoUrl(path);
                            // If the edit screen is already on top it is refreshed. Otherwise, for
                            // example after obtainSelectLookPhotoEvent from another screen, an
                            // edit screen is opened for the builder.
                            if (presenter instanceof PresenterEditLook) {
                                ((PresenterEditLook) presenter).invalidate(lookBuilder);
                            } else {
                                PresenterEditLook presenterEditLook = new PresenterEditLook(true);
                                show(presenterEditLook);
                            }
                        }
                    }
                });
            }
            // The result counts as consumed once cropping starts, whether or not the crop later
            // succeeds.
            return true;
        }
        return false;
    }

    private boolean isDressMe() {
        return getGroup() instanceof DressMeGroup;
    }

    @Override
    public void onPresentersChanged(AbstractPresenter current, AbstractPresenter newPresenter) {
        if (!(newPresenter instanceof PresenterBaseLook)) {
        }
    }

    public SectionsModel getSectionsForBodyPart(final BodyPart bodyPart) {
        List<Garment> garments = getGarmentsForBodyPart(getGroup().getGarmentsForWardrobe(), bodyPart);
        return SectionsModel.getFrom(garments);
    }

    public SectionsModel getSectionsForTag(final String tag, boolean filterGarmentsForChange) {
        // Leggings are checked first and win regardless of filterGarmentsForChange. Dress and
        // cover-all tags get their own lists only when that flag is true; otherwise the tag is
        // mapped to a body part. Example: a dress tag with the flag false falls through to
        // BodyPart.getForTag.
        if (LookItemType.isLeggins(tag)) {
            List<Garment> garments = getGarmentsForLeggins(getGroup().getGarmentsForWardrobe());
            return SectionsModel.getFrom(garments);
        }
        if (filterGarmentsForChange) {
            if (LookItemType.isDress(tag)) {
                List<Garment> garments = getGarmentsForDress(getGroup().getGarmentsForWardrobe());
                return SectionsModel.getFrom(garments);
            } else if (LookItemType.isCoverAll(tag)) {
                List<Garment> garments = getGarmentsForCoverAll(getGroup().getGarmentsForWardrobe());
                return SectionsModel.getFrom(garments);
            }
        }
        List<Garment> garments = getGarmentsForBodyPart(getGroup().getGarmentsForWardrobe(), BodyPart.getForTag(tag));
        return SectionsModel.getFrom(garments);
    }

    public SectionsModel getSectionsForGarment(final Garment garment, boolean filterGarmentsForChange) {
        // Uses the same order of cases as getSectionsForTag, but the garment supplies the tests:
        // leggings by the garment, dress by its section, cover-all by the garment, and finally its
        // own body part.
        if (LookItemType.isLeggins(garment)) {
            final List<Garment> garments = getGarmentsForLeggins(getGroup().getGarmentsForWardrobe());
            return SectionsModel.getFrom(garments);
        }
        if (filterGarmentsForChange) {
            if (LookItemType.isDress(garment.section())) {
                final List<Garment> garments = getGarmentsForDress(getGroup().getGarmentsForWardrobe());
                return SectionsModel.getFrom(garments);
            } else if (LookItemType.isCoverAll(garment)) {
                final List<Garment> garments = getGarmentsForCoverAll(getGroup().getGarmentsForWardrobe());
                return SectionsModel.getFrom(garments);
            }
        }
        List<Garment> garments = getGarmentsForBodyPart(getGroup().getGarmentsForWardrobe(), garment.bodyPart());
        return SectionsModel.getFrom(garments);
    }

    public SectionsModel getSectionsForAdd() {
        // Needs a builder in progress; the types it reports through getAddedTypesWithLimit become
        // the exclusion set.
        List<Garment> garments = excludeGarmentsWithType(getGroup().getGarmentsForWardrobe(), lookBuilder.getAddedTypesWithLimit());
        return SectionsModel.getFrom(garments);
    }

    public SectionsModel getSectionsForBodyPartExceptWith(final BodyPart bodyPart) {
        List<Garment> garments = getGarmentsForBodyPart(getGroup().getGarmentsForWardrobe(), bodyPart);
        // Filters twice: first by body part, then by the builder's limited types, each pass
        // working on the previous result.
        garments = excludeGarmentsWithType(garments, lookBuilder.getAddedTypesWithLimit());
        return SectionsModel.getFrom(garments);
    }

    public static List<Garment> getGarmentsForBodyPart(List<Garment> garments, final BodyPart bodyPart) {
        // The predicate is true for garments whose body part differs from the given one. Which
        // garments are returned follows from how CollectionUtils.filter treats a true result, as
        // in the helpers below.
        return CollectionUtils.filter(garments, new Predicate<Garment>() {
            @Override
            public boolean evaluate(Garment value) {
                return value.bodyPart() != bodyPart;
            }
        });
    }

    public static List<Garment> getGarmentsForLeggins(List<Garment> garments) {
        return CollectionUtils.filter(garments, new Predicate<Garment>() {
            @Override
            public boolean evaluate(Garment value) {
                // True for every garment that is not leggings.
                return !LookItemType.isLeggins(value);
            }
        });
    }

    public static List<Garment> getGarmentsForDress(List<Garment> garments) {
        return CollectionUtils.filter(garments, new Predicate<Garment>() {
            @Override
            public boolean evaluate(Garment value) {
                // Dress is judged by the garment's section, unlike leggings and cover-all, which
                // are judged by the garment itself.
                return !LookItemType.isDress(value.section());
            }
        });
    }

    public static List<Garment> getGarmentsForCoverAll(List<Garment> garments) {
        return CollectionUtils.filter(garments, new Predicate<Garment>() {
            @Override
            public boolean evaluate(Garment value) {
                return !LookItemType.isCoverAll(value);
            }
        });
    }

    public static List<Garment> excludeGarmentsWithType(List<Garment> garments, final Set<LookItemType> lookItemTypes) {
        return CollectionUtils.filter(garments, new Predicate<Garment>() {
            @Override
            public boolean evaluate(Garment value) {
                // True for garments whose look item type is in the given set; with an empty set it
                // is false for every garment.
                return lookItemTypes.contains(value.lookItemType());
            }
        });
    }

    /**
     * Installs a builder directly, without the isProcessing check that addLook and editLook apply.
     */
    public void setLookBuilder(LookBuilder lookBuilder) {
        this.lookBuilder = lookBuilder;
    }
}
