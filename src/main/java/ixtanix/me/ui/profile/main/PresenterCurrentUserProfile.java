/*
 * Drives the current user's own profile screen: it loads looks, garment sections and user
 * counters, and pushes them into LayoutUserProfile. On first creation it shows session data at
 * once and then requests fresh data. When the screen is recreated with data already cached, it
 * refetches only what the parent ProfileGroup flags as changed or deleted, clearing those flags.
 * API and bus listeners are acquired and registered while resumed and released in onPause. The
 * looks tab choice is saved then and used when the screen is built again.
 */
package ixtanix.me.ui.profile.main;

import android.content.Context;
import android.util.Log;

import com.ixtanix.me.R;
import com.ixtanix.me.async.util.ResultListener;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.look.Look;
import com.squareup.otto.Subscribe;

import java.util.List;

import ixtanix.me.App;
import ixtanix.me.model.common.UserInfo;
import ixtanix.me.model.entity.garment.Section;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.model.rest.request.UpdateUserInfoRequest;
import ixtanix.me.model.rest.request.UsersRequestType;
import ixtanix.me.model.rest.response.UpdateUserInfoResponse;
import ixtanix.me.model.rest.response.UserInfoResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.profile.ProfileGroup;
import ixtanix.me.ui.profile.events.ShowUsersEvent;
import ixtanix.me.ui.profile.look.LayoutEditLook;
import ixtanix.me.ui.wardrobe.wardrobe.DialogChooseSource;

public class PresenterCurrentUserProfile extends PresenterProfile {
    /**
     * Cached results reused when the screen is recreated. A non-null garments value is what marks
     * a repeat creation.
     */
    private transient SectionsModel garments;
    private transient List<Look> looks;

    /**
     * Copied from the screen in onPause so a recreated screen opens on the same tab.
     */
    private boolean isLooksTabCurrent = false;

    @Override
    public String getUserAvatarUrl() {
        return getSessionContext().getUserInfo().getAvatar();
    }

    @Override
    protected boolean isCurrentUser() {
        return true;
    }

    @Override
    public Gender getUserGender() {
        return getSessionContext().getUserInfo().getGender();
    }

    @Override
    protected List<Look> getLooks() {
        return looks;
    }

    @Override
    public void onLikesClick() {
        // Posts the likes list only after both looks and garments have loaded.
        if (getLooks() != null && garments != null) {
            App.getBus().post(new ShowUsersEvent(getUser(), UsersRequestType.likes, getLooks(), garments));
        }
    }

    @Override
    protected LayoutUserProfile createScreen(Context activity) {
        return new LayoutUserProfile(this, true, isLooksTabCurrent);
    }

    @Override
    protected void onScreenCreated(LayoutUserProfile view) {
        // Nothing loads while the parent is processing a photo.
        if (getParent().isPhotoProcessing()) {
            return;
        }

        if (garments != null) {
            // The flags are reset before the request starts, so the refetch is triggered once per
            // change.
            if (getParent().garmentChanged || getParent().garmentDeleted) {
                getParent().garmentChanged = false;
                getParent().garmentDeleted = false;
                getEntitiesApi().acquire(this).onResult(new ResultListener<SectionsModel>() {
                    @Override
                    public void onSuccess(SectionsModel response) {
                        garments = response;

                        if (garments != null) {
                            SectionsModel model = checkForOpenSections(response);
                            getScreen().updateGarments(model, getParent().getGarmentSection().getId());
                        }
                    }
                }).getGarments();
            } else {
                getScreen().updateGarments();
                getScreen().updateLooks();
            }

            // The looks refresh follows the same flag pattern as garments.
            if (getParent().lookChanged || getParent().lookDeleted) {
                getParent().lookChanged = false;
                getParent().lookDeleted = false;
                Log.v("XXX", "lookChanged");
                getEntitiesApi().acquire(this).onResult(new ResultListener<List<Look>>() {
                    @Override
                    public void onSuccess(List<Look> response) {
                        looks = response;
                        if (looks != null)
                            getScreen().updateLooks(looks);
                    }
                }).requestLooks();
            } else {
                getScreen().updateGarments();
                getScreen().updateLooks();
            }

            // Counters are always refreshed. The avatar is set from the response only if the
            // screen has none yet.
            getUserApi().acquire(this).onResult(new RequestListener<UserInfoResponse>() {
                @Override
                public void onSuccess(UserInfoResponse response) {
                    getScreen().setUpUserInfo(response.followers, response.friends, response.likes);
                    if (getScreen().avatarUrl == null) {
                        getScreen().setUserAvatar(response.gender, response.avatar);
                    }
                }
            }).requestCurrentUserInfo();
        } else {
            // First creation shows the counters, login and avatar stored in the session before the
            // network requests return.
            final UserInfo info = getSessionContext().getUserInfo();
            getScreen().setUpUserInfo(info.getFollowers(), info.getFriends(), info.getLikes());
            getScreen().setUpUser(info.getLogin());
            if (info.getAvatar() != null) {
                getScreen().setUserAvatar(info.getGender(), info.getAvatar());
            }

            getEntitiesApi().acquire(this).onResult(new ResultListener<List<Look>>() {
                @Override
                public void onSuccess(List<Look> response) {
                    looks = response;
                    if (looks != null)
                        getScreen().setLooks(looks);
                }
            }).requestLooks();

            getEntitiesApi().acquire(this).onResult(new ResultListener<SectionsModel>() {
                @Override
                public void onSuccess(SectionsModel response) {
                    // Photo processing may have started while the request was pending, so it is
                    // checked again before touching the screen.
                    if (getParent().isPhotoProcessing()) {
                        return;
                    }
                    garments = response;

                    if (garments != null) {
                        SectionsModel model = checkForOpenSections(response);
                        getScreen().setGarments(model);
                    }
                }
            }).getGarments();

            getUserApi().acquire(this).onResult(new RequestListener<UserInfoResponse>() {
                @Override
                public void onSuccess(UserInfoResponse response) {
                    getScreen().setUpUserInfo(response.followers, response.friends, response.likes);
                    if (getScreen().avatarUrl == null) {
                        getScreen().setUserAvatar(response.gender, response.avatar);
                    }
                }
            }).requestCurrentUserInfo();
        }
    }

