/*
 * Base presenter for a user profile screen. It turns clicks on friends, followers, garments and
 * looks into bus events and analytics logs, and it gives subclasses hooks for the user's data. In
 * this class the user getters return null or false, and the follow, avatar and gender methods
 * throw AbstractMethodError. A subclass must therefore override whichever of these its screen
 * calls. getTag folds the user id into the screen tag.
 */
package ixtanix.me.ui.profile.main;

import android.graphics.Bitmap;

import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

import ixtanix.me.App;
import ixtanix.me.model.entity.garment.Section;
import ixtanix.me.model.rest.request.UsersRequestType;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.profile.events.LookSelectedEvent;
import ixtanix.me.ui.profile.events.ShowGarmentEvent;
import ixtanix.me.ui.profile.events.ShowUsersEvent;

public abstract class PresenterProfile extends BaseContentPresenter<LayoutUserProfile> {

  public abstract void onLikesClick();

  /**
   * Throws unless overridden, so a profile that shows a follow button must supply both this method
   * and isFollowing.
   */
  public void onFollowClick() {
    throw new AbstractMethodError("onFollowClick not implemented in " + this.getClass().getName());
  }

  public boolean isFollowing() {
    throw new AbstractMethodError("isFollowing not implemented in " + this.getClass().getName());
  }

  public String getUserAvatarUrl() {
    throw new AbstractMethodError(
        "getUserAvatarUrl not implemented in " + this.getClass().getName());
  }

  public Gender getUserGender() {
    throw new AbstractMethodError("getUserGender not implemented in " + this.getClass().getName());
  }

  public void onFriendsClick() {
    // getUser() is null in this base class, so the event carries a user only when a subclass
    // overrides it.
    App.getBus().post(new ShowUsersEvent(getUser(), UsersRequestType.friends));
  }

  public void onFollowersClick() {
    App.getBus().post(new ShowUsersEvent(getUser(), UsersRequestType.followers));
  }

  public boolean isLookTabCurrent() {
    return getScreen().isLookTabCurrent;
  }

  public void onAvatarClicked() {
    // nothing to do
  }

  public void onAddItemClicked() {
    throw new IllegalStateException("override onAddLookClicked for current user");
  }

  protected void showGarment(Section section, Garment garment, int position) {
    // The logged event depends on isCurrentUser: the private wardrobe event for one's own profile,
    // the public one otherwise. The section and position arguments do not change what is posted.
    Analytics.logEvent(isCurrentUser() ? Event.PRIVATE_WARDROBE_GARMENT_SELECTED : Event.PUBLIC_WARDROBE_GARMENT_SELECTED);
    getBus().post(new ShowGarmentEvent(garment, getUser()));
  }

  protected void showLook(Look look, int position) {
    Analytics.logEvent(isCurrentUser() ? Event.PRIVATE_WARDROBE_LOOK_SELECTED : Event.PUBLIC_WARDROBE_LOOK_SELECTED);
    // Unlike showGarment, the look event carries the list position together with the user rather
    // than the item itself.
    App.getBus().post(new LookSelectedEvent(getUser(), position));
  }

  protected String getUserId() {
    return null;
  }

  protected boolean isCurrentUser() {
    return false;
  }

  protected User getUser() {
    return null;
  }

  protected abstract List<Look> getLooks();

  @Override
  public Object getTag() {
    // Without a user id the base tag is kept. With one, the id is appended: a base tag "P" and id
    // "42" give "P42", so profiles of different users get different tags.
    if (getUserId() == null) {
      return super.getTag();
    }
    return super.getTag().toString() + getUserId();
  }

  public void setAvaBitmap(Bitmap pageBmp) {
    getScreen().setAVA(pageBmp);
  }
}
