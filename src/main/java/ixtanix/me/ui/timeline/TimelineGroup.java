/*
 * Content group for the timeline menu item that turns Otto bus events into navigation: each
 * @Subscribe method builds a presenter from the event's fields and hands it to the inherited
 * show(), while getFirstPresenter supplies PresenterTimeline as the starting screen. The handlers
 * keep no state of their own beyond the session context they read. Some of them drop an event
 * instead of showing anything, on a null user or item or on the viewer's own ID. Where a handler
 * branches, whether the event carries a user decides between the viewer's own garment screen and
 * another user's.
 */
package ixtanix.me.ui.timeline;

import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.squareup.otto.Subscribe;

import ixtanix.me.model.rest.request.UsersRequestType;
import ixtanix.me.ui.BaseContentGroup;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.MenuItem;
import ixtanix.me.ui.profile.common.PresenterUsersList;
import ixtanix.me.ui.profile.events.LookSelectedEvent;
import ixtanix.me.ui.profile.events.ShowGarmentEvent;
import ixtanix.me.ui.profile.events.ShowUsersEvent;
import ixtanix.me.ui.profile.garment.view.PresenterMyGarment;
import ixtanix.me.ui.profile.garment.view.PresenterUserGarment;
import ixtanix.me.ui.profile.garment.view.PresenterViewGarment;
import ixtanix.me.ui.profile.likes.PresenterUserLikes;
import ixtanix.me.ui.profile.likes.UserLikeClickEvent;
import ixtanix.me.ui.profile.main.PresenterUserProfile;
import ixtanix.me.ui.profile.timeline.PresenterUserTimeline;
import ixtanix.me.ui.settings.fbfriends.FacebookClickEvent;
import ixtanix.me.ui.settings.fbfriends.PresenterFBFriends;
import ixtanix.me.ui.timeline.comments.PresenterComments;
import ixtanix.me.ui.timeline.search.PresenterSearch;
import ixtanix.me.ui.timeline.timeline.PresenterTimeline;
import ixtanix.me.ui.timeline.users.PresenterLikes;

public final class TimelineGroup extends BaseContentGroup {

    @Override
    protected MenuItem getMenuItem() {
        return MenuItem.TIME_LINE;
    }

    @Subscribe
    public void onLikesClickEvent(LikesClickEvent event) {
        PresenterLikes presenterLikes = new PresenterLikes(event.itemId, event.itemType);
        show(presenterLikes);
    }

    @Subscribe
    public void onSearchClickEvent(SearchClickEvent event) {
        PresenterSearch presenterSearch = new PresenterSearch();
        show(presenterSearch);
    }

    @Subscribe
    public void onFacebookClickEvent(FacebookClickEvent event) {
        PresenterFBFriends presenter = new PresenterFBFriends();
        show(presenter);
    }

    @Subscribe
    public void onUserLookSelected(UserClickEvent event) {
        // A null user or the session user's own ID shows nothing, so tapping oneself never opens a
        // profile screen from here.
        if (event.user != null && !getSessionContext().getUserId().equals(event.user.getId())) {
            PresenterUserProfile presenterProfile = new PresenterUserProfile(event.user);
            show(presenterProfile);
        }
    }

    @Subscribe
    public void obtainLookSelectedEvent(LookSelectedEvent event) {
        show(new PresenterUserTimeline(event.user, event.position));
    }

    @Subscribe
    public void onUserLikeClickEvent(UserLikeClickEvent event) {
        // Looks open the owner's timeline at the liked entity; anything else is cast to Garment,
        // so an entity of another type fails here with ClassCastException.
        if (event.getType() == EntityType.look) {
            show(new PresenterUserTimeline(event.user, event.entityId));
        } else if (event.user == null) {
            show(new PresenterMyGarment((Garment) event.entity));
        } else {
            show(new PresenterUserGarment((Garment) event.entity, event.user));
        }
    }

    @Subscribe
    public void obtainShowUsersEvent(ShowUsersEvent event) {
        // Likes carry the looks and garments to list; every other request type goes to the generic
        // users list keyed by user ID and request type.
        if (event.requestType == UsersRequestType.likes) {
            PresenterUserLikes presenterUserLikes = new PresenterUserLikes(event.user, event.looks, event.garments);
            show(presenterUserLikes);
        } else {
            PresenterUsersList presenterUsersList = new PresenterUsersList(event.getUserId(), event.requestType);
            show(presenterUsersList);
        }
    }

    @Subscribe
    public void obtainCommentClickEvent(CommentItemEvent event) {
        // Events without an item are dropped; the whole event is passed on so the comments screen
        // also gets the item type and ownership flag.
        if (event.item != null) {
            PresenterComments presenterComments = new PresenterComments(event);
            show(presenterComments);
        }
    }

    @Subscribe
    public void garmentSelectedEvent(ShowGarmentEvent event) {
        PresenterViewGarment presenterViewGarment;
        // Same rule as for likes: a null user selects the viewer's own garment screen.
        if (event.user == null) {
            presenterViewGarment = new PresenterMyGarment(event.garment);
        } else {
            presenterViewGarment = new PresenterUserGarment(event.garment, event.user);
        }

        show(presenterViewGarment);

    }

    @Override
    protected BasePresenter getFirstPresenter() {
        return new PresenterTimeline();
    }
}