    /**
     * Collapses and removes each section whose saved preference state is not open. It mutates the
     * given model and returns that same instance.
     */
    private SectionsModel checkForOpenSections(SectionsModel sectionsModel) {
        for (Section section : sectionsModel.getSections()) {
            boolean idOpened = getSessionContext().getPreferences().getSectionState(String.valueOf(section.sectionId));
            if (!idOpened) {
                section.setExpanded(false);
                sectionsModel.removeSection(sectionsModel.findPosition(section));
            }
        }
        return sectionsModel;
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_profile;
    }

    @Override
    public void onAvatarClicked() {
        // Returns early if the presenter is not attached or a photo is still processing.
        if (!isAttached()) return;
        if (getParent().isPhotoProcessing()) {
            return;
        }
        DialogChooseSource dialog = new DialogChooseSource(getActivity(), null, R.string.add_picture);
        dialog.show();
    }

    /**
     * Shows the avatar spinner, then sends an update that sets only the avatar URL. On success the
     * returned URL is shown with the session gender. On failure the spinner is hidden.
     */
    public void setPhoto(final String avatarUrl) {
        getScreen().showAvatarLoading();
        getUserApi().acquire(this).onResult(new RequestListener<UpdateUserInfoResponse>() {
            @Override
            public void onSuccess(UpdateUserInfoResponse response) {
                if (response.getAvatarUrl() != null) {
                    getScreen().setUserAvatar(getSessionContext().getUserInfo().getGender(), response.getAvatarUrl());
                }

            }

            @Override
            protected void onFail(boolean canceled) {
                getScreen().hideAvatarLoading();
            }
        }).updateUserInfo(new UpdateUserInfoRequest(null, null, null, null, avatarUrl));
    }

    @Override
    public void onAddItemClicked() {
        // The add button adds a look or a garment depending on which tab is showing, and logs a
        // matching analytics event.
        if (isLookTabCurrent()) {
            Analytics.logEvent(Event.PRIVATE_WARDROBE_ADD_LOOK);
            getParent().getLookWardrobeManager().addLook();
        } else {
            Analytics.logEvent(Event.PRIVATE_WARDROBE_ADD_GARMENT);
            getParent().getGarmentWardrobeManager().addGarment();
        }
    }

    /**
     * Opens the garment add flow preset to the section's body part and cloth section.
     */
    public void addGarmentToSection(Section section) {
        if (!isAttached()) return;

        final BodyPart bodyPart = section.getBodyPart();
        final ClothSection clothSection = section.getClothSection();
        getParent().getGarmentWardrobeManager().addGarment(bodyPart, clothSection);
    }

    /**
     * Pending API callbacks are released first so none reach the screen after pause. The tab state
     * is read while the screen still exists, and the bus is unregistered last, mirroring onResume,
     * which registers before super.
     */
    @Override
    protected void onPause() {
        getUserApi().release(this);
        getEntitiesApi().release(this);
        isLooksTabCurrent = getScreen().isLookTabCurrent;
        super.onPause();
        getBus().unregister(this);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Private_wardrobe;
    }

    @Override
    protected boolean destroyScreenOnDetach() {
        // The screen is kept on detach, so the cached data and the recreated-screen path above
        // apply.
        return false;
    }

    @Override
    protected boolean showTipOnStart() {
        // The tip shows until onTipRead stores the same key.
        return !getSessionContext().getTipsPreferences().isTipShown("my profile");
    }

    @Override
    protected int getTipLayout() {
        return R.layout.tips_text_view;
    }

    @Override
    protected void onTipRead() {
        getSessionContext().getTipsPreferences().setTipShown("my profile");
    }

    @Override
    public ProfileGroup getParent() {
        return (ProfileGroup) super.getParent();
    }

    /**
     * Receives the drawing cache posted from the look editor on the bus and forwards it to the
     * grid, if a screen exists.
     */
    @Subscribe
    public void setNewLookBitmap(LayoutEditLook.DrawingCacheEvent event) {
        Log.v("XXX", "setNewLookBitmap in presenter " + event.getBitmap());
        if (getScreen() != null) {
            getScreen().setNewLookDrawingCache(event.getBitmap());
        }
    }

    @Override
    public String toString() {
        // Identity string derived from the hash code.
        return String.valueOf(hashCode());
    }

    @Override
    protected void onResume() {
        getBus().register(this);
        super.onResume();
    }
}
