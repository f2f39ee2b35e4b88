/*
 * Profile presenter for a given user. On first screen creation it shows the login and avatar at
 * once, then fetches the user's looks, shared garments and profile info in three parallel
 * requests. It fills the screen only after all three have answered. Responses are kept in fields
 * so a recreated screen is redrawn from them without new requests. The selected tab is saved on
 * pause and handed to the next screen, and follow state is held locally and toggled as soon as it
 * is tapped.
 */
package ixtanix.me.ui.profile.main;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ixtanix.me.App;
import ixtanix.me.model.rest.request.UsersRequestType;
import ixtanix.me.model.rest.response.SharedGarmentsResponse;
import ixtanix.me.model.rest.response.UserInfoResponse;
import ixtanix.me.model.rest.response.UserLooksResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.profile.events.ShowUsersEvent;
import ixtanix.me.utils.Utils;

public class PresenterUserProfile extends PresenterProfile {

  final User user;
  private boolean isFollowing;
  private transient SharedGarmentsResponse garments;
  private transient UserLooksResponse looksResponse;
  private transient UserInfoResponse userInfo;
  /**
   * Copied from the screen in onPause and passed to createScreen, so the chosen looks or garments
   * tab survives screen recreation.
   */
  private boolean isLooksTabCurrent = false;

  public PresenterUserProfile(@NonNull User user) {
    super();
    this.user = user;
  }

  @Override
  protected LayoutUserProfile createScreen(Context context) {
    return new LayoutUserProfile(this, false, isLooksTabCurrent);
  }

  @Override
  public String getUserId() {
    return user.id;
  }

  @Override
  public User getUser() {
    return user;
  }

  @Override
  protected void onScreenCreated(LayoutUserProfile view) {
    // Responses cached from an earlier screen are reused directly. Only garments and looks are
    // checked here, not userInfo.
    if (garments != null && looksResponse != null) {
      getScreen().updateGarments();
      getScreen().updateLooks();
    } else {
      getScreen().showLoading();
      getScreen().setUpUser(user.login);
      getScreen().setUserAvatar(user.gender, user.url);

      if (looksResponse != null && garments != null) {
        getUiHelper().post(new Runnable() {
          @Override
          public void run() {
            resolveLoading(new AtomicInteger(0));
          }
        });
      } else {
        // The counter starts at 2 for three requests. getAndDecrement returns 2, then 1, then 0,
        // so only the third success, in whatever order the requests complete, passes the check in
        // resolveLoading.
        final AtomicInteger pending = new AtomicInteger(2);

        getUserApi().acquire(this).onResult(new RequestListener<UserLooksResponse>() {
          @Override
          public void onSuccess(UserLooksResponse data) {
            looksResponse = data;
            resolveLoading(pending);
          }
        }).requestLooks(getUserId());

        getUserApi().acquire(this).onResult(new RequestListener<SharedGarmentsResponse>() {
          @Override
          public void onSuccess(SharedGarmentsResponse data) {
            garments = data;
            resolveLoading(pending);
          }
        }).requestSharedGarments(getUserId());

        getUserApi().acquire(this).onResult(new RequestListener<UserInfoResponse>() {
          @Override
          public void onSuccess(UserInfoResponse data) {
            userInfo = data;
            resolveLoading(pending);
          }
        }).requestUserInfo(getUserId());
      }
    }
  }

  private void resolveLoading(AtomicInteger pending) {
    // Only the call that reads 0 applies the data. By then userInfo, garments and looksResponse
    // have all been set, and the dereferences below rely on that.
    if (pending.getAndDecrement() == 0) {
      getScreen().hideLoading();
      isFollowing = userInfo.isFollowing();
      getScreen().setFollowing();
      getScreen().setUpUserInfo(userInfo.followers, userInfo.friends, userInfo.likes);
      getScreen().setGarments(garments);
      getScreen().setLooks(looksResponse.getLooks());
    }
  }

  @Override
  protected String getTitle() {
    return Utils.capitalize(R.string.user_profile);
  }

  @Override
  protected void onPause() {
    // Releases the API acquired for this presenter, then saves the current tab before the base
    // pause runs.
    getUserApi().release(this);
    isLooksTabCurrent = getScreen().isLookTabCurrent;
    super.onPause();
  }

  @Override
  public void onFollowClick() {
    // Flipped locally before the request is sent, so isFollowing reflects the tap at once.
    isFollowing = !isFollowing;
    getUserApi().noCallback().followUser(getUserId(), isFollowing);
  }

  @Override
  public boolean isFollowing() {
    return isFollowing;
  }

  @Override
  protected boolean destroyScreenOnDetach() {
    return false;
  }

  @Override
  protected List<Look> getLooks() {
    // Null until the looks request has succeeded.
    return looksResponse == null ? null : looksResponse.getLooks();
  }

  @Override
  public void onLikesClick() {
    // Ignored until both looks and garments have loaded, since the event carries both of them.
    if (garments != null && looksResponse != null) {
      App.getBus().post(new ShowUsersEvent(getUser(), UsersRequestType.likes, getLooks(), garments));
    }
  }

  @Override
  protected Screens getScreenForAnalytic() {
    return Screens.User_wardrobe;
  }
}
