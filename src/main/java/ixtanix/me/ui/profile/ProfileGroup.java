/*
 * Profile screen group that starts on the current user's profile. It turns bus events into pushed
 * presenters for other users' profiles, user lists, likes, timelines, comments and garments. The
 * wardrobe it supplies is the current user's garment list from the session's user data manager,
 * and it keeps a photo cache named for the profile. Camera and gallery results that
 * processActivityResult does not take are cropped and set as the profile photo.
 */
package ixtanix.me.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.squareup.otto.Subscribe;

import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.PhotoCacheManager;
import ixtanix.me.event.PhotoRequest;
import ixtanix.me.model.rest.request.UsersRequestType;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.dressme.WardrobeGroup;
import ixtanix.me.ui.profile.common.PresenterUsersList;
import ixtanix.me.ui.profile.events.ShowGarmentEvent;
import ixtanix.me.ui.profile.events.ShowUsersEvent;
import ixtanix.me.ui.profile.garment.view.PresenterMyGarment;
import ixtanix.me.ui.profile.garment.view.PresenterUserGarment;
import ixtanix.me.ui.profile.garment.view.PresenterViewGarment;
import ixtanix.me.ui.profile.likes.PresenterUserLikes;
import ixtanix.me.ui.profile.likes.UserLikeClickEvent;
import ixtanix.me.ui.profile.main.PresenterCurrentUserProfile;
import ixtanix.me.ui.profile.main.PresenterUserProfile;
import ixtanix.me.ui.profile.myfollowing.PresenterMyFollowing;
import ixtanix.me.ui.profile.timeline.BackEvent;
import ixtanix.me.ui.profile.timeline.PresenterUserTimeline;
import ixtanix.me.ui.timeline.CommentItemEvent;
import ixtanix.me.ui.timeline.LikesClickEvent;
import ixtanix.me.ui.timeline.UserClickEvent;
import ixtanix.me.ui.timeline.comments.PresenterComments;
import ixtanix.me.ui.timeline.users.PresenterLikes;
import ixtanix.me.utils.async.Callback;

public final class ProfileGroup extends WardrobeGroup {

    @Override
    protected MenuItem getMenuItem() {
        return MenuItem.WARDROBE;
    }

    @Override
    protected PhotoCacheManager createPhotoCacheManager() {
        return new PhotoCacheManager("profile", getActivity());
    }

    @Override
    protected BasePresenter getFirstPresenter() {
        return new PresenterCurrentUserProfile();
    }

    @Override
    protected Bundle saveState() {
        // The parent may return null; an empty bundle is returned instead, so callers always get
        // one.
        Bundle out = super.saveState();
        if (out == null) {
            out = new Bundle();
        }
        return out;
    }

    @Subscribe
    public void onSourceClickEvent(PhotoRequest photoRequest) {
        launchCameraOrGallery(photoRequest);
    }

    @Subscribe
    public void onUserClickEvent(UserClickEvent e) {
        // Clicks with no user, or on the signed-in user, open nothing.
        if (e.user == null || getSessionContext().getUserId().equals(e.user.getId()))
            return;

        PresenterUserProfile user = new PresenterUserProfile(e.user);
        show(user);
    }

    @Subscribe
    public void obtainShowUsersEvent(ShowUsersEvent e) {
        // A likes request always shows the likes screen. The current user's friends list gets its
        // own screen, and every other request type shows a generic list for the event's user id.
        if (e.requestType == UsersRequestType.likes) {
            PresenterUserLikes likes = new PresenterUserLikes(e.user, e.looks, e.garments);
            show(likes);
        } else if (e.isCurrentUser() && e.requestType == UsersRequestType.friends) {
            show(new PresenterMyFollowing());
        } else {
            PresenterUsersList users = new PresenterUsersList(e.getUserId(), e.requestType);
            show(users);
        }
    }

    @Subscribe
    public void onUserLikeClickEvent(UserLikeClickEvent e) {
        // Looks open in the owner's timeline at the liked entity. For garments, a null user means
        // the garment belongs to the current user.
        if (e.getType() == EntityType.look) {
            PresenterUserTimeline look = new PresenterUserTimeline(e.user, e.entityId);
            show(look);
        } else if (e.user == null) {
            PresenterMyGarment garment = new PresenterMyGarment((Garment) e.entity);
            show(garment);
        } else {
            PresenterUserGarment garment = new PresenterUserGarment((Garment) e.entity, e.user);
            show(garment);
        }
    }

    @Subscribe
    public void onBackEvent(BackEvent e) {
        goBack();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Only successful results get past this check, and only those for which
        // processActivityResult returns false. Among them, only photo request codes are handled.
        if (resultCode == Activity.RESULT_OK && !processActivityResult(requestCode, resultCode, data)) {
            if (PhotoRequest.checkRequestCode(requestCode)) {
                if (PhotoRequest.isGallery(requestCode)) {
                    // Gallery results carry the image URI in the intent; camera captures skip this
                    // step.
                    getPhotoCacheManager().setGalleryPhotoPath(data.getData().toString());
                }
                getPhotoCacheManager().cropCurrent(getActivity().getUiHelper(), new Callback<String>() {
                    @Override
                    public void onSuccess(final String data) {
                        // The crop finishes asynchronously, so the group may be detached by then.
                        // The photo is applied only while attached, and is posted to run later
                        // through Views.post.
                        if (isAttached()) {
                            Views.post(new Runnable() {
                                @Override
                                public void run() {
                                    findByTag(PresenterCurrentUserProfile.class).setPhoto(data);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void obtainCommentClickEvent(final CommentItemEvent e) {
        // Events without an item are ignored.
        if (e.item != null) {
            PresenterComments comments = new PresenterComments(e);
            show(comments);
        }
    }

    @Subscribe
    public void onLikesClickEvent(LikesClickEvent e) {
        PresenterLikes likes = new PresenterLikes(e.itemId, e.itemType);
        show(likes);
    }

    @Subscribe
    public void garmentSelectedEvent(ShowGarmentEvent e) {
        // Taps are ignored while a photo is being processed or once the group is detached.
        if (isPhotoProcessing() || !isAttached()) return;
        PresenterViewGarment garmentShow;
        if (e.user == null) {
            // The user's own garments are read again by id from the user data manager, so a
            // garment no longer held there is not opened.
            Garment garment = getSessionContext().getUserDataManager().getGarment(e.garment.id());
            if (garment == null)
                return;
            garmentShow = new PresenterMyGarment(garment);
        } else {
            garmentShow = new PresenterUserGarment(e.garment, e.user);
        }
        show(garmentShow);
    }

    @Override
    public List<Garment> getGarmentsForWardrobe() {
        // The section methods of LookWardrobeManager draw their garment lists from here.
        return getSessionContext().getUserDataManager().getGarmentsForWardrobe();
    }
}
